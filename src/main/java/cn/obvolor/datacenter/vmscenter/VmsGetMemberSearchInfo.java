/*
 * Searches contact members by keyword, with optional paging, and decodes the matches into a
 * VmsMemberSearchListInfo. getMemberSearchInfo URL-encodes the keyword, builds master and backup
 * URLs from ConstConfig, appends paging values when present, and returns the int from the
 * inherited exegWithHttpUrlConnect. parseContentBody, used with the pagingParser from getParser,
 * reads totalcount and each row's id, nickname, meetingnube and membertype.
 */
package cn.obvolor.datacenter.vmscenter;

import android.net.Uri;
import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.vmscenter.data.VmsMemberSearchInfo;
import cn.obvolor.datacenter.vmscenter.data.VmsMemberSearchListInfo;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VmsGetMemberSearchInfo extends AbstractBusinessDataBothSeq<VmsMemberSearchListInfo> {
    private final String TAG = "VmsGetMemberSearchInfo";

    public VmsGetMemberSearchInfo() {

    }

    /**
     * 搜索成员
     *
     * @param token      token
     * @param keyword    搜索关键字
     * @param startindex 开始索引
     * @param pagecount  要获取数据的条数
     * @return int 请求任务执行结果
     */
    public int getMemberSearchInfo(String token, String keyword, String startindex, String pagecount) {
        CustomLog.i(TAG, "VmsGetMemberSearch getMemberSearchInfo(), token =" + token + ", keyword =" + keyword + ", startindex =" + startindex + ", pagecount =" + pagecount);

        JSONObject jsonObject = new JSONObject();

        String masterUrl = ConstConfig.getVmsMasterUrl();
        String slaveUrl = ConstConfig.getVmsSlaveUrl();

        // This is the same null-or-empty test that TextUtils.isEmpty makes elsewhere; in either
        // case the backup request goes to the master host.
        if (slaveUrl == null || slaveUrl.equals(""))
            slaveUrl = masterUrl;

        // Uri.encode percent-escapes characters such as spaces and & so the keyword cannot split
        // the query; token, startindex and pagecount are not encoded. For the keyword "a b", the
        // query carries keyword=a%20b.
        String encodedKeyword = Uri.encode(keyword);
        String urlString = masterUrl + "webapi/concacts/member/search?token=" + token + "&keyword=" + encodedKeyword;
        String backUpUrlString = slaveUrl + "webapi/concacts/member/search?token=" + token + "&keyword=" + encodedKeyword;


        // startindex and pagecount are each appended to both URLs only when non-empty, with
        // startindex first.
        if (!TextUtils.isEmpty(startindex)) {
            urlString = urlString + "&startindex=" + startindex;
            backUpUrlString = backUpUrlString + "&startindex=" + startindex;
        }

        if (!TextUtils.isEmpty(pagecount)) {
            urlString = urlString + "&pagecount=" + pagecount;
            backUpUrlString = backUpUrlString + "&pagecount=" + pagecount;
        }

        return exegWithHttpUrlConnect(urlString, backUpUrlString, jsonObject.toString());
    }

    @Override
    protected VmsMemberSearchListInfo parseContentBody(JSONObject bodyJO)
            throws InvalidateResponseException {

        VmsMemberSearchListInfo result = new VmsMemberSearchListInfo();


        // Unlike the other list parsers here, this one makes no header-value check. Any non-null
        // body is read, and a null body returns a result whose rows is left unset.
        if (null != bodyJO) {

            result.totalcount = bodyJO.optLong("totalcount");

            // rows
            result.rows = new ArrayList<VmsMemberSearchInfo>();

            JSONArray rowsJA = bodyJO.optJSONArray("rows");

            if (null != rowsJA) {

                VmsMemberSearchInfo groupInfo = null;

                JSONObject tmpJO = null;

                for (int i = 0; i < rowsJA.length(); i++) {

                    groupInfo = new VmsMemberSearchInfo();

                    // Each element is read as an object and added to rows, so rows has one entry
                    // per array element. Missing fields become empty strings via optString.
                    tmpJO = (JSONObject) rowsJA.opt(i);

                    groupInfo.id = tmpJO.optString("id");
                    groupInfo.nickname = tmpJO.optString("nickname");
                    groupInfo.meetingnube = tmpJO.optString("meetingnube");
                    groupInfo.membertype = tmpJO.optString("membertype");


                    result.rows.add(groupInfo);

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
