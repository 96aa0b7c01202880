/*
 * Reads a reply whose header fields are upper-case CODE and MSG, and keeps the code, the message
 * and the whole reply object for the getters; isOk counts only code 0 as success.
 */
package cn.obvolor.datacenter.otherinterface;

import cn.obvolor.datacenter.Parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @ClassName: OtherInterfaceParser
 * @Description: 作为其它测试接口的解析类
 */
public class OtherInterfaceParser implements Parser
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
	public void parse(String text) {
		// Text that is not JSON, or a missing CODE or MSG, throws JSONException and falls to the
		// catch with rc -1; unlike PassParser, body is the whole reply, not a sub-object.
		try {
	           
	         // 将字符串变为JSON对象
			   JSONObject jsonObject = new JSONObject(text);
	         // 拿到JSON数据为CODE的数据，解析成int类型
	            rc = Integer.parseInt(jsonObject.getString("CODE"));
	            // 拿到MSG的数据
	            rd = jsonObject.getString("MSG");
	            // 返回body数据
	            body = jsonObject;
	        } catch (JSONException e) {
	            // 数据异常
	            rc = -1;
	            rd = "数据异常,请重试!";
	        }
		
	}

	@Override
	public boolean isOk() {
		return (rc == 0);
	}

}
