package cn.galnefen.redmeeting.control;

import cn.obvolor.datacenter.Parser;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportParser implements Parser {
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

	public void parse(String content) {
		try {
			JSONObject joContent = new JSONObject(content);
			// A missing "status" reads as 0. If content is not JSON, body is left null,
			// so isOk() is false.
			this.rc = joContent.optInt("status");
			this.rd = joContent.optString("message");
			this.body = joContent;
		} catch (JSONException e) {
			this.body = null;
		}
	}

	public boolean isOk() {
		return body != null && rc == 0;
	}
}
