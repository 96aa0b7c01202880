/*
 * Parses a JSON reply in which both the status (rc, rd) and the body come from the same "result"
 * object. isOk reports success when rc is 0.
 */
package cn.obvolor.datacenter.meetingmanage;

import cn.obvolor.datacenter.Parser;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckMeetingPwdParser implements Parser{
	protected int rc;
	protected String rd;
	protected JSONObject body;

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
	public void parse(String response) {
		try{
			JSONObject result = new JSONObject(response);
			
			// The header and the body are the same "result" object, so the body handed on also
			// contains rc and rd.
			JSONObject header = result.optJSONObject("result");
			if (header != null) {
				rc = header.optInt("rc"); 
				rd = header.optString("rd"); 
			}
			
			// If "result" is missing, body becomes null, and rc and rd keep their earlier values:
			// 0 and null on a new parser, so isOk returns true.
			body = result.optJSONObject("result");
		}catch (JSONException e) {
			// Text that is not valid JSON sets rc to -1, so isOk returns false and rd carries a
			// retry message.
			rc = -1;
			rd = "数据异常,请重试!";
		}
		
	}

	@Override
	public boolean isOk() {
		return rc == 0;
	}

}
