/*
 * Requests enterprise member login details through the entMemberLogin service, keyed either by a
 * device IMEI and type or by a token, and returns the raw reply object. Both request methods send
 * their form body to the primary account-info address. When a slave enterprise user-center domain
 * is configured, they also pass a slave address. EnterpriseCenterParser decodes the reply before
 * parseContentBody sees it.
 */
package cn.obvolor.datacenter.usercenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.enterprisecenter.EnterpriseCenterParser;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AcquireAccountInfo extends AbstractBusinessDataBothSeq<JSONObject>{
    private static final String TAG = AcquireAccountInfo.class.getName();
    public AcquireAccountInfo(){
    }

    public int acquireAccountInfo(String imei, String deviceType){

        // Any exception while building or sending, a failed JSON put included, gives -3.
        try {
            JSONObject params = new JSONObject();
            params.put("imei", imei);
            params.put("deviceType", deviceType);
            CustomLog.d(TAG, "imei: imei deviceType: " + deviceType);

            String jsonString = "service=entMemberLogin"+
                    "&params="+URLEncoder.encode(params.toString());
            // An empty string as the second address stands for no slave; otherwise the slave
            // address is passed alongside the primary one.
            if(TextUtils.isEmpty(ConstConfig.slaveEnterPriseUserCenterWebDomain)){
                return execEncode(ConstConfig.getAcquireAccountInfoUrl(), "", jsonString);
            }else {
                return execEncode(ConstConfig.getAcquireAccountInfoUrl(),ConstConfig.getAcquireAccountInfoSlaveUrl(), jsonString);
            }
        } catch (Exception e){
            CustomLog.e(TAG,e.getMessage());
            return -3;
        }
    }
    public int acquireAccountInfo(String token){
    	CustomLog.i(TAG, "acquireAccountInfo");
        // A null or empty token returns -4 with no request; a JSON failure afterwards returns -3.
        if (TextUtils.isEmpty(token)) {
            CustomLog.e(TAG, "token 不能为空");
            return -4;
        }

        JSONObject params = new JSONObject();
        try {
            params.put("token", token);
        } catch (JSONException e) {
            return -3;
        }
        String jsonString = "service=entMemberLogin" + "&params="+URLEncoder.encode(params.toString());
        if(TextUtils.isEmpty(ConstConfig.slaveEnterPriseUserCenterWebDomain)){
            return execEncode(ConstConfig.getAcquireAccountInfoUrl(), "", jsonString);
        }else {
            return execEncode(ConstConfig.getAcquireAccountInfoUrl(),ConstConfig.getAcquireAccountInfoSlaveUrl(), jsonString);
        }
    }
    
    @Override
    protected JSONObject parseContentBody(JSONObject jsonObject)
            throws InvalidateResponseException {
        // The reply is passed through unchanged; a null reply, or any failure while logging it,
        // becomes InvalidateResponseException.
        try {
            if (jsonObject == null) {
                CustomLog.e(TAG, "AcquireAccountInfo  invalidate reponse");
                throw new InvalidateResponseException();
            }
            CustomLog.d(TAG, jsonObject.toString());
            return jsonObject;
        } catch (Exception e) {
            CustomLog.e(TAG, e.toString());
            throw new InvalidateResponseException();
        }
    }
    
    @Override
    protected Parser getParser() {
        return new EnterpriseCenterParser();
    }
}
