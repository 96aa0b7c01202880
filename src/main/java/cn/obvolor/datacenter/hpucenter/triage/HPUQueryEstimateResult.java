/*
 * Queries the advice status of one triage by id from hpu/triage/queryadvicestatus and returns the
 * reply's data field as an Integer.
 */
package cn.obvolor.datacenter.hpucenter.triage;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.HpuParser;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.log.CustomLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询推荐医生结果(医生端)
 */
public class HPUQueryEstimateResult  extends MDSAbstractBusinessData<Integer>{
	String TAG = HPUQueryEstimateResult.class.getName();
	
	public void query(String token, String id){
		JSONObject inputBody = new JSONObject();
		
		try {
			inputBody.put("token", token);
			inputBody.put("id", id);
		} catch (JSONException e) {
			CustomLog.e(TAG, e.getMessage());
		}
		
		exec(ConstConfig.getMedicalCenterUrl()+"hpu/triage/queryadvicestatus", inputBody.toString());		
	}

	@Override
	protected Parser getParser() {
		return new HpuParser();
	}

	@Override
	protected Integer parseContentBody(JSONObject contentBody) {
		// optInt returns 0 when data is missing or not a number, and it parses a numeric string,
		// so "2" gives 2; callers cannot tell 0 from an absent value.
		return contentBody.optInt("data");
	}

}
