/*
 * Asks the GetForwardURL service for a forwarding address chosen by a flag and returns the
 * forwardURL string from the reply.
 */
package cn.obvolor.datacenter.meetingmanage;

import cn.obvolor.datacenter.AbstractBusinessDataSub;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class GetZBForwardURL extends AbstractBusinessDataSub<String>
{

	private String tag = GetZBForwardURL.class.getName();
	
	public GetZBForwardURL()
	{
	}

	/**
	 * The request goes to the create-meeting URL with the flag under the key urlFlg; -4 means that
	 * URL is missing and -3 means the params could not be built.
	 */
	public int getZBForwardUrl(String URLflag){
		
		if(ConstConfig.getCreateMeetingUrl()==null || ConstConfig.getCreateMeetingUrl().equals(""))
		{
			CustomLog.e(tag,"请求服务器地址为空");
			return -4;
		}
		JSONObject jo = new JSONObject();
		try {
			jo.put("urlFlg", URLflag);
			String url = URLEncoder.encode(jo.toString());
			return exec(ConstConfig.getCreateMeetingUrl(), "service=GetForwardURL&params="+url);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return -3;
	}
	
	@Override
	protected String parseContentBody(JSONObject jo)
			throws InvalidateResponseException {
		if(jo == null)
		{
			CustomLog.e(tag, "GetZBForwardURL JSONObject == null");
			throw new InvalidateResponseException();
		}
		else
		{
			
           // A missing forwardURL key yields an empty string rather than an exception.
           return jo.optString("forwardURL");
			
		}
	}

	@Override
	protected Parser getParser() {
		return new MeetingManageParser();
	}
}
