/*
 * Sends a unified authentication request as a JSON body to the configured pass URL with "UserAuth"
 * appended, and reads the nube value from the reply. auth returns -1 without sending when no URL
 * is configured, and -2 when building the JSON fails. Otherwise it returns whatever
 * execWithHttpURLConnection gives. parseContentBody returns "" for a null reply, and getParser
 * supplies PassParser for the lower-case code/msg/data envelope.
 */
package cn.obvolor.datacenter.passcenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import org.json.JSONObject;

public class PassAuth extends AbstractBusinessDataBothSeq<String>
{
    private static final String TAG = "PassAuth";

    public PassAuth()
    {
        super();
    }

    /**
     * 统一认证
     * 
     * @param appKey
     * @param userId
     * @param signatureStr
     * @param signatureVersion
     * @param tokenMaxValidTime
     * @return
     */
    public int auth(String appKey, String userId, String signatureStr, String signatureVersion, String tokenMaxValidTime)
    {
        // -1 stays the result when the URL is blank, so a caller can tell that no request was
        // made.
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
            json.put("appkey", appKey);
            json.put("userid", userId);
            json.put("signatureStr", signatureStr);
            json.put("signatureVersion", signatureVersion);
            // tokenMaxValidTime is optional: a null or empty value leaves the key out of the body
            // entirely.
            if(!TextUtils.isEmpty(tokenMaxValidTime))
            {
                json.put("tokenMaxValidTime", tokenMaxValidTime);
            }
        }
        catch (Exception e)
        {
            CustomLog.e(TAG, "auth 异常： " + e.getMessage());
            return -2;
        }

        // The path is joined straight on, so the configured pass URL needs its own trailing
        // separator; e.g. ".../pass/" becomes ".../pass/UserAuth".
        task = execWithHttpURLConnection(url + "UserAuth", json.toString());
        return task;
    }

    @Override
    protected String parseContentBody(JSONObject dataJson) throws InvalidateResponseException
    {
        if (dataJson == null)
        {
            CustomLog.e(TAG,"auth invalidate reponse");// 记录客户端异常
            return "";
        }
        Parser p = getParser();
        if (p.getHeaderValue() >= 0)
        {
            // optString gives "" when nube is absent, so a reply without it looks the same to the
            // caller as a null reply.
            String result = dataJson.optString("nube");
            return result;
        }
        return "";
    }

    @Override
    protected Parser getParser()
    {
        return new PassParser();
    }

}
