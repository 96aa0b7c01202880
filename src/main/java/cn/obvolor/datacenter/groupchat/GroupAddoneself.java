package cn.obvolor.datacenter.groupchat;

import cn.obvolor.datacenter.AbstractBusinessData;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 
 * 自己加入组ID
 * 
 */

public abstract class GroupAddoneself extends AbstractBusinessData<JSONObject> {

	private String tag = GroupAddoneself.class.getName();

	/** 业务数据对象初始化，初始类型设置为JSONObject */
	public GroupAddoneself() {
		super();
	}

	/**
	 * 自己加入组ID
	 * @param groudID
	 *            组ID
	 *            
	 * @param userToken
	 *            登录后产生的标识（用户标识）
	 * @return 请求执行结果
	 */
	public int addOneselfToGroup(String groudID, String userToken) {
		CustomLog.d(tag, "GroupAddoneself groupId=" + groudID + "userToken=" + userToken);
		// The query string is built from the URL-encoded argument values, and a null argument becomes the
		// text "null". The log line above prints the raw values.
		String params = "groupId=" + URLEncoder.encode(String.valueOf(groudID)) + "&userToken=" + URLEncoder.encode(String.valueOf(userToken));

		String url = ConstConfig.getGroupManagerUrl()
				+ "AddOneselfToGroup.html?" + params.toString();
		// Returns exec's result unchanged. The second argument to exec is an empty string.
		return this.exec(url, "");
	}

	@Override
	protected JSONObject parseContentBody(JSONObject jsonRes)
			throws InvalidateResponseException {
		
		// The print happens only when the response holds an "AddOneself" array. If the key is
		// missing or is not an array, the JSONException is caught here and the response is still
		// returned unchanged.
		if (jsonRes != null) {
			try {
				System.out.println(jsonRes.getJSONArray("AddOneself").toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		return jsonRes;
	}

	/**
	 * 返回本业务使用的解析器 GroupParse
	 */
	@Override
	protected Parser getParser() {
		// A new parser is created on every call.
		return new GroupParse();
	}
}
