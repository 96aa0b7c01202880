/*
 * Requests the server's current time through the GetTimeNow service and returns the datetime
 * string from the reply, with getParser supplying MeetingManageParser.
 */
package cn.obvolor.datacenter.meetingmanage;

import cn.obvolor.datacenter.AbstractBusinessData;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class GetTimeNow extends AbstractBusinessData<String>
{

	private static final String TAG = GetTimeNow.class.getName();
	
	/**
	 * Returns -4 when the time URL is missing and -3 if building or sending the request throws;
	 * otherwise it returns exec's result.
	 */
	public int getTime(){
		CustomLog.d(TAG, "Call GetTimeNow ");
		if(ConstConfig.getGetTimeNowUrl()==null||ConstConfig.getGetTimeNowUrl().equals("")){
			CustomLog.e(TAG,"请求服务器地址为空");
			return -4;
		}
		try{
			JSONObject jo=new JSONObject();
			// The service takes no arguments, so params carries the encoded empty object {}.
			String url = URLEncoder.encode(jo.toString());
			return exec(ConstConfig.getGetTimeNowUrl(), "service=GetTimeNow&params="+url);
		}	
		catch(Exception e)
		{
			CustomLog.e(TAG, e.getMessage());
			return -3;
		}
	}
	
	/* (non-Javadoc)
	 * @see cn.obvolor.datacenter.AbstractBusinessData#parseContentBody(org.json.JSONObject)
	 */
	@Override
	protected String parseContentBody(JSONObject jo) throws InvalidateResponseException
	{
		try
		{
			if(jo == null)
			{
				CustomLog.e(TAG, "GetTimeNow JSONObject == null");
				throw new InvalidateResponseException();
			}
			// The string is returned as sent, with no format check; a missing datetime key throws
			// JSONException, which becomes InvalidateResponseException.
			return jo.getString("datetime");
		}
		catch (JSONException e)
		{
			CustomLog.e(TAG, "GetTimeNow JSONException");
			throw new InvalidateResponseException();
		}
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
