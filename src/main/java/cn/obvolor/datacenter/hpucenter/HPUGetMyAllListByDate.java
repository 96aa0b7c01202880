/*
 * Parses a reply that holds two lists of CSLInfo records under one data object, and builds the
 * request for it. seekList fills seekInfos and cslList fills cslInfos. Both share one item layout,
 * and each object item becomes a CSLInfo appended in array order. The two lists differ only in how
 * chief is read. getallList puts token, schedulDate and dtId into a JSON body and passes it with
 * the hpu/seek/listallselfbydate path to the inherited exec.
 */
package cn.obvolor.datacenter.hpucenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.data.CSLInfo;
import cn.obvolor.datacenter.hpucenter.data.MyAllCslListInfo;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HPUGetMyAllListByDate extends
        MDSAbstractBusinessData<MyAllCslListInfo> {
    private String TAG = HPUGetMyAllListByDate.class.getName();

    @Override
    protected MyAllCslListInfo parseContentBody(JSONObject json) {
        MyAllCslListInfo myAllCslListInfo = new MyAllCslListInfo();
        JSONObject data = json.optJSONObject("data");
        // Without a data object, the result is returned with seekInfos and cslInfos as
        // MyAllCslListInfo created them.
        if(data!=null) {
            JSONArray cslListArray = data.optJSONArray("seekList");
            if (cslListArray != null && cslListArray.length() > 0) {
                for (int i = 0; i < cslListArray.length(); i++) {
                    CSLInfo cslInfo = new CSLInfo();
                    JSONObject item = cslListArray.optJSONObject(i);
                    // Non-object items are skipped, so a list can be shorter than its array.
                    if (item != null) {
                        // rangeNumber is stored in range. Keys read through optString come back as
                        // text even when the reply holds a number, so curNum 12 becomes "12", and
                        // a missing key becomes "".
                        cslInfo.range = item.optString("rangeNumber");
                        cslInfo.id = item.optString("id");
                        cslInfo.state = item.optInt("state");
                        cslInfo.schedulDate = item.optString("schedulDate");
                        cslInfo.curNum = item.optString("curNum");
                        cslInfo.dtId = item.optString("dtId");
                        cslInfo.dtName = item.optString("dtName");
                        // The three time values are read with optLong, default to 0 when missing,
                        // and are stored as sent.
                        cslInfo.cslStartTime = item.optLong("cslStartTime");
                        cslInfo.cslEndTime = item.optLong("cslEndTime");
                        cslInfo.curSystemTime = item.optLong("curSystemTime");
                        cslInfo.requestNubeNumber = item
                                .optString("requestNubeNumber");
                        cslInfo.requestHosp = item.optString("requestHosp");
                        cslInfo.requestDep = item.optString("requestDep");
                        cslInfo.requestName = item.optString("requestName");
                        cslInfo.responseNubeNumber = item
                                .optString("responseNubeNumber");
                        cslInfo.responseName = item.optString("responseName");
                        cslInfo.responseDep = item.optString("responseDep");
                        cslInfo.responseHosp = item.optString("responseHosp");
                        cslInfo.patientName = item.optString("patientName");
                        // chief is URL-decoded with the platform default charset: %XX escapes
                        // become bytes and + becomes a space, so "a%20b+c" turns into "a b c". A
                        // malformed escape such as a lone % makes decode throw
                        // IllegalArgumentException.
                        cslInfo.chief = URLDecoder.decode(item.optString("chief"));
                        cslInfo.meetingNo = item.optString("meetingNo");
                        cslInfo.groupId = item.optString("groupId");
                        myAllCslListInfo.seekInfos.add(cslInfo);
                    }
                }
            }

            // The same variable is reused for cslList. Its items fill cslInfos with the same field
            // mapping, except that chief is stored as received, with no URL decoding.
            cslListArray = data.optJSONArray("cslList");
            if (cslListArray != null && cslListArray.length() > 0) {
                for (int i = 0; i < cslListArray.length(); i++) {
                    CSLInfo cslInfo = new CSLInfo();
                    JSONObject item = cslListArray.optJSONObject(i);
                    if (item != null) {
                        cslInfo.range = item.optString("rangeNumber");
                        cslInfo.id = item.optString("id");
                        cslInfo.state = item.optInt("state");
                        cslInfo.schedulDate = item.optString("schedulDate");
                        cslInfo.curNum = item.optString("curNum");
                        cslInfo.dtId = item.optString("dtId");
                        cslInfo.dtName = item.optString("dtName");
                        cslInfo.cslStartTime = item.optLong("cslStartTime");
                        cslInfo.cslEndTime = item.optLong("cslEndTime");
                        cslInfo.curSystemTime = item.optLong("curSystemTime");
                        cslInfo.requestNubeNumber = item
                                .optString("requestNubeNumber");
                        cslInfo.requestHosp = item.optString("requestHosp");
                        cslInfo.requestDep = item.optString("requestDep");
                        cslInfo.requestName = item.optString("requestName");
                        cslInfo.responseNubeNumber = item
                                .optString("responseNubeNumber");
                        cslInfo.responseName = item.optString("responseName");
                        cslInfo.responseDep = item.optString("responseDep");
                        cslInfo.responseHosp = item.optString("responseHosp");
                        cslInfo.patientName = item.optString("patientName");
                        cslInfo.chief = item.optString("chief");
                        cslInfo.meetingNo = item.optString("meetingNo");
                        cslInfo.groupId = item.optString("groupId");
                        myAllCslListInfo.cslInfos.add(cslInfo);
                    }
                }
            }
        }
        return myAllCslListInfo;
    }

    @Override
    protected Parser getParser() {
        return new HpuParser();
    }

    /**
     * Body is token, schedulDate and dtId. schedulDate is sent as a string in whatever form the
     * caller passes, and a null argument drops its key.
     */
    public void getallList(String token,String schedulDate,String dtId) {
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("token", token);
            jsonobj.put("schedulDate", schedulDate);
            jsonobj.put("dtId", dtId);
        } catch (JSONException e) {
        }
        String url = ConstConfig.getMedicalCenterUrl()
                + "hpu/seek/listallselfbydate";
        exec(url, jsonobj.toString());
    }
}
