/*
 * Lists remote-video rooms for the token's user, each giving account, hospital, department, room
 * name and id. getRemoteVideo posts the token to remotevedio/list through the inherited exec. The
 * parseContentBody and getParser overrides build the list of MDSRemoteVideoInfo and choose
 * MedicalParser.
 */
package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.data.MDSRemoteVideoInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MDSGetRemoteVideo extends MDSAbstractBusinessData<List<MDSRemoteVideoInfo>>{
	
	
	@Override
	protected List<MDSRemoteVideoInfo> parseContentBody(JSONObject jsonObject) {
		List<MDSRemoteVideoInfo> remoteVideoList = new ArrayList<MDSRemoteVideoInfo>();
		// If "data" is absent or not an array, the loop is skipped and an empty list is returned.
		JSONArray dataArry  = jsonObject.optJSONArray("data");
		if(dataArry != null){
			for (int i = 0; i < dataArry.length(); i++) {
				JSONObject videoObject = dataArry.optJSONObject(i);
				MDSRemoteVideoInfo remoteVideoInfo = new MDSRemoteVideoInfo();
				// Each field is copied by optString, so a key missing from an entry leaves "" in
				// the matching field.
				remoteVideoInfo.account = videoObject.optString("account");
				remoteVideoInfo.hospital = videoObject.optString("hospital");
				remoteVideoInfo.department = videoObject.optString("department");
				remoteVideoInfo.roomName = videoObject.optString("roomName");
				remoteVideoInfo.id = videoObject.optString("id");
				remoteVideoList.add(remoteVideoInfo);
			}
		}
		return remoteVideoList;
	}


	public void getRemoteVideo(String token){
		JSONObject param = new JSONObject();	
		try {
			param.put("token", token);
		} catch (Exception e) {
		}
		// The path is spelled "remotevedio" and is sent exactly as written.
		exec(ConstConfig.getMedicalCenterUrl()+"remotevedio/list", param.toString());
	
	}
	
	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}
}
