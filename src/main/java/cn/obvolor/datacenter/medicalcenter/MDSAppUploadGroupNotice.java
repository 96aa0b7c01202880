/*
 * Posts a group notice to "group/uploadnotice" with the notice text URL-encoded inside the JSON
 * body, and returns exec's result. This class overrides only getParser.
 */
package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONObject;

public abstract class MDSAppUploadGroupNotice extends
		MDSAbstractBusinessData<JSONObject> {
	private String tag = MDSAppUploadGroupNotice.class.getName();
	
	public int appUploadGroupNotice(String token, String groupId, String noticeContent) {
		CustomLog.d(tag, "appUploadGroupNotice groupId ="
				+ groupId + "noticeContent =" + noticeContent);
		JSONObject jsonObject = new JSONObject();
		// URLEncoder.encode(String) uses the platform default charset and turns spaces into "+",
		// so "a b" is sent as "a+b". A null notice throws NullPointerException before anything is
		// sent.
		String noticeConten = URLEncoder.encode(noticeContent);
		try {
			jsonObject.put("token", token);
			jsonObject.put("groupId", groupId);
			jsonObject.put("noticeContent", noticeConten);
		} catch (Exception e) {
		}

		return exec(ConstConfig.getMedicalCenterUrl() + "group/uploadnotice",
				jsonObject.toString());
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}

}
