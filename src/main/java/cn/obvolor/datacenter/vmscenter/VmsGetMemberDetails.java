/*
 * Fetches the details of a single contact member by id and member type and maps them into a
 * VmsMemberDetailsInfo. getMemberDetails builds master and backup URLs from ConstConfig and
 * returns the int from the inherited exegWithHttpUrlConnect. parseContentBody then copies five
 * string fields, with getParser supplying a VmsParser.
 */
package cn.obvolor.datacenter.vmscenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.vmscenter.data.VmsMemberDetailsInfo;
import cn.obvolor.log.CustomLog;

import org.json.JSONObject;

/**
 * <p>Title: VmsGetMemberDetails</p>
 * <p>Description: vmscenter 层获取成员详情</p>
 */
public class VmsGetMemberDetails extends AbstractBusinessDataBothSeq<VmsMemberDetailsInfo> {
    /**
     * The log tag is the literal VmsMemberDetailsInfo, not this class's name, so log searches must
     * use that text.
     */
    private final String TAG = "VmsMemberDetailsInfo";

    public VmsGetMemberDetails() {

    }

    /**
     * 获取成员详情
     *
     * @param token       用户token
     * @param id          成员ID
     * @param member_type 成员类型
     * @return int 请求任务执行结果
     */
    public int getMemberDetails(String token, String id, String member_type) {
        CustomLog.i(TAG, "VmsGetMemberDetails getMemberDetails()");
        JSONObject jsonObject = new JSONObject();

        String masterUrl = ConstConfig.getVmsMasterUrl();
        String slaveUrl = ConstConfig.getVmsSlaveUrl();

        // A null or empty slave URL falls back to the master host, making both URLs identical.
        if (TextUtils.isEmpty(slaveUrl)) {
            slaveUrl = masterUrl;
        }

        // member_type is sent as membertype. All three values are concatenated without URL
        // encoding, and the path is joined to the base with no separator.
        String urlString = masterUrl + "webapi/concacts/member/details?token=" + token + "&id=" + id + "&membertype=" + member_type;
        String backUpUrlString = slaveUrl + "webapi/concacts/member/details?token=" + token + "&id=" + id + "&membertype=" + member_type;

        return exegWithHttpUrlConnect(urlString, backUpUrlString, jsonObject.toString());

    }

    @Override
    protected VmsMemberDetailsInfo parseContentBody(JSONObject bodyJO) throws InvalidateResponseException {
        VmsMemberDetailsInfo result = new VmsMemberDetailsInfo();

        if (null != bodyJO) {
            CustomLog.d(TAG, bodyJO.toString());
            // Fields are copied only when the parser header value is 0, and any missing key
            // becomes an empty string via optString. Otherwise, or for a null body, the result
            // keeps its defaults.
            if (getParser().getHeaderValue() == 0) {
                result.id = bodyJO.optString("id");
                result.nickname = bodyJO.optString("nickname");
                result.mobile = bodyJO.optString("mobile");
                result.meetingnube = bodyJO.optString("meetingnube");
                result.description = bodyJO.optString("description");
            }
        }
        return result;
    }

    @Override
    protected Parser getParser() {
        return new VmsParser();
    }


}
