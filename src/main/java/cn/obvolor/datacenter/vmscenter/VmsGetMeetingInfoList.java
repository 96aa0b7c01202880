/*
 * Queries the meeting list for an account and decodes each row into a VmsMeetingInfo inside a
 * VmsMeetingListInfo. The two-argument GetList sends one request to the master URL through the
 * two-argument exegWithHttpUrlConnect. The eight-argument form builds master and backup URLs,
 * appends each optional filter only when it is non-empty, and uses the backup-aware overload. Both
 * forms return the inherited call's int. parseContentBody, paired with the pagingParser from
 * getParser, reads totalcount and the rows, and for each row its attendees and meetingstatus
 * flags.
 */
package cn.obvolor.datacenter.vmscenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.vmscenter.data.VmsAttendeesInfo;
import cn.obvolor.datacenter.vmscenter.data.VmsMeetingInfo;
import cn.obvolor.datacenter.vmscenter.data.VmsMeetingListInfo;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Title: VmsGetMeetingInfoList</p>
 * <p>Description: 查会议列表接口 </p>
 */
public class VmsGetMeetingInfoList extends AbstractBusinessDataBothSeq<VmsMeetingListInfo> {
    private final String TAG = VmsGetMeetingInfoList.class.getName();

    public VmsGetMeetingInfoList() {

    }

    /**
     * 查询会议列表，仅使用主地址
     *
     * @param token 用户token
     * @param nube  nube号
     * @return int 请求任务执行结果
     */
    public int GetList(String token, String nube) {
        CustomLog.i(TAG, "VmsGetMeetingInfoList GetList()");
        JSONObject jsonObject = new JSONObject();

        String masterUrl = ConstConfig.getVmsMasterUrl();

        // Only a master URL is built here; no slave URL is read and no backup URL is passed. The
        // nube argument is sent under the parameter name account.
        String urlString = masterUrl + "webapi/meeting/list?token=" + token + "&account=" + nube;

        return exegWithHttpUrlConnect(urlString, jsonObject.toString());

    }

    /**
     * 查询会议列表，空参数不拼接到请求中
     */
    public int GetList(String token, String nube, String meetingType, String starttime, String endtime, String startindex, String pagecount, String order) {
        CustomLog.i(TAG, "VmsGetMeetingInfoList GetList()");
        JSONObject jsonObject = new JSONObject();

        String masterUrl = ConstConfig.getVmsMasterUrl();
        String slaveUrl = ConstConfig.getVmsSlaveUrl();

        // A null or empty slave URL falls back to the master, so both URLs are the same.
        if (TextUtils.isEmpty(slaveUrl)) {
            slaveUrl = masterUrl;
        }

        // The base query always carries token and account, concatenated without URL encoding. The
        // optional filters follow.
        String urlString = masterUrl + "webapi/meeting/list?token=" + token + "&account=" + nube;
        String backUpUrlString = slaveUrl + "webapi/meeting/list?token=" + token + "&account=" + nube;


        // Each optional parameter is added to both URLs in the fixed order meetingtype, starttime,
        // endtime, startindex, pagecount, order, so the two requests differ only in host. Null and
        // empty values are both skipped. For example, meetingType "1", an empty starttime and
        // pagecount "10" give ...&account=N&meetingtype=1&pagecount=10.
        if (!TextUtils.isEmpty(meetingType)) {
            urlString = urlString + "&meetingtype=" + meetingType;
            backUpUrlString = backUpUrlString + "&meetingtype=" + meetingType;
        }
        if (!TextUtils.isEmpty(starttime)) {
            urlString = urlString + "&starttime=" + starttime;
            backUpUrlString = backUpUrlString + "&starttime=" + starttime;
        }

        if (!TextUtils.isEmpty(endtime)) {
            urlString = urlString + "&endtime=" + endtime;
            backUpUrlString = backUpUrlString + "&endtime=" + endtime;
        }

        if (!TextUtils.isEmpty(startindex)) {
            urlString = urlString + "&startindex=" + startindex;
            backUpUrlString = backUpUrlString + "&startindex=" + startindex;
        }

        if (!TextUtils.isEmpty(pagecount)) {
            urlString = urlString + "&pagecount=" + pagecount;
            backUpUrlString = backUpUrlString + "&pagecount=" + pagecount;
        }

        if (!TextUtils.isEmpty(order)) {
            urlString = urlString + "&order=" + order;
            backUpUrlString = backUpUrlString + "&order=" + order;
        }


        return exegWithHttpUrlConnect(urlString, backUpUrlString, jsonObject.toString());
    }

    @Override
    protected VmsMeetingListInfo parseContentBody(JSONObject bodyJO) throws InvalidateResponseException {
        VmsMeetingListInfo result = new VmsMeetingListInfo();

        if (null != bodyJO) {
            CustomLog.d(TAG, bodyJO.toString());
            // Rows are filled only when the parser header value is 0. Otherwise, or for a null
            // body, totalcount keeps its default and rows is left unset.
            if (getParser().getHeaderValue() == 0) {

                result.totalcount = bodyJO.optLong("totalcount");

                // rows
                result.rows = new ArrayList<VmsMeetingInfo>();

                JSONArray rowsJA = bodyJO.optJSONArray("rows");

                if (null != rowsJA) {
                    VmsMeetingInfo meetingInfo = null;
                    JSONObject tmpJO = null;
                    for (int i = 0; i < rowsJA.length(); i++) {
                        // A fresh VmsMeetingInfo is created for each index, and it is added only
                        // when the element is a non-null object.
                        meetingInfo = new VmsMeetingInfo();
                        try {
                            tmpJO = (JSONObject) rowsJA.opt(i);
                            if (null != tmpJO) {
                                // The row's meetingid is read here, a field the single-meeting
                                // parser does not set. The key name maps to meetingname, and
                                // missing values take the opt defaults (an empty string, 0 or
                                // false).
                                meetingInfo.meetingid = tmpJO.optString("meetingid");
                                meetingInfo.meetingtype = tmpJO.optInt("meetingtype");
                                meetingInfo.meetingmode = tmpJO.optInt("meetingmode");
                                meetingInfo.meetingname = tmpJO.optString("name");
                                meetingInfo.managenube = tmpJO.optString("managenube");
                                meetingInfo.starttime = tmpJO.optString("starttime");
                                meetingInfo.endtime = tmpJO.optString("endtime");
                                meetingInfo.usepassword = tmpJO.optBoolean("usepassword");
                                meetingInfo.password = tmpJO.optString("password");
                                meetingInfo.isrecord = tmpJO.optBoolean("isrecord");
                                meetingInfo.usenotify = tmpJO.optBoolean("usenotify");

                                meetingInfo.attendeesList = new ArrayList<VmsAttendeesInfo>();
                                JSONArray attendeesJA = tmpJO.optJSONArray("attendees");
                                if (null != attendeesJA) {
                                    for (int j = 0; j < attendeesJA.length(); j++) {
                                        JSONObject _jObject = (JSONObject) attendeesJA.get(j);
                                        String names = _jObject.optString("name");
                                        String type = _jObject.optString("type");
                                        String nube = _jObject.optString("nube");
                                        // Fields are read in the order name, type, nube but passed
                                        // to VmsAttendeesInfo as type, name, nube.
                                        meetingInfo.attendeesList.add(new VmsAttendeesInfo(type, names, nube));
                                    }
                                }
                                // meetingstatus is optional; when it is absent, the three flags
                                // are left untouched.
                                JSONObject meetingstatus = tmpJO.optJSONObject("meetingstatus");
                                if (null != meetingstatus) {
                                    meetingInfo.recording = meetingstatus.optBoolean("recording");
                                    meetingInfo.living = meetingstatus.optBoolean("living");
                                    meetingInfo.inmeeting = meetingstatus.optBoolean("inmeeting");
                                }

                                //获得解析数据
                                result.rows.add(meetingInfo);
                            }
                        } catch (JSONException e) {
                            // Because the try wraps the whole row, a JSONException from any
                            // attendee's get skips the add. That meeting is left out of rows, and
                            // parsing continues with the next row.
                            e.printStackTrace();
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
