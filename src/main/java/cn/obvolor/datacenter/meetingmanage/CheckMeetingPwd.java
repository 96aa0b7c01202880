/*
 * Checks a meeting password by posting token, meeting id and password as a CheckMeetingPwd request
 * to the main and slave get-meetings URLs. Each invalid argument has its own code: -5 for the
 * token, -4 for the meeting id and -3 for the password. Any exception while building or sending
 * returns -2. CheckMeetingPwdParser reads the reply, and parseContentBody copies rc and rd into a
 * CheckMeetingPwdInfo.
 */
package cn.obvolor.datacenter.meetingmanage;

import cn.obvolor.datacenter.AbstractBusinessDataDouble;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.meetingmanage.data.CheckMeetingPwdInfo;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 校验会议密码
 */
public abstract class CheckMeetingPwd extends AbstractBusinessDataDouble<CheckMeetingPwdInfo> {
	private String tag = CheckMeetingPwd.class.getName();
	protected String rd;
	protected int rc;

	
    /**
     * 
     * @Description:<p>校验会议密码</p> 
     * @param meetingId:会议ID
     * @param token:
     * @param meetingPwd:会议密码
     */
    public int checkMeetingPwd(String token,int meetingId,String meetingPwd) {
        CustomLog.i(tag,"call CheckMeetingPwd : token = ***"+"meetingId = "+meetingId);
        if (null == token || token.equals("")) {
            CustomLog.e(tag,"token为空");
            return -5;
        }
        // An int's text is never "null", so in effect only meetingId 0 is rejected here with -4;
        // negative ids pass.
        if (("null".equals(String.valueOf(meetingId)))||("0".equals(String.valueOf(meetingId)))) {
            CustomLog.e(tag,"meetingId为空");
            return -4;
        }
        if (null == meetingPwd || meetingPwd.equals("")) {
            CustomLog.e(tag,"meetingPwd为空");
            return -3;
        }
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token",token);
            jsonObject.put("meetingId",meetingId);
            jsonObject.put("meetingPwd",meetingPwd);

            String params = URLEncoder.encode(jsonObject.toString());
            // The request goes to the meeting-list URLs, with the service name telling the server
            // which operation to run.
            return exec(ConstConfig.getGetMeetingsUrl(),
            		ConstConfig.getSlaveGetMeetingsUrl(), "service="
                    + "CheckMeetingPwd" + "&" + "params" + "="
                    + params);
            
        }catch (Exception e){
            CustomLog.e(tag,e.getMessage());
            return -2;
        }
    }

	@Override
	protected CheckMeetingPwdInfo parseContentBody(JSONObject jsonObject)
			throws InvalidateResponseException {
		// A null body is thrown as an invalid reply rather than returned.
		if (null == jsonObject) {
			CustomLog.e(tag,"CheckMeetingPwd JSONObject == null");
			throw new InvalidateResponseException();
		}
		CheckMeetingPwdInfo info = new CheckMeetingPwdInfo();
		
		// Missing fields default to rc 0 and rd "".
		info.rc = jsonObject.optInt("rc");
		info.rd = jsonObject.optString("rd");;
		
		return info;
	}

	@Override
	protected Parser getParser() {
		// Each call gets a new CheckMeetingPwdParser, which reads its status from the "result"
		// object.
		return new CheckMeetingPwdParser();
	}
	
}
