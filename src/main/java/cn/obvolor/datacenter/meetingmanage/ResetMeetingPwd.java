/*
 * Sends a ResetMeetingPwd request with the token, meeting id and new password through the
 * two-address exec of AbstractBusinessDataDouble. resetMeetingPwd validates its input, serializes
 * the three fields, chooses a master and a slave address and form-encodes the JSON as the params
 * value. The response goes through CheckMeetingPwdParser and then parseContentBody, which copies
 * rc and rd into a ResetMeetingPwdInfo.
 */
package cn.obvolor.datacenter.meetingmanage;

import cn.obvolor.datacenter.AbstractBusinessDataDouble;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.meetingmanage.data.ResetMeetingPwdInfo;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetMeetingPwd extends
		AbstractBusinessDataDouble<ResetMeetingPwdInfo> {
	protected final String TAG = getClass().getName();

	/**
	 * 重置会议密码接口
	 * @param token
	 *            token
	 * @param meetingId
	 *            会议号
	 * @param meetingPwd
	 *            会议密码
     * @return 错误码
     */
    public int resetMeetingPwd(String token, int meetingId, String meetingPwd) {
		CustomLog.i(TAG, "token="+token+",meetingId="+meetingId);
		if( token == null || token.equals("") )
		{
			CustomLog.e(TAG, "\u53c2\u6570token\u4e3a\u7a7a");
			return -5;
		}
		if( String.valueOf(meetingId) == null || String.valueOf(meetingId).equals("") )
		{
			CustomLog.e(TAG, "\u53c2\u6570meetingId\u4e3a\u7a7a");
			return -5;
		}
		// An empty password passes; only null is rejected with -5.
		if( meetingPwd == null)
		{
			CustomLog.e(TAG, "\u53c2\u6570meetingPwd\u4e3a\u7a7a");
			return -5;
		}
		if (ConstConfig.getResetMeetingPwdUrl() == null || ConstConfig.getResetMeetingPwdUrl().equals(""))
		{
			CustomLog.e(TAG, "\u8bf7\u6c42\u670d\u52a1\u5668\u5730\u5740\u4e3a\u7a7a");
			return -4;
		}


		JSONObject jo = new JSONObject();
        String masterBmsUrl = null;
        String slaveBmsUrl = null;

		try 
		{
			jo.put("token", token);
			jo.put("meetingId", meetingId);
			jo.put("meetingPwd",meetingPwd);
		}
		catch (JSONException e)         
		{
			// A JSONException returns -3 without being logged.
			return -3;
		}
        // With a VMS master configured, both addresses are built from VMS addresses plus
        // bmsWebDomainSuffix, and a missing VMS slave makes the slave address equal to the master.
        // Without a VMS master, the configured reset URL and its slave counterpart are used.
        if (ConstConfig.VMS_MASTER_URL != null && ConstConfig.VMS_MASTER_URL.length() > 0) {
            masterBmsUrl = ConstConfig.getVmsMasterUrl() + ConstConfig.bmsWebDomainSuffix;
            if (ConstConfig.VMS_SLAVE_URL != null && ConstConfig.VMS_SLAVE_URL.length() > 0) {
                slaveBmsUrl = ConstConfig.getVmsSlaveUrl() + ConstConfig.bmsWebDomainSuffix;
            } else {
                slaveBmsUrl = ConstConfig.getVmsMasterUrl() + ConstConfig.bmsWebDomainSuffix;
            }
        } else {
            masterBmsUrl = ConstConfig.getResetMeetingPwdUrl();
            slaveBmsUrl = ConstConfig.getSlaveResetMeetingPwdUrl();
        }
		return exec(masterBmsUrl, slaveBmsUrl, "service=ResetMeetingPwd&params=" + URLEncoder.encode(jo.toString()));
	}

	@Override
	protected ResetMeetingPwdInfo parseContentBody(JSONObject jo)
			throws InvalidateResponseException {
		if( jo == null)
		{
			CustomLog.e(TAG, "RESETMEETINGPWD JSONObject == null");
			// A null body is treated as an invalid response and raised as
			// InvalidateResponseException, not returned as null.
			throw new InvalidateResponseException();
		}
		ResetMeetingPwdInfo resetMeetingPwd = new ResetMeetingPwdInfo();
		// optInt and optString give 0 and "" when a key is absent, so a body without rc or rd
		// still yields an object.
		resetMeetingPwd.rc = jo.optInt("rc");
		resetMeetingPwd.rd = jo.optString("rd");
		return resetMeetingPwd;
	}

	@Override
	protected Parser getParser() {
		return new CheckMeetingPwdParser();
	}
}
