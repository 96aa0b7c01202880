/*
 * Updates a patient's record and reads back queue details. updatePatient URL-encodes the three
 * free-text fields and posts every field to the updatepatient endpoint. parseContentBody then
 * picks curNum and schedulDate out of the reply's data object into a CurInfo.
 */
package cn.obvolor.datacenter.hpucenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.data.CurInfo;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改患者信息
 *
 */
public class HPUUpdatePatient extends MDSAbstractBusinessData<CurInfo> {
    
    private String TAG = HPUUpdatePatient.class.getName();
 
    /**
     * 修改患者信息
     * @param token
     * @param id
     * @param name
     * @param cardType
     * @param age
     * @param card
     * @param mobile
     * @param sex
     * @param height
     * @param weight
     * @param chief
     * @param physical
     * @param assCheckUrl
     * @param problem void
     */
    public void updatePatient(String token,String id,String name,String cardType,String age,String card,String mobile ,
            String sex, String height, String weight, String chief,
            String physical, String assCheckUrl,String problem){
        // Only chief, physical and problem are URL-encoded. name, card, mobile and the other
        // fields go as plain JSON strings. Each of these three must be non-null, or encode throws
        // NullPointerException before the body is built.
        String encodeChief = URLEncoder.encode(chief);
        String encodePhysical = URLEncoder.encode(physical);
        String encodeProblem = URLEncoder.encode(problem);
        JSONObject object = new JSONObject();
        try {
            object.put("token", token);
            object.put("id", id);
            object.put("name", name);
            object.put("cardType", cardType);
            object.put("card", card);
            object.put("mobile", mobile);
            object.put("sex", sex);
            object.put("height", height);
            object.put("weight", weight);
            object.put("chief", encodeChief);
            object.put("physical", encodePhysical);
            object.put("assCheckUrl", assCheckUrl);
            object.put("problem", encodeProblem);
            // age is added last. The order of put calls does not matter, because JSONObject keeps
            // its keys in an unordered map.
            object.put("age", age);
        } catch (JSONException e) {
            
        }
        
        exec(ConstConfig.getMedicalCenterUrl()+"hpu/seek/updatepatient", object.toString());
        
    }
    
    
    @Override
    protected CurInfo parseContentBody(JSONObject jData) {
        JSONObject obj = jData.optJSONObject("data");
        CurInfo info = new CurInfo();
        // With no data object, the caller gets an empty CurInfo rather than null.
        if (null == obj) {
            return info;
        }
        
        // Both values stay strings, and a missing key gives an empty string. For example, data
        // {"curNum":"12"} yields curNum "12" and schedulDate "".
        info.curNum = obj.optString("curNum");
        info.schedulDate = obj.optString("schedulDate");
        return info;
    }

    @Override
    protected Parser getParser() {
        return new HpuParser();
    }

}
