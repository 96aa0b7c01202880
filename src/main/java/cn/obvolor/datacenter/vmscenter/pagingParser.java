/*
 * Parses a paged JSON reply: parse reads the return code and message from the "state" object and
 * keeps the "pagingrows" object as the body, and the getters expose these values. isOk reports
 * success only when the return code is 0.
 */
package cn.obvolor.datacenter.vmscenter;

import cn.obvolor.datacenter.Parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分页数据HTTP通信解析器
 */

public class pagingParser implements Parser {

    /**
     * 返回码
     */
    protected int rc;

    /**
     * 返回码说明
     */
    protected String rd;

    /**
     * 返回的分页包体
     */
    protected JSONObject body;

    @Override
    public int getHeaderValue() {
        return rc;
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
    public void parse(String json) {

        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject state = jsonObject.optJSONObject("state");
            // Without a state object nothing is assigned, so the fields keep their values from an
            // earlier parse, or 0 and null on a fresh instance.
            if (null != state) {
                rc = state.optInt("rc");
                rd = state.optString("msg");
                body = jsonObject.optJSONObject("pagingrows");
            }

        } catch (JSONException e) {
            // Malformed JSON sets rc to -1, so isOk returns false, while body keeps whatever value
            // it already had.
            rc = -1;
            rd = "数据异常,请重试!";
        }
    }

    @Override
    public boolean isOk() {
        return rc == 0;
    }
}
