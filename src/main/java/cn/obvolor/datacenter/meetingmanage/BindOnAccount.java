/*
 * Binds a device IMEI to an account by posting a BindOnAccount request to the bind-on-account URL.
 * It reads the reply with MeetingManageParser and returns the JSON body as it is.
 */
package cn.obvolor.datacenter.meetingmanage;

import cn.obvolor.datacenter.AbstractBusinessData;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONObject;

public abstract class BindOnAccount extends AbstractBusinessData<JSONObject> {

    private static final String TAG = BindOnAccount.class.getName();

    public int bind(String imei) {
        // Returns -5 for an empty imei, -4 for a missing bind URL, and -3 on failure. The request
        // is service=BindOnAccount&params=<encoded {"imei":...}>.
        CustomLog.d(TAG, "call bind imei = "+imei);
        if (null == imei || imei.equals("")) {
            CustomLog.e(TAG, "参数不合法");
            return -5;
        }
        if (ConstConfig.getBindOnAccountUrl() == null
                || ConstConfig.getBindOnAccountUrl().equals("")) {
            CustomLog.e(TAG, "请求服务器地址为空");
            return -4;
        }
        try {
            JSONObject jo = new JSONObject();
            jo.put("imei", imei);
            // The JSON text is encoded with the platform default charset before it goes into the
            // form body.
            String params = URLEncoder.encode(jo.toString());
            return exec(ConstConfig.getBindOnAccountUrl(), "service=" + "BindOnAccount" + "&"
                    + "params" + "=" + params);
        } catch (Exception e) {
            CustomLog.e(TAG, e.getMessage());
            return -3;
        }
    }

    /**
     * Each request gets a new MeetingManageParser.
     */
    protected Parser getParser() {
        return new MeetingManageParser();
    }

    /**
     * A null body is logged and returned as null rather than raising an exception.
     */
    protected JSONObject parseContentBody(JSONObject jo) {
        if (null == jo) {
            CustomLog.e(TAG, "jo == null");
        }
        return jo;
    }

}
