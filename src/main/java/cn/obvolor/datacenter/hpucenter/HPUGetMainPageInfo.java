/*
 * Turns the main-page reply into one HPUHomeListInfo, and the getmainInfo overloads build the
 * request for it. parseContentBody reads "data" in two independent parts. Each object in mainList
 * yields a DTInfo with its module and sub-module tree, plus a MainPageInfo with its
 * featured-service and account lists; the two are added to dtInfos and pageInfos as a pair. The
 * hosMedia object fills three flat lists on the result itself. The three getmainInfo overloads
 * differ only in how many keys they put into the JSON body, and all pass the same path to the
 * inherited exec, while getParser supplies an HpuParser.
 */
package cn.obvolor.datacenter.hpucenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.data.DTInfo;
import cn.obvolor.datacenter.hpucenter.data.HPUHomeListInfo;
import cn.obvolor.datacenter.hpucenter.data.MainPageInfo;
import cn.obvolor.datacenter.hpucenter.data.ModuleInfo;
import cn.obvolor.datacenter.hpucenter.data.SubModuleInfo;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.data.MDSHomeCustomInfo;
import cn.obvolor.datacenter.medicalcenter.data.MDSHomelistInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HPUGetMainPageInfo extends MDSAbstractBusinessData<HPUHomeListInfo> {
    /**
     * The result is never null, and every field keeps its default when "data" is missing. All
     * reads use the opt accessors, so a missing string comes back as "" and a missing number as 0.
     */
    @Override
    protected HPUHomeListInfo parseContentBody(JSONObject mainJson) {
        HPUHomeListInfo hpuHomeListInfo = new HPUHomeListInfo();
        // The whole reply object is kept on the result next to the mapped fields, so keys this
        // method does not map can still be reached from the result.
        hpuHomeListInfo.mainJson = mainJson;
        JSONObject data = mainJson.optJSONObject("data");
        if (data != null) {
            hpuHomeListInfo.updateTime = data.optLong("updateTime");
            // dtFlg is a number or numeric text. A missing or non-numeric value leaves dtFlag
            // at 0.
            hpuHomeListInfo.dtFlag = data.optInt("dtFlg");

            // Each mainList entry is split two ways: identity, logos, office ids and the module
            // tree go to a DTInfo, and home-page content goes to a MainPageInfo.
            JSONArray mainList = data.optJSONArray("mainList");
            if (mainList != null && mainList.length() > 0) {
                for (int i = 0; i < mainList.length(); i++) {
                    MainPageInfo mainPageInfo = new MainPageInfo();
                    DTInfo dtInfo = new DTInfo();
                    JSONObject dtJson = mainList.optJSONObject(i);
                    // Entries that are not JSON objects are skipped whole, and both new records
                    // are dropped. Because the DTInfo and the MainPageInfo are added only inside
                    // this branch, dtInfos and pageInfos stay aligned: index i of each comes from
                    // the same mainList entry. For mainList [obj, 5, obj], both lists get two
                    // elements.
                    if (dtJson != null) {
                        mainPageInfo.dtId = dtJson.optString("dtId");
                        mainPageInfo.dtName = dtJson.optString("dtName");

                        // dtId and dtName are read a second time for DTInfo, so the MainPageInfo
                        // and the DTInfo built from one entry carry the same id and name.
                        dtInfo.id = dtJson.optString("dtId");
                        dtInfo.name = dtJson.optString("dtName");
                        dtInfo.mainLogoUrl = dtJson.optString("mainLogoUrl");
                        dtInfo.logoUrl = dtJson.optString("logoUrl");
                        dtInfo.qrCodeUrl = dtJson.optString("qrCodeUrl");
                        dtInfo.infoOffId = dtJson.optString("infoOffId");
                        dtInfo.intOffId = dtJson.optString("intrOffId");
                        dtInfo.intrOffName = dtJson.optString("intrOffName");
                        dtInfo.infoOffName = dtJson.optString("infoOffName");

                        // A missing module array leaves moduleList as DTInfo created it. Otherwise
                        // modules are appended in array order, and each one's sub-modules are
                        // appended to it in their own array order.
                        JSONArray moduleArray = dtJson.optJSONArray("module");
                        if (moduleArray != null) {
                            for (int j = 0; j < moduleArray.length(); j++) {
                                JSONObject moduleJson = moduleArray.optJSONObject(j);
                                ModuleInfo moduleInfo = new ModuleInfo();
                                moduleInfo.showName = moduleJson.optString("showName");
                                // The reply's operInfo key is stored in the field perInfo on
                                // modules, but in the field operInfo on sub-modules.
                                moduleInfo.perInfo = moduleJson.optString("operInfo");
                                moduleInfo.id = moduleJson.optString("id");

                                JSONArray subModules = moduleJson.optJSONArray("subModules");
                                if (subModules != null) {
                                    for (int k = 0; k < subModules.length(); k++) {
                                        JSONObject submoduleJson = subModules.optJSONObject(k);
                                        SubModuleInfo subModuleInfo = new SubModuleInfo();
                                        subModuleInfo.id = submoduleJson.optString("id");
                                        subModuleInfo.showName = submoduleJson.optString("showName");
                                        subModuleInfo.showIcon = submoduleJson.optString("showIcon");
                                        subModuleInfo.operInfo = submoduleJson.optString("operInfo");
                                        subModuleInfo.subType = submoduleJson.optString("subType");
                                        // Read with optInt, so a missing flag gives 0 and numeric
                                        // text such as "1" gives 1.
                                        subModuleInfo.privilegeFlg = submoduleJson.optInt("privilegeFlg");
                                        subModuleInfo.privilegeTip = submoduleJson.optString("privilegeTip");
                                        moduleInfo.subModuleInfoList.add(subModuleInfo);
                                    }
                                }

                                dtInfo.moduleList.add(moduleInfo);
                            }
                        }

                        // The DTInfo is complete at this point and is added before the navigation
                        // and account lists are read. Those lists go only to mainPageInfo, which
                        // joins pageInfos after both are filled.
                        hpuHomeListInfo.dtInfos.add(dtInfo);

                        // 主页精选服务
                        JSONArray recommendArray1 = dtJson.optJSONArray("mainNavigation");
                        // mainNavigation items take their id from articleId, while hosMedia items
                        // below read id. showPicType is fixed at 2 here rather than read from the
                        // item. Non-object items are dropped, so homeRecommendList can be shorter
                        // than the array.
                        if (recommendArray1 != null && recommendArray1.length() > 0) {
                            for (int k = 0; k < recommendArray1.length(); k++) {
                                MDSHomelistInfo industryMessageInfo = new MDSHomelistInfo();
                                JSONObject itemJson = recommendArray1.optJSONObject(k);
                                if (itemJson != null) {
                                    industryMessageInfo.id = itemJson.optString("articleId");
                                    industryMessageInfo.name = itemJson.optString("name");
                                    industryMessageInfo.articleType = itemJson.optInt("articleType");
                                    industryMessageInfo.showName = itemJson.optString("showName");
                                    industryMessageInfo.sort = itemJson.optString("sort");
                                    industryMessageInfo.showPic = itemJson.optString("showPic");
                                    industryMessageInfo.showPicType = 2;
                                    mainPageInfo.homeRecommendList.add(industryMessageInfo);// 将服务信息添加到精选服务中
                                }
                            }
                        }

                        // 主页其他公众号
                        JSONArray accOffArray = dtJson.optJSONArray("mainAccOffList");
                        // Each account becomes one MDSHomeCustomInfo, with its name and id taken
                        // from offaccName and offaccId and showMode fixed at 1. Its articles are
                        // mapped exactly as the navigation items above, including showPicType 2.
                        if (accOffArray != null && accOffArray.length() > 0) {
                            for (int k = 0; k < accOffArray.length(); k++) {
                                MDSHomeCustomInfo mdsHomeCustomInfo = new MDSHomeCustomInfo();
                                JSONObject itemJson = accOffArray.optJSONObject(k);
                                if (itemJson != null) {
                                    mdsHomeCustomInfo.customName = itemJson.optString("offaccName");
                                    mdsHomeCustomInfo.showMode = 1;
                                    mdsHomeCustomInfo.officalId = itemJson.optString("offaccId");
                                    JSONArray articles = itemJson.optJSONArray("articleList");// 取出自定义模块的文章列表
                                    if (articles != null && articles.length() > 0) {// 遍历文章列表
                                        for (int k1 = 0; k1 < articles.length(); k1++) {
                                            MDSHomelistInfo industryMessageInfo = new MDSHomelistInfo();
                                            JSONObject itemJson1 = articles.optJSONObject(k1);
                                            if (itemJson1 != null) {
                                                industryMessageInfo.id = itemJson1.optString("articleId");
                                                industryMessageInfo.name = itemJson1.optString("name");
                                                industryMessageInfo.articleType = itemJson1.optInt("articleType");
                                                industryMessageInfo.showName = itemJson1.optString("showName");
                                                industryMessageInfo.sort = itemJson1.optString("sort");
                                                industryMessageInfo.showPic = itemJson1.optString("showPic");
                                                industryMessageInfo.showPicType = 2;
                                                mdsHomeCustomInfo.articleList.add(industryMessageInfo);
                                            }
                                        }
                                    }
                                    // The account is added even when articleList is missing or
                                    // empty, carrying whatever article list a new
                                    // MDSHomeCustomInfo starts with.
                                    mainPageInfo.homeCustomList.add(mdsHomeCustomInfo);
                                }
                            }
                        }
                        hpuHomeListInfo.pageInfos.add(mainPageInfo);
                    }
                }
            }

            // hosMedia is read whether or not mainList was present. When hosMedia is absent, the
            // result's homeRecommendList, homeOfficialAccountList and homeCustomList keep their
            // initial contents.
            JSONObject hosobj = data.optJSONObject("hosMedia");
            if (hosobj != null) {
                JSONArray recommendArray = hosobj.optJSONArray("homeRecommendList");
                if (recommendArray != null) {
                    for (int i = 0; i < recommendArray.length(); i++) {
                        // Unlike mainList, a non-object element still adds an entry: the new
                        // MDSHomelistInfo is appended with its default fields, so the list length
                        // matches the array. For [obj, null, obj], homeRecommendList gets three
                        // items and the middle one is blank.
                        JSONObject itemJson = recommendArray.optJSONObject(i);
                        MDSHomelistInfo industryMessageInfo = new MDSHomelistInfo();
                        if (itemJson != null) {
                            industryMessageInfo.id = itemJson.optString("id");
                            industryMessageInfo.name = itemJson.optString("name");
                            industryMessageInfo.articleType = itemJson.optInt("articleType");
                            industryMessageInfo.showName = itemJson.optString("showName");
                            industryMessageInfo.showPic = itemJson.optString("showPic");
                        }
                        hpuHomeListInfo.homeRecommendList.add(industryMessageInfo);
                    }
                }
                // Same shape as the recommend loop, but articleType is not read, so it keeps its
                // default on every official-account item.
                JSONArray officAcountArray = hosobj.optJSONArray("homeOfficialAccountList");
                if (officAcountArray != null) {
                    for (int i = 0; i < officAcountArray.length(); i++) {
                        JSONObject itemJson = officAcountArray.optJSONObject(i);
                        MDSHomelistInfo industryMessageInfo = new MDSHomelistInfo();
                        if (itemJson != null) {
                            industryMessageInfo.id = itemJson.optString("id");
                            industryMessageInfo.name = itemJson.optString("name");
                            industryMessageInfo.showName = itemJson.optString("showName");
                            industryMessageInfo.showPic = itemJson.optString("showPic");
                        }
                        hpuHomeListInfo.homeOfficialAccountList.add(industryMessageInfo);
                    }
                }
                // Here showMode and each article's showPicType come from the reply, whereas the
                // mainAccOffList path fixes them at 1 and 2. Articles take their id from id rather
                // than articleId. A non-object custom entry still adds an empty MDSHomeCustomInfo,
                // and a non-object article still adds a blank article.
                JSONArray customlistArray = hosobj.optJSONArray("homeCustomList");
                if (customlistArray != null) {
                    for (int i = 0; i < customlistArray.length(); i++) {
                        JSONObject itemJson = customlistArray.optJSONObject(i);
                        MDSHomeCustomInfo mdsHomeCustomInfo = new MDSHomeCustomInfo();
                        if (itemJson != null) {
                            mdsHomeCustomInfo.customName = itemJson.optString("customName");
                            mdsHomeCustomInfo.showMode = itemJson.optInt("showMode");
                            JSONArray articles = itemJson.optJSONArray("articleList");
                            if(articles!=null){
                                for (int j = 0; j < articles.length(); j++) {
                                    JSONObject itemJson1 = articles.optJSONObject(j);
                                    MDSHomelistInfo industryMessageInfo = new MDSHomelistInfo();
                                    if (itemJson1 != null) {
                                        industryMessageInfo.id = itemJson1.optString("id");
                                        industryMessageInfo.name = itemJson1.optString("name");
                                        industryMessageInfo.articleType = itemJson1.optInt("articleType");
                                        industryMessageInfo.showName = itemJson1.optString("showName");
                                        industryMessageInfo.showPic = itemJson1.optString("showPic");
                                        industryMessageInfo.showPicType = itemJson1.optInt("showPicType");
                                    }
                                    mdsHomeCustomInfo.articleList.add(industryMessageInfo);
                                }
                            }
                        }
                        hpuHomeListInfo.homeCustomList.add(mdsHomeCustomInfo);
                    }
                }
            }
        }
        return hpuHomeListInfo;
    }

    @Override
    protected Parser getParser() {
        // A new HpuParser is created on every call, and nothing is kept on the instance.
        return new HpuParser();
    }

    /**
     * Builds the body from token, id, updateTime and num and passes it, with the main-page URL, to
     * exec. num is written as a JSON number and the rest as strings, so token "t", id "7",
     * updateTime "0" and num 10 give {"token":"t","id":"7","updateTime":"0","num":10}, key order
     * aside. A null string argument leaves its key out, because org.json removes a key whose value
     * is null.
     */
    public void getmainInfo(String token, String id,
                            String updateTime, int num) {
        JSONObject jsonobj = new JSONObject();
        // Every key is a non-null literal and every value is a string or an int, so none of these
        // puts is expected to throw.
        try {
            jsonobj.put("token", token);
            jsonobj.put("id", id);
            jsonobj.put("updateTime", updateTime);
            jsonobj.put("num", num);
        } catch (JSONException e) {
        }
        // The path is joined to the configured base by plain concatenation, so any separator must
        // already end the base.
        String url = ConstConfig.getMedicalCenterUrl()
                + "hpu/main/allmainpageinfo";
        exec(url, jsonobj.toString());
    }

    /**
     * Same body as the four-argument form, plus versionNo, sent to the same path.
     */
    public void getmainInfo(String token, String id,
                            String updateTime, int num, String versionNo) {
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("token", token);
            jsonobj.put("id", id);
            jsonobj.put("updateTime", updateTime);
            jsonobj.put("num", num);
            jsonobj.put("versionNo", versionNo);
        } catch (JSONException e) {
        }
        String url = ConstConfig.getMedicalCenterUrl()
                + "hpu/main/allmainpageinfo";
        exec(url, jsonobj.toString());
    }

    /**
     * Same body plus versionNo and clientType. This is the only overload that sends clientType.
     */
    public void getmainInfo(String token, String id, String updateTime,
                            int num, String versionNo, String clientType) {
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("token", token);
            jsonobj.put("id", id);
            jsonobj.put("updateTime", updateTime);
            jsonobj.put("num", num);
            jsonobj.put("versionNo", versionNo);
            jsonobj.put("clientType", clientType);
        } catch (JSONException e) {
        }
        String url = ConstConfig.getMedicalCenterUrl()
                + "hpu/main/allmainpageinfo";
        exec(url, jsonobj.toString());
    }

}
