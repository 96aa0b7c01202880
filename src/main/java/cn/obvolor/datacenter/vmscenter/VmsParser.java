/*
 * Reads a VMS JSON reply of the form {state: {rc, msg}, result: {...}} into rc, rd and body, which
 * the three getters return. isOk is true only when rc is 0.
 */
package cn.obvolor.datacenter.vmscenter;

import cn.obvolor.datacenter.Parser;

import org.json.JSONException;
import org.json.JSONObject;

public class VmsParser implements Parser {

	protected JSONObject body;
	protected int rc;
	protected String rd;
	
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
	public void parse(String jsonString) {
		try {
			JSONObject json = new JSONObject(jsonString);
			JSONObject status = json.optJSONObject("state");
			// Without a state object nothing is assigned, so the fields keep their earlier values,
			// or 0 and null on a new parser.
			if(status != null)
			{
				rc = status.optInt("rc");
				rd = status.optString("msg");
				body = json.optJSONObject("result");
			}
		} catch (JSONException e) {
			// Unparseable text sets rc to -1, so isOk fails; body is left as it was.
			rc = -1;
			rd = "数据异常,请重试!";
		}	
	}

	
	@Override
	public boolean isOk() {
	
		return rc == 0;
	}

}
