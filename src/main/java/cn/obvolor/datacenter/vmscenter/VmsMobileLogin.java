/*
 * Logs a user in through internal/usergroup/login and turns the response body into a
 * MobileLoginInfo. The three request builders differ only in the body: account with pwd, account
 * with code, or account with pwd and platform. Each uses the master URL as the standby when no
 * slave URL is set, and returns -1 when the body cannot be built. The parseContentBody override
 * copies user details, meeting-token fields and the first enterprise's data out of the reply.
 */
package cn.obvolor.datacenter.vmscenter;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.vmscenter.data.MobileLoginInfo;
import cn.obvolor.log.CustomLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class VmsMobileLogin extends AbstractBusinessDataBothSeq<MobileLoginInfo>
{
	private String TAG = VmsMobileLogin.class.getName();
	
	public int login(final String account , final String pwd)
	{
		CustomLog.i(TAG, "VmsTerminalLogin login");
		
		JSONObject json = new JSONObject();
		try{
			json.put("account", account);
			json.put("pwd", pwd);
		}catch (Exception e)
		{
			CustomLog.e(TAG, "异常： "+e.getMessage());
			return -1;
		}
		
		String useUrl = ConstConfig.getVmsMasterUrl();
		String standbyUrl = ConstConfig.getVmsSlaveUrl();
		if(standbyUrl ==null||standbyUrl.equals(""))
			standbyUrl=useUrl;
		return this.execWithHttpURLConnection(useUrl + "internal/usergroup/login", standbyUrl + "internal/usergroup/login", json.toString());
	}
	
	/**
	 * Sends a code field in place of pwd to the same login endpoint, so the body is {account,
	 * code}.
	 */
	public int login1(final String account , final String code)
	{
		CustomLog.i(TAG, "VmsTerminalLogin login");
		
		JSONObject json = new JSONObject();
		try{
			json.put("account", account);
			json.put("code", code);
		}catch (Exception e)
		{
			CustomLog.e(TAG, "异常： "+e.getMessage());
			return -1;
		}
		
		String useUrl = ConstConfig.getVmsMasterUrl();
		String standbyUrl = ConstConfig.getVmsSlaveUrl();
		if(standbyUrl ==null||standbyUrl.equals(""))
			standbyUrl=useUrl;
		return this.execWithHttpURLConnection(useUrl + "internal/usergroup/login", standbyUrl + "internal/usergroup/login", json.toString());
	}
	
	public int login(final String account , final String pwd, final int platform)
	{
		CustomLog.i(TAG, "VmsTerminalLogin login");
		
		JSONObject json = new JSONObject();
		try{
			json.put("account", account);
			json.put("pwd", pwd);
			json.put("platform", platform);
		}catch (Exception e)
		{
			CustomLog.e(TAG, "异常： "+e.getMessage());
			return -1;
		}
		
		String useUrl = ConstConfig.getVmsMasterUrl();
		String standbyUrl = ConstConfig.getVmsSlaveUrl();
		if(standbyUrl ==null||standbyUrl.equals(""))
			standbyUrl=useUrl;
		return this.execWithHttpURLConnection(useUrl + "internal/usergroup/login", standbyUrl + "internal/usergroup/login", json.toString());
	}

	@Override
	protected MobileLoginInfo parseContentBody(JSONObject json)
	{
		if(json == null)
		{
			CustomLog.e(TAG, "VmsTerminalLogin login invalidate reponse");
			return new MobileLoginInfo();
		}
		// The response carries tokens, so only its keys are logged
		CustomLog.d(TAG, "VmsTerminalLogin login response keys: " + json.names());
		MobileLoginInfo mmobileLoginInfo = new MobileLoginInfo();
		{
			// The status is the header value of the parser returned by getParser(), not a field of
			// this JSON object. Only 0 lets the fields be copied; any other value returns the
			// object unfilled.
			int status = this.getParser().getHeaderValue();
			if(status == 0)
			{
				// For a missing key, optString yields an empty string and optInt yields 0, so
				// absent fields leave no nulls behind.
				mmobileLoginInfo.nickname = json.optString("nickname");
				mmobileLoginInfo.nubernum = json.optString("nubernum");
				mmobileLoginInfo.email = json.optString("email");
				mmobileLoginInfo.mobile = json.optString("mobile");
				mmobileLoginInfo.headUrl = json.optString("headUrl");
				mmobileLoginInfo.userid = json.optString("userid");
				mmobileLoginInfo.meetingnube = json.optString("meetingnube");
				mmobileLoginInfo.meetingappkey = json.optString("meetingappkey");
				mmobileLoginInfo.token = json.optString("token");
				// 鉴权字段
				mmobileLoginInfo.authtype = json.optInt("authtype");

				// 只取第一个企业及其第一个服务节点
				JSONArray enterpriseArray = json.optJSONArray("enterprises");
				// Each level is checked for null and emptiness. A missing or empty enterprises or
				// servicenodes array only leaves enterpriseName, appid, enterpriseappkey or
				// groupId unset. Example: enterprises [{name A, servicenodes [{groupid g1},
				// {groupid g2}]}, {name B}] gives enterpriseName A and groupId g1.
				if(enterpriseArray != null && enterpriseArray.length() > 0)
				{
					JSONObject enterpriseJSON = enterpriseArray.optJSONObject(0);
					if(enterpriseJSON != null)
					{
						mmobileLoginInfo.enterpriseName = enterpriseJSON.optString("name");
						mmobileLoginInfo.appid = enterpriseJSON.optString("appid");
						// The enterprise's own meetingappkey goes to enterpriseappkey, apart from
						// the top-level meetingappkey read above.
						mmobileLoginInfo.enterpriseappkey = enterpriseJSON.optString("meetingappkey");
						JSONArray nodesArray = enterpriseJSON.optJSONArray("servicenodes");
						if(nodesArray != null && nodesArray.length() > 0)
						{
							JSONObject node = nodesArray.optJSONObject(0);
							if(node != null)
							{
								mmobileLoginInfo.groupId = node.optString("groupid");
							}
						}
					}
				}
				mmobileLoginInfo.meetingtoken = json.optString("meetingtoken");
				// The response keys meetingtokentimestamp and meetingtokenversion map to the
				// shorter fields meetingtimestamp and meetingversion.
				mmobileLoginInfo.meetingtimestamp = json.optString("meetingtokentimestamp");
				mmobileLoginInfo.meetingversion = json.optString("meetingtokenversion");
				mmobileLoginInfo.platform = json.optInt("platform");
			}
			else
				CustomLog.e(TAG, "status不为0");

		}

		return mmobileLoginInfo;
	}

	@Override
	protected Parser getParser() {
		return new VmsParser();
	}
	
	
}
