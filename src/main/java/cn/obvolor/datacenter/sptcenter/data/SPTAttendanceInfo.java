/*
 * Holds an attendance result as an untyped data value kept beside its org.json JSONObject form.
 */
package cn.obvolor.datacenter.sptcenter.data;

import org.json.JSONObject;

public class SPTAttendanceInfo {

    public Object data;
    public JSONObject dataJson;
}
