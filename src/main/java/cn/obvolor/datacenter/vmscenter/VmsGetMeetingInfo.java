/*
 * Loads the details of one meeting by id and maps the response into a VmsMeetingInfo.
 * getMeetingInfo builds a master and a backup URL from ConstConfig and returns the int from the
 * inherited exegWithHttpUrlConnect. parseContentBody reads the top-level meeting settings, the
 * optional liveinfo stream URLs, the attendees array and the optional meetingstatus flags. Unlike
 * the list requests in this package, getParser supplies a VmsParser rather than a pagingParser,
 * and the body is read as one object with no totalcount or rows.
 */
package cn.obvolor.datacenter.vmscenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.vmscenter.data.VmsAttendeesInfo;
import cn.obvolor.datacenter.vmscenter.data.VmsMeetingInfo;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * < p>Title: VmsGetMeetingInfo</p>
 * < p>Description: 查单个会议详情接口</p>
 */
public class VmsGetMeetingInfo extends AbstractBusinessDataBothSeq<VmsMeetingInfo> {
    private final String TAG = VmsGetMeetingInfo.class.getName();

    public VmsGetMeetingInfo() {

    }

    /**
     * 查询会议详情
     *
     * @param token         用户token
     * @param meetingId    会议id
     * @return int 请求任务执行结果
     */

    public int getMeetingInfo(String token, String meetingId) {
        CustomLog.i(TAG, "getMeetingInfo meetingId=" + meetingId);
        JSONObject jsonObject = new JSONObject();

        String masterUrl = ConstConfig.getVmsMasterUrl();
        String slaveUrl = ConstConfig.getVmsSlaveUrl();

        // A null or empty slave URL means both requests target the master host.
        if (TextUtils.isEmpty(slaveUrl)) {
            slaveUrl = masterUrl;
        }

        // token and meetingId are appended as given, without encoding. The base URL must end with
        // a separator because the path is joined to it directly.
        String urlString = masterUrl + "webapi/meeting/getdetails?token=" + token + "&meetingid=" + meetingId;
        String backUpUrlString = slaveUrl + "webapi/meeting/getdetails?token=" + token + "&meetingid=" + meetingId;

        return exegWithHttpUrlConnect(urlString, backUpUrlString, jsonObject.toString());

    }

    @Override
    protected VmsMeetingInfo parseContentBody(JSONObject bodyJO) {
        VmsMeetingInfo result = new VmsMeetingInfo();
        if (null != bodyJO) {
            CustomLog.d(TAG, bodyJO.toString());
            // Nothing is filled unless the parser's header value is 0. On any other value, or for
            // a null body, the caller gets a VmsMeetingInfo whose fields are untouched and whose
            // attendeesList is not created here.
            if (getParser().getHeaderValue() == 0) {
                JSONObject liveInfoJO = bodyJO.optJSONObject("liveinfo");
                // liveinfo is optional; when it is absent, rtmppushurl and previewurl are left
                // untouched rather than set to empty strings.
                if (null != liveInfoJO) {
                    result.rtmppushurl = liveInfoJO.optString("rtmppushurl");
                    result.previewurl = liveInfoJO.optString("previewurl");
                }
                // The JSON key name maps to meetingname. Missing strings become empty, missing
                // booleans false and missing ints 0 through the opt getters.
                result.meetingname = bodyJO.optString("name");
                result.starttime = bodyJO.optString("starttime");
                result.endtime = bodyJO.optString("endtime");
                result.usepassword = bodyJO.optBoolean("usepassword");
                result.password = bodyJO.optString("password");
                result.isrecord = bodyJO.optBoolean("isrecord");
                result.managenube = bodyJO.optString("managenube");
                result.meetingmode = bodyJO.optInt("meetingmode");
                result.meetingtype = bodyJO.optInt("meetingtype");
                result.usenotify = bodyJO.optBoolean("usenotify");
                result.hostpassword = bodyJO.optString("hostpassword");

                JSONArray jArray = bodyJO.optJSONArray("attendees");

                // attendeesList is created even when attendees is absent, so a parse that passes
                // the header check returns a non-null, possibly empty list.
                result.attendeesList = new ArrayList<VmsAttendeesInfo>();

                JSONObject _jObject = null;
                if (null != jArray) {
                    for (int i = 0; i < jArray.length(); i++) {
                        try {
                            _jObject = (JSONObject) jArray.get(i);
                            String typeString = _jObject.optString("type");
                            String names = _jObject.optString("name");
                            String nube = _jObject.optString("nube");
                            result.attendeesList.add(new VmsAttendeesInfo(typeString, names, nube));
                        } catch (JSONException e) {
                            // A JSONException from get is printed and that attendee is skipped;
                            // the rest are still read.
                            e.printStackTrace();
                        }
                    }
                }

                JSONObject meetingstatus = bodyJO.optJSONObject("meetingstatus");
                // meetingstatus is optional; without it, recording, living and inmeeting keep
                // whatever values the new object had.
                if (null != meetingstatus) {
                    result.recording = meetingstatus.optBoolean("recording");
                    result.living = meetingstatus.optBoolean("living");
                    result.inmeeting = meetingstatus.optBoolean("inmeeting");
                }

            }
        }
        return result;
    }

    @Override
    protected Parser getParser() {
        return new VmsParser();
    }


}
