/*
 * Requests a live-stream invitation text for a meeting. Both overloads reject ID 0, and null or
 * empty inviter fields, with -5, and a blank create-meeting URL with -4. They then post a
 * URL-encoded GetMeetingZBInvitationSMS request to that URL through the inherited exec. The second
 * overload also puts an app value, whose choices are the class constants. parseContentBody turns
 * the response body into the SMS text, a picture URL and a stream URL.
 */
package cn.obvolor.datacenter.meetingmanage;

import cn.obvolor.datacenter.AbstractBusinessDataSub;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.meetingmanage.data.MeetingZBInvitationInfo;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMeetingZBInvitationContent extends
		AbstractBusinessDataSub<MeetingZBInvitationInfo>
{
	private String tag = GetMeetingZBInvitationContent.class.getName();

	/**
	 * 获取直播邀请短信
	 * @param meetingId
	 *            int 会议ID
	 * @param inviterPhoneId
	 *            String 邀请人id，一般填写自己a6
	 * @param inviterName
	 *            String 邀请人姓名
	 * @return 返回码：-5:传入参数不合法 -3：请求异常 -4:服务器地址为空
	 */
	public int getMeetingZBInvitationContent(int meetingId,
			String inviterPhoneId, String inviterName)
	{
		CustomLog.i(tag, "Call getMeetingZBInvitationContent,meetingId = "
				+ meetingId + " inviterPhoneId=" + inviterPhoneId
				+ " inviterName=" + inviterName);
		/** 基础入参校验 **/
		if (meetingId == 0 || inviterPhoneId == null
				|| inviterPhoneId.equals("") || inviterName == null
				|| inviterName.equals(""))
		{
			CustomLog.e(tag, "getMeetingZBInvitationContent参数不合法");
			return -5;
		}
		// The request is sent to the create-meeting URL, which is the URL this check guards.
		if (ConstConfig.getCreateMeetingUrl() == null
				|| ConstConfig.getCreateMeetingUrl().equals(""))
		{
			CustomLog.e(tag, "请求服务器地址为空");
			return -4;
		}

		JSONObject jsonObject = new JSONObject();
		try
		{
			// Example: meetingId 5, phone ID "a" and name "b" give params with those three keys,
			// URL-encoded into service=GetMeetingZBInvitationSMS&params=....
			jsonObject.put("meetingId", meetingId);
			jsonObject.put("inviterPhoneId", inviterPhoneId);
			jsonObject.put("inviterName", inviterName);
			String urlTmp = URLEncoder.encode(jsonObject.toString());
			String url = ConstConfig.getCreateMeetingUrl();
			String content = "service=GetMeetingZBInvitationSMS&params="
					+ urlTmp;
			return exec(url, content);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return -3;
		}
	}

	/**
	 * 获取直播邀请短信
	 * @param app
	 *            String JIHY：交互宝 KESHI_JIHY:客视交互宝
	 * @param meetingId
	 *            int 会议ID
	 * @param inviterPhoneId
	 *            String 邀请人id，一般填写自己a6
	 * @param inviterName
	 *            String 邀请人姓名
	 * @return 返回码：-5:传入参数不合法 -3：请求异常 -4:服务器地址为空
	 */
	public int getMeetingZBInvitationContent(String app, int meetingId,
											 String inviterPhoneId, String inviterName)
	{
		CustomLog.i(tag, "Call getMeetingZBInvitationContent,meetingId = "
				+ meetingId + " inviterPhoneId=" + inviterPhoneId
				+ " inviterName=" + inviterName);
		/** 基础入参校验 **/
		if (meetingId == 0 || inviterPhoneId == null
				|| inviterPhoneId.equals("") || inviterName == null
				|| inviterName.equals(""))
		{
			CustomLog.e(tag, "getMeetingZBInvitationContent参数不合法");
			return -5;
		}
		if (ConstConfig.getCreateMeetingUrl() == null
				|| ConstConfig.getCreateMeetingUrl().equals(""))
		{
			CustomLog.e(tag, "请求服务器地址为空");
			return -4;
		}

		JSONObject jsonObject = new JSONObject();
		try
		{
			// app is put as given, with no check against the constants below.
			jsonObject.put("app", app);
			jsonObject.put("meetingId", meetingId);
			jsonObject.put("inviterPhoneId", inviterPhoneId);
			jsonObject.put("inviterName", inviterName);
			String urlTmp = URLEncoder.encode(jsonObject.toString());
			String url = ConstConfig.getCreateMeetingUrl();
			String content = "service=GetMeetingZBInvitationSMS&params="
					+ urlTmp;
			// This sends the same service name as the first overload; only the app key in the
			// params differs.
			return exec(url, content);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return -3;
		}
	}

	@Override
	protected MeetingZBInvitationInfo parseContentBody(JSONObject bodyObject)
			throws InvalidateResponseException
	{
		if (bodyObject == null)
		{
			CustomLog.e(tag, "MeetingZBInvitationInfo JSONObject == null");
			throw new InvalidateResponseException();
		}
		// Missing keys become "" through optString instead of raising an error.
		MeetingZBInvitationInfo result = new MeetingZBInvitationInfo();
		result.invitationSMS = bodyObject.optString("invitationSMS");
		result.meetingPictureURL = bodyObject.optString("meetingPictureURL");
		result.zbURL = bodyObject.optString("zbURL");
		CustomLog.e(tag, "Test info: " + result.toString());
		return result;
	}

	/**
	 * Accepted values for the app argument of the second overload; HVS is a third choice that its
	 * javadoc does not list.
	 */
	public static final String MEETING_APP_JIHY = "JIHY";

	public static final String MEETING_APP_GALNEFEN_CONSULTATION = "HVS";

	public static final String MEETING_APP_KESHI_JIHY = "KESHI_JIHY";

	@Override
	protected Parser getParser()
	{
		return new MeetingManageParser();
	}
}
