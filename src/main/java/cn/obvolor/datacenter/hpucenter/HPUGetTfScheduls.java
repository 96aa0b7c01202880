/*
 * Builds the transfer schedule of a department on a date as a three-level tree: sections from
 * "data", each with ranges from "rangeList", each with experts from "expertList". getscheduls
 * posts token, deptId and schedulDate to "hpu/transfer/listschedulsbydate" through the inherited
 * exec. parseContentBody keeps only ranges that end up with at least one expert entry and sections
 * that keep at least one range. Each kept section is added both to mList as TFdepSchedulInfo and
 * to info.sectionInfos as TFSectionInfo, so the two lists stay the same length and order.
 */
package cn.obvolor.datacenter.hpucenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.data.TFDoctorInfo;
import cn.obvolor.datacenter.hpucenter.data.TFRangeType;
import cn.obvolor.datacenter.hpucenter.data.TFSchedInfo;
import cn.obvolor.datacenter.hpucenter.data.TFSectionInfo;
import cn.obvolor.datacenter.hpucenter.data.TFdepSchedulInfo;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HPUGetTfScheduls extends MDSAbstractBusinessData<TFSchedInfo> {

    /**
     * The same three keys as the seek variant are sent, but to the transfer path.
     */
    public void getscheduls(String token, String deptId, String schedulDate) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("token", token);
            jsonObj.put("deptId", deptId);
            jsonObj.put("schedulDate", schedulDate);
        } catch (JSONException jsone) {
        }

        String url = ConstConfig.getMedicalCenterUrl() + "hpu/transfer/listschedulsbydate";
        exec(url, jsonObj.toString());

    }

    @Override
    protected TFSchedInfo parseContentBody(JSONObject contentBody) {
        // contentBody must be non-null. A missing "data" leaves both lists empty, and an empty
        // TFSchedInfo is still returned.
        JSONArray json = contentBody.optJSONArray("data");
        JSONObject jobj = null;
        TFSchedInfo info = new TFSchedInfo();
        List<TFdepSchedulInfo> mList = new ArrayList<TFdepSchedulInfo>();
        if (json != null) {
            for (int i = 0; i < json.length(); i++) {
                jobj = json.optJSONObject(i);
                TFdepSchedulInfo dinfo = new TFdepSchedulInfo();
                TFSectionInfo tfsinfo = new TFSectionInfo();
                if (jobj != null) {
                    // The same id and name fill both dinfo and tfsinfo. dinfo.id is compared with
                    // "1" and "2" below, and a missing "id" gives "", which matches neither.
                    dinfo.id = jobj.optString("id");
                    dinfo.name = jobj.optString("name");

                    tfsinfo.id = jobj.optString("id");
                    tfsinfo.name = jobj.optString("name");

                    JSONArray json2 = jobj.optJSONArray("rangeList");
                    JSONObject jobj2 = null;
                    if (json2 != null) {
                        for (int j = 0; j < json2.length(); j++) {
                            jobj2 = json2.optJSONObject(j);
                            TFRangeType type = new TFRangeType();
                            if (jobj2 != null) {
                                type.id = jobj2.optString("id");
                                type.rangeFlg = jobj2.optString("rangeFlg");
                                type.rangeName = jobj2.optString("rangeName");
                                type.enableFlg = jobj2.optString("enableFlg");
                                // A range whose "expertList" is absent or not an array is never
                                // added to dinfo.types.
                                JSONArray json3 = jobj2.optJSONArray("expertList");
                                JSONObject jobj3 = null;
                                if (json3 != null) {
                                    for (int k = 0; k < json3.length(); k++) {
                                        jobj3 = json3.optJSONObject(k);
                                        TFDoctorInfo doc = new TFDoctorInfo();
                                        if (jobj3 != null) {
                                            doc.id = jobj3.optString("id");
                                            doc.name = jobj3.optString("name");
                                            type.docs.add(doc);
                                        }
                                    }
                                    // A non-empty expertList keeps the range, even if every
                                    // element was null and no doctor was added. An empty list
                                    // keeps the range only for section id "1" or "2", with one
                                    // placeholder doctor. For example, section {id:"1", name:"X"}
                                    // with a range whose expertList is [] gets a doctor with id ""
                                    // and name "X". For section id "3", that range is dropped.
                                    if(json3.length() != 0) {
                                        dinfo.types.add(type);
                                    } else if(dinfo.id.equals("1")) {
                                        TFDoctorInfo doc = new TFDoctorInfo();

                                        doc.id = "";
                                        doc.name = dinfo.name;
                                        type.docs.add(doc);
                                        dinfo.types.add(type);

                                    } else if(dinfo.id.equals("2")) {

                                        // Section "2" gets the same placeholder as section "1":
                                        // empty id and the section's name.
                                        TFDoctorInfo doc = new TFDoctorInfo();

                                        doc.id = "";
                                        doc.name = dinfo.name;
                                        type.docs.add(doc);
                                        dinfo.types.add(type);
                                    }
                                }
                            }
                        }
                        // Because types can only fill when rangeList has elements, the size check
                        // on types decides which sections are kept. Adding to both lists here
                        // keeps index i in mList paired with index i in sectionInfos.
                        if(json2.length() != 0 && dinfo.types.size() != 0) {
                            mList.add(dinfo);
                            info.sectionInfos.add(tfsinfo);
                        }
                    }
                }
            }
        }
        // The built list is handed to info once, after all sections have been processed.
        info.setmList(mList);

        return info;
    }

    @Override
    protected Parser getParser() {
        return new HpuParser();
    }
}
