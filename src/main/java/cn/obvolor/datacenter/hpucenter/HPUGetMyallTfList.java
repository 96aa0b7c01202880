/*
 * Requests a list of transfer records for a given dtId and turns the response's "data" array into
 * a list of TFInfo objects. getList builds a JSON body holding token, a fixed "version" string and
 * dtId, appends "hpu/transfer/list" to the medical center base URL and hands both to the inherited
 * exec. parseContentBody and getParser override hooks of MDSAbstractBusinessData; parseContentBody
 * maps each array element field by field, and getParser supplies a fresh HpuParser. No state is
 * kept between calls apart from what the base class holds.
 */
package cn.obvolor.datacenter.hpucenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.data.TFInfo;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HPUGetMyallTfList extends MDSAbstractBusinessData<List<TFInfo>> {

    /**
     * The JSON body is sent as its string form. The dtId goes out under the key "dtId", while the
     * parameter is named dateDtId.
     */
    public void getList(String token,String dateDtId) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("token", token);
            jsonObj.put("version", "1.0.5");
            jsonObj.put("dtId", dateDtId);
        } catch (JSONException jsone) {
        }

        String url = ConstConfig.getMedicalCenterUrl() + "hpu/transfer/list";
        exec(url, jsonObj.toString());
    }

    @Override
    protected List<TFInfo> parseContentBody(JSONObject contentBody) {
        // optJSONArray gives null when "data" is missing or not an array, and then an empty list
        // is returned. contentBody itself must be non-null, because it is dereferenced here
        // without a check.
        JSONArray json = contentBody.optJSONArray("data");
        JSONObject jobject = null;
        List<TFInfo> mList = new ArrayList<TFInfo>();
        if (json != null) {
            for (int i = 0; i < json.length(); i++) {
                jobject = json.optJSONObject(i);
                TFInfo info = new TFInfo();
                // An element that is not a JSON object is skipped, so the list can be shorter than
                // the array: an array [obj, null, obj] yields two entries. Missing keys become ""
                // through optString.
                if (jobject != null) {
                    info.id = jobject.optString("id");
                    info.patientName = jobject.optString("patientName");
                    info.state = jobject.optString("state");
                    info.transferHosp = jobject.optString("transferHosp");
                    info.transferDept = jobject.optString("transferDept");
                    info.expertName = jobject.optString("expertName");
                    // Several keys are renamed on the way: "schedulDate" fills
                    // transferSchedulDate, and the "appoint*" keys below fill the request* fields.
                    info.transferSchedulDate = jobject.optString("schedulDate");
                    info.transferRangeFlg = jobject.optString("transferRangeFlg");
                    info.sectionType = jobject.optString("sectionType");
                    info.sectionName = jobject.optString("sectionName");
                    info.confirmDate = jobject.optString("confirmDate");
                    info.printTransferUrl = jobject.optString("printTransferUrl");

                    info.auditState = jobject.optString("auditState");
                    info.reason = jobject.optString("reason");

                    info.requestName = jobject.optString("appointName");
                    info.requestDept = jobject.optString("appointDept");
                    info.requestHospital = jobject.optString("appointHosp");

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
