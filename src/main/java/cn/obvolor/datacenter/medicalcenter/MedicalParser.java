/*
 * Reads the reply envelope: the integer "code" goes into rc, the "msg" text into rd, and the whole
 * object is kept as body.
 */
package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.MeetingManageParser;

import org.json.JSONException;
import org.json.JSONObject;

public class MedicalParser extends MeetingManageParser{

	@Override
	public void parse(String str) {
		try {
			JSONObject resultBody = new JSONObject(str);
			this.rc = resultBody.getInt("code");
			this.rd = resultBody.getString("msg");
			this.body = resultBody;
		} catch (JSONException e) {
			// Malformed JSON, or a missing code or msg, sets rc to -1 with a fixed retry message.
			// body is not assigned in that case.
			this.rc = -1;
			this.rd = "数据异常,请重试!";
		}
		
	}

}
