/*
 * Requests the departments available for a transfer and turns the reply's data array into a list
 * of TFdepInfo entries. getdeps posts the token and id through exec to the listdepts endpoint.
 * parseContentBody then shapes the reply into the list, and getParser supplies HpuParser to read
 * the response.
 */
package cn.obvolor.datacenter.hpucenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.data.TFdepInfo;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HPUGetTransferDeps extends
        MDSAbstractBusinessData<List<TFdepInfo>> {
    
    
    /**
     * Builds the body {"token":…,"id":…}. With org.json, putting a null value removes the key, so
     * a null id sends no id field at all.
     */
    public void getdeps(String token,String id){
        JSONObject obj = new JSONObject();
        try {
            obj.put("token", token);
            obj.put("id", id);
        } catch (JSONException e) {
            
        }
        exec(ConstConfig.getMedicalCenterUrl()+ "hpu/transfer/listdepts", obj.toString());
    }
    
    @Override
    protected List<TFdepInfo> parseContentBody(JSONObject jData) {
        JSONArray jArray = jData.optJSONArray("data");
        List<TFdepInfo> list = new ArrayList<TFdepInfo>();
        
        // A missing, non-array or empty data field gives an empty list, never null.
        if (null == jArray || jArray.length() <= 0) {
            return list;
        }

        for (int i = 0; i < jArray.length(); i++) {
            TFdepInfo info = new TFdepInfo();
            JSONObject obj = jArray.optJSONObject(i);
            // Elements that are not objects are skipped, so the list can be shorter than the
            // array. A missing id or name becomes an empty string through optString.
            if (null == obj) {
                continue;
            }
            
            info.id = obj.optString("id");
            info.name = obj.optString("name");
          
            list.add(info);
        }
        return list;
    }

    @Override
    protected Parser getParser() {
        return new HpuParser();
    }
    
   
}
