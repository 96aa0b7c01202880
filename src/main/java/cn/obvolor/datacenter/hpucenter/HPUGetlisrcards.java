/*
 * Fetches the certificate-type list from the listcards endpoint and maps each entry to a
 * CertypeInfo holding its type and name. getlistcards sends an empty string as the body, so no
 * token is passed. parseContentBody turns the reply's data array into the list, and HpuParser
 * reads the response.
 */
package cn.obvolor.datacenter.hpucenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.data.CertypeInfo;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HPUGetlisrcards extends
        MDSAbstractBusinessData<List<CertypeInfo>> {

    private String TAG = HPUGetlisrcards.class.getName();

    /**
     * 获取证件类型列表
     */
    public void getlistcards() {
        exec(ConstConfig.getMedicalCenterUrl() + "hpu/seek/listcards", "");
    }

    @Override
    protected List<CertypeInfo> parseContentBody(JSONObject jData) {

        List<CertypeInfo> list = new ArrayList<CertypeInfo>();
        // An absent data array, or an empty one, returns an empty list rather than null.
        if (null == jData.optJSONArray("data")) {
            return list;
        }
        JSONArray jArray = jData.optJSONArray("data");
        if (jArray.length() <= 0) {
            return list;
        }
        for (int i = 0; i < jArray.length(); i++) {
            JSONObject obj = jArray.optJSONObject(i);
            // Non-object entries are dropped. For an object that lacks type, optString leaves
            // cerType as an empty string.
            if (null == obj) {
                continue;
            }
            CertypeInfo info = new CertypeInfo();
            info.cerType = obj.optString("type");
            info.cerName = obj.optString("name");
            list.add(info);

        }
        return list;
    }

    @Override
    protected Parser getParser() {
        return new HpuParser();
    }

}
