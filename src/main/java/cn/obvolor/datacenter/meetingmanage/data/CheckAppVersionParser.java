/*
 * Parses a version-check reply, taking rc and rd from its "result" object and keeping the whole
 * reply as body; a malformed reply or a missing key sets rc to -1.
 */
package cn.obvolor.datacenter.meetingmanage.data;

import cn.obvolor.datacenter.meetingmanage.MeetingManageParser;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckAppVersionParser extends MeetingManageParser {
    @Override
    public void parse(String content) {
        try {
            JSONObject jo = new JSONObject(content);
            JSONObject joC = jo.getJSONObject("result");
            this.rc = joC.getInt("rc");
            this.rd = joC.getString("rd");
            this.body = jo;
        } catch (JSONException e) {
            this.rc = -1;
            this.rd = "数据异常,请重试!";
        }
    }

    @Override
    public boolean isOk() {
        // Both 1 and 0 count as success, so the -1 set on a parse failure does not.
        return rc == 1 || rc == 0;
    }
}
