package cn.obvolor.datacenter.JecCenter;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

/**
 * Contract for reading an HttpResponse into a success flag, a JSON body, and a header error code
 * with its text.
 */
public interface JecParserInterface
{
	public void parse(HttpResponse response);
	
	/**
	 * 是否有正确响应
	 * @return
	 */
	public boolean isOk();
	
	/**
	 * 获取正文内容
	 * @return
	 */
	public JSONObject getBody();
	/**
	 * 
	 * @return httpresponse header的错误码的值 
	 */
	public int getHeaderValue();
	
	/**
	 * 
	 * @return httpresponse header的错误码的描述
	 */
	public String getHeaderText();
}
