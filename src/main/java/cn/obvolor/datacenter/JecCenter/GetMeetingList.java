/*
 * Requests the meeting list for a token and turns the reply into a list of GetMeetingInfo objects.
 * getMeetingList checks the token, builds a JSON body and passes it to exec with the primary
 * meeting/list URL, plus the matching slave URL when one is configured. parseContentBody and
 * ProcessInfo then read the reply's "data" object, and getParser supplies the MedicalParser.
 */
package cn.obvolor.datacenter.JecCenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.meetingmanage.GetMeetingInfo;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @function获取会议列表
 */
public class GetMeetingList extends AbstractBusinessDataBothSeq<List<GetMeetingInfo>>{
	private static final String TAG = "GetMeetingList";
	
	/**
	 * Returns -5 for a null or empty token and -3 if building the request throws; any other value
	 * comes from exec.
	 */
	public int getMeetingList(String token ){
		CustomLog.i(TAG, "getMeetingList");
		
		if (token == null || token.equals(""))
		{
			CustomLog.e(TAG, "token为空");
			return -5;
		}
		
		try {

			JSONObject jo = new JSONObject();
			jo.put("token", token);
			
			// With no slave URL configured, exec gets an empty string in place of the second
			// address.
			if(TextUtils.isEmpty(ConstConfig.JEC_SLAVE_URL)){
				return exec(ConstConfig.getJecUrl()
						+ "meeting/list", "", jo.toString());
			}
			return exec(ConstConfig.getJecUrl()
						+ "meeting/list", ConstConfig.getJecSlaveUrl()+"meeting/list", jo.toString());
		} catch (Exception e) {
			CustomLog.e(TAG, e.getMessage());
			return -3;
		}
	}
	

	@Override
	protected List<GetMeetingInfo> parseContentBody(JSONObject jo)
			throws InvalidateResponseException {
		try {
			// A null body is rejected explicitly; that exception is not a JSONException, so it
			// passes through the catch below unchanged.
			if(jo == null){
				CustomLog.e(TAG, "getMeetingList jo == null");
				throw new InvalidateResponseException();
			}
			// A missing "data" object throws JSONException, which the catch turns into
			// InvalidateResponseException, whereas a missing "meetingList" just yields an empty
			// list.
			JSONObject data = jo.getJSONObject("data");
			CustomLog.d(TAG, "getMeetingList count="+ data.optInt("count"));
			JSONArray jsoArray = data.optJSONArray("meetingList");
			if (jsoArray == null) {
				jsoArray = new JSONArray();
			}

			List<GetMeetingInfo> meetingList = new ArrayList<GetMeetingInfo>();
			for (int i = 0; i < jsoArray.length(); i++) {
				// getJSONObject throws on any entry that is not an object, so one malformed entry
				// rejects the whole reply.
				JSONObject jom = jsoArray.getJSONObject(i);
				GetMeetingInfo meetingInfo = new GetMeetingInfo();
				meetingInfo = ProcessInfo(jom,meetingInfo);
				meetingList.add(meetingInfo);
			}
			
			return meetingList;
		} catch (JSONException e) {
			CustomLog.e(TAG, " getMeetingList invalidate reponse");
			throw new InvalidateResponseException();
		}
	}
	private GetMeetingInfo ProcessInfo(JSONObject jom,GetMeetingInfo meetingInfo) {

		// Missing keys fall back to optInt's 0 and optString's empty string, so absent fields
		// never throw.
		meetingInfo.meetingId = jom.optInt("meetingId");
		meetingInfo.phoneId = jom.optString("phoneId");
		meetingInfo.createTime = jom.optString("createTime");
		meetingInfo.creatorName = jom.optString("creatorName");
		meetingInfo.topic = jom.optString("topic");
		meetingInfo.meetingType = jom.optInt("meetingType");
		meetingInfo.hasMeetingPwd = jom.optInt("hasMeetingPwd");
		meetingInfo.meetingHost = jom.optString("meetingHost");
		meetingInfo.expectEndtime = jom.optString("expectEndtime");
		meetingInfo.speakersNum = jom.optInt("speakersNum");
		meetingInfo.fixedFlg = jom.optInt("fixedFlg");
		
		return meetingInfo;
	}
	
	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}
}
