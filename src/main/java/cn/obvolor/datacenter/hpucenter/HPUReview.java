/*
 * Submits a score and a text review through one of two endpoints, seek/review or csl/review. The
 * two methods build identical bodies and differ only in the path. Either way, the reply is
 * returned as the unchanged JSONObject given to parseContentBody.
 */
package cn.obvolor.datacenter.hpucenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class HPUReview extends MDSAbstractBusinessData<JSONObject> {
    /**
     * 问诊评论
     * @param token
     * @param id
     * @param score
     * @param review void
     */
    public void seekreview(String token,String id,String score,String review){
        JSONObject object = new JSONObject();
        // The review is URL-encoded before it goes into the JSON, so "good job" is sent as
        // "good+job", using the platform default charset. A null review throws
        // NullPointerException here, before any request is made.
        String encodeReview = URLEncoder.encode(review);
        try {
            object.put("token", token);
            object.put("id", id);
            object.put("score", score);
            object.put("review", encodeReview);
        } catch (JSONException e) {
            
        }
        
        // The same instance's parseContentBody handles the reply for both methods, so the caller
        // cannot tell from the result which kind of review was sent.
        exec(ConstConfig.getMedicalCenterUrl()+"hpu/seek/review", object.toString());
        
    }
    
    /**
     * 会诊评论
     * @param token
     * @param id
     * @param score
     * @param review void
     */
    public void cslreview(String token,String id,String score,String review){
        JSONObject object = new JSONObject();
        // Encoded exactly as in seekreview, so the server receives the same format for both kinds
        // of review.
        String encodeReview = URLEncoder.encode(review);
        try {
            object.put("token", token);
            object.put("id", id);
            object.put("score", score);
            object.put("review", encodeReview);
        } catch (JSONException e) {
            
        }
        
        exec(ConstConfig.getMedicalCenterUrl()+"hpu/csl/review", object.toString());
        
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
