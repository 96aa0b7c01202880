/*
 * Updates the user's avatar thumbnail and preview URLs via "user/app/updatephoto" and takes
 * "qrCodeUrl" from the reply as the result. It returns exec's int, or -3 when the body cannot be
 * built.
 */
package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MDSAppUpdatePhoto extends
		MDSAbstractBusinessData<String> {
	private String tag = MDSAppUpdatePhoto.class.getName();
	
	public int appUpdatePhoto(String token,String headThumUrl,String headPreviewUrl){
		CustomLog.d(tag,"MDSAppUpdatePhoto headThumUrl ="+headThumUrl
				+"headPreviewUrl ="+headPreviewUrl);
		JSONObject json = new JSONObject();
		
		try {
			json.put("token", token);
			json.put("headThumUrl", headThumUrl);
			json.put("headPreviewUrl", headPreviewUrl);
		} catch (JSONException e) {
			return -3;
		}
		return exec(ConstConfig.getMedicalCenterUrl() + "user/app/updatephoto",json.toString());
	}

	@Override
	protected String parseContentBody(JSONObject jo){
		// optString gives "" when "qrCodeUrl" is absent. jo is not null-checked here, so a null
		// reply object throws NullPointerException.
		return jo.optString("qrCodeUrl");
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}

}
