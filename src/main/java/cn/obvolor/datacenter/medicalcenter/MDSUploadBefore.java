/*
 * Asks the server to prepare a video upload and returns the fileID it assigns for the given file
 * name. getFileId sends token and fileName to device/uploadbefore through the inherited exec. The
 * parseContentBody and getParser overrides extract the fileID string, using MedicalParser.
 */
package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;

import org.json.JSONObject;

/**上传视频准备
 */
public class MDSUploadBefore extends MDSAbstractBusinessData<String>{

	
	@Override
	protected String parseContentBody(JSONObject jsonObject) {
		if(jsonObject != null){
			JSONObject data = jsonObject.optJSONObject("data");
			if(data != null){
				// optString gives "" when fileID is missing, the same value as the no-data case
				// below.
				return data.optString("fileID");
			}
		}
		// Returned for a null body or a missing "data" object, so callers must treat "" as no file
		// ID.
		return "";
	}

	public void getFileId(String token,String fileName){
		JSONObject param = new JSONObject();	
		try {
			param.put("token", token);
			param.put("fileName", fileName);
		} catch (Exception e) {
		}
		// The fileID arrives only through parseContentBody, because this method returns nothing.
		exec(ConstConfig.getMedicalCenterUrl()+"device/uploadbefore", param.toString());
	
	}
	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}
}
