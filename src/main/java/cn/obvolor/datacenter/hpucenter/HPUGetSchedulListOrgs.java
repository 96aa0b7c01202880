/*
 * Lists the institutions tied to an id and a module type, returning each as an InstitutionInfo
 * with name and id. getSchedulList posts token, id and the int moduleType to
 * "hpu/schedul/listorgs" through the inherited exec. parseContentBody converts the "data" array
 * element by element.
 */
package cn.obvolor.datacenter.hpucenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.data.InstitutionInfo;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HPUGetSchedulListOrgs extends
        MDSAbstractBusinessData<List<InstitutionInfo>> {

    /**
     * moduleType is put as a JSON number. Its allowed values are not checked here.
     */
    public void getSchedulList(String token, String id, int moduleType) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("token", token);
            jsonObj.put("id", id);
            jsonObj.put("moduleType", moduleType);
        } catch (JSONException jsone) {
        }

        String url = ConstConfig.getMedicalCenterUrl()
                + "hpu/schedul/listorgs";
        exec(url, jsonObj.toString());
    }

    @Override
    protected List<InstitutionInfo> parseContentBody(JSONObject contentBody) {

        List<InstitutionInfo> mList = new ArrayList<InstitutionInfo>();

        JSONArray jsona = contentBody.optJSONArray("data");
        JSONObject jobject = null;

        // A missing, non-array or empty "data" gives an empty list. Non-object elements are
        // skipped, so a three-element array holding one null yields two institutions.
        if (jsona != null && jsona.length() > 0) {
            for (int i = 0; i < jsona.length(); i++) {
                jobject = jsona.optJSONObject(i);
                if (jobject != null) {
                    InstitutionInfo info = new InstitutionInfo();
                    info.name = jobject.optString("name");
                    info.id = jobject.optString("id");
                    mList.add(info);
                }
            }

        }
        return mList;
    }

    @Override
    protected Parser getParser() {
        return new HpuParser();
    }
}
