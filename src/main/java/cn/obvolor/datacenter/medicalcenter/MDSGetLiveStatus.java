/*
 * Asks the server for the live-video status of one article's content and reads status, still-image
 * URL and play URL from the reply. getLiveStatus sends token, contentID and articleID to
 * device/getlivestatus through the inherited exec. The parseContentBody and getParser overrides
 * turn the reply into an MDSLiveStatus, with MedicalParser as the parser.
 */
package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.data.MDSLiveStatus;

import org.json.JSONObject;

public class MDSGetLiveStatus extends MDSAbstractBusinessData<MDSLiveStatus>{

	/**
	 * 
	 *获取视频直播状态
	 * @param token
	 * @param contentID
	 * @param articleID
	 */
	public void getLiveStatus(String token,String contentID,String articleID){
		JSONObject param = new JSONObject();	
		// A null argument leaves its key out of the body rather than sending JSON null.
		try {
			param.put("token", token);
			param.put("contentID", contentID);
			param.put("articleID", articleID);
		} catch (Exception e) {
		}
		exec(ConstConfig.getMedicalCenterUrl()+"device/getlivestatus", param.toString());
	}
	
	@Override
	protected MDSLiveStatus parseContentBody(JSONObject jsonObject) {
		// An MDSLiveStatus is returned even when the body or its "data" object is absent, so
		// callers get defaults instead of null.
		MDSLiveStatus mdsLiveStatus = new MDSLiveStatus();
		if(jsonObject != null){
			JSONObject data = jsonObject.optJSONObject("data");
			if(data != null){
				// optInt returns 0 when status is missing or not numeric, so a real 0 looks the
				// same as no value.
				mdsLiveStatus.status = data.optInt("status");
				mdsLiveStatus.stillurl = data.optString("stillurl");
				mdsLiveStatus.playurl = data.optString("playurl");
			}
		}
		return mdsLiveStatus;
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}
}
