/*
 * Parses a reply that may hold two JSON documents joined by the marker 0_|_0 and exposes the first
 * document's result code, text and response body. When a second document is present, its
 * response.data array is attached to the first body under data2, so readers of getBody see both
 * lists in one object.
 */
package cn.obvolor.datacenter.meetingmanage;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.log.CustomLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNowMeetingsParser implements Parser{
	/**
	 * rc stays 0 until a result object sets it; isOk treats 0 as success, and a parse failure sets
	 * it to -1.
	 */
	protected int rc;
	protected String rd;
	protected JSONObject body;
	protected JSONObject SecondBody;
	protected JSONArray SecondBodyData;
    private String tag = this.getClass().getName();
	
	@Override
	public int getHeaderValue() {
		return rc;
	}

	@Override
	public String getHeaderText() {
		return rd;
	}

	@Override
	public JSONObject getBody() {
		return body;
	}

	@Override
	public void parse(String content) {

		// Only the first occurrence of the marker splits the text; e.g. "{A}0_|_0{B}" gives s1
		// "{A}" and s2 "{B}", and the 5 skips the marker's five characters.
		if(content.contains("0_|_0"))
		{
			int indexS = content.indexOf("0_|_0");
			int indexE = indexS +5;
			String s1 = content.substring(0, indexS);
			String s2 = content.substring(indexE, content.length());
			try {
				JSONObject jo1 = new JSONObject(s1);
				JSONObject jh1 = jo1.optJSONObject("result");
				JSONObject jo2 = new JSONObject(s2);
				jo2.optJSONObject("result");
				if (jh1 != null) {
					this.rc = jh1.optInt("rc");
					this.rd = jh1.optString("rd");
				}
				// body is taken from the first document even when the second one is incomplete, in
				// which case data2 is simply absent.
				this.body =jo1.optJSONObject("response");
				if(jo1.optJSONObject("response")!=null)
				{
					this.SecondBody = jo2.optJSONObject("response");
					if(jo2.optJSONObject("response")!=null)
					{
						this.SecondBodyData  = SecondBody.optJSONArray("data");
						if(SecondBody.optJSONArray("data")!=null)
						{
							this.body.put("data2", this.SecondBodyData);
						}
						else
						{
							CustomLog.e(tag, "SecondBodyData==null");
						}
					}
					else
					{
						CustomLog.e(tag, "SecondBody==null");
					}
				}
				else
				{
					CustomLog.e(tag, "body==null");
				}
			} catch (JSONException e) {
				// Setting -1 makes isOk false; fields set before the failure keep their values.
				this.rc = -1;
				CustomLog.e(tag, "JSONException: " + e.toString());
			}
			
		}
		else
		{
			try {
				JSONObject jo = new JSONObject(content);
				JSONObject jh = jo.optJSONObject("result");
				if (jh != null) {
					this.rc = jh.optInt("rc");
					this.rd = jh.optString("rd");
				}
				this.body =jo.optJSONObject("response");
			} catch (JSONException e) {
				this.rc = -1;
				CustomLog.e(tag, "JSONException: " + e.toString());
			}
		}
	}

	@Override
	public boolean isOk() {
		return rc == 0;
	}

}
