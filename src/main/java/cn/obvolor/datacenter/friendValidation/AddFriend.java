/*
 * Sends an add-friend request by putting all parameters in the query string of the friend-manager
 * URL and calling exeg with an empty body. Replies go through MedicalParser, and parseContentBody
 * keeps only their data object, or null.
 */
package cn.obvolor.datacenter.friendValidation;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 添加好友
 */
public abstract class AddFriend extends
		MDSAbstractBusinessData<JSONObject> {

	public int addfriend(String token, String nube, String nickName,
			String friendNube, String friendNickName) {
		// Only the two nicknames are URL-encoded, with the platform default charset. token, nube
		// and friendNube are appended unchanged, so they must already be safe in a query string.
		String urlParameter = "?token=" + token + "&nube=" + nube
				+ "&nickName=" + URLEncoder.encode(nickName) + "&friendNube="
				+ friendNube + "&friendNickName="
				+ URLEncoder.encode(friendNickName);
		String url = ConstConfig.getFriendMangerUrl() + "friend/add"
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
