/*
 * Requests the meeting list grouped by category and parses it into a list of MeetingGroupInfo,
 * each holding its GetMeetingInfo entries. getMeetingGroupList posts the token to
 * meeting/grouplist through the inherited two-URL exec, with an empty second URL when no slave URL
 * is set. parseContentBody walks data.meetingList, and for each group it copies the name, count
 * and type before filling in the group's meetings through ProcessInfo.
 */
package cn.obvolor.datacenter.JecCenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.JecCenter.data.MeetingGroupInfo;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.datacenter.meetingmanage.GetMeetingInfo;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMeetingGroupList extends AbstractBusinessDataBothSeq<List<MeetingGroupInfo>>{
    private static final String TAG = "GetMeetingList";

    public int getMeetingGroupList(String token) {
        CustomLog.i(TAG, "GetMeetingGroupList token = " + token );
        // A null or empty token returns -5 without a request, and any exception while building the
        // body or calling exec returns -3.
        if (token != null && !token.equals("")) {
            try {
                JSONObject jo = new JSONObject();
                jo.put("token", token);

                if (TextUtils.isEmpty(ConstConfig.JEC_SLAVE_URL)) {
                    return exec(ConstConfig.getJecUrl() + "meeting/grouplist", "", jo.toString());
                }
                return exec(ConstConfig.getJecUrl() + "meeting/grouplist",
                        ConstConfig.getJecSlaveUrl() + "meeting/grouplist", jo.toString());
            } catch (Exception e) {
                CustomLog.e(TAG, e.getMessage());
                return -3;
            }
        } else {
            CustomLog.e(TAG, "token为空");
            return -5;
        }
    }

    
    @Override
    protected List<MeetingGroupInfo> parseContentBody(JSONObject jo)
            throws InvalidateResponseException {
        try {
            if (null == jo) {
                CustomLog.e(TAG, "GetMeetingGroupList jo == null");
                throw new InvalidateResponseException();
            }
            
            // Unlike the enterprise parsers, this one treats a missing data object as an invalid
            // reply rather than an empty result.
            JSONObject obj = jo.optJSONObject("data");
            if (null == obj) {
                CustomLog.e(TAG, "GetMeetingGroupList data == null");
                throw new InvalidateResponseException();
            }
            // The count is only logged, and the size of the returned list comes from meetingList,
            // not from this value.
            CustomLog.d(TAG, "GetMeetingGroupList count=" + obj.optInt("count"));
            List<MeetingGroupInfo> infoListGroup = new ArrayList<MeetingGroupInfo>();
            // A missing meetingList gives an empty list, not an error.
            JSONArray dataArray = obj.optJSONArray("meetingList");
            if (dataArray != null) {
                for (int j = 0; j < dataArray.length(); j++) {
                    // getJSONObject throws JSONException for an entry that is not an object, which
                    // fails the whole reply instead of skipping that entry.
                    JSONObject infoGroup = dataArray.getJSONObject(j);
                    if (infoGroup != null) {
                        MeetingGroupInfo model = new MeetingGroupInfo();
                        model.groupName = infoGroup.optString("groupName");
                        // meetingCount is taken from the reply as sent and is not checked against
                        // the length of groupMeetingList.
                        model.meetingCount = infoGroup.optInt("meetingCount");
                        model.groupType = infoGroup.optInt("groupType");
                        JSONArray groupMeetingArray = infoGroup.optJSONArray("groupMeetingList");
                        if (groupMeetingArray != null) {
                            for (int i = 0; i < groupMeetingArray.length(); i++) {
                                JSONObject jsonObject = groupMeetingArray.getJSONObject(i);
                                if (jsonObject != null) {
                                    GetMeetingInfo info = new GetMeetingInfo();
                                    info = ProcessInfo(jsonObject, info);
                                    model.addGroupMeetingInfo(info);
                                }
                            }
                        }
                        infoListGroup.add(model);
                    }
                }
            }
            return infoListGroup;
        } catch (JSONException e) {
            CustomLog.e(TAG, " GetMeetingGroupList invalidate reponse");
            throw new InvalidateResponseException();
        }
    }

    /**
     * Copies each meeting field with opt defaults, so absent numbers become 0 and absent strings
     * become empty, and returns the same instance it was given.
     */
    private GetMeetingInfo ProcessInfo(JSONObject jsonObject, GetMeetingInfo info) {
        info.meetingId = jsonObject.optInt("meetingId");
        info.phoneId = jsonObject.optString("phoneId");
        info.createTime = jsonObject.optString("createTime");
        info.creatorName = jsonObject.optString("creatorName");
        info.topic = jsonObject.optString("topic");
        info.meetingType = jsonObject.optInt("meetingType");
        info.hasMeetingPwd = jsonObject.optInt("hasMeetingPwd");
        info.meetingHost = jsonObject.optString("meetingHost");
        info.expectEndtime = jsonObject.optString("expectEndtime");
        info.speakersNum = jsonObject.optInt("speakersNum");
        info.fixedFlg = jsonObject.optInt("fixedFlg");
        return info;
    }

    @Override
    protected Parser getParser() {
    	return new MedicalParser();
    }

}
