/*
 * Fetches the friend list through execSync and turns the reply into a friends object. Unlike the
 * add and delete requests, the query string is passed to execSync as a separate argument rather
 * than appended to the URL.
 */
package cn.obvolor.datacenter.friendValidation;

import cn.obvolor.datacenter.AbstractBusinessData;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.friendValidation.data.friendInfo;
import cn.obvolor.datacenter.friendValidation.data.friends;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 拉取好友列表
 */
public abstract class SyncFriend extends AbstractBusinessData<friends> {

	public friends syscfriend(String token, String nube, String synchronousTime) {
		String urlParameter = "token=" + token + "&nube=" + nube
				+ "&synchronousTime=" + synchronousTime;
		String url = ConstConfig.getFriendMangerUrl() + "friend/synchronous";
		return execSync(url, urlParameter);
	}

	/**
	 * Never returns null. With a null reply, code, msg and synchronousTime stay empty and the list
	 * stays empty. Example: data {"code":"0","data":{"friendSet":[{"nube":"a"}]}} yields msg ""
	 * and one friendInfo with nube "a", nickName "" and status 0, because the opt calls fall back
	 * to those defaults.
	 */
	@Override
	protected friends parseContentBody(JSONObject data) {
		friends friendsData = new friends();
		if (data != null) {
			friendsData.code = data.optString("code");
			friendsData.msg = data.optString("msg");
		}
		JSONObject dataObject = data != null ? data.optJSONObject("data") : null;
		if (dataObject != null) {
			// 同步时间
			friendsData.synchronousTime = dataObject
					.optString("synchronousTime");
			// 好友列表
			JSONArray friendSet = dataObject.optJSONArray("friendSet");
			if (friendSet != null && friendSet.length() > 0) {
				for (int i = 0; i < friendSet.length(); i++) {
					JSONObject object = friendSet.optJSONObject(i);
					friendInfo info = new friendInfo();
					info.nube = object.optString("nube");// 莴友账号
					info.nickName = object.optString("nickName");// 昵称
					info.status = object.optInt("status");// 标记符
					friendsData.friendList.add(info);
				}
			}
		}

		return friendsData;
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}

}
