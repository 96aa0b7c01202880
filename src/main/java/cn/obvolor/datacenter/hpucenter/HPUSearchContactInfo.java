/*
 * Looks up a contact by nube and copies the reply's data object onto a ContactInfo. search posts
 * the token and nube to the contactinfo endpoint. parseContentBody then fills each ContactInfo
 * field from the JSON key of the same name.
 */
package cn.obvolor.datacenter.hpucenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.data.ContactInfo;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import org.json.JSONException;
import org.json.JSONObject;

public class HPUSearchContactInfo extends MDSAbstractBusinessData<ContactInfo> {
    
    public void search(String token,String nube){
        JSONObject object = new JSONObject();
        try {
            object.put("token", token);
            object.put("nube", nube);
        } catch (JSONException e) {
        }
 
        exec(ConstConfig.getMedicalCenterUrl()+"hpu/share/contactinfo", object.toString());
    }
    
    @Override
    protected ContactInfo parseContentBody(JSONObject jData) {
        JSONObject data = jData.optJSONObject("data");
        ContactInfo contactInfo = new ContactInfo();
        // A missing data object yields a fresh ContactInfo with nothing copied in, not null.
        // Callers must inspect its fields to tell a failed lookup from a real result.
        if (null == data) {
            return contactInfo;
        }
        // optString turns a missing key into an empty string. For example, a reply without mail
        // leaves mail as "" rather than null.
        contactInfo.uid = data.optString("uid");
        contactInfo.nube = data.optString("nube");
        contactInfo.nickName = data.optString("nickName");
        contactInfo.mobile = data.optString("mobile");
        contactInfo.mail = data.optString("mail");
        contactInfo.workUnit = data.optString("workUnit");
        // Read as an int. A missing or non-numeric value becomes 0, which looks the same as a real
        // 0.
        contactInfo.workUnitType = data.optInt("workUnitType");
        contactInfo.department = data.optString("department");
        contactInfo.officeTel = data.optString("officeTel");
        contactInfo.professional = data.optString("professional");
        contactInfo.headThumUrl = data.optString("headThumUrl");
        
        
        return contactInfo;
    }

    @Override
    protected Parser getParser() {
        return new HpuParser();
    }

}
