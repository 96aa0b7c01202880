/*
 * Reads an app-update reply of the form {"result":{"rc":..,"rd":..},"response":{..}} and exposes
 * rc, rd and the response object through Parser.
 */
package cn.obvolor.datacenter.versionupdate;

import cn.obvolor.datacenter.Parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用升级接口返回码解析
 * 
 */
public class CheckAppInstallParser implements Parser {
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
	public void parse(String responseContent) {
		try {
			// Any missing key or malformed JSON resets rc to -1, even if rc was already read, and
			// leaves body unassigned.
			JSONObject contentBody = new JSONObject(responseContent);
			JSONObject result = contentBody.getJSONObject("result");

			rc = result.getInt("rc");

			rd = result.getString("rd");

			body = contentBody.getJSONObject("response");
		} catch (JSONException e) {
			rc = -1;
			rd = "数据异常,请重试!";
		}
	}

	@Override
	public boolean isOk() {
		// Both 0 and 1 count as success.
		return rc == 1 || rc==0 ? true : false;
	}
}
