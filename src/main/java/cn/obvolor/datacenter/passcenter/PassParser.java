/*
 * Reads the pass service's reply envelope, an integer code, a msg text and a data sub-object, and
 * stores them for the Parser getters; isOk reports success only for code 0.
 */
package cn.obvolor.datacenter.passcenter;

import cn.obvolor.datacenter.Parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @ClassName: PassParser
 * @Description: 回传消息体内部
 * 
 */
public class PassParser implements Parser
{
    /**
     * 返回码
     */
    protected int rc;

    /**
     * 返回描述
     */
    protected String rd;

    /**
     * 返回body数据
     */
    protected JSONObject body;

    @Override
    public int getHeaderValue()
    {
        return rc;
    }

    @Override
    public String getHeaderText()
    {
        return rd;
    }

    @Override
    public JSONObject getBody()
    {
        return body;
    }

    @Override
    public void parse(String text)
    {
        // The opt readers do not throw on missing keys: an absent code gives 0 (so isOk is true),
        // an absent msg gives "", and an absent data gives a null body; only text that is not a
        // JSON object reaches the catch.
        try
        {
            // 将字符串变为JSON对象
            JSONObject jsonObject = new JSONObject(text);
            // 拿到JSON数据为code的数据，解析成int类型
            rc = jsonObject.optInt("code");
            // 拿到msg的数据
            rd = jsonObject.optString("msg");
            // 返回body数据
            body = jsonObject.optJSONObject("data");
        }
        catch (JSONException e)
        {
            // 数据异常
            rc = -1;
            // On failure, body keeps its previous value, which is null on a fresh parser.
            rd = "数据异常,请重试!";
        }
    }

    /**
     * 交互是否成功
     * 
     * @return
     */
    @Override
    public boolean isOk()
    {
        return (rc == 0);
    }
}
