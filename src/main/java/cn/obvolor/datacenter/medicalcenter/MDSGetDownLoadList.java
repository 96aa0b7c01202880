/*
 * Requests the download list for one id and turns the reply's "data" array into a list of
 * MDSFileInfo. getDownLoadList builds a JSON body with token and id and passes it to the inherited
 * exec. The parseContentBody and getParser overrides supply how that reply is read, with
 * MedicalParser as the parser.
 */
package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.data.MDSFileInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**获取下载列表
 */
public class MDSGetDownLoadList extends MDSAbstractBusinessData<List<MDSFileInfo>>{


	@Override
	protected List<MDSFileInfo> parseContentBody(JSONObject jsonObject) {
		// If "data" is missing or is not an array, optJSONArray gives null and an empty list is
		// returned, so the result is never null.
		JSONArray dataArray = jsonObject.optJSONArray("data");
		List<MDSFileInfo> list = new ArrayList<MDSFileInfo>();
		if(dataArray != null){
			for(int i = 0 ; i <dataArray.length();i++){
				JSONObject data = dataArray.optJSONObject(i);
				// Entries that are not JSON objects are skipped. A key missing from an entry
				// becomes "" through optString.
				if(data != null){
					MDSFileInfo fileInfo = new MDSFileInfo();
					fileInfo.id = data.optString("id");
					fileInfo.fileName = data.optString("fileName");
					fileInfo.fileSize = data.optString("fileSize");
					fileInfo.url = data.optString("url");
					fileInfo.createTime = data.optString("createTime");
					list.add(fileInfo);
				}
			}
		}
		return list;
	}

	public void getDownLoadList(String token,String id) {
		JSONObject param = new JSONObject();	
		// JSONObject.put throws only for a null key or a non-finite number, so nothing is lost by
		// the empty catch here. A null value leaves that key out of the body.
		try {
			param.put("token", token);
			param.put("id", id);
		} catch (Exception e) {
		}
		// The path is appended to the configured medical-center base URL. The request number from
		// exec is not returned to the caller.
		exec(ConstConfig.getMedicalCenterUrl()+"module/downloadlist", param.toString());
	}
	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}
}
