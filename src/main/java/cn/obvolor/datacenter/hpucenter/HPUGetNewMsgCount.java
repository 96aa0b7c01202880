/*
 * Asks the server how many new pushed messages exist for a token and dtId, and reads the number
 * from the response. getNewMsgCount posts the two values as JSON to the "msgpush/newmsgcount" path
 * through the inherited exec, and parseContentBody turns the content object into an Integer.
 */
package cn.obvolor.datacenter.hpucenter;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.log.CustomLog;

import org.json.JSONException;
import org.json.JSONObject;

public class HPUGetNewMsgCount extends MDSAbstractBusinessData<Integer> {

    private static final String TAG = "HPUGetNewMsgCount";

    public int getNewMsgCount(String token, String dtId) {

        CustomLog.i(TAG, "getNewMsgCount(), token =" + token + ", dtID =" + dtId);
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("token", token);
            jsonObj.put("dtId", dtId);
        } catch (JSONException jsone) {
            jsone.printStackTrace();
        }

        String url = ConstConfig.getMedicalCenterUrl() + "hpu//msgpush/newmsgcount";
        // The value returned here is exec's return value, not the parsed count.
        return exec(url, jsonObj.toString());
    }


    @Override
    protected Integer parseContentBody(JSONObject contentBody) throws InvalidateResponseException {
        // A null content body is treated as an invalid response and raised as
        // InvalidateResponseException, not as a count of zero.
        if (contentBody == null) {
            CustomLog.e(TAG, "HPUGetNewMsgCount invalidate response");
            throw new InvalidateResponseException();
        }

        JSONObject json = contentBody.optJSONObject("data");
        if (json != null) {

            // If "count" is absent or not numeric, optInt gives 0. If the "data" object itself is
            // missing, the method also returns 0.
            int msgCount = json.optInt("count");
            return msgCount;
        }
        return 0;
    }

    @Override
    protected Parser getParser() {
        return new HpuParser();
    }

}
