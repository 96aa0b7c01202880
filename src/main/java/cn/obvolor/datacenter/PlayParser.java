/*
 * Treats the whole reply as body. rc is never set on success, so it keeps its default 0 and isOk
 * is true. Only a JSON error sets rc to -1.
 */
package cn.obvolor.datacenter;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayParser implements Parser {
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
			body = new JSONObject(responseStr);
		} catch (JSONException e) {
			rc = -1;
			rd = "数据异常,请重试!";
		}
	}

	public boolean isOk() {
		return rc == 0;
	}
}
