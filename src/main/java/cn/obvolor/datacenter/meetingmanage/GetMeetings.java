/*
 * Fetches the meeting list for a token and user contact by posting a URL-encoded GetMeetings
 * request to the get-meetings URL through the inherited exec. The response is not mapped into
 * fields. Instead, parseContentBody copies every top-level key of the body into a HashMap with its
 * raw value, so nested objects and arrays reach the caller as JSON types.
 */
package cn.obvolor.datacenter.meetingmanage;

import cn.obvolor.datacenter.AbstractBusinessData;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class GetMeetings
		extends
		AbstractBusinessData<Map<String, Object>>
{
	private String TAG = GetMeetings.class.getName();

	/**
	 * 查询会议列表
	 * 
	 * @param token
	 *            String
	 * @param userContact
	 *            String
	 * @return -5：传入参数不合法 -4：服务器地址为空 -3：请求异常
	 */
    public int getMeetings(String token, String userContact)
	{
		CustomLog.d(TAG, "call getMeetings . userContact = " + userContact);
		/** 基础入参校验 **/
		if (token == null || token.equals(""))
		{
			CustomLog.e(TAG, "token不合法");
			return -5;
		}
		if (ConstConfig.getGetMeetingsUrl() == null
				|| ConstConfig.getGetMeetingsUrl().equals(""))
		{
			CustomLog.e(TAG, "请求服务器地址为空");
			return -4;
		}
		JSONObject jsonObject = new JSONObject();
		try
		{
			
			jsonObject.put("token", token);
			jsonObject.put("userContact", userContact);

			CustomLog.d(TAG, "getMeetings success");
			String urlTmp = URLEncoder.encode(jsonObject.toString());
			String url = ConstConfig.getGetMeetingsUrl();
			String content = "service=GetMeetings&params=" + urlTmp;
			return exec(url, content);
		}
		catch (Exception e)
		{
			CustomLog.e(TAG, e.getMessage());
			return -3;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Map<String, Object> parseContentBody(JSONObject bodyObject)
			throws InvalidateResponseException
	{
		Iterator<String> it = (Iterator<String>) bodyObject.keys();
		Map<String, Object> mapGetMeetings = null;
		// A body with no keys yields null rather than an empty map.
		if (null == it || !it.hasNext())
		{
			CustomLog.e(TAG, "map: " + mapGetMeetings);
			return null;
		}

		mapGetMeetings = new HashMap<String, Object>();
		try
		{
			// A do-while loop fits here because the check above has already shown there is at
			// least one key.
			do
			{
				String key = it.next();
				Object bodyObj = bodyObject.get(key);
				mapGetMeetings.put(key, bodyObj);
				CustomLog.e("key", key);
				CustomLog.e("bodyObject", bodyObj.toString());
			} while (it.hasNext());
		}
		catch (JSONException e)
		{
			CustomLog.e(TAG, e.getMessage());
		}
		CustomLog.e(TAG, "map: " + mapGetMeetings);
		return mapGetMeetings;
	}

	@Override
	protected Parser getParser()
	{
		return new MeetingManageParser();
	}
}
