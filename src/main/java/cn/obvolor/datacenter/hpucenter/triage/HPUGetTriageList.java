/*
 * Lists booked triage requests for one date and dtId, grouped by range number. getList posts
 * token, triageDate and dtId to hpu/triage/listselftriages via the inherited exec.
 * parseContentBody then turns the data array into one TriageListInfo per group, each holding one
 * RequestInfo per triage in that group.
 */
package cn.obvolor.datacenter.hpucenter.triage;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.HpuParser;
import cn.obvolor.datacenter.hpucenter.data.RequestInfo;
import cn.obvolor.datacenter.hpucenter.data.TriageListInfo;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 列出已预约分诊请求
 */
public class HPUGetTriageList extends MDSAbstractBusinessData<List<TriageListInfo>> {
	String TAG = HPUGetTriageList.class.getName();

	
	public void getList(String token, String triageDate, String dtId){
		JSONObject inputBody = new JSONObject();
		
		// A JSONException is only logged and the request is still sent with the keys added so far.
		try {
			inputBody.put("token", token);
			inputBody.put("triageDate", triageDate);
			inputBody.put("dtId", dtId);
		} catch (JSONException e) {
			CustomLog.e(TAG, e.getMessage());
		}
		
		exec(ConstConfig.getMedicalCenterUrl()+"hpu/triage/listselftriages", inputBody.toString());
	}
	

	@Override
	protected Parser getParser() {
		return new HpuParser();
	}

	@Override
	protected List<TriageListInfo> parseContentBody(JSONObject contentBody) {
		List<TriageListInfo> infoList = new ArrayList<TriageListInfo>();
	
		// A missing or non-array data field yields an empty list, never null.
		JSONArray respArr = contentBody.optJSONArray("data");
		if (respArr != null) { 
			int listSize = respArr.length();
			for (int i=0; i<listSize; ++i){
				// Appending exactly one item per iteration keeps infoList.get(i) pointing at the
				// item just added. requestInfos.get(j) relies on the same alignment, assuming a
				// fresh TriageListInfo starts with an empty requestInfos.
				infoList.add(new TriageListInfo());
				JSONObject tempData = respArr.optJSONObject(i);
				infoList.get(i).rangeNumber = tempData.optString("rangeNumber");
				
				JSONArray triages = tempData.optJSONArray("triages");
				if (triages != null) {
					int triageSize = triages.length();
					for (int j=0; j<triageSize; ++j) {
						infoList.get(i).requestInfos.add(new RequestInfo());
						JSONObject tempData2 = triages.optJSONObject(j);

						// optInt gives 0 when state is missing or not numeric, so 0 cannot be told
						// apart from an absent state.
						infoList.get(i).requestInfos.get(j).state = tempData2.optInt("state");
						infoList.get(i).requestInfos.get(j).id = tempData2.optString("id");
						infoList.get(i).requestInfos.get(j).requestName = tempData2.optString("requestName");
						infoList.get(i).requestInfos.get(j).requestHosp = tempData2.optString("requestHosp");
						infoList.get(i).requestInfos.get(j).requestDep = tempData2.optString("requestDep");
						infoList.get(i).requestInfos.get(j).responseNames = tempData2.optString("responseNames");
						infoList.get(i).requestInfos.get(j).patientName = tempData2.optString("patientName");
						infoList.get(i).requestInfos.get(j).rangeNumber = tempData2.optString("rangeNumber");
					}
				}
			}
		}
		return infoList;
	}

}
