/*
 * Sends a delete-friend request. token, nube and friendNube are appended unencoded to the
 * friend-manager URL and sent through exeg with an empty body. parseContentBody yields the reply's
 * data object, or null.
 */
package cn.obvolor.datacenter.friendValidation;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;

import org.json.JSONObject;

/**
 * 删除好友
 */
public abstract class DeleteFriend extends
		MDSAbstractBusinessData<JSONObject>{

	public int deletefriend(String token, String nube, String friendNube) {
		String urlParameter = "?token=" + token + "&nube=" + nube
				+ "&friendNube=" + friendNube;
		String url = ConstConfig.getFriendMangerUrl() + "friend/delete"
				+ urlParameter;
		return exeg(url, "");
	}

	@Override
	protected JSONObject parseContentBody(JSONObject data) {
		return data == null ? null : data.optJSONObject("data");
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}


}
