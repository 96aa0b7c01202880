/*
 * Sends two base64 face images for comparison and maps the JSON reply into a FaceCompareResult.
 * faceCompareInterface builds a form-style body and hands it to execFaceCompare with the
 * configured compare URL. The reply is read with FaceCompareParser and passed to parseContentBody.
 */
package cn.obvolor.datacenter.FaceCompare;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 人脸比对
 * 
 */
public class FaceCompare extends MDSAbstractBusinessData<FaceCompareResult> {

	/**
	 * 人脸比对接口
	 * 
	 * @param api_key
	 * @param api_secret
	 * @param image_base64_1 人脸图片1的base64编码
	 * @param image_base64_2 人脸图片2的base64编码
	 */
	public void faceCompareInterface(
			final String api_key, final String api_secret,
			final String image_base64_1, final String image_base64_2) {
		// 以表单形式拼接请求体，图片数据需URL编码
		String bodyStr = "";
		try {
			bodyStr = "" + "api_key=" + api_key + "&api_secret=" + api_secret
					+ "&image_base64_1="
					+ URLEncoder.encode(image_base64_1, "UTF-8")
					+ "&image_base64_2="
					+ URLEncoder.encode(image_base64_2, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// 编码失败时以空请求体继续
		}
		// This method returns nothing, so no value from execFaceCompare reaches its caller.
		execFaceCompare(ConstConfig.getFaceCompareURL(), bodyStr);
	}

	@Override
	protected FaceCompareResult parseContentBody(JSONObject body) {
		FaceCompareResult result = new FaceCompareResult();
		if (null != body) {
			result.setRequestId(body.optString("request_id"));
			// optDouble yields NaN when the key is missing or not numeric. A missing confidence
			// therefore becomes Float.NaN rather than the field's start value of 0.
			result.setConfidence((float) body.optDouble("confidence"));
			result.setTimeUsed(body.optInt("time_used"));
			result.setImageId1(body.optString("image_id1"));
			result.setImageId2(body.optString("image_id2"));
			// The three thresholds are read from keys literally named "1e-3", "1e-4" and "1e-5".
			// Without a thresholds object they keep their start value of 0.
			JSONObject obj = body.optJSONObject("thresholds");
			if (null != obj) {
				result.setThresholds1e3((float) obj.optDouble("1e-3"));
				result.setThresholds1e4((float) obj.optDouble("1e-4"));
				result.setThresholds1e5((float) obj.optDouble("1e-5"));
			}
		}

		return result;
	}

	@Override
	protected Parser getParser() {
		return new FaceCompareParser();
	}

}
