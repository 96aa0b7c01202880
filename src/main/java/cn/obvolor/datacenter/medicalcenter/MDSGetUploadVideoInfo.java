/*
 * Looks up details of one uploaded video by file ID: status, size, name, creation date and URL.
 * getVideoInfo sends token and fileID to device/getvideoinfo through the inherited exec. The
 * parseContentBody and getParser overrides produce an UploadVideoInfo, with MedicalParser as the
 * parser.
 */
package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.data.UploadVideoInfo;

import org.json.JSONObject;

/**
 * 获取上传视频相关信息
 *
 */
public class MDSGetUploadVideoInfo extends MDSAbstractBusinessData<UploadVideoInfo> {

	/**
	 * @param token 
	 * @param fileID 文件ID
	 */
	public void getVideoInfo(String token,String fileID ){
		JSONObject param = new JSONObject();	
		try {
			// A null fileID omits the key rather than sending JSON null.
			param.put("token", token);
			param.put("fileID", fileID);
		} catch (Exception e) {
		}
		exec(ConstConfig.getMedicalCenterUrl()+"device/getvideoinfo", param.toString());
	}
	
	@Override
	protected UploadVideoInfo parseContentBody(JSONObject jsonObject) {
		// An UploadVideoInfo is always returned, left at its defaults when the body or "data" is
		// missing.
		UploadVideoInfo info = new UploadVideoInfo();
		if(jsonObject != null){
			JSONObject data = jsonObject.optJSONObject("data");
			if(data != null){
				info.status = data.optString("status");
				// filesize is read as an int and createDate as a long. Each becomes 0 when absent
				// or non-numeric, while status stays a string.
				info.filesize = data.optInt("filesize");
				info.filename = data.optString("filename");
				info.createDate = data.optLong("createDate");
				info.fileUrl = data.optString("fileUrl");
			}
		}
		return info;
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}

}
