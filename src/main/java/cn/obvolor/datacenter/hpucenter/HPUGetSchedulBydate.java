/*
 * Queries the schedule slots of a department on a given date and parses them into a list of
 * SchedulInfo. getschedulBydate posts token, deptId and schedulDate to
 * "hpu/seek/listschedulsbydate" through the inherited exec. parseContentBody walks the "data"
 * array and maps each object element to one SchedulInfo. The result is an empty list when no slots
 * come back.
 */
package cn.obvolor.datacenter.hpucenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.data.SchedulInfo;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HPUGetSchedulBydate extends MDSAbstractBusinessData<List<SchedulInfo>> {
    private String TAG = HPUGetSchedulBydate.class.getName();

    /**
     * schedulDate is passed through as a string, with no parsing or check of its format.
     */
    public void getschedulBydate(String token, String deptId,
                                 String schedulDate) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("token", token);
            jsonObj.put("deptId", deptId);
            jsonObj.put("schedulDate", schedulDate);
        } catch (JSONException jsone) {
        }

        String url = ConstConfig.getMedicalCenterUrl() + "hpu/seek/listschedulsbydate";
        exec(url, jsonObj.toString());
    }

    @Override
    protected List<SchedulInfo> parseContentBody(JSONObject contentBody) {

        List<SchedulInfo> mList = new ArrayList<SchedulInfo>();
        // contentBody must be non-null. The array is looked up a second time on the next line, and
        // the length check below stops an empty array before the loop.
        if ((contentBody.optJSONArray("data") != null)) {
            JSONArray jsona = contentBody.optJSONArray("data");
            JSONObject json = null;
            if (jsona != null && jsona.length() > 0) {

                for (int i = 0; i < jsona.length(); i++) {
                    json = jsona.optJSONObject(i);
                    // Elements that are not JSON objects are dropped without creating an entry.
                    if (json != null) {
                        SchedulInfo info = new SchedulInfo();
                        info.schedulId = json.optString("id");
                        // "rangeNumber" fills range. Every value, counts included, is kept as a
                        // string; a missing key gives "".
                        info.range = json.optString("rangeNumber");
                        info.num = json.optString("num");
                        info.curNum = json.optString("curNum");
                        info.status = json.optString("status");
                        info.userNames = json.optString("userNames");
                        info.enableFLg = json.optString("enableFLg");
                        mList.add(info);
                    }
                }
            }
        }
        return mList;
    }

    @Override
    protected Parser getParser() {
        return new HpuParser();
    }
}
