/*
 * Closes a csl session by posting the token and session id to the stop endpoint, then returns the
 * received JSONObject without extracting any fields.
 */
package cn.obvolor.datacenter.hpucenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import org.json.JSONException;
import org.json.JSONObject;

public class HPUStopCsl extends MDSAbstractBusinessData<JSONObject> {
    
    private String TAG = HPUStopCsl.class.getName();
    
    /**
     * 关闭会诊
     * @param token
     * @param id void
     */
    public void stop(String token,String id){
        JSONObject object = new JSONObject();
        try {
            object.put("token", token);
            // A null id removes the key rather than sending a JSON null, because org.json's put
            // drops null values.
            object.put("id", id);
        } catch (JSONException e) {
            
        }
        exec(ConstConfig.getMedicalCenterUrl()+"hpu/csl/stop", object.toString());
        
    }

    @Override
    protected Parser getParser() {
        return new HpuParser();
    }

    @Override
    protected JSONObject parseContentBody(JSONObject jData) {
        // The caller reads any outcome, such as a data field, from this unchanged object.
        return jData;
    }

}
