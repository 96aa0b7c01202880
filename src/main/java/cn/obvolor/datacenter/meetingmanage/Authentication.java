/*
 * Sends a Login request to the create-meeting URL with the phone id wrapped in JSON as form
 * fields. It returns the parsed JSON body unchanged through exec, which uses MeetingManageParser.
 */
package cn.obvolor.datacenter.meetingmanage;

import cn.obvolor.datacenter.AbstractBusinessData;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 认证鉴权接口
 */
public abstract class Authentication extends AbstractBusinessData<JSONObject> {

    private static final String TAG = Authentication.class.getName();

    /**
     * 身份认证 发送：service=Login, params={"phoneId":...}
     */
    public int authenticate(String phoneId) {
        CustomLog.d(TAG, "call authenticate. phoneId = " + phoneId);
        // Returns -5 for a null or empty phoneId, -4 when the create-meeting URL is missing, and
        // -3 when building or sending the request throws.
        if (null == phoneId || phoneId.equals("")) {
            CustomLog.e(TAG, "参数phoneId为空");
            return -5;
        }
        if (ConstConfig.getCreateMeetingUrl() == null
                || ConstConfig.getCreateMeetingUrl().equals("")) {
            CustomLog.e(TAG, "请求服务器地址为空");
            return -4;
        }
        try {
            JSONObject jo = new JSONObject();
            jo.put("phoneId", phoneId);
            // The single-argument URLEncoder.encode uses the platform default charset, not an
            // explicit UTF-8.
            String params = URLEncoder.encode(jo.toString());
            // The body is sent as form fields: service=Login&params=<encoded JSON>.
            return exec(ConstConfig.getCreateMeetingUrl(), "service=" + "Login" + "&"
                    + "params" + "=" + params);
        } catch (Exception e) {
            CustomLog.e(TAG, e.getMessage());
            return -3;
        }
    }

    @Override
    protected Parser getParser() {
        return new MeetingManageParser();
    }

    /**
     * A null body is only logged, not thrown, so callers can receive null.
     */
    protected JSONObject parseContentBody(JSONObject jo) {
        if (null == jo) {
            CustomLog.e(TAG, "jo == null");
        }
        return jo;
    }

}
