/*
 * Posts a token and an id to the qrjoin endpoint and passes back the JSONObject it receives
 * unchanged, so interpreting the reply is left to the caller.
 */
package cn.obvolor.datacenter.hpucenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.log.CustomLog;

import org.json.JSONException;
import org.json.JSONObject;

public class HPUQrJoin extends MDSAbstractBusinessData<JSONObject>{
    
    String TAG = HPUQrJoin.class.getName();
    
    public void join(String token,String id){
        JSONObject object = new JSONObject();
        try {
            object.put("token", token);
            object.put("id", id);
        } catch (JSONException e) {
            // A failure while building the body is only logged, and exec still runs with whatever
            // fields were added before it.
            CustomLog.e(TAG, e.getMessage());
        }
        
        exec(ConstConfig.getMedicalCenterUrl()+"hpu/union/qrjoin", object.toString());
    }
    
    
    @Override
    protected Parser getParser() {
        return new HpuParser();
    }

    @Override
    protected JSONObject parseContentBody(JSONObject jData) {
        // Nothing is extracted here, so any data field must be read from this object by the
        // caller.
        return jData;
    }
}
