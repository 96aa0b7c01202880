/*
 * Fetches one meeting's data by its ID. Both overloads reject ID 0 with -5 and a blank
 * meeting-info URL with -4, then post a URL-encoded JSON params body to that URL through the
 * inherited exec. The one-argument form names service GetMeetingInfo, and the token form names
 * GetMeetingDetail and adds the token. The parseContentBody override copies the response body's
 * fields into a MeetingInfomation.
 */
package cn.obvolor.datacenter.meetingmanage;

import android.text.TextUtils;

import cn.obvolor.datacenter.AbstractBusinessDataSub;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.meetingmanage.data.MeetingInfomation;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMeetingInfomation extends
		AbstractBusinessDataSub<MeetingInfomation>
{
	private String tag = GetMeetingInfomation.class.getName();

	/**
	 * 根据会议id获取会议信息
	 * 
	 * @param meetingId
	 *            int 会议ID
	 * @return 返回码：-5:传入参数不合法 -4:服务器地址为空 -3:JSON异常
	 * 
	 */
	public int getMeetingInfomation(int meetingId)
	{
		CustomLog.i(tag, "call getMeetingInfomation ,meetingId = " + meetingId);
		/** 基础入参校验 **/
		if (meetingId == 0)
		{
			CustomLog.e(tag, "meetingId 为0");
			return -5;
		}

		if (ConstConfig.getMeetingInfomationUrl() == null
				|| ConstConfig.getMeetingInfomationUrl().equals(""))
		{
			CustomLog.e(tag, "请求服务器地址为空");
			return -4;
		}

		JSONObject jsonObject = new JSONObject();
		try
		{
			// Example: ID 42 yields params {"meetingId":42}, sent as
			// service=GetMeetingInfo&params=%7B%22meetingId%22%3A42%7D.
			jsonObject.put("meetingId", meetingId);
			String urlTmp = URLEncoder.encode(jsonObject.toString());
			String url = ConstConfig.getMeetingInfomationUrl();
			String content = "service=GetMeetingInfo&params=" + urlTmp;
			return exec(url, content);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return -3;
		}
	}
	
	/**
	 * 根据会议id和token获取会议详情
	 * 
	 * @param meetingId
	 *            int 会议ID
	 * @param token
	 *            String
	 * @return 返回码：-5:传入参数不合法 -4:服务器地址为空 -3:JSON异常
	 * 
	 */
	public int getMeetingInfomation(int meetingId, String token)
	{
		CustomLog.i(tag, "call getMeetingInfomation ,meetingId = " + meetingId);
		/** 基础入参校验 **/
		if (meetingId == 0)
		{
			CustomLog.e(tag, "meetingId 为0");
			return -5;
		}

		// TextUtils.isEmpty is true for null and for "", the same two cases the other overload
		// tests by hand.
		if (TextUtils.isEmpty(ConstConfig.getMeetingInfomationUrl()))
		{
			CustomLog.e(tag, "请求服务器地址为空");
			return -4;
		}

		JSONObject jsonObject = new JSONObject();

		try
		{
			// The token is sent as given, with no check of its own.
			jsonObject.put("token", token);
			jsonObject.put("meetingId", meetingId);
			String urlTmp = URLEncoder.encode(jsonObject.toString());
			String url = ConstConfig.getMeetingInfomationUrl();
			String content = "service=GetMeetingDetail&params=" + urlTmp;
			return exec(url, content);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return -3;
		}
	}

	@Override
	protected Parser getParser()
	{
		// Every request class in this package returns a new MeetingManageParser here.
		return new MeetingManageParser();
	}

	@Override
	protected MeetingInfomation parseContentBody(JSONObject bodyObject)
			throws InvalidateResponseException
	{

		// A null body is reported by throwing InvalidateResponseException rather than by returning
		// an empty result.
		if (bodyObject == null)
		{
			CustomLog.e(tag, "getMeetingInfomation JSONObject == null");
			throw new InvalidateResponseException();
		}
		else
		{
			// optString gives "" and optInt gives 0 for a missing key, so absent fields leave
			// defaults instead of throwing; for example, a body without "meetingStatus" gives
			// meetingStatus 0.
			MeetingInfomation result = new MeetingInfomation();
			result.enterpriseId = bodyObject.optString("enterpriseId");
			result.terminalAccount = bodyObject.optString("terminalAccount");
			result.terminalAccountName = bodyObject
					.optString("terminalAccountName");
			result.expectStarttime = bodyObject.optString("expectStarttime");
			result.expectEndtime = bodyObject.optString("expectEndtime");
			result.realStarttime = bodyObject.optString("realStarttime");
			result.realEndtime = bodyObject.optString("realEndtime");
			result.meetingName = bodyObject.optString("meetingName");
			result.topic = bodyObject.optString("topic");
			result.meetingId = bodyObject.optInt("meetingId");
			result.numberOfsquares = bodyObject.optInt("numberOfsquares");
			result.meetingStatus = bodyObject.optInt("meetingStatus");
			result.meetingType = bodyObject.optInt("meetingType");
			result.yyBeginTime = bodyObject.optString("yyBeginTime");
			result.meetingHost = bodyObject.optString("meetingHost");
			result.hasMeetingPwd = bodyObject.optInt("hasMeetingPwd");
			result.meetingPwd = bodyObject.optString("meetingPwd");
			return result;
		}

	}
}
