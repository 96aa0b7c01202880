/*
 * Publishes treatment advice for a csl session. submit URL-encodes the advice text and posts it,
 * with the token and id, to the submitadvice endpoint. The reply comes back as the unchanged
 * JSONObject.
 */
package cn.obvolor.datacenter.hpucenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布处置意见
 *
 */
public class HPUSubmitAdvice extends MDSAbstractBusinessData<JSONObject> {
    
    private String TAG = HPUSubmitAdvice.class.getName();
    /**
     * 发布处置意见
     * @param token
     * @param id
     * @param Advice  不可为空
     * void
     */
    public void submit(String token,String id,String Advice){
        JSONObject object = new JSONObject();
        // Advice must not be null, or URLEncoder.encode throws NullPointerException before the
        // request is sent. Special characters are escaped, for example a line break becomes "%0A".
        String encodeAdvice = URLEncoder.encode(Advice);
        try {
            object.put("token", token);
            object.put("id", id);
            // The parameter Advice is sent under the lowercase key advice.
            object.put("advice", encodeAdvice);
        } catch (JSONException e) {
            
        }
        
        exec(ConstConfig.getMedicalCenterUrl()+"hpu/csl/submitadvice", object.toString());
        
    }
    
    
    @Override
    protected Parser getParser() {
        return new HpuParser();
    }

    @Override
    protected JSONObject parseContentBody(JSONObject jData) {
        return jData;
    }

}
