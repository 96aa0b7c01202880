/*
 * Fetches one notification's detail from the SPT center by id and noticeFlg and maps it,
 * attachments included, into an SPTNotificationInfo. getNotificationDetail posts the body through
 * the inherited exec. parseContentBody copies the scalar fields of data, URL-decodes content and
 * turns each attachPaths element into a TFPdfInfo.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.data.TFPdfInfo;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.SPTNotificationInfo;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通知详情查询
 * 
 */
public class SPTGetNotificationDetail extends MDSAbstractBusinessData<SPTNotificationInfo> {
	/**
	 * 获取单条通知详情 接口名：/student/getNoticeDetail
	 * 
	 * @param token
	 *            用户登录凭证
	 * @param id
	 *            通知id
	 * @param noticeFlg
	 *            noticeFlg
	 */
	public void getNotificationDetail(String token, String id, String noticeFlg) {
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("id", id);
			json.put("noticeFlg", noticeFlg);
		} catch (Exception e) {
		}
		exec(ConstConfig.getSptCenterUrl() + "student/getNoticeDetail", json.toString());
	}

	 @Override
	protected SPTNotificationInfo parseContentBody(JSONObject dataJson) {
		SPTNotificationInfo info = new SPTNotificationInfo();
		if (null != dataJson) {
			JSONObject infoJson = dataJson.optJSONObject("data");
			if (null != infoJson) {
				info.notifId = infoJson.optString("id");
				info.notifTitle = infoJson.optString("title");
				// The one-argument URLDecoder.decode uses the platform default charset and turns
				// percent escapes and '+' into characters, so "a%20b+c" becomes "a b c". A
				// malformed escape such as a trailing '%' throws IllegalArgumentException, which
				// nothing here catches. A missing content key decodes the empty string to itself.
				info.notifContent = URLDecoder.decode(infoJson.optString("content"));
				info.notifIntr = infoJson.optString("descp");
				info.notifPublisher = infoJson.optString("publisher");
				info.publishTime = infoJson.optString("publishTime");
				info.type = infoJson.optString("noticeType");
				info.activityStartTime = infoJson.optString("activityStartTime");
				info.activityEndTime = infoJson.optString("activityEndTime");
				info.activityLocation = infoJson.optString("activityLocation");
				info.noticeMode = infoJson.optString("noticeMode");
				info.attendanceState = infoJson.optString("attendanceState");
				info.picUrl = infoJson.optString("picUrl");
				info.participant = infoJson.optString("participant");
				JSONArray jsonArray = infoJson.optJSONArray("attachPaths");
				if (null != jsonArray) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject infoJson1 = jsonArray.optJSONObject(i);
						// Attachment entries reuse TFPdfInfo with name and url; a non-object
						// element still adds an unfilled TFPdfInfo.
						TFPdfInfo pdfInfo = new TFPdfInfo();
						if (null != infoJson1) {
							pdfInfo.pdfName = infoJson1.optString("name");
							pdfInfo.pdfUrl = infoJson1.optString("url");
						}
						info.attachmentPaths.add(pdfInfo);
					}
				}
			}

		}
		return info;
	}

	 @Override
	protected Parser getParser() {
		return new MedicalParser();
	}

}
