/*
 * Holds a cancel-attendance result as an untyped data value kept beside its org.json JSONObject
 * form.
 */
package cn.obvolor.datacenter.sptcenter.data;

import org.json.JSONObject;

public class SPTCancelAttendanceInfo {

    public Object data;
    public JSONObject dataJson;

}
