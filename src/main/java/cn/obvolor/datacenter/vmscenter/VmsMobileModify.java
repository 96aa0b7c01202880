/*
 * Updates a user's profile by sending a token, a userid and, optionally, a nickname and a face URL
 * to webapi/user/modify. The master URL serves as the standby when no slave URL is configured. It
 * returns -1 if the body cannot be built; otherwise it returns the int from
 * execWithHttpURLConnection.
 */
package cn.obvolor.datacenter.vmscenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改用户信息接口
 */
public class VmsMobileModify extends AbstractBusinessDataBothSeq<String>{

	private final String TAG = VmsMobileModify.class.getName();

	public int modifyNickNme(String token ,String userid ,String nickname,String faceUrl)
	{
		CustomLog.i(TAG, "VmsMobileModify modify()");
		
		JSONObject json = new JSONObject();
		try{
			json.put("token", token);
			json.put("userid", userid);
			
			// TextUtils.isEmpty is true for both null and "", so an empty field is left out of the
			// body rather than sent blank. With both fields empty, only token and userid go out.
			if(!TextUtils.isEmpty(nickname))
			{
				json.put("nickname", nickname);
			}
			if(!TextUtils.isEmpty(faceUrl))
			{
				// The key is written in lowercase, faceurl, although the parameter is faceUrl.
				json.put("faceurl", faceUrl);
			}
			
		}catch (JSONException e)
		{
			CustomLog.e(TAG, "异常： "+e.getMessage());
			return -1;
		}
		
		String useUrl = ConstConfig.getVmsMasterUrl();
		String standbyUrl = ConstConfig.getVmsSlaveUrl();
		
		if(standbyUrl ==null||standbyUrl.equals(""))
			standbyUrl=useUrl;
		return execWithHttpURLConnection(useUrl + "webapi/user/modify", standbyUrl + "webapi/user/modify", json.toString());
	}

	@Override
	protected Parser getParser() {
		return new VmsParser();
	}
}
