package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.data.NoticeInfo;
import cn.obvolor.log.CustomLog;

import java.net.URLDecoder;

import org.json.JSONObject;

/** 
 * 功能描述：获取群公告
 * 调用示例： appGetGroupNotice(token, groupId)
 *
 */
public abstract class MDSUserGetGrougNotice extends
	MDSAbstractBusinessData<NoticeInfo> {
	
	/**
	 * The class is abstract, so callers must subclass it to issue the request.
	 */
	private String tag = MDSUserGetGrougNotice.class.getName();
	/**
	 * 获取群公告
	 * @param token
	 * @param groupId
	 * @return
	 */
	public int appGetGroupNotice(String token, String groupId) {
		// The log line carries only groupId, not the token.
		CustomLog.d(tag,"appGetGroupQrCode groupId = "+ groupId);
		JSONObject jObject = new JSONObject();
		try {
			jObject.put("token", token);
			jObject.put("groupId", groupId);
		} catch (Exception e) {
			// Returns -3 without sending anything when the body cannot be built.
			return -3;
		}
		return exec(ConstConfig.getMedicalCenterUrl() + "group/noticeinfo",
				jObject.toString());
	}

	@Override
	protected NoticeInfo parseContentBody(JSONObject jsonObject) {
		NoticeInfo noticeInfo = new NoticeInfo();
		if (jsonObject.optJSONObject("data")!= null) {
			try {
				JSONObject object = jsonObject.getJSONObject("data");
				// Decodes with the platform default charset. A malformed escape throws and is
				// caught below, leaving the undecoded content; createTime is read first, so it stays set.
				noticeInfo.createTime = object.optLong("createTime");
				noticeInfo.noticeContent = object.optString("noticeContent");
				noticeInfo.noticeContent = URLDecoder.decode(noticeInfo.noticeContent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return noticeInfo;
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}
}
