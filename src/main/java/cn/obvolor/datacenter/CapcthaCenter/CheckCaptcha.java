/*
 * Submits a captcha answer for checking. checkCaptcha puts the captcha id and the typed code into
 * a JSON body and posts it through the inherited exec call to the captcha master address. The
 * reply is read with MedicalParser, and the parsed result is always an empty string.
 */
package cn.obvolor.datacenter.CapcthaCenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.log.CustomLog;

import org.json.JSONObject;

/**
 * 用于校验图片验证码<br/>
 */
public class CheckCaptcha extends MDSAbstractBusinessData<String> {
    private static final String TAG = "CheckCaptcha";

    public int checkCaptcha(String ids, String imgCode) {
        String getCaptchaMasterUrl = ConstConfig.getCaptchaMasterUrl();
        try {
            JSONObject content = new JSONObject();
            content.put("id", ids);
            content.put("imgCode", imgCode);

            return exec(getCaptchaMasterUrl + "client/getcaptcha", content.toString());
        } catch (Exception e) {
            // Any exception from building the JSON or from exec ends here. It is logged by its
            // message and reported as -1.
            CustomLog.e(TAG, e.getMessage());
            return -1;
        }
    }

    @Override
    protected String parseContentBody(JSONObject body) {
        body.optJSONObject("data");
        return "";
    }

    @Override
    protected Parser getParser() {
        return new MedicalParser();
    }

}
