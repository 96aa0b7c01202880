/*
 * Fetches the case labels. getLabelList sends only the token to the app/labellist URL through
 * exec. parseContentBody turns each object in the response's "data" array into a CaseLabel holding
 * its id and name, in the order received.
 */
package cn.obvolor.datacenter.cases;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.cases.data.CaseLabel;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaseGetLabelList extends MDSAbstractBusinessData<List<CaseLabel>> {

    private static final String TAG = "CaseGetLabelList";

    public int getLabelList(String token) {

        CustomLog.i(TAG, "getLabelList()");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return exec(ConstConfig.getCasesUrlPrefix() + "app/labellist",
                jsonObject.toString());
    }

    @Override
    protected List<CaseLabel> parseContentBody(JSONObject body) throws InvalidateResponseException {
        // A null body throws InvalidateResponseException. A missing or empty "data" array returns
        // an empty list, never null.
        if (body == null) {
            CustomLog.e(TAG, "CaseGetLabelList invalidate response");
            throw new InvalidateResponseException();
        }

        List<CaseLabel> caseLabelList = new ArrayList<CaseLabel>();
        JSONArray jsonArray = body.optJSONArray("data");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // Example: data [{"id":"3","name":"x"}] gives one CaseLabel with id "3" and name
                // "x". An element without a name gets empty text.
                JSONObject itemObject = jsonArray.optJSONObject(i);
                CaseLabel label = new CaseLabel();
                label.id = itemObject.optString("id");
                label.name = itemObject.optString("name");
                caseLabelList.add(label);
            }
        }
        return caseLabelList;
    }

    @Override
    protected Parser getParser() {
        return new CaseParser();
    }

}
