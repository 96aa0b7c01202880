/*
 * Retrieves the viewing history for the token's user and maps each "data" element to an
 * MDSPlayListInfo. getPlayList sends only the token to offacc/playhist through the inherited exec.
 * The parseContentBody and getParser overrides build the list and select MedicalParser.
 */
package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.data.MDSPlayListInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MDSGetPlayList extends MDSAbstractBusinessData<List<MDSPlayListInfo>>{
	/**
	 * 获取观看历史记录
	 * @param token
	 */
	public void getPlayList(String token){
		JSONObject param = new JSONObject();	
		try {
			// The token is the only parameter. A null token produces an empty body "{}".
			param.put("token", token);
		} catch (Exception e) {
		}
		exec(ConstConfig.getMedicalCenterUrl()+ "offacc/playhist", param.toString());
	}
	
	@Override
	protected List<MDSPlayListInfo> parseContentBody(JSONObject jsonObject) {
		// A missing or non-array "data" gives back an empty list, never null.
		JSONArray dataArray = jsonObject.optJSONArray("data");
		List<MDSPlayListInfo> list = new ArrayList<MDSPlayListInfo>();
			if(dataArray != null){
				for(int i = 0 ; i < dataArray.length() ; i ++ ){
					JSONObject data = dataArray.optJSONObject(i);
					// Non-object entries are skipped.
					if(data != null){
						MDSPlayListInfo playListInfo = new MDSPlayListInfo();
						playListInfo.id = data.optString("id");
						playListInfo.name = data.optString("name");
						// progress is stored as the string the server sent, with no parsing into a
						// number.
						playListInfo.progress = data.optString("progress");
						playListInfo.previewUrl = data.optString("previewUrl");
						playListInfo.showFlg = data.optString("showFlg");
						list.add(playListInfo);
					}
				}
			}
		return list;
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}

}
