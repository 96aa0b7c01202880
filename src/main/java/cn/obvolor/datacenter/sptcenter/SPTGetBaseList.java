/*
 * Fetches the list of bases available for a token and turns the reply into a list of SPTBaseInfo.
 * getBaseList sends only the token to the inherited exec, and parseContentBody maps each element
 * of the reply's data array to one entry.
 */
package cn.obvolor.datacenter.sptcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.sptcenter.data.SPTBaseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SPTGetBaseList extends

        MDSAbstractBusinessData<List<SPTBaseInfo>> {

    public void getBaseList(String token) {
        JSONObject json = new JSONObject();
        try {

            // put declares a checked JSONException, so it must sit inside a try.
            json.put("token", token);
        } catch (Exception e) {
        }
        String url = ConstConfig.getSptCenterUrl()  + "student/getBase";
        exec(url, json.toString());
    }

    @Override
    protected List<SPTBaseInfo> parseContentBody(JSONObject json) {
        List<SPTBaseInfo> baseIfno = new ArrayList<SPTBaseInfo>();
        // A null reply gives an empty list, not null.
        if (null == json) {
            return baseIfno;
        }

        // Here data is an array at the top level of the reply, not an object that holds one.
        JSONArray jsonArray = json.optJSONArray("data");
        if (null != jsonArray) {
            SPTBaseInfo spBaseInfo = null;
            // One SPTBaseInfo is added per element, in order. A non-object element gives an entry
            // whose fields stay at their defaults, and a missing key gives an empty string.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.optJSONObject(i);
                spBaseInfo = new SPTBaseInfo();
                if (null != jsonObj) {
                    spBaseInfo.baseId = jsonObj.optString("baseId");
                    spBaseInfo.baseName = jsonObj.optString("baseName");
                    spBaseInfo.showName = jsonObj.optString("showName");
                }
                baseIfno.add(spBaseInfo);
            }
        }
        return baseIfno;
    }

    @Override
    protected Parser getParser() {
        return new MedicalParser();
    }
}
