/*
 * Fetches the home-page content using only the user token and builds an MDSHomeInfo from three
 * arrays in the reply's data object: recommended articles, followed official accounts, and custom
 * sections that each carry their own article list. getHomeList sends the request and discards
 * exec's result. parseContentBody fills the lists when the reply arrives. Every read uses an opt
 * method, so absent fields fall back to empty strings or 0 and no JSON error is thrown.
 */
package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.data.MDSHomeCustomInfo;
import cn.obvolor.datacenter.medicalcenter.data.MDSHomeInfo;
import cn.obvolor.datacenter.medicalcenter.data.MDSHomelistInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/** 首页信息查询
 */

public abstract class MDSAppGetHomeList extends
        MDSAbstractBusinessData<MDSHomeInfo> {

    /** 首页信息查询
     *
     */
    public void getHomeList(String token) {

        JSONObject jo = new JSONObject();
        // A failure while putting the token is ignored, and the body is still sent.
        try {
            jo.put("token", token);
        } catch (Exception e) {
        }

        String url = ConstConfig.getMedicalCenterUrl() + "appGetHomeList";
        exec(url, jo.toString());
    }

    /**
     * 解析 response 中 body 部分
     *
     * @return MDSHomeInfo
     */
    @Override
    protected MDSHomeInfo parseContentBody(JSONObject jo) {

        JSONObject data = jo.optJSONObject("data");

        MDSHomeInfo info = new MDSHomeInfo();
        // Without a data object, the returned MDSHomeInfo is a fresh instance with nothing added
        // to its lists.
        if (data != null ){

            // 首页推荐列表
            JSONArray jsrecommend = data.optJSONArray("homeRecommendList");
            if(jsrecommend != null && jsrecommend.length() > 0){
                for(int i=0;i<jsrecommend.length();i++){
                    // A null or non-object element still adds an MDSHomelistInfo with its default
                    // field values, so list positions match the array positions.
                    JSONObject jorecoms = jsrecommend.optJSONObject(i);
                    MDSHomelistInfo recommentInfo = new MDSHomelistInfo();
                    if (jorecoms != null){
                        recommentInfo.id = jorecoms.optString("id");
                        recommentInfo.name = jorecoms.optString("name");
                        recommentInfo.articleType =jorecoms.optInt("articleType");
                        recommentInfo.showName = jorecoms.optString("showName");
                        recommentInfo.showPic = jorecoms.optString("showPic");
                    }
                    info.homeRecommendList.add(recommentInfo);

                }
            }

            // 已关注的公众号列表
            JSONArray jsattention = data.optJSONArray("homeOfficialAccountList");
            if(jsattention != null && jsattention.length() > 0){
                for(int i=0;i<jsattention.length();i++){
                    // Official-account entries do not read articleType, unlike recommended and
                    // custom articles.
                    JSONObject joattens = jsattention.optJSONObject(i);
                    MDSHomelistInfo attentionInfo = new MDSHomelistInfo();
                    if (joattens != null){
                        attentionInfo.id = joattens.optString("id");
                        attentionInfo.name = joattens.optString("name");
                        attentionInfo.showName =joattens.optString("showName");
                        attentionInfo.showPic = joattens.optString("showPic");
                    }
                    info.homeOfficialAccountList.add(attentionInfo);
                }
            }

            // 自定义列表
            JSONArray  jscustom = data.optJSONArray("homeCustomList");
            if(jscustom != null && jscustom.length()> 0){
                for (int i=0;i<jscustom.length();i++){
                    // As with the other arrays, an unusable element adds an empty
                    // MDSHomeCustomInfo, keeping one section per array element.
                    JSONObject joCustom =  jscustom.optJSONObject(i);

                    MDSHomeCustomInfo custom = new MDSHomeCustomInfo();
                    if (joCustom != null){
                        custom.customName = joCustom.optString("customName");
                        // showMode, like articleType and showPicType below, becomes 0 when absent,
                        // through optInt.
                        custom.showMode = joCustom.optInt("showMode");

                        // Articles inside a section also read showPicType, which the other two
                        // lists do not set. A missing or empty articleList leaves the section with
                        // no articles.
                        JSONArray customlist = joCustom.optJSONArray("articleList");
                        if(customlist != null && customlist.length() > 0 ){
                            for(int j=0;j<customlist.length();j++){
                                JSONObject jocustoms = customlist.optJSONObject(j);
                                MDSHomelistInfo customInfo = new MDSHomelistInfo();
                                if(jocustoms != null){
                                    customInfo.id = jocustoms.optString("id");
                                    customInfo.name = jocustoms.optString("name");
                                    customInfo.articleType = jocustoms.optInt("articleType");
                                    customInfo.showName = jocustoms.optString("showName");
                                    customInfo.showPic = jocustoms.optString("showPic");
                                    customInfo.showPicType = jocustoms.optInt("showPicType");
                                }
                                custom.articleList.add(customInfo);
                            }
                        }
                    }
                    info.homeCustomList.add(custom);
                }

            }
        }
        return info;
    }

    /**
     * 返回解析器实现类
     * <p>
     * 作用： 返回解析器实现类
     * </p>
     *
     * @return 其中一个解析器实现类
     */
    @Override
    protected Parser getParser() {
        return new MedicalParser();
    }
}
