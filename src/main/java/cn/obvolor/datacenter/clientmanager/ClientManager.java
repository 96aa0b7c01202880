/*
 * Sends a client fault report: faultReporting puts fid and the rclients list, as a JSON array,
 * into one JSON object and passes its text to exec with the client-manager URL.
 */
package cn.obvolor.datacenter.clientmanager;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 客户端管理器
 */
public class ClientManager extends MDSAbstractBusinessData<String> {
	
	/**
	 * 客户端故障上报
	 */
	public void faultReporting(String fid,List<String> rclients) {
		JSONObject params = new JSONObject();
		try {
			params.put("fid", fid);
			params.put("rclients", new JSONArray(rclients));
		} catch (Exception e) {
		}
		exec(ConstConfig.getClientManagerURL(), params.toString());
	}

	@Override
	protected Parser getParser() {
		return new ClientManagerlParser();
	}

	@Override
	protected String parseContentBody(JSONObject jo) {
		// Returns an empty string whatever the reply holds.
		return "";
	}

}
