/*
 * Asks the medical center for one month of a doctor's schedule and hands back the reply's data
 * array as raw JSON, without mapping it to types.
 */
package cn.obvolor.datacenter.hpucenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据医生id获取某月排班列表
 *
 */
public class HPUListscheduldate extends MDSAbstractBusinessData<JSONArray> {
    
    public HPUListscheduldate() {
        
    }

    /**
     * Sends token, dtId and month as a JSON body. month is passed through unchanged, and a null
     * argument drops its key from the body.
     */
    public void getListscheduldate(String token,String month,String dtId) {
        
        JSONObject object = new JSONObject();
        
        try {
            object.put("token", token);
            object.put("dtId", dtId);
            object.put("month", month);
            
            
        } catch (JSONException e) {
        }
        
        exec(ConstConfig.getMedicalCenterUrl()+"hpu/csl/listscheduldate", object.toString());
        
    }

    @Override
    protected Parser getParser() {
        return new HpuParser();
    }

    /**
     * 返回data
     */
    @Override
    protected JSONArray parseContentBody(JSONObject jData) {
        // Returns null, not an empty array, when data is missing or is not an array, so callers
        // must check for null.
        return jData.optJSONArray("data");
    }

}
