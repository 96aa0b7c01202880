/*
 * Posts BindToken requests that tie a phone id, token and name to the user. The jmeeting variant
 * also sends a terminal type. Both send the same form body to the bind-token URL as main and to a
 * slave URL built from the slave meeting-management prefix plus the web domain suffix. exec from
 * AbstractBusinessDataForBindToken runs the request and yields a ResponseEmpty.
 */
package cn.obvolor.datacenter.meetingmanage;

import cn.obvolor.datacenter.AbstractBusinessDataForBindToken;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.meetingmanage.data.ResponseEmpty;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BindToken extends AbstractBusinessDataForBindToken<ResponseEmpty> {
	private String tag = BindToken.class.getName();
	
	public BindToken() {
		super();
	}
	
	public int bindToken(String phoneId, String token, String name) {
    	CustomLog.i(tag, " bindToken, phoneId:" + phoneId + "token:***" + "name:" + name);
		// Only the token and main URL are validated here. A null phoneId or name just drops that
		// key, because org.json removes a key put with null.
		if(token == null || token.equals(""))
		{
			CustomLog.e(tag, "参数token为空");
			return -5;
		}
		if (ConstConfig.getBindTokenUrl() == null
				|| ConstConfig.getBindTokenUrl().equals("")) {
			CustomLog.e(tag, "请求服务器地址为空");
			return -4;
		}
		JSONObject jo = new JSONObject();
		try {
			jo.put("phoneId", phoneId);
			jo.put("token", token);
			jo.put("name", name);
		} catch (JSONException e) {
			// A JSONException while building the body returns -3, and no request is made.
			return -3;
		}
		String params = URLEncoder.encode(jo.toString());
		String mainUrl = ConstConfig.getBindTokenUrl();
		// The slave address is concatenated here rather than read from a single getter. With a
		// null prefix, Java string concatenation gives the text "null" followed by the suffix.
		String slaveUrl = ConstConfig.getSlaveMeetingManagementHttpUrlPrefix()
				+ ConstConfig.bmsWebDomainSuffix;
		String paramEncoded = "service=" + "BindToken" + "&" + "params" + "="
				+ params;
		return exec(mainUrl, slaveUrl, paramEncoded);
	}
	
	/**
	 * This variant skips the token and URL checks and adds terminalType. It sends the same
	 * BindToken service name to the same main and slave URLs.
	 */
	public int bindToken4jmeeting(String phoneId, String token, String name, String terminalType){
	    CustomLog.i(tag, " bindToken4jmeeting, phoneId:" + phoneId + "token:***" + "name:" + name 
	                    + " terminalType:" + terminalType);
	    JSONObject jo = new JSONObject();
        try {
            jo.put("phoneId", phoneId);
            jo.put("token", token);
            jo.put("name", name);
            jo.put("terminalType", terminalType);
        } catch (JSONException e) {
            return -3;
        }
        String params = URLEncoder.encode(jo.toString());
        String mainUrl = ConstConfig.getBindTokenUrl();
        String slaveUrl = ConstConfig.getSlaveMeetingManagementHttpUrlPrefix()
                + ConstConfig.bmsWebDomainSuffix;
        String paramEncoded = "service=" + "BindToken" + "&" + "params" + "="
                + params;
        return exec(mainUrl, slaveUrl, paramEncoded);
	}

	/**
	 * Each call creates a new MeetingManageParser to read the reply.
	 */
	@Override
	protected Parser getParser() {
		return new MeetingManageParser();
	}
}
