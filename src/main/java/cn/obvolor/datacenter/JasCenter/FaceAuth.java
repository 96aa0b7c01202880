/*
 * Asks the JAS service to check a user's face. faceCompare sends the token and the head thumbnail
 * URL as JSON to user/faceauth and returns exec's result. parseContentBody yields an empty string
 * whatever the body holds.
 */
package cn.obvolor.datacenter.JasCenter;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.log.CustomLog;

import org.json.JSONObject;

/**
 * 人脸核对<br/>
 */
public class FaceAuth extends MDSAbstractBusinessData<String> {
	private String TAG = "FaceAuth";

	/**
	 * 人脸核对请求
	 * 
	 * @param token
	 * @param headThumUrl
	 * @return
	 */
	public int faceCompare(String token, String headThumUrl) {
		CustomLog.d(TAG, "faceCompare" + " headThumUrl=" + headThumUrl);

		JSONObject content = new JSONObject();
		try {
			content.put("token", token);
			content.put("headThumUrl", headThumUrl);
		} catch (Exception e) {
			return -3;
		}
		return exec(ConstConfig.getJasUrl() + "user/faceauth", content.toString());
	}

	@Override
	protected String parseContentBody(JSONObject body) throws InvalidateResponseException {
		return "";
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}
}
