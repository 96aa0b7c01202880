/*
 * Parses each HPU response into the code, message and body fields that every request class here
 * obtains through getParser. A well-formed response keeps the whole object as body.
 */
package cn.obvolor.datacenter.hpucenter;

import cn.obvolor.datacenter.MeetingManageParser;

import org.json.JSONException;
import org.json.JSONObject;

public class HpuParser extends MeetingManageParser {

    @Override
    public void parse(String resultStr) {

        JSONObject dataJson = null;

        try {
            dataJson = new JSONObject(resultStr);

            // 客户端定义body字段代表data、token等与响应码无关的其它字段
            this.rc = dataJson.getInt("code");
            // getString throws when msg is absent, so a reply like {"code":0} falls into the catch
            // block even though its code was already read.
            this.rd = dataJson.getString("msg");
            this.body = dataJson;
        } catch (JSONException e) {
            // Invalid JSON, or a missing code or msg, sets rc to -1 with a fixed retry message.
            // body is then left as it was, since it is only assigned after both reads succeed.
            this.rc = -1;
            this.rd = "数据异常,请重试!";
        }
    }

}
