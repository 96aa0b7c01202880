/*
 * Asks the server for a terminal's video resolution and converts the returned label into a
 * DeviceResolutionType. getterminalinfo builds and encodes the request for the GetTerminalInf
 * service, getParser supplies MeetingManageParser, and parseContentBody maps the label.
 */
package cn.obvolor.datacenter.meetingmanage;

import cn.obvolor.datacenter.AbstractBusinessDataSub;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.meetingmanage.data.DeviceResolutionType;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class GetTerminalInfo extends AbstractBusinessDataSub<DeviceResolutionType>
{

	private String tag = GetTerminalInfo.class.getName();
	
	/**
	 * Returns -4 when the terminal-info URL is missing and -3 if the terminal cannot be put into
	 * the JSON params; otherwise it returns exec's result.
	 */
	public int getterminalinfo(String terminal){
		CustomLog.i(tag, "terminal: "+terminal);
		if(ConstConfig.getGetTerminalInfoUrl()==null||ConstConfig.getGetTerminalInfoUrl().equals("")){
			CustomLog.e(tag,"请求服务器地址为空");
			return -4;
		}
		JSONObject jo=new JSONObject();
		try {
			jo.put("terminal", terminal);
		} catch (JSONException e) {
			return -3;
		}
		String url = URLEncoder.encode(jo.toString());
		
		return exec(ConstConfig.getGetTerminalInfoUrl(), "service=GetTerminalInf&params="+url);
	}
	@Override
	protected DeviceResolutionType parseContentBody(JSONObject jo) throws InvalidateResponseException 
	{
		try
		{
			if(jo == null)
			{
				CustomLog.e(tag, "GetTerminalInfo JSONObject == null");
				throw new InvalidateResponseException();
			}
			// Labels match case-insensitively: qvga maps to qvga, vga to vga, 720p to hdpi and
			// 1080p to xhdpi; a missing resolution key throws and becomes
			// InvalidateResponseException.
			if(jo.getString("resolution").equalsIgnoreCase("qvga"))
			{
				return DeviceResolutionType.qvga;
			}
			else if(jo.getString("resolution").equalsIgnoreCase("vga"))
			{
				return DeviceResolutionType.vga;
			}
			else if(jo.getString("resolution").equalsIgnoreCase("720p"))
			{
				return DeviceResolutionType.hdpi;
			}
			else if(jo.getString("resolution").equalsIgnoreCase("1080p"))
			{
				return DeviceResolutionType.xhdpi;
			}
		}
		catch (JSONException e)
		{
			CustomLog.e(tag, "GetTerminalInfo invalidate reponse");
			throw new InvalidateResponseException();
		}
		// Any other label, e.g. "4k", falls through to here and is reported as vga.
		CustomLog.e(tag, "GetTerminalInfo失败，默认返回vga类型");
		return DeviceResolutionType.vga;
	}
	/* (non-Javadoc)
	 * @see cn.obvolor.datacenter.AbstractBusinessData#getParser()
	 */
	@Override
	protected Parser getParser()
	{
		return new MeetingManageParser();
	}

}
