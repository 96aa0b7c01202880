/*
 * Parses a reply whose data array lists CSLInfo records, and the getresponselist overloads build
 * the request for it. Each array element becomes one CSLInfo in array order, with the same mapping
 * as the request-list parser, including URL decoding of chief. Both overloads send token, dtId and
 * versionNo to hpu/csl/listselfcsls through the inherited exec. They differ only in where
 * versionNo comes from.
 */
package cn.obvolor.datacenter.hpucenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.data.CSLInfo;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HPUGetMyResponseList extends MDSAbstractBusinessData<List<CSLInfo>> {
    private String TAG = HPUGetMyResponseList.class.getName();

    @Override
    protected List<CSLInfo> parseContentBody(JSONObject json) {
        List<CSLInfo> cslInfos = new ArrayList<>();
        JSONArray cslListArray = json.optJSONArray("data");
        // A missing or empty data array gives an empty list, never null. Otherwise the list has
        // one CSLInfo per element.
        if (cslListArray != null && cslListArray.length() > 0) {
            for (int i = 0; i < cslListArray.length(); i++) {
                JSONObject item = cslListArray.optJSONObject(i);
                CSLInfo cslInfo = new CSLInfo();
                cslInfo.range = item.optString("rangeNumber");
                cslInfo.id = item.optString("id");
                cslInfo.state = item.optInt("state");
                cslInfo.schedulDate = item.optString("schedulDate");
                cslInfo.curNum = item.optString("curNum");
                cslInfo.dtId = item.optString("dtId");
                cslInfo.dtName = item.optString("dtName");
                cslInfo.cslStartTime = item.optLong("cslStartTime");
                cslInfo.cslEndTime = item.optLong("cslEndTime");
                cslInfo.curSystemTime = item.optLong("curSystemTime");
                cslInfo.requestNubeNumber = item
                        .optString("requestNubeNumber");
                cslInfo.requestHosp = item.optString("requestHosp");
                cslInfo.requestDep = item.optString("requestDep");
                cslInfo.requestName = item.optString("requestName");
                cslInfo.responseNubeNumber = item
                        .optString("responseNubeNumber");
                cslInfo.responseName = item.optString("responseName");
                cslInfo.responseDep = item.optString("responseDep");
                cslInfo.responseHosp = item.optString("responseHosp");
                cslInfo.patientName = item.optString("patientName");
                // chief is URL-decoded with the platform default charset, so "%E2%9C%93" decodes
                // as UTF-8 only where that is the default. A malformed escape makes decode throw
                // IllegalArgumentException.
                cslInfo.chief = URLDecoder.decode(item.optString("chief"));
                cslInfo.meetingNo = item.optString("meetingNo");
                cslInfo.groupId = item.optString("groupId");
                cslInfos.add(cslInfo);
            }
        }
        return cslInfos;
    }

    @Override
    protected Parser getParser() {
        return new HpuParser();
    }

    /**
     * versionNo is fixed at "3.4.0", so this call sends the same body as the three-argument
     * overload given "3.4.0". The two-argument request-list call, by contrast, sends no versionNo.
     */
    public void getresponselist(String token, String dtId) {
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("token", token);
            jsonobj.put("dtId", dtId);
            jsonobj.put("versionNo", "3.4.0");
        } catch (JSONException e) {
        }
        String url = ConstConfig.getMedicalCenterUrl()
                + "hpu/csl/listselfcsls";
        exec(url, jsonobj.toString());
    }

    /**
     * The caller's versionNo replaces the fixed value, and a null versionNo drops the key from the
     * body.
     */
    public void getresponselist(String token, String dtId,
                                String versionNo) {
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("token", token);
            jsonobj.put("dtId", dtId);
            jsonobj.put("versionNo", versionNo);
        } catch (JSONException e) {
        }
        String url = ConstConfig.getMedicalCenterUrl()
                + "hpu/csl/listselfcsls";
        exec(url, jsonobj.toString());
    }

}
