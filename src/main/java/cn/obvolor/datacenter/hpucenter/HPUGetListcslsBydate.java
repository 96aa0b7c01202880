/*
 * Fetches scheduled items for one date and dtId: getcsllist sends token, schedulDate and dtId as
 * JSON to hpu/csl/listbydate through the inherited exec. parseContentBody rebuilds the reply's
 * nested data tree as a DepCslInfo, then a DeptCslInfo per department, a CslRangeInfo per range
 * and a CSLInfo per item. The returned list holds one DepCslInfo, or none when data is missing.
 */
package cn.obvolor.datacenter.hpucenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.data.CSLInfo;
import cn.obvolor.datacenter.hpucenter.data.CslRangeInfo;
import cn.obvolor.datacenter.hpucenter.data.DepCslInfo;
import cn.obvolor.datacenter.hpucenter.data.DeptCslInfo;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取远程接诊列表
 * 
 */
public class HPUGetListcslsBydate extends MDSAbstractBusinessData<List<DepCslInfo>> {
	private String TAG = HPUGetListcslsBydate.class.getName();

	/**
	 * Three fields only; a JSONException from put is swallowed and exec still runs.
	 */
	public void getcsllist(String token, String schedulDate, String dtId) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("token", token);
			obj.put("schedulDate", schedulDate);
			obj.put("dtId", dtId);
		} catch (JSONException e) {

		}

		exec(ConstConfig.getMedicalCenterUrl() + "hpu/csl/listbydate",
				obj.toString());
	}

	private static int dtcount=0;
	@Override
	protected List<DepCslInfo> parseContentBody(JSONObject jsonObj) {
		List<DepCslInfo> list = new ArrayList<DepCslInfo>();
		JSONObject json = jsonObj.optJSONObject("data");
		if (json!=null) {
			DepCslInfo dtInfo=new DepCslInfo();
			dtInfo.dtName=json.optString("dtName");
			dtInfo.dtId=json.optString("dtId");
			// Each level reads its child array with optJSONArray, so a missing array adds nothing
			// to that level's collection rather than failing.
			JSONArray deptList = json.optJSONArray("deptList");
			if (deptList!=null) {
				for (int i = 0; i < deptList.length(); i++) {
					JSONObject deptJson = deptList.optJSONObject(i);
					DeptCslInfo deptCslInfo=new DeptCslInfo();
					deptCslInfo.deptId=deptJson.optString("deptId");
					deptCslInfo.deptName=deptJson.optString("deptName");
					JSONArray deptRangeList=deptJson.optJSONArray("cslDeptRangeList");
					// Every range is added to its department even when its cslList is missing or
					// empty.
					if (deptRangeList!=null) {
						for (int j = 0; j < deptRangeList.length(); j++) {
							JSONObject rangeJson = deptRangeList.optJSONObject(j);
							CslRangeInfo rangeInfo=new CslRangeInfo();
							rangeInfo.rangeNumber=rangeJson.optString("rangeNumber");
							JSONArray cslList=rangeJson.optJSONArray("cslList");
							if (cslList!=null) {
								for (int k = 0; k < cslList.length(); k++) {
									JSONObject cslJson = cslList.optJSONObject(k);
									CSLInfo cslInfo=new CSLInfo();
									// A null or non-object element in cslList is skipped, so a
									// range can hold fewer items than the array length.
									if(cslJson!=null){
										cslInfo.id=cslJson.optString("id");
										// A missing state reads as 0 and missing times as 0L; e.g.
										// {"state":2,"cslStartTime":1000} gives state 2,
										// cslStartTime 1000 and cslEndTime 0.
										cslInfo.state=cslJson.optInt("state");
										cslInfo.schedulDate=cslJson.optString("schedulDate");
										cslInfo.curNum=cslJson.optString("curNum");
										cslInfo.cslStartTime=cslJson.optLong("cslStartTime");
										cslInfo.cslEndTime=cslJson.optLong("cslEndTime");
										cslInfo.curSystemTime=cslJson.optLong("curSystemTime");
										cslInfo.requestNubeNumber=cslJson.optString("requestNubeNumber");
										cslInfo.requestHosp=cslJson.optString("requestHosp");
										cslInfo.requestDep=cslJson.optString("requestDep");
										cslInfo.requestName=cslJson.optString("requestName");
										cslInfo.responseNubeNumber=cslJson.optString("responseNubeNumber");
										cslInfo.responseName=cslJson.optString("responseName");
										cslInfo.responseDep=cslJson.optString("responseDep");
										cslInfo.responseHosp=cslJson.optString("responseHosp");
										cslInfo.patientName=cslJson.optString("patientName");
										// Only chief is URL-decoded here; all other strings are
										// kept as received, and a malformed '%' escape in chief
										// throws IllegalArgumentException.
										cslInfo.chief=URLDecoder.decode(cslJson.optString("chief"));
										cslInfo.meetingNo=cslJson.optString("meetingNo");
										cslInfo.groupId=cslJson.optString("groupId");
										rangeInfo.cslInfos.add(cslInfo);
									}
								}
							}
							deptCslInfo.rangeInfos.add(rangeInfo);
						}
					}
					dtInfo.deptInfos.add(deptCslInfo);
				}
			}
			list.add(dtInfo);
		}

		return list;
	}

	@Override
	protected Parser getParser() {
		return new HpuParser();
	}

}
