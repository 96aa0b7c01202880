package cn.obvolor.datacenter.meetingmanage.data;

import cn.obvolor.datacenter.Parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps "status" and "hashCode" as strings; status is reported as the header value.
 */
public class CheckROMVersionParser implements Parser {
    protected String rc;
    protected String rd;
    protected JSONObject body;

    @Override
    public int getHeaderValue() {
        // Integer.parseInt throws NumberFormatException when status is null or not a decimal
        // integer.
        return Integer.parseInt(rc);
    }

    @Override
    public String getHeaderText() {
        return rd;
    }

    @Override
    public JSONObject getBody() {
        return body;
    }

    @Override
    public void parse(String content) {
        try {
            JSONObject jo = new JSONObject(content);
            // body is set before the fields are read, so it stays set if only hashCode is missing.
            body = jo;
            rc = jo.getString("status");
            rd = jo.getString("hashCode");
        } catch (JSONException e) {
            // A malformed reply or a missing status gives rc -1 and no body.
            if (rc == null) {
                rc = "-1";
                rd = "数据异常,请重试!";
                body = null;
            }
        }
    }

    @Override
    public boolean isOk() {
        return true;
    }

}
