package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.data.MDSVisitorInfo;

import org.json.JSONObject;

/** 
 * 
 * 获取游客身份Token接口
 */
public abstract class MDSAppGetVisitorToken extends
        MDSAbstractBusinessData<MDSVisitorInfo> {

    /**
     * 获取游客身份Token接口
     */
    public void getVisitorToken() {

        // The body is an empty object "{}". This call obtains a token, so none is sent.
        JSONObject jo = new JSONObject();

        String url = ConstConfig.getMedicalCenterUrl() + "user/app/vistor";
        // The status from exec is dropped. This method returns nothing.
        exec(url, jo.toString());
    }

    /**
     * 解析 response 中 body 部分
     * <p>
     * 作用： 解析 response 中 body 部分
     * </p>
     * 
     * @return MDSVisitorInfo
     */
    @Override
    protected MDSVisitorInfo parseContentBody(JSONObject jo) {

        // If "data" is missing or is not an object, the returned info keeps its default fields.
        JSONObject data = jo.optJSONObject("data");

        MDSVisitorInfo info = new MDSVisitorInfo();
        if (data != null) {
            info.token = data.optString("token");

            // optLong gives 0 when "validityTime" is missing or not numeric.
            info.validityTime = data.optLong("validityTime");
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
