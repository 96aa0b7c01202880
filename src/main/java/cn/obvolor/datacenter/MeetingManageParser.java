/*
 * Expects a JSON reply with a result object holding rc and rd, plus a response object used as
 * body. isOk holds only when rc is 0. A JSON error sets rc to -1 with a retry message, so a
 * malformed reply reads as not OK.
 */
package cn.obvolor.datacenter;

import org.json.JSONException;
import org.json.JSONObject;

public class MeetingManageParser implements Parser {
	protected int rc;
	protected String rd;
	protected JSONObject body;
	
	public int getHeaderValue() {
		return rc;
	}

	public String getHeaderText() {
		return rd;
	}

	public JSONObject getBody() {
		return body;
	}

	public void parse(String responseStr) {
		try {
			JSONObject message = new JSONObject(responseStr);
			JSONObject result = message.getJSONObject("result");

			rc = result.getInt("rc");
			rd = result.getString("rd");
			body = message.getJSONObject("response");
		} catch (JSONException e) {
			rc = -1;
			rd = "数据异常,请重试!";
		}
	}

	public boolean isOk() {
		return rc == 0;
	}
}
