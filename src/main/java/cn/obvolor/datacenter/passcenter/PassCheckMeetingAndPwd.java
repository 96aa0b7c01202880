/*
 * Asks the pass service whether a meeting number and password match, posting them as JSON to the
 * configured pass URL plus "checkMeetingIdAndMseetingPwd". check returns -1 without sending when
 * no URL is set and -2 when building the body fails. Otherwise it returns the value from
 * execWithHttpURLConnection. parseContentBody passes the reply's resultFlag text through, and
 * PassParser reads the header.
 */
package cn.obvolor.datacenter.passcenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import org.json.JSONObject;

/**
 * 检测会议号和会议密码的匹配性
 * 
 * 
 */
public class PassCheckMeetingAndPwd extends AbstractBusinessDataBothSeq<String>
{
    private static final String TAG = "PassCheckMeetingAndPwd";

    public PassCheckMeetingAndPwd()
    {
        super();
    }

    /**
     * 检测会议号和会议密码的匹配性
     * 
     * @param meetingId
     * @param meetingPwd
     * @return
     */
    public int check(String meetingId, String meetingPwd)
    {
        int task = -1;
        String url = ConstConfig.getPassUrl();
        if (TextUtils.isEmpty(url))
        {
            return task;
        }

        // 拼接json
        JSONObject json = new JSONObject();
        try
        {
            json.put("meetingId", meetingId);
            // A null or empty password is left out of the body, so the check is then made with the
            // meeting id alone.
            if(!TextUtils.isEmpty(meetingPwd)){
                json.put("meetingPwd", meetingPwd);
            }
        }
        catch (Exception e)
        {
            CustomLog.e(TAG, "check 异常： " + e.getMessage());
            return -2;
        }

        // The path segment is sent exactly as written and appended directly to the base URL, which
        // must supply its own trailing separator.
        task = execWithHttpURLConnection(url + "checkMeetingIdAndMseetingPwd", json.toString());
        return task;
    }

    @Override
    protected String parseContentBody(JSONObject dataJson) throws InvalidateResponseException
    {
        if (dataJson == null)
        {
            CustomLog.e(TAG,"check invalidate reponse");// 记录客户端异常
            return "";
        }
        Parser p = getParser();
        if (p.getHeaderValue() >= 0)
        {
            // resultFlag is returned as raw text; a reply without it yields "", the same as a null
            // reply.
            return dataJson.optString("resultFlag");
        }
        return "";
    }

    @Override
    protected Parser getParser()
    {
        return new PassParser();
    }

}
