/*
 * Requests deletion of draft cases. deleteDraftCase sends the token and the draftIds array to the
 * app/deletedraft URL through the inherited exec and returns its int result. CaseParser reads the
 * reply, and parseContentBody returns the body object as it is.
 */
package cn.obvolor.datacenter.cases;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.log.CustomLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaseDeleteDraftCase extends MDSAbstractBusinessData<JSONObject> {

    /**
     * Log lines from this class carry the same tag as case deletion, so only the message text
     * tells them apart.
     */
    private static final String TAG = "CaseDeleteCase";

    public int deleteDraftCase(String token, List<String> draftIds) {

        CustomLog.i(TAG, "deleteDraftCase(), draftIds =" + draftIds);

        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray(draftIds);
        try {
            jsonObject.put("token", token);
            jsonObject.put("draftIds", jsonArray);
        } catch (JSONException e) {
            // A failed put is only printed; the request still goes out with whatever keys were
            // set.
            e.printStackTrace();
        }

        return exec(ConstConfig.getCasesUrlPrefix() + "app/deletedraft",
                jsonObject.toString());
    }

    @Override
    protected JSONObject parseContentBody(JSONObject body) {
        return body;
    }

    @Override
    protected Parser getParser() {
        return new CaseParser();
    }

}
