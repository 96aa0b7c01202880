/*
 * Parses CDN service replies shaped as a state object with rc and msg, plus a result object. rc
 * and rd come from state, and result becomes the body that the business classes read. Bad text or
 * any missing key sets rc to -1 with a fixed retry message.
 */
package cn.obvolor.datacenter.cdnuploadimg;

import cn.obvolor.datacenter.MeetingManageParser;
import cn.obvolor.log.CustomLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CdnUploadParser extends MeetingManageParser {
	public CdnUploadParser() {
	}

	@Override
	public void parse(String result) {
		JSONObject root;
		JSONObject data;
		try {
			root = new JSONObject(result);
			data = root.getJSONObject("state");
			// Both state and result must be objects; if either is missing the whole parse fails.
			JSONObject res = root.getJSONObject("result");
			rc = data.getInt("rc");
			rd = data.getString("msg");
			body = res;
			CustomLog.d("CdnUploadParser", "rc=" + rc + " rd=" + rd);
		} catch (JSONException e) {
			// On failure, body keeps whatever value it had before this call.
			rc = -1;
			rd = "数据异常,请重试!";
			CustomLog.d("CdnUploadParser", "e=" + e.toString());
		}
	}

}
