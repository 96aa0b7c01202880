/*
 * Requests the text of a meeting invitation SMS through four overloads, all posting a URL-encoded
 * JSON params body to the edit-meeting URL through the inherited exec. The two ID-only forms
 * return -5 for bad input and -4 for a blank URL. The two forms taking app and meetingType return
 * -1 for bad input instead. Token forms add the token to the params, and only the six-argument
 * form names service GetInvitationSMS. parseContentBody reads the SMS text and a yyURL from the
 * response body.
 */
package cn.obvolor.datacenter.meetingmanage;

import cn.obvolor.datacenter.AbstractBusinessDataSub;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.meetingmanage.data.MeetingInvitationSMSInfo;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMeetingInvitationSMS extends
		AbstractBusinessDataSub<MeetingInvitationSMSInfo>
{
	private String tag = GetMeetingInvitationSMS.class.getName();

	/**
	 * These are Strings, not ints, because the meetingType parameter of the later overloads is a
	 * String and goes into the JSON as text.
	 */
	public static final String MEETINGTYPE_INSTANT = "1";

	public static final String MEETINGTYPE_RESERVE = "2";
	
	/**
	 * Values for the app argument of the later overloads.
	 */
	public static final String MEETING_APP_JIHY = "JIHY";

	public static final String MEETING_APP_KESHI_JIHY = "KESHI_JIHY";

	/**
	 * 获取预约会议短信内容，提供给客户端传给短信相关接口
	 * 
	 * @param meetingId
	 *            int 会议ID
	 * @param inviterPhoneId
	 *            String 邀请人id，一般写自己a6
	 * @param inviterName
	 *            String 邀请人姓名
	 * @return 返回码：-5:传入参数不合法 -4:服务器地址为空 -3:JSON异常
	 */
	public int getMeetingInvitationSMS(int meetingId, String inviterPhoneId,
			String inviterName)
	{
		CustomLog.i(tag, "call getMeetingInvitationSMS"+" "+
				" meetingId = " + meetingId+" inviterPhoneId = " + inviterPhoneId+" inviterName= inviterName");

		/** 基础入参校验 **/
		if (inviterPhoneId.equals("") || inviterName.equals("")
				|| meetingId == 0)
		{
			CustomLog.e(tag, "输入参数不合法");
			return -5;
		}

		// The invitation request is sent to the edit-meeting URL, which is the URL this check
		// guards.
		if (ConstConfig.getEditMeetingUrl() == null
				|| ConstConfig.getEditMeetingUrl().equals(""))
		{
			CustomLog.e(tag, "请求服务器地址为空");
			return -4;
		}
		try
		{
			JSONObject jsonObject = new JSONObject();

			jsonObject.put("meetingId", meetingId);
			jsonObject.put("inviterPhoneId", inviterPhoneId);
			jsonObject.put("inviterName", inviterName);

			// Example: meetingId 7, inviterPhoneId "a" and inviterName "b" give a JSON object
			// holding those three keys and values, which is URL-encoded before it is appended
			// after params=.
			String urlTmp = URLEncoder.encode(jsonObject.toString());
			String url = ConstConfig.getEditMeetingUrl();
			String content = "service=GetMeetingInvitationSMS&params=" + urlTmp;
			return exec(url, content);

		}
		catch (JSONException e)
		{
			CustomLog.e(tag, e.getMessage());
			return -3;
		}
	}
	
	/**
	 * 获取预约会议短信内容，提供给客户端传给短信相关接口
	 * 
	 * @param meetingId
	 *            int 会议ID
	 * @param inviterPhoneId
	 *            String 邀请人id，一般写自己a6
	 * @param inviterName
	 *            String 邀请人姓名
	 * @param token
	 *            String
	 * @return 返回码：-5:传入参数不合法 -4:服务器地址为空 -3:JSON异常
	 */
	public int getMeetingInvitationSMS(int meetingId, String inviterPhoneId,
			String inviterName, String token)
	{
		CustomLog.i(tag, "call getMeetingInvitationSMS"+" "+
				" meetingId = " + meetingId+" inviterPhoneId = " + inviterPhoneId+" inviterName= inviterName");

		/** 基础入参校验 **/
		if (inviterPhoneId.equals("") || inviterName.equals("")
				|| meetingId == 0)
		{
			CustomLog.e(tag, "输入参数不合法");
			return -5;
		}

		if (ConstConfig.getEditMeetingUrl() == null
				|| ConstConfig.getEditMeetingUrl().equals(""))
		{
			CustomLog.e(tag, "请求服务器地址为空");
			return -4;
		}
		try
		{
			JSONObject jsonObject = new JSONObject();
			// This is the same request as the three-argument form, with the token added to the
			// params; the token itself is not validated.
			jsonObject.put("token", token);
			jsonObject.put("meetingId", meetingId);
			jsonObject.put("inviterPhoneId", inviterPhoneId);
			jsonObject.put("inviterName", inviterName);

			String urlTmp = URLEncoder.encode(jsonObject.toString());
			String url = ConstConfig.getEditMeetingUrl();
			String content = "service=GetMeetingInvitationSMS&params=" + urlTmp;
			return exec(url, content);

		}
		catch (JSONException e)
		{
			CustomLog.e(tag, e.getMessage());
			return -3;
		}
	}


	
	/**
	 * 获取预约会议邀请短信
	 * 
	 * @param app
	 *            String JIHY：交互宝 KESHI_JIHY:客视交互宝
	 * @param meetingType
	 *            String 会议类型 1：即时会议 2：预约会议
	 * @param meetingId
	 *            int 会议ID
	 * @param inviterPhoneId
	 *            String 邀请人id，一般写自己a6
	 * @param inviterName
	 *            String 邀请人姓名
	 * @return 返回码：-1:传入参数不合法 -3:JSON异常
	 */
	public int getMeetingInvitationSMS(String app, String meetingType, int meetingId,
			String inviterPhoneId, String inviterName)
	{
		CustomLog.i(tag, "call getMeetingInvitationSMS meetingType = "
				+ meetingType+" meetingId = " + meetingId+" inviterPhoneId = " + inviterPhoneId+" inviterName= inviterName");

		/** 基础入参校验 **/
		if (inviterPhoneId.equals("") || inviterName.equals("") || meetingId == 0)
		{
			CustomLog.e(tag, "输入参数不合法");
			return -1;
		}

		try
		{
			JSONObject jsonObject = new JSONObject();

			jsonObject.put("app", app);
			// app and meetingType are put into the params unchecked; the class constants hold the
			// values the javadoc names.
			jsonObject.put("meetingType", meetingType);
			jsonObject.put("meetingId", meetingId);
			jsonObject.put("inviterPhoneId", inviterPhoneId);
			jsonObject.put("inviterName", inviterName);

			String urlTmp = URLEncoder.encode(jsonObject.toString());
			// The request goes to the same edit-meeting URL as the ID-only forms.
			String url = ConstConfig.getEditMeetingUrl();
			String content = "service=GetMeetingInvitationSMS&params=" + urlTmp;
			return exec(url, content);

		}
		catch (JSONException e)
		{
			CustomLog.e(tag, e.getMessage());
			return -3;
		}
	}

	/**
	 * 获取预约会议邀请短信
	 *
	 * @param app
	 *            String JIHY：交互宝 KESHI_JIHY:客视交互宝
	 * @param meetingType
	 *            String 会议类型 1：即时会议 2：预约会议
	 * @param meetingId
	 *            int 会议ID
	 * @param inviterPhoneId
	 *            String 邀请人id，一般写自己a6
	 * @param inviterName
	 *            String 邀请人姓名
	 * @param token
	 *            String
	 * @return 返回码：-1:传入参数不合法 -3:JSON异常
	 */
	public int getMeetingInvitationSMS(String app, String meetingType, int meetingId,
									   String inviterPhoneId, String inviterName, String token)
	{
		CustomLog.i(tag, "call getMeetingInvitationSMS meetingType =" + meetingType
				+ ", meetingId =" + meetingId
                + ", inviterPhoneId =" + inviterPhoneId
                + ", inviterName =" + inviterName);

		/** 基础入参校验 **/
		if (inviterPhoneId.equals("") || inviterName.equals("") || meetingId == 0)
		{
			CustomLog.e(tag, "输入参数不合法");
			return -1;
		}

		try
		{
			JSONObject jsonObject = new JSONObject();

			jsonObject.put("token", token);
			jsonObject.put("app", app);
			jsonObject.put("meetingType", meetingType);
			jsonObject.put("meetingId", meetingId);
			jsonObject.put("inviterPhoneId", inviterPhoneId);
			jsonObject.put("inviterName", inviterName);

			String urlTmp = URLEncoder.encode(jsonObject.toString());
			String url = ConstConfig.getEditMeetingUrl();
			// Unlike the other three overloads, this one names service GetInvitationSMS rather
			// than GetMeetingInvitationSMS.
			String content = "service=GetInvitationSMS&params=" + urlTmp;
			return exec(url, content);

		}
		catch (JSONException e)
		{
			CustomLog.e(tag, e.getMessage());
			return -3;
		}
	}

	
	@Override
	protected Parser getParser()
	{
		return new MeetingManageParser();
	}
	
	@Override
	protected MeetingInvitationSMSInfo parseContentBody(JSONObject bodyObject)
			throws InvalidateResponseException
	{
		// Only a null body is an error; any other body yields a result.
		if (bodyObject == null)
		{
			CustomLog.e(tag, "GetMeetingInvitationSMS JSONObject == null");
			throw new InvalidateResponseException();
		}

		// A missing invitationSMS or yyURL key gives "" through optString.
		MeetingInvitationSMSInfo result = new MeetingInvitationSMSInfo();
		result.invitationSMS = bodyObject.optString("invitationSMS");
		result.yyURL = bodyObject.optString("yyURL");
		return result;

	}
}
