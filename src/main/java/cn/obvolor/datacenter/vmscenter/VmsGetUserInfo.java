/*
 * Looks up a user's profile by token, user id and nube through the VMS web API and maps the reply
 * into a VmsUserInfo. getuserinfo places all three values in the query string for both the master
 * and slave URLs, sends an empty JSON body and returns the inherited request result.
 * parseContentBody fills six string fields only when the VmsParser from getParser reports a header
 * value of 0, and blanks them otherwise.
 */
package cn.obvolor.datacenter.vmscenter;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.vmscenter.data.VmsUserInfo;
import cn.obvolor.log.CustomLog;

import org.json.JSONObject;

public class VmsGetUserInfo extends AbstractBusinessDataBothSeq<VmsUserInfo> {

    private final String TAG = VmsGetUserInfo.class.getName();

    public int getuserinfo(String token, String userid, String nube) {
        CustomLog.i(TAG, "VmsGetUserInfo getuserinfo(), userid =" + userid + ", nube =" + nube);
        JSONObject obj = new JSONObject();
        String vmsServerUrlMaster = ConstConfig.getVmsMasterUrl();
        String vmsServerUrlSlave = ConstConfig.getVmsSlaveUrl();
        int res = 0;

        // This is the same fallback as in the other requests, written as an explicit null-or-empty
        // check: with no slave URL, both requests go to the master.
        if (vmsServerUrlSlave == null || vmsServerUrlSlave.equals("")) {
            vmsServerUrlSlave = vmsServerUrlMaster;
        }

        res = exegWithHttpUrlConnect(vmsServerUrlMaster + "webapi/user/info?token=" + token + "&userid=" + userid + "&nube=" + nube,
                vmsServerUrlSlave + "webapi/user/info?token=" + token + "&userid=" + userid + "&nube=" + nube,
                obj.toString());


        return res;

    }

    @Override
    protected VmsUserInfo parseContentBody(JSONObject bodyObject) {
        CustomLog.e(TAG, "VmsGetUserInfo VmsGetUserInfo invalidate reponse");
        // For a null body the object is returned as constructed, and neither branch below sets its
        // fields.
        VmsUserInfo userinfo = new VmsUserInfo();
        if (bodyObject != null) {
            CustomLog.d(TAG, bodyObject.toString());

            // A header value of 0 selects the success path; any other value blanks the profile.
            if (0 == getParser().getHeaderValue()) {

                userinfo.nickname = bodyObject.optString("nickname");
                userinfo.id = bodyObject.optString("id");
                userinfo.meetingnube = bodyObject.optString("meetingnube");
                userinfo.headurl = bodyObject.optString("headurl");
                userinfo.mobile = bodyObject.optString("mobile");
                userinfo.depname = bodyObject.optString("depname");
            } else {

                CustomLog.e(TAG, "status不为0");

                // The fields are forced to "" so callers of a failed lookup see empty strings
                // rather than any defaults of VmsUserInfo.
                userinfo.nickname = "";
                userinfo.id = "";
                userinfo.meetingnube = "";
                userinfo.headurl = "";
                userinfo.mobile = "";
                userinfo.depname = "";

            }
        }
        return userinfo;
    }

    @Override
    protected Parser getParser() {
        return new VmsParser();
    }
}
