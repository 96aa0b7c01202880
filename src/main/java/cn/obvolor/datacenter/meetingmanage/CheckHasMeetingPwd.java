/*
 * Asks the server whether a meeting has a password. One overload sends only the meeting id under
 * service CheckHasMeetingPwd, the other adds a token and sends service CheckHaveMeetingPwd. Both
 * post to the main and slave check-password URLs through exec from AbstractBusinessDataDoublePwd,
 * which parses with MeetingManageParser. parseContentBody then turns the body into a
 * CheckHasMeetingPwdInfo holding the host and the password flag.
 */
package cn.obvolor.datacenter.meetingmanage;

import android.text.TextUtils;

import cn.obvolor.datacenter.AbstractBusinessDataDoublePwd;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.meetingmanage.data.CheckHasMeetingPwdInfo;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CheckHasMeetingPwd extends
		AbstractBusinessDataDoublePwd<CheckHasMeetingPwdInfo> {
	/**
	 * getClass() gives the runtime class, so logs carry the concrete subclass name, since this
	 * class is abstract.
	 */
	protected final String TAG = getClass().getName();

	/**
	 * CheckHasMeetingPwd-检查会议是否设置密码
	 * 
	 * @param meetingId
	 */
	public int checkHasMeetingPwd(int meetingId) {
		CustomLog.i(TAG, "meetingId=" + meetingId);
		if (String.valueOf(meetingId) == null
				|| String.valueOf(meetingId).equals("")) {
			CustomLog.e(TAG, "参数meetingId为空");
			return -5;
		}
		if (ConstConfig.getCheckHasMeetingPwdUrl() == null
				|| ConstConfig.getCheckHasMeetingPwdUrl().equals("")) {
			CustomLog.e(TAG, "请求服务器地址为空");
			return -4;
		}
		JSONObject jo = new JSONObject();
		try {
			// The meeting id is stored as a JSON number, not a string.
			jo.put("meetingId", meetingId);
			String params = URLEncoder.encode(jo.toString());
			return exec(ConstConfig.getCheckHasMeetingPwdUrl(),
					ConstConfig.getSlaveCheckHasMeetingPwdUrl(), "service="
							+ "CheckHasMeetingPwd" + "&" + "params" + "="
							+ params);
		} catch (JSONException e) {
			// A failure to build the JSON returns -3 before any request.
			return -3;
		}
	}
	
	   /**
	    * This overload puts the token before the meeting id and uses the service name
	    * CheckHaveMeetingPwd. The URLs and parsing are the same as in the one-argument form.
	    */
	   public int checkHasMeetingPwd(int meetingId,String token) {
	        CustomLog.i(TAG, "meetingId ="+meetingId+", token =***");
	        if (TextUtils.isEmpty(String.valueOf(meetingId))) {
	            CustomLog.e(TAG, "参数meetingId为空");
	            return -5;
	        }
	        // TextUtils.isEmpty treats both null and "" as missing, and either one returns -4.
	        if (TextUtils.isEmpty(ConstConfig.getCheckHasMeetingPwdUrl())) {
	            CustomLog.e(TAG, "请求服务器地址为空");
	            return -4;
	        }
	        JSONObject jo = new JSONObject();
	        try {
	            jo.put("token", token);
	            jo.put("meetingId", meetingId);
	            String params = URLEncoder.encode(jo.toString());
	            return exec(ConstConfig.getCheckHasMeetingPwdUrl(),
	                    ConstConfig.getSlaveCheckHasMeetingPwdUrl(), "service="
	                            + "CheckHaveMeetingPwd" + "&" + "params" + "="
	                            + params);
	        } catch (JSONException e) {
	            return -3;
	        }
    }

	/**
	 * optString returns "" and optInt returns 0 for missing fields. For example,
	 * {"meetingHost":"h","hasMeetingPwd":1} gives meetingHost "h" and hasMeetingPwd 1, while {}
	 * gives "" and 0.
	 */
	@Override
	protected CheckHasMeetingPwdInfo parseContentBody(JSONObject jsonObject)
			throws InvalidateResponseException {
		if (null == jsonObject) {
			CustomLog.e(TAG,"CHECKHASMEETINGPWD JSONObject == null");
			throw new InvalidateResponseException();
		}
		CheckHasMeetingPwdInfo info = new CheckHasMeetingPwdInfo();
		
		info.meetingHost = jsonObject.optString("meetingHost");
		info.hasMeetingPwd = jsonObject.optInt("hasMeetingPwd");
		
		return info;
	}

	@Override
	protected Parser getParser() {
		return new MeetingManageParser();
	}

}
