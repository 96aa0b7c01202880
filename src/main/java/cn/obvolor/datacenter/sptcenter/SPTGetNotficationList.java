/*
 * Fetches the notification list for a base from the SPT center and maps each element of the data
 * array into an SPTNotificationInfo. getNotficationList posts token and baseId through the
 * inherited exec. parseContentBody returns a new list, which is empty when the reply or its data
 * array is absent.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.SPTNotificationInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取通知列表
 * 
 */
public class SPTGetNotficationList extends MDSAbstractBusinessData<List<SPTNotificationInfo>> {

	/**
	 * 获取通知列表 接口名：/student/getNoticeInfo
	 * 
	 * @param token
	 *            用户登录凭证
	 * @param baseId
	 *            baseId
	 */
	public void getNotficationList(String token, String baseId) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("baseId", baseId);
		} catch (Exception e) {
		}
		exec(ConstConfig.getSptCenterUrl() + "student/getNoticeInfo", json.toString());
	}

	 @Override
	protected List<SPTNotificationInfo> parseContentBody(JSONObject dataJson) {
		List<SPTNotificationInfo> infos = new ArrayList<SPTNotificationInfo>();
		if (null != dataJson) {
			JSONArray jsonArray = dataJson.optJSONArray("data");
			if (null != jsonArray) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject infoJson = jsonArray.optJSONObject(i);
					SPTNotificationInfo info = new SPTNotificationInfo();
					if (null != infoJson) {
						info.notifId = infoJson.optString("id");
						info.notifTitle = infoJson.optString("title");
						// content is kept as received here, while the detail parser URL-decodes
						// the same field.
						info.notifContent = infoJson.optString("content");
						info.notifIntr = infoJson.optString("descp");
						info.notifPublisher = infoJson.optString("publisher");
						// noticeFlg is read only by this list parser; the detail parser reads
						// noticeType into type instead.
						info.notifFlg = infoJson.optString("noticeFlg");
						info.publishTime = infoJson.optString("publishTime");
						info.activityStartTime = infoJson.optString("activityStartTime");
						info.activityEndTime = infoJson.optString("activityEndTime");
						info.activityLocation = infoJson.optString("activityLocation");
						info.noticeMode = infoJson.optString("noticeMode");
						info.attendanceState = infoJson.optString("attendanceState");
					}
					
					// The add is outside the null check, so a non-object element still contributes
					// an unfilled entry at its index.
					infos.add(info);
				}
			}
		}
		return infos;
	}

	 @Override
	protected Parser getParser() {
		return new MedicalParser();
	}

}
