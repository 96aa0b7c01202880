/*
 * Fetches a meeting's password with a token. After checking the token and the primary URL, it
 * posts a URL-encoded GetMeetingPwd request through the exec of AbstractBusinessDataDouble, which,
 * unlike the other requests here, also takes a slave URL. parseContentBody then reads meetingPwd
 * from the response body.
 */
package cn.obvolor.datacenter.meetingmanage;

import cn.obvolor.datacenter.AbstractBusinessDataDouble;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.meetingmanage.data.GetMeetingPwdInfo;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMeetingPwd extends
		AbstractBusinessDataDouble<GetMeetingPwdInfo>
{
	/**
	 * getClass() gives the runtime class name, so a subclass logs under its own name.
	 */
	protected final String TAG = getClass().getName();

	/**
	 * 获取会议密码
	 * 
	 * @param token
	 *            String
	 * @param meetingId
	 *            int 会议ID
	 * @return -5:传入参数不合法 -4: 服务器地址为空 -3:JSON异常
	 */
	public int getMeetingPwd(String token, int meetingId)
	{
		CustomLog.i(TAG, "meetingId=" + meetingId);
		// A null or empty token returns -5 before any URL is read.
		if (token == null || token.equals(""))
		{
			CustomLog.e(TAG, "参数token为空");
			return -5;
		}

		if (String.valueOf(meetingId) == null || String.valueOf(meetingId).equals(""))
		{
			CustomLog.e(TAG, "参数meetingId为空");
			return -5;
		}
		
		if (ConstConfig.getGetMeetingPwdUrl() == null
				|| ConstConfig.getGetMeetingPwdUrl().equals(""))
		{
			CustomLog.e(TAG, "请求服务器地址为空");
			return -4;
		}
		
		JSONObject jsonObject = new JSONObject();
		
		try
		{
			jsonObject.put("token", token);
			jsonObject.put("meetingId", meetingId);
			String urlTmp = URLEncoder.encode(jsonObject.toString());
			String url = ConstConfig.getGetMeetingPwdUrl();
			// This is passed with the primary URL to the base class's two-URL exec.
			String slaveUrl = ConstConfig.getSlaveGetMeetingPwdUrl();
			String content = "service=GetMeetingPwd&params=" + urlTmp;
			return exec(url, slaveUrl, content);
		
		}
		catch (JSONException e)
		{
			return -3;
		}
	}

	@Override
	protected GetMeetingPwdInfo parseContentBody(JSONObject bodyObject)
			throws InvalidateResponseException
	{
		if (bodyObject == null)
		{
			CustomLog.e(TAG, "GETMEETINGPWD JSONObject == null");
			throw new InvalidateResponseException();
		}
		else
		{
			GetMeetingPwdInfo result = new GetMeetingPwdInfo();
			// A body without meetingPwd yields "" rather than an error; only a null body throws.
			result.meetingPwd = bodyObject.optString("meetingPwd");
			return result;
		}
	}

	@Override
	protected Parser getParser()
	{
		return new MeetingManageParser();
	}
}
