/*
 * Creates a meeting. create assembles the meeting settings and attendee list into JSON and posts
 * it to "webapi/meeting/create" on the master and slave base URLs. parseContentBody returns the
 * new meeting's "meetingid".
 */
package cn.obvolor.datacenter.vmscenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.vmscenter.data.VmsAttendeesInfo;
import cn.obvolor.log.CustomLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VmsCreateMeeting extends  AbstractBusinessDataBothSeq<String> {
	private final String TAG = VmsCreateMeeting.class.getName();

	public VmsCreateMeeting() {

	}

	/**
	 * Returns the int from execWithHttpURLConnection. starttime, length and password are optional,
	 * while token, name, admin, isrecord, usenotify and meetingmode are always sent.
	 */
	public int create(String token, String name, String admintype, String password,
			String starttime, int length, boolean isrecord, boolean usenotify,
			int meetingmode, List<VmsAttendeesInfo> attendeesInfoList) {
		CustomLog.i(TAG, "VmsCreateMeeting create()");
		
		
		JSONObject inputParam = new JSONObject();


		try {

			inputParam.put("token", token);
			inputParam.put("name", name);
			// An empty starttime, an empty password or a length of 0 leaves that key out of the
			// body rather than sending a blank or a zero.
			if (!TextUtils.isEmpty(starttime)) {
				inputParam.put("starttime", starttime);
			}
			if (0 != length) {
				inputParam.put("length", length);
			}
			// The admintype argument is sent under the key "admin".
			inputParam.put("admin", admintype);
			if (!TextUtils.isEmpty(password)) {
				inputParam.put("password", password);
			}
			
			inputParam.put("isrecord", isrecord);

			inputParam.put("usenotify", usenotify);
			inputParam.put("meetingmode", meetingmode);

			// A null list omits "attendees" and an empty list sends []. Null entries are skipped,
			// so [a, null, b] yields a two-element array of type, name and nube objects.
			if (null != attendeesInfoList) {
				JSONArray jsonAttendees = new JSONArray();
				for (int iloop = 0; iloop < attendeesInfoList.size(); iloop++) {
					if (null != attendeesInfoList.get(iloop)) {
						JSONObject jsonattendeesInfo = new JSONObject();
						jsonattendeesInfo.put("type",
								attendeesInfoList.get(iloop).type);
						jsonattendeesInfo.put("name",
								attendeesInfoList.get(iloop).name);
						jsonattendeesInfo.put("nube",
								attendeesInfoList.get(iloop).nube);
						jsonAttendees.put(jsonattendeesInfo);
					}

				}
				inputParam.put("attendees", jsonAttendees);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String strMasterUrl = ConstConfig.getVmsMasterUrl();
		String strSlaveUrl = ConstConfig.getVmsSlaveUrl();
		String strRealSlaveUrl = strSlaveUrl;
		if (strSlaveUrl == null || strSlaveUrl.equals("")) {
			strRealSlaveUrl = strMasterUrl;
		}
		String strReqUrl = "webapi/meeting/create";

		return execWithHttpURLConnection(strMasterUrl+strReqUrl, strRealSlaveUrl+strReqUrl, inputParam.toString());
	}
	
	@Override
	protected String parseContentBody(JSONObject jo)
			throws InvalidateResponseException {

		// optString yields "" for a missing key, so a null body and a body without meetingid both
		// return "".
		String strCreateMeetingID = "";
		if(null != jo )
		{
			strCreateMeetingID = jo.optString("meetingid");
		}
		
		return strCreateMeetingID;
	}

	@Override
	protected Parser getParser() {
		return new VmsParser();
	}

	
}
