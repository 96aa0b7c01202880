/*
 * Requests deletion of cases. deleteCase puts the token and the id list into one JSON object,
 * passes its text with the app/deletecase URL to the inherited exec, and returns exec's int.
 * getParser supplies CaseParser, and parseContentBody returns the body object unchanged, so
 * callers see the raw response JSON.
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

public class CaseDeleteCase extends MDSAbstractBusinessData<JSONObject> {

    private static final String TAG = "CaseDeleteCase";

    public int deleteCase(String token, List<String> caseIds) {

        CustomLog.i(TAG, "deleteCase(), caseIdList =" + caseIds);

        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray(caseIds);
        try {
            jsonObject.put("token", token);
            jsonObject.put("caseIds", jsonArray);
        } catch (JSONException e) {
            // A failed put is only printed, so exec still runs with whichever keys were added.
            e.printStackTrace();
        }

        return exec(ConstConfig.getCasesUrlPrefix() + "app/deletecase",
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
