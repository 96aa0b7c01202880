/*
 * Parses an image upload reply whose top level holds code and desc. It stores them as rc and rd
 * and keeps the whole object as the body. Text that cannot be parsed sets rc to -1 with a fixed
 * retry message.
 */
package cn.obvolor.datacenter.cdnuploadimg;

import cn.obvolor.datacenter.MeetingManageParser;

import org.json.JSONException;
import org.json.JSONObject;

public class CdnUploadImageParser extends MeetingManageParser {
	public CdnUploadImageParser() {
	}

	@Override
	public void parse(String result) {
		JSONObject data;
		try {
			data = new JSONObject(result);

			rc = data.optInt("code");
			// getString throws when desc is missing, so rc is then reset to -1 in the catch even
			// though code was read.
			rd = data.getString("desc");
			// The full root object becomes the body, not a nested part.
			body = data;

		} catch (JSONException e) {
			rc = -1;
			rd = "数据异常,请重试!";

		}
	}
}
