/*
 * Submits a user's feedback text: it checks that the suggestion URL is configured, wraps the text
 * in a JSON object, URL-encodes it into a "service=StoreFeedbackText&params=" body and passes URL
 * and body to the inherited exec, whose code it returns.
 */
package cn.obvolor.datacenter.meetingmanage;

import cn.obvolor.datacenter.AbstractBusinessDataSub;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.meetingmanage.data.ResponseEmpty;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FeedBack extends
		AbstractBusinessDataSub<ResponseEmpty>
{

	private String tag = FeedBack.class.getName();

	/**
	 * 
	 * 用于提交用户反馈意见
	 * 
	 * @param feedbackText
	 *            String 意见反馈内容
	 * @return 返回码：-3:JSON异常 -4:服务器地址为空
	 */
	public int StoreFeedbackText(String feedbackText)
	{
		CustomLog.i(tag, "StoreFeedbackText, feedbackText:" + feedbackText);
		
		if (ConstConfig.getSuggestionUrl() == null
				|| ConstConfig.getSuggestionUrl().equals(""))
		{
			CustomLog.e(tag, "请求服务器地址为空");
			return -4;
		}
		
		JSONObject jsonObject = new JSONObject();
		
		try
		{
			jsonObject.put("feedbackText", feedbackText);
			// Example: text "hi" gives {"feedbackText":"hi"}, which encodes to
			// %7B%22feedbackText%22%3A%22hi%22%7D before being appended to the body.
			String urlTmp = URLEncoder.encode(jsonObject.toString());
			String url = ConstConfig.getSuggestionUrl();
			String content = "service=StoreFeedbackText&params=" + urlTmp;
			return exec(url, content);
		}
		catch (JSONException e)
		{
			return -3;
		}
	}

	@Override
	protected Parser getParser()
	{
		// A new parser is built on every call.
		return new MeetingManageParser();
	}

}
