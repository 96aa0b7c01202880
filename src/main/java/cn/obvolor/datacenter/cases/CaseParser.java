/*
 * Parses a response string as JSON: rc takes "code", rd takes "msg", and body keeps the whole
 * object. A parse error or a missing key sets rc to -1 with a fixed retry message.
 */
package cn.obvolor.datacenter.cases;

import cn.obvolor.datacenter.MeetingManageParser;

import org.json.JSONException;
import org.json.JSONObject;

public class CaseParser extends MeetingManageParser {

    @Override
    public void parse(String result) {

        try {
            JSONObject jObject = new JSONObject(result);

            rc = jObject.getInt("code");
            rd = jObject.getString("msg");

            body = jObject;
        } catch (JSONException e) {
            rc = -1;
            rd = "数据异常,请重试!";
        }
    }

}
