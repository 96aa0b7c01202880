/*
 * Pages through contact members, optionally within one group and contact type, and decodes the
 * response into a VmsMemberListInfo. getMemberList builds a master URL and a second URL on the
 * same master host, appends each filter to both, and returns the int from the inherited
 * exegWithHttpUrlConnect. parseContentBody, paired with the pagingParser from getParser, reads
 * totalcount and each row's id, nickname, membertype and meetingnube.
 */
package cn.obvolor.datacenter.vmscenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.vmscenter.data.VmsMemberInfo;
import cn.obvolor.datacenter.vmscenter.data.VmsMemberListInfo;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>Title: VmsGetMemberList</p>
 * <p>Description: vmscenter 层获取成员列表接口</p>
 */
public class VmsGetMemberList extends AbstractBusinessDataBothSeq<VmsMemberListInfo> {
    private final String TAG = "VmsGetMemberList";

    public VmsGetMemberList() {

    }

    /**
     * 获取成员列表
     *
     * @return int 请求任务执行结果
     */
    public int getMemberList(String token, String startIndex, String pagecount, String groupId, int contactstype) {
        CustomLog.i(TAG, "VmsGetMemberList getMemberList()");
        JSONObject jsonObject = new JSONObject();

        String masterUrl = ConstConfig.getVmsMasterUrl();
        TextUtils.isEmpty(ConstConfig.getVmsSlaveUrl());

        // 备用地址同样使用主地址
        String urlString = masterUrl + "webapi/concacts/member/list?token=" + token;
        // Both strings therefore stay identical at every step, and any configured slave URL does
        // not affect this request.
        String backUpUrlString = masterUrl + "webapi/concacts/member/list?token=" + token;

        // startindex, pagecount and groupid are each skipped when null or empty and otherwise
        // appended without encoding, in that order.
        if (!TextUtils.isEmpty(startIndex)) {
            urlString = urlString + "&startindex=" + startIndex;
            backUpUrlString = backUpUrlString + "&startindex=" + startIndex;
        }

        if (!TextUtils.isEmpty(pagecount)) {
            urlString = urlString + "&pagecount=" + pagecount;
            backUpUrlString = backUpUrlString + "&pagecount=" + pagecount;
        }

        if (!TextUtils.isEmpty(groupId)) {
            urlString = urlString + "&groupid=" + groupId;
            backUpUrlString = backUpUrlString + "&groupid=" + groupId;
        }

        // String.valueOf of an int is never empty, so contactstype is appended on every call, and
        // a value of 0 yields &contactstype=0. For example, startIndex "0", pagecount "20", an
        // empty groupId and contactstype 1 give
        // ...?token=T&startindex=0&pagecount=20&contactstype=1.
        if (!TextUtils.isEmpty(String.valueOf(contactstype))) {
            urlString = urlString + "&contactstype=" + contactstype;
            backUpUrlString = backUpUrlString + "&contactstype=" + contactstype;
        }

        return exegWithHttpUrlConnect(urlString, backUpUrlString, jsonObject.toString());

    }

    @Override
    protected VmsMemberListInfo parseContentBody(JSONObject bodyJO) throws InvalidateResponseException {
        VmsMemberListInfo result = new VmsMemberListInfo();

        if (null != bodyJO) {
            CustomLog.d(TAG, bodyJO.toString());
            // Rows are read only when the parser header value is 0. Otherwise, or for a null body,
            // rows stays unset and totalcount keeps its default.
            if (getParser().getHeaderValue() == 0) {
                result.totalcount = bodyJO.optLong("totalcount");

                // rows
                result.rows = new ArrayList<VmsMemberInfo>();

                JSONArray rowsJA = bodyJO.optJSONArray("rows");

                if (null != rowsJA) {
                    VmsMemberInfo groupInfo = null;
                    JSONObject tmpJO = null;
                    for (int i = 0; i < rowsJA.length(); i++) {
                        groupInfo = new VmsMemberInfo();

                        tmpJO = (JSONObject) rowsJA.opt(i);
                        // A null element is skipped instead of adding an empty member; missing
                        // fields become empty strings via optString.
                        if (null != tmpJO) {
                            groupInfo.id = tmpJO.optString("id");
                            groupInfo.nickname = tmpJO.optString("nickname");
                            groupInfo.membertype = tmpJO.optString("membertype");
                            groupInfo.meetingnube = tmpJO.optString("meetingnube");
                            result.rows.add(groupInfo);
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    protected Parser getParser() {
        return new pagingParser();
    }


}
