/*
 * Fetches shared contacts changed since a given update time and returns them in a
 * ShareContactInfo. Unlike the other requests, getlist uses execSync and returns its value
 * directly. parseContentBody copies the top-level code and msg, then reads updateTime, dtFlg and
 * the "contactList" array from "data". Each contact gets the list-level updateTime.
 */
package cn.obvolor.datacenter.hpucenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.data.ContactInfo;
import cn.obvolor.datacenter.hpucenter.data.ShareContactInfo;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HPUGetShareContactList extends
        MDSAbstractBusinessData<ShareContactInfo> {
    private String TAG = HPUGetShareContactList.class.getName();

    /**
     * updateTime and num go out as JSON numbers. The return value comes straight from execSync.
     */
    public ShareContactInfo getlist(String token, long updateTime, int num) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("token", token);
            jsonObj.put("updateTime", updateTime);
            jsonObj.put("num", num);
        } catch (JSONException jsone) {
        }

        String url = ConstConfig.getMedicalCenterUrl() + "hpu/share/list";
        return execSync(url, jsonObj.toString());
    }

    @Override
    protected ShareContactInfo parseContentBody(JSONObject contentBody) {
        ShareContactInfo info = new ShareContactInfo();
        // code and msg are read from the top level of the body, not from "data". Missing values
        // give 0 and "".
        if (contentBody != null) {
            info.code = contentBody.optInt("code");
            info.msg = contentBody.optString("msg");
        }

        JSONObject json = contentBody.optJSONObject("data");
        JSONArray jsona = null;
        ContactInfo cinfo = null;
        if (json != null) {
            info.updateTime = json.optLong("updateTime");
            // dtFlg is a numeric string. When it is absent or not numeric, optInt gives 0.
            info.dtFlag = json.optInt("dtFlg");
            jsona = json.optJSONArray("contactList");
            JSONObject json2 = null;
            if (jsona != null && jsona.length() > 0) {
                for (int i = 0; i < jsona.length(); i++) {
                    cinfo = new ContactInfo();
                    json2 = jsona.optJSONObject(i);
                    if (json2 != null) {
                        // The server key "id" is stored as dtId.
                        cinfo.dtId = json2.optString("id");
                        cinfo.dtName = json2.optString("dtName");
                        cinfo.nube = json2.optString("nube");
                        cinfo.nickName = json2.optString("nickName");
                        cinfo.headThumUrl = json2.optString("headThumUrl");
                        cinfo.workUnit = json2.optString("workUnit");
                        cinfo.department = json2.optString("department");
                        // Each contact is stamped with the updateTime of the whole response rather
                        // than a value of its own: a response with updateTime 1000 gives every
                        // contact 1000. Contacts are appended to info.contactInfos, which must
                        // already hold a list.
                        cinfo.updateTime = info.updateTime;
                        info.contactInfos.add(cinfo);
                    }
                }
            }

        }
        return info;
    }

    @Override
    protected Parser getParser() {
        return new HpuParser();
    }
}
