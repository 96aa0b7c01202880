/*
 * Checks a verification code with the VMS server: verifycode posts the mobile number, mail
 * address, business type and code to webapi/user/checkcode through the inherited two-address
 * helper. It uses the master URL and a slave URL that falls back to the master. It returns -1 if
 * the JSON body cannot be built and the helper's result otherwise, and VmsParser reads the reply.
 */
package cn.obvolor.datacenter.vmscenter;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import org.json.JSONObject;

/**
 * 验证码校验
 */

public class VmsVerifyCode extends AbstractBusinessDataBothSeq<String> {
    private final String TAG = VmsVerifyCode.class.getName();


    public int verifycode(String mobile, String mail, String businesstype, String code) {

        CustomLog.i(TAG, "VmsVerifyCode verifycode()");
        JSONObject jsonParamObject = new JSONObject();
        try {
            // org.json's put removes a key whose value is null, so passing null for mobile or mail
            // leaves that key out of the request.
            jsonParamObject.put("mobile", mobile);
            jsonParamObject.put("mail", mail);
            jsonParamObject.put("businesstype", businesstype);
            jsonParamObject.put("code", code);
        } catch (Exception e) {

            CustomLog.e(TAG, "异常： " + e.getMessage());
            return -1;
        }

        String urlMaster = ConstConfig.getVmsMasterUrl();
        String urlSlave = ConstConfig.getVmsSlaveUrl();
        if (null == urlSlave || urlSlave.equals("")) {
            urlSlave = urlMaster;
        }
        String reqUriMaster = urlMaster + "webapi/user/checkcode";
        String reqUriSlave = urlSlave + "webapi/user/checkcode";
        return execWithHttpURLConnection(reqUriMaster, reqUriSlave, jsonParamObject.toString());

    }

    @Override
    protected Parser getParser() {
        return new VmsParser();
    }

}
