/*
 * Loads the full detail of one transfer record by id and maps the response's "data" object onto a
 * TFdetailInfo. getdetailInfo posts token and id to "hpu/transfer/info" through the inherited
 * exec. parseContentBody copies several dozen keys one by one. Free-text fields are URL-decoded,
 * and all other fields are stored as received. A missing "data" yields an empty TFdetailInfo
 * rather than null.
 */
package cn.obvolor.datacenter.hpucenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.data.TFdetailInfo;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class HPUGetTfDetailInfo extends
        MDSAbstractBusinessData<TFdetailInfo> {

    /**
     * The record id is sent under "id". Nothing else selects the record.
     */
    public void getdetailInfo(String token, String id) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("token", token);
            jsonObj.put("id", id);
        } catch (JSONException jsone) {
        }

        String url = ConstConfig.getMedicalCenterUrl() + "hpu/transfer/info";
        exec(url, jsonObj.toString());

    }

    @Override
    protected TFdetailInfo parseContentBody(JSONObject contentBody) {
        JSONObject json = null;

        // contentBody must be non-null. optJSONObject returns null when "data" is missing or is
        // not an object.
        json = contentBody.optJSONObject("data");

        TFdetailInfo info = new TFdetailInfo();
        // Every optString below yields "" for an absent key. The resulting object therefore never
        // holds null in a string field set here.
        if (json != null) {

            info.patientId = json.optString("patientId");
            info.guardId = json.optString("guardId");
            info.state = json.optString("state");
            info.curNum = json.optString("curNum");
            info.patientName = json.optString("patientName");
            info.patientCard = json.optString("patientCard");
            info.cardType = json.optString("cardType");
            info.patientMobile = json.optString("patientMobile");
            info.patientAge = json.optString("patientAge");
            info.patientSex = json.optString("patientSex");
            info.height = json.optString("height");
            info.weight = json.optString("weight");
            // URLDecoder.decode with one argument uses the platform default charset. It turns '+'
            // into a space and %XX escapes into bytes, so "a%20b+c" becomes "a b c". A malformed
            // escape such as "%G1" throws IllegalArgumentException, which this method does not
            // catch. The same call is applied to physical, problem, advice, requestReview,
            // responseReview, transferAdvice and auditAdvice.
            info.chief = URLDecoder.decode(json.optString("chief"));
            info.physical = URLDecoder.decode(json.optString("physical"));
            info.assCheckUrl = json.optString("assCheckUrl");
            info.problem = URLDecoder.decode(json.optString("problem"));

            info.guardCard = json.optString("guardCard");
            // guardId is read a second time with the same key, so the value is unchanged.
            info.guardId = json.optString("guardId");
            info.guardMobile = json.optString("guardMobile");
            info.guardSex = json.optString("guardSex");

            info.requestName = json.optString("requestName");
            info.requestDep = json.optString("requestDep");
            info.requestHosp = json.optString("requestHosp");

            info.requestNubeNumber = json.optString("requestNubeNumber");
            info.responseNubeNumber = json.optString("responseNubeNumber");
            info.responseName = json.optString("responseName");
            info.responseHosp = json.optString("responseHosp");
            info.responseDep = json.optString("responseDep");
            info.advice = URLDecoder.decode(json.optString("advice"));

            info.requestHeadThumUrl = json.optString("requestHeadThumUrl");
            info.responseHeadThumUrl = json.optString("responseHeadThumUrl");

            info.schedulDate = json.optString("schedulDate");
            info.requestProfessional = json.optString("requestProfessional");
            info.responseProfessional = json.optString("responseProfessional");
            info.requestScore = json.optString("requestScore");
            info.requestReview = URLDecoder.decode(json.optString("requestReview"));
            info.responseReview = URLDecoder.decode(json.optString("responseReview"));
            info.responseScore = json.optString("responseScore");

            info.meetingNo = json.optString("meetingNo");
            info.groupId = json.optString("groupId");
            // The server key "rangeName" fills rangeNumber, which is not the same as
            // transferRangeName further down.
            info.rangeNumber = json.optString("rangeName");
            info.guardName = json.optString("guardName");

            info.transferHosp = json.optString("transferHosp");
            info.transferDept = json.optString("transferDept");
            info.expertName = json.optString("expertName");
            info.transferSchedulDate = json.optString("transferSchedulDate");
            info.transferRangeFlg = json.optString("transferRangeFlg");
            info.transferQrCode = json.optString("transferQrCode");
            info.sectionType = json.optString("sectionType");
            info.transferRangeName = json.optString("transferRangeName");
            info.confirmDate = json.optString("confirmDate");
            info.printTransferUrl = json.optString("printTransferUrl");
            // curSystemTime is kept as a string, exactly as received, with no parsing into a time
            // value.
            info.curSystemTime = json.optString("curSystemTime");
            info.cardTypeName = json.optString("cardTypeName");
            info.transferAdvice = URLDecoder.decode(json
                    .optString("transferAdvice"));
            info.transferFlg = json.optString("transferFlg");
            info.transferState = json.optString("transferState");
            info.reason = json.optString("reason");

            // These four keys drop their "transfer" prefix: transferUnionOrgId becomes unionOrgId,
            // and transferDeptId becomes deptId.
            info.unionOrgId = json.optString("transferUnionOrgId");
            info.deptId = json.optString("transferDeptId");
            info.transferSchedulId = json.optString("transferSchedulId");
            info.transferUserId = json.optString("transferUserId");

            info.dtId = json.optString("dtId");
            info.dtName = json.optString("dtName");

            info.appointDate = json.optString("appointDate");
            info.appointName = json.optString("appointName");
            info.appointHosp = json.optString("appointHosp");
            info.appointDept = json.optString("appointDept");
            // transferType is the only int read in this method. If the key is absent or not
            // numeric, optInt gives 0.
            info.transferType = json.optInt("transferType");

            info.auditDoctor = json.optString("auditDoctor");
            info.auditAdvice = URLDecoder.decode(json
                    .optString("auditAdvice"));
            info.sectionName = json.optString("sectionName");
        }

        return info;
    }

    @Override
    protected Parser getParser() {
        return new HpuParser();
    }
}
