/*
 * Fetches the display list. getDisplayList sends only the token to the app/displaylist URL through
 * exec. parseContentBody maps each object in the response's "data" array to a DisplayData, keeping
 * array order. Some keys are renamed on the way: image becomes imageUrl and intro becomes
 * introduce.
 */
package cn.obvolor.datacenter.cases;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.cases.data.DisplayData;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaseGetDisplayList extends MDSAbstractBusinessData<List<DisplayData>> {

    private static final String TAG = "CaseGetDisplayList";

    public int getDisplayList(String token) {

        CustomLog.i(TAG, "getDisplayList()");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return exec(ConstConfig.getCasesUrlPrefix() + "app/displaylist",
                jsonObject.toString());
    }

    @Override
    protected List<DisplayData> parseContentBody(JSONObject body) throws InvalidateResponseException {
        // A null body throws InvalidateResponseException. A missing or empty "data" array gives an
        // empty list, so this method returns either a list or an exception, never null.
        if (body == null) {
            CustomLog.e(TAG, "CaseGetDisplayList invalidate response");
            throw new InvalidateResponseException();
        }

        List<DisplayData> dataList = new ArrayList<DisplayData>();
        JSONArray jsonArray = body.optJSONArray("data");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // Every field is read with optString, so a missing key leaves that field as empty
                // text instead of failing the whole parse.
                JSONObject itemObject = jsonArray.optJSONObject(i);
                DisplayData displayData = new DisplayData();
                displayData.id = itemObject.optString("id");
                displayData.title = itemObject.optString("title");
                displayData.imageUrl = itemObject.optString("image");
                displayData.introduce = itemObject.optString("intro");
                displayData.title = itemObject.optString("title");
                // relatedType, relatedContent and relatedName are copied as text; they are not
                // checked against each other here.
                displayData.relatedType = itemObject.optString("relatedType");
                displayData.relatedContent = itemObject.optString("relatedContent");
                displayData.relatedName = itemObject.optString("relatedName");
                displayData.articleType = itemObject.optString("articleType");
                dataList.add(displayData);
            }
        }

        return dataList;
    }

    @Override
    protected Parser getParser() {
        return new CaseParser();
    }

}
