/*
 * Changes a meeting's password through the pass service by posting meetingId and meetingPwd as
 * JSON to the configured pass URL plus "ModifyMeetingPwd". modifyMeetingPwd returns -1 without
 * sending when no URL is set and -2 when building the body fails. Otherwise it returns the value
 * from execWithHttpURLConnection. parseContentBody reads no reply fields: it returns "true" when a
 * non-null reply passes the header check, and "" otherwise.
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
 * 修改会议密码
 * 
 * @ClassName: PassModifyMeetingPwd
 */
public class PassModifyMeetingPwd extends AbstractBusinessDataBothSeq<String>
{
    private static final String TAG = "PassModifyMeetingPwd";

    public PassModifyMeetingPwd()
    {
        super();
    }
    
    /**
     * 修改会议密码
     * 
     * @param meetingId
     * @param meetingPwd
     * @return
     */
    public int modifyMeetingPwd(String meetingId, String meetingPwd)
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
            // Unlike the check request, the password is put without an emptiness test; with
            // org.json, a null value drops the key instead of sending it.
            json.put("meetingPwd", meetingPwd);
        }
        catch (Exception e)
        {
            CustomLog.e(TAG, "check 异常： " + e.getMessage());
            return -2;
        }

        task = execWithHttpURLConnection(url + "ModifyMeetingPwd", json.toString());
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
            // The literal "true" is the only success signal callers receive; nothing from the body
            // is returned.
            return "true";
        }
        return "";
    }

    @Override
    protected Parser getParser()
    {
        return new PassParser();
    }
}
