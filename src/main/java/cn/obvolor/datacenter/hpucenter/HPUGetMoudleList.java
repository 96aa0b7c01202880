/*
 * Parses the module-list reply into one DTInfo per element of the data array, and builds the
 * request for it. For each dt, parseContentBody reads name, id and logoUrl and then the module
 * tree; sub-modules are mapped field for field as the main-page parser maps them. The
 * getMoudleList overloads put token and id, plus versionNo and clientType when given, into a JSON
 * body. They pass that body with the hpu/module/list path to the inherited exec, and getParser
 * supplies an HpuParser.
 */
package cn.obvolor.datacenter.hpucenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.data.DTInfo;
import cn.obvolor.datacenter.hpucenter.data.ModuleInfo;
import cn.obvolor.datacenter.hpucenter.data.SubModuleInfo;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HPUGetMoudleList extends MDSAbstractBusinessData<List<DTInfo>> {

    @Override
    protected List<DTInfo> parseContentBody(JSONObject json) {
        List<DTInfo> infos = new ArrayList<>();
        // Here data is an array rather than an object. A missing or empty array gives an empty
        // list, never null.
        JSONArray dtJSONArray = json.optJSONArray("data");
        if (dtJSONArray != null && dtJSONArray.length() > 0) {
            for (int i = 0; i < dtJSONArray.length(); i++) {
                JSONObject dtJson = dtJSONArray.optJSONObject(i);
                List<ModuleInfo> moduleInfos = new ArrayList<>();
                DTInfo dtInfo = new DTInfo();
                // A DTInfo is added for every element, and a non-object element gives one with
                // default fields, so infos has one entry per array element. For [obj, 3], infos
                // holds two DTInfos and the second is blank.
                if (dtJson != null) {
                    dtInfo.name = dtJson.optString("dtName");
                    dtInfo.id = dtJson.optString("dtId");
                    dtInfo.logoUrl = dtJson.optString("logoUrl");
                    JSONArray moduleJSONArray = dtJson.optJSONArray("module");
                    if (moduleJSONArray != null) {
                        for (int j = 0; j < moduleJSONArray.length(); j++) {
                            JSONObject moduleJson = moduleJSONArray
                                    .optJSONObject(j);
                            // Non-object module elements are skipped, so moduleList can be shorter
                            // than the module array.
                            if (moduleJson != null) {
                                ModuleInfo moduleInfo = new ModuleInfo();
                                moduleInfo.id = moduleJson.optString("id");
                                moduleInfo.name = moduleJson.optString("name");
                                moduleInfo.showName = moduleJson
                                        .optString("showName");
                                // name and status are read here, though the main-page parser reads
                                // neither. status falls to 0 when missing, and numeric text such
                                // as "2" reads as 2.
                                moduleInfo.status = moduleJson.optInt("status");
                                moduleInfo.perInfo = moduleJson.optString("operInfo");
                                JSONArray subModuleJSONArray = moduleJson
                                        .optJSONArray("subModules");
                                if (subModuleJSONArray != null) {
                                    for (int k = 0; k < subModuleJSONArray
                                            .length(); k++) {
                                        JSONObject subModuleJson = subModuleJSONArray
                                                .optJSONObject(k);
                                        SubModuleInfo subModuleInfo = new SubModuleInfo();
                                        subModuleInfo.id = subModuleJson
                                                .optString("id");
                                        subModuleInfo.showName = subModuleJson
                                                .optString("showName");
                                        subModuleInfo.showIcon = subModuleJson
                                                .optString("showIcon");
                                        subModuleInfo.operInfo = subModuleJson
                                                .optString("operInfo");
                                        subModuleInfo.subType = subModuleJson
                                                .optString("subType");
                                        subModuleInfo.privilegeFlg = subModuleJson
                                                .optInt("privilegeFlg");
                                        subModuleInfo.privilegeTip = subModuleJson
                                                .optString("privilegeTip");
                                        moduleInfo.subModuleInfoList
                                                .add(subModuleInfo);
                                    }
                                }
                                moduleInfos.add(moduleInfo);
                            }
                        }
                    }
                    // moduleList is replaced rather than appended to, so for every object element
                    // it holds exactly the modules collected here. A missing module array leaves
                    // it as a new empty list.
                    dtInfo.moduleList = moduleInfos;
                }
                infos.add(dtInfo);
            }
        }
        return infos;
    }

    @Override
    protected Parser getParser() {
        return new HpuParser();
    }

    /**
     * Sends token and id to hpu/module/list. A null argument drops its key from the body, since
     * org.json removes keys put with null.
     */
    public void getMoudleList(String token, String id) {
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("token", token);
            jsonobj.put("id", id);
        } catch (JSONException e) {
        }
        String url = ConstConfig.getMedicalCenterUrl() + "hpu/module/list";
        exec(url, jsonobj.toString());
    }

    /**
     * Same body plus versionNo.
     */
    public void getMoudleList(String token, String id, String versionNo) {
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("token", token);
            jsonobj.put("id", id);
            jsonobj.put("versionNo", versionNo);
        } catch (JSONException e) {
        }
        String url = ConstConfig.getMedicalCenterUrl() + "hpu/module/list";
        exec(url, jsonobj.toString());
    }

    /**
     * Same body plus versionNo and clientType, the widest form of this request.
     */
    public void getMoudleList(String token, String id, String versionNo, String clientType) {
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("token", token);
            jsonobj.put("id", id);
            jsonobj.put("versionNo", versionNo);
            jsonobj.put("clientType", clientType);
        } catch (JSONException e) {
        }
        String url = ConstConfig.getMedicalCenterUrl() + "hpu/module/list";
        exec(url, jsonobj.toString());
    }

}
