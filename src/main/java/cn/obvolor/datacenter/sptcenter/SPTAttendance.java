/*
 * Submits an attendance record to the SPT center by posting token, nube, notice id, notice flag,
 * picture URL and base id as JSON to the configured SPT URL plus "student/attendance". The reply
 * is not taken apart here. parseContentBody wraps the received object, which may be null, in an
 * SPTAttendanceInfo, and getParser supplies MedicalParser for the header.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.SPTAttendanceInfo;

import org.json.JSONObject;

/**
 * 
 * @ClassName: SPTAttendance
 * @Description: 考勤接口
 */
public class SPTAttendance extends MDSAbstractBusinessData<SPTAttendanceInfo> {
    
	public SPTAttendance() {
        super();
    }

    /**
     * 考勤接口
     * 
     * @param token
     * @param nube
     * @param noticeId
     * @param noticeFlg
     * @param picUrl 图片url
     * @param baseId 机构Id
     */
    public void attendance(String token,String nube,String noticeId,String noticeFlg,String picUrl ,String baseId) {
        // The path is appended to whatever the config returns, so the SPT URL must end with its
        // own separator.
        String url = ConstConfig.getSptCenterUrl();
        url+="student/attendance";
        JSONObject json = new JSONObject();
        // A failing put is ignored, and the request still goes out with the keys added before the
        // failure.
        try {
            json.put("token", token);
            json.put("nube", nube);
            json.put("noticeId", noticeId);
            json.put("noticeFlg", noticeFlg);
            json.put("picUrl", picUrl);
            json.put("baseId", baseId);
        } catch (Exception e) {
        }
        exec(url, json.toString());

    }
    
    @Override
    protected SPTAttendanceInfo parseContentBody(JSONObject dataJson) {
    	SPTAttendanceInfo info = new SPTAttendanceInfo();
        info.dataJson = dataJson;
        return info;
    }

    @Override
    protected Parser getParser() {
        return new MedicalParser();
    }
}
