/*
 * Looks up the current user's profile by token and copies the fields of the reply's data object
 * into an MDSUserInfo. getUserInfo posts the token to the user-info endpoint and returns exec's
 * code, or -3 if the body cannot be built. parseContentBody then runs on the reply, with a
 * MedicalParser supplied by getParser.
 */
package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.data.MDSUserInfo;
import cn.obvolor.log.CustomLog;

import org.json.JSONException;
import org.json.JSONObject;

/** 根据token查询用户信息接口
 */

public class MDSAppGetUserInfo extends
        MDSAbstractBusinessData<MDSUserInfo> {

    /**
     * Fixed log tag; unlike the sibling classes, it is the short class name rather than the fully
     * qualified one.
     */
    private String TAG = "MDSAppGetUserInfo";


    /** 根据token查询用户信息接口
     * @param token  用户令牌
     * <p>
     *     作用：根据token查询用户信息接口
     * </p>
     *
     */
    public int getUserInfo(String token) {
        CustomLog.d(TAG, "MDSAppGetUserInfo getUserInfo");

        JSONObject jo = new JSONObject();
        try {
            jo.put("token", token);
        } catch (JSONException e) {
            return -3;
        }
        String url = ConstConfig.getMedicalCenterUrl() + "user/app/getuserinfo";

        return exec(url, jo.toString());
    }

    /**
     * 解析 response 中 body 部分
     * <p>
     * 作用： 解析 response 中 body 部分
     * </p>
     *
     * @return MDSUserInfo
     *
     * @throws InvalidateResponseException
     *             解析的response不合法
     */
    @Override
    protected MDSUserInfo parseContentBody(JSONObject jo) throws InvalidateResponseException {

        try {
            // Null input is thrown directly. It is not a JSONException, so it leaves the method
            // past the catch below.
            if (jo == null) {
                CustomLog.e(TAG, "MDSAppGetUserInfo invalidate reponse");
                throw new InvalidateResponseException();
            }

            // data is required: getJSONObject throws when it is missing or not an object, and the
            // catch turns that into InvalidateResponseException. Every field read after this is
            // optional.
            JSONObject data = jo.getJSONObject("data");
            MDSUserInfo info = new MDSUserInfo();

            // Absent string fields become empty strings. Absent numeric fields, such as
            // accountType, workUnitType, state and doctubeState, become 0. Callers therefore
            // cannot tell a missing value from one sent as empty or zero.
            info.nube = data.optString("nube");

            info.nickName = data.optString("nickName");

            info.mobile = data.optString("mobile");

            info.mail = data.optString("mail");

            info.accountType = data.optInt("accountType");

            info.workUnit = data.optString("workUnit");

            info.workUnitType = data.optInt("workUnitType");

            info.department = data.optString("department");

            info.officeTel = data.optString("officeTel");

            info.professional = data.optString("professional");

            info.headThumUrl = data.optString("headThumUrl");

            info.headPreviewUrl = data.optString("headPreviewUrl");

            info.certificateThumUrl = data.optString("certificateThumUrl");

            info.certificatePreviewUrl = data.optString("certificatePreviewUrl");

            info.qrCodeUrl = data.optString("qrCodeUrl");

            info.state = data.optInt("state");

            info.reason = data.optString("reason");

            info.doctubeState = data.optInt("doctubeState");

            info.doctubeReason = data.optString("doctubeReason");

            info.licenseThumUrl = data.optString("licenseThumUrl");

            info.licensePreviewUrl = data.optString("licensePreviewUrl");

            info.creator = data.optString("creator");

            info.remarks = data.optString("remarks");

            info.createTime = data.optString("createTime");

            info.updateTime = data.optString("updateTime");

            return info;

        } catch (JSONException e) {
            CustomLog.e(TAG, "enterprise MDSAppGetUserInfo invalidate reponse");
            throw new InvalidateResponseException();
        }

    }

    @Override
    protected Parser getParser() {
        return new MedicalParser();
    }
}
