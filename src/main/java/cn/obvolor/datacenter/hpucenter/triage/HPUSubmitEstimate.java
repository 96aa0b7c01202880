/*
 * Submits evaluations of a triage. submit packs each Evaluation into a JSON object under
 * evaluations, alongside token and id, and posts the body to hpu/triage/submitEstimate. The
 * reply's content body is returned unparsed.
 */
package cn.obvolor.datacenter.hpucenter.triage;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.HpuParser;
import cn.obvolor.datacenter.hpucenter.data.Evaluation;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.log.CustomLog;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价提交接口
 */
public class HPUSubmitEstimate extends MDSAbstractBusinessData<JSONObject>{
	String TAG = HPUSubmitEstimate.class.getName();
	
	public void submit(String token, String id, List<Evaluation> evas){
		JSONObject inputBody = new JSONObject();
		JSONArray array = new JSONArray();
		
		try {
			inputBody.put("token", token);
			inputBody.put("id", id);
			
			// A null list still sends an empty evaluations array.
			if (evas != null){
				for (int i=0; i<evas.size(); ++i){
					Evaluation temp = evas.get(i);
					JSONObject jsonObj = new JSONObject();
					jsonObj.put("destUserId", temp.destUserId);
					// review and advice are URL-encoded with the platform default charset, e.g.
					// "very good" becomes "very+good", matching the decoding done when triage
					// details are read. A null review or advice throws NullPointerException, which
					// the JSONException handler does not catch.
					jsonObj.put("review", URLEncoder.encode(temp.review));
					jsonObj.put("score", temp.score);
					jsonObj.put("advice", URLEncoder.encode(temp.advice));
					array.put(i, jsonObj);
				}
			}
			
			inputBody.put("evaluations", array);
		} catch (JSONException e) {
			CustomLog.e(TAG, e.getMessage());
		}
	
		exec(ConstConfig.getMedicalCenterUrl()+"hpu/triage/submitEstimate", inputBody.toString());		
	}

	@Override
	protected Parser getParser() {
		return new HpuParser();
	}

	@Override
	protected JSONObject parseContentBody(JSONObject contentBody) {
		return contentBody;
	}

}
