/*
 * Registers the device's push-notification parameters with the medical center. setPushParam logs
 * the call, posts token, appKey, registerId and deviceType to user/app/newmsgpushparam through the
 * inherited exec, and returns exec's request number. The reply goes through HpuParser, and
 * parseContentBody hands the body back unchanged as a JSONObject.
 */
package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.HpuParser;
import cn.obvolor.log.CustomLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：上传推送信息的参数
 * 调用示例：int reqNo = new MDSSetMsgPushParam()
 * 			.setPushParam(String token, String appKey, String registerId, int deviceType);
 *
 */
public class MDSSetMsgPushParam extends MDSAbstractBusinessData<JSONObject>{

	/**
	 * Log tag used by the CustomLog call in setPushParam.
	 */
	private static final String TAG = "MDSSetMsgPushParam";

	public int setPushParam(String token,String appKey,String registerId,int deviceType){
		// The token is left out of the log line, while appKey, registerId and deviceType are
		// written.
		CustomLog.i(TAG, "setPushParam(), appKey =" 
				+ appKey + ", registerId =" + registerId + ", deviceType =" + deviceType);
		JSONObject param = new JSONObject();
		try {
			param.put("token", token);
			param.put("appKey", appKey);
			param.put("registerId", registerId);
			// deviceType is sent as a JSON number. The other three values are strings.
			param.put("deviceType", deviceType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
		// Unlike the other requests in this package, this one returns the number from exec, so
		// callers can match the reply to the request.
		int reqNo = exec(ConstConfig.getMedicalCenterUrl() + "user/app/newmsgpushparam", param.toString());
		return reqNo;
	}
	
	/**
	 * This class parses with HpuParser, whereas the other requests here use MedicalParser.
	 */
	@Override
	protected Parser getParser() {
		return new HpuParser();
	}

	@Override
	protected JSONObject parseContentBody(JSONObject obj) {
		// No mapping is done. The caller gets the whole object given to this method.
		return obj;
	}

}
