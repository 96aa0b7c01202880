/*
 * Withdraws an attendance record by posting token, nube, notice id and notice flag as JSON to the
 * SPT URL plus "student/cancelAttendance". parseContentBody stores the received object, which may
 * be null, in an SPTCancelAttendanceInfo without reading any field. MedicalParser reads the reply
 * header.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.SPTCancelAttendanceInfo;

import org.json.JSONObject;

/**
 * 
 * @ClassName: SPTCancelAttendance
 * @Description: 撤销 考勤接口
 */
public class SPTCancelAttendance extends MDSAbstractBusinessData<SPTCancelAttendanceInfo> {

	public SPTCancelAttendance() {
		super();
	}

	/**
	 * 撤销考勤接口
	 * 
	 * @param token
	 * @param nube
	 * @param noticeId
	 * @param noticeFlg
	 */
	public void cancelAttendance(String token, String nube, String noticeId, String noticeFlg) {
		String url = ConstConfig.getSptCenterUrl();
		url += "student/cancelAttendance";
		JSONObject json = new JSONObject();
		// Any exception while filling the body is ignored; the request is sent with whatever keys
		// were added up to that point.
		try {
			json.put("token", token);
			json.put("nube", nube);
			json.put("noticeId", noticeId);
			json.put("noticeFlg", noticeFlg);
		} catch (Exception e) {
		}
		exec(url, json.toString());

	}

	@Override
	protected SPTCancelAttendanceInfo parseContentBody(JSONObject dataJson) {
		SPTCancelAttendanceInfo info = new SPTCancelAttendanceInfo();
		info.dataJson = dataJson;
		return info;
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}
}
