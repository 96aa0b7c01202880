/*
 * Fetches the doctors for one department. getDeptDoctorList posts the token and deptId to
 * hpu/instant/deptdoctorlist through the inherited exec. parseContentBody reads the doctorList
 * array inside the reply's data object into a DeptDoctorList, and each doctor keeps id, name,
 * headThumUrl and nube as strings. getParser gives the base class an HpuParser.
 */
package cn.obvolor.datacenter.hpucenter.instant;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.HpuParser;
import cn.obvolor.datacenter.hpucenter.instant.data.DeptDoctorInfo;
import cn.obvolor.datacenter.hpucenter.instant.data.DeptDoctorList;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HPUGetDeptDoctorList extends
		MDSAbstractBusinessData<DeptDoctorList> {

    public HPUGetDeptDoctorList() {

    }

    /**
     * @Title: getDeptDoctorList
     * @Description: 获取科室/医生层级
     */
    public void getDeptDoctorList(String token, String deptId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("deptId", deptId);

        } catch (JSONException e) {

        }

        exec(ConstConfig.getMedicalCenterUrl() + "hpu/instant/deptdoctorlist",
                jsonObject.toString());
    }

    @Override
    protected DeptDoctorList parseContentBody(JSONObject jsonObject) {
        // A missing data object or doctorList array leaves the result with the empty list that
        // DeptDoctorList starts with, so this method never hands back a null list.
        JSONObject jsonData = jsonObject.optJSONObject("data");
        DeptDoctorList result = new DeptDoctorList();
        if (jsonData != null) {
            JSONArray jsonArray = jsonData.optJSONArray("doctorList");
            if (jsonArray != null) {
                List<DeptDoctorInfo> list = new ArrayList<DeptDoctorInfo>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonItem = jsonArray.optJSONObject(i);
                    // Entries that are not JSON objects are skipped, so a doctorList of three
                    // items, one of them a number, gives two doctors; keys missing inside an
                    // object become empty strings.
                    if (jsonItem != null) {
                        DeptDoctorInfo orgInfo = new DeptDoctorInfo();
                        orgInfo.id = jsonItem.optString("id");
                        orgInfo.name = jsonItem.optString("name");
                        orgInfo.headThumUrl = jsonItem.optString("headThumUrl");
                        orgInfo.nube = jsonItem.optString("nube");
                        list.add(orgInfo);
                    }
                }
                // The filled list replaces the default one in a single step after the loop, so a
                // parse that stops partway never leaves a half-built list inside the result.
                result.setDeptDoctorInfoList(list);
            }
        }
        return result;
    }

    @Override
    protected Parser getParser() {
        return new HpuParser();
    }
}
