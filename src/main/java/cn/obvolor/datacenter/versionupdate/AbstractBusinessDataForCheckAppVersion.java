/*
 * Sends form-encoded POST requests for app-update checks and falls back to a slave server when the
 * first request fails. execSync blocks and parses with the single-argument parseContentBody. exec
 * is asynchronous and reports through onSuccess or onFail from the PostTextHttp callbacks.
 * Subclasses supply getParser and parseContentBody, whose defaults return null. After a request
 * succeeds against the slave, switchSlaveUrl swaps the master and slave domains stored in
 * ConstConfig.
 */
package cn.obvolor.datacenter.versionupdate;

import android.text.TextUtils;

import cn.obvolor.datacenter.DataErrorCode;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;
import cn.obvolor.network.httprequest.ConnectException;
import cn.obvolor.network.httprequest.PostTextHttp;

import org.json.JSONObject;

public class AbstractBusinessDataForCheckAppVersion<T>{
	/**
	 * The three addresses are read once when the instance is built, so a later change in
	 * ConstConfig, including one made by switchSlaveUrl, does not reach an existing instance.
	 */
	private String masterIp=ConstConfig.getAppUpdateUrlPrefix();
	private String slaveIp=ConstConfig.getSlaveAppUpdateUrlPrefix();
	private String slaveUrl=ConstConfig.getSlaveAppUpdateUrl();
	private String tag=getClass().getName();
	/**
	 * Holds the request in flight; execSync also uses this field and clears it in its finally
	 * block.
	 */
	private PostTextHttp httpPost;
	/**
	 * Set when an async request is retried against slaveUrl, and cleared only by cancel(). It limits
	 * the fallback to one attempt per instance.
	 */
	private boolean bSlaveHttpStatus=false;

	/**
	 * 重写protected void onSuccess(T result)方法
	 * 
	 * @param result
	 */
	protected void onSuccess(T result) {
	}

	/**
	 * 执行同步接口，根据返回结果以及子类重写的getParser方法进行结果解析
	 * 
	 * @param url
	 * @param param
	 * @return
	 */
	protected T execSync(String url, String param) {

		String responseContent = "";
		boolean usedSlave = false;

		httpPost = new PostTextHttp();
		httpPost.setURL(url);

		try {

			// A ConnectException from this first post is handled by retrying once against
			// slaveUrl, unless slaveIp is empty, in which case it is rethrown as a new
			// ConnectException; since no throws clause is declared, that type is unchecked.
			responseContent = httpPost.postUrlEncodeContentSync(param);
			 CustomLog.e(tag, " ResponseContent1 = " + responseContent);
		} catch (ConnectException e) {

			if (TextUtils.isEmpty(slaveIp)) {

				CustomLog.e(tag, " 从服务器IP为空，抛异常");
				throw new ConnectException(e.getMessage());
			}
			
			CustomLog.w(tag, "connect to slave server");

			// 请求从服务器
			httpPost.setURL(slaveUrl);
			// A failure of this second post is not caught and leaves the method after the finally
			// block clears httpPost.
			responseContent = httpPost.postUrlEncodeContentSync(param);
			usedSlave = true;
			 CustomLog.e(tag, " ResponseContent2 = " + responseContent);
		} finally {
			httpPost = null;
		}

		Parser parser = getParser();

		if (null == parser || null == responseContent) {

			return null;
		}

		// The swap runs before the reply is parsed, so it happens even if the slave's reply later
		// proves invalid.
		if (usedSlave) {
			CustomLog.e(tag, "同步接口从服务器请求成功，切换IP");
			switchSlaveUrl();
		}

		parser.parse(responseContent);
		T result = null;

		try {

			// Unlike exec, this path does not consult isOk and hands the body to the
			// single-argument parseContentBody; an invalid response is logged and null is
			// returned.
			result = parseContentBody(parser.getBody());

		} catch (InvalidateResponseException e) {

			CustomLog.e(tag, "InvalidateResponseException," + e.toString());
		}

		return result;

	}
	
	/**
	 * 执行异步接口，根据返回结果以及子类重写的getParser方法进行结果解析
	 * 
	 * @param url
	 * @param param
	 */
	protected int exec(String url, String param) {
		
		// Returns -1 while a request is pending. httpPost is cleared when the request finishes or
		// fails and by cancel(), so exec can be called again.
		if (httpPost != null) {
			
			return -1;
		}

		httpPost = new PostTextHttp() {

			@Override
			protected void onRequestFinished(int statusCode,String responseContent) {
				httpPost = null;
				CustomLog.d(tag, "onRequestFinished: " + responseContent);				
				if(bSlaveHttpStatus){
					
					CustomLog.d(tag, "从服务器请求成功，交换ConstConfig内的主从服务器");
					switchSlaveUrl();
				}

				Parser parser = getParser();

				if (null == parser) {

					onFail(DataErrorCode.DATA_INVALIDATE_PARSER, null);
				} else {

					parser.parse(responseContent);

					if (parser.isOk()) {

						T result = null;

						try {
							result = parseContentBody(parser
									.getHeaderValue(), parser.getBody());
						} catch (InvalidateResponseException e) {

							onFail(DataErrorCode.DATA_INVALIDATE_RESPONSE_FORMAT, null);
							return;
						} catch (ClassCastException e) {

							onFail(DataErrorCode.CLASS_CAST_EXCEPTION, null);
							return;
						} catch (NumberFormatException e) {

							onFail(DataErrorCode.NUMBER_FORMAT_EXCEPTION, null);
							return;
						}

						onSuccess(result);
					} else {
					
						onFail(parser.getHeaderValue(),
								parser.getHeaderText());
					}
				}
			}

			@Override
			protected void onRequestFailed(int statusCode) {
				httpPost = null;

				// A statusCode of 0 goes straight to onFail. Any other failure is retried once
				// against slaveUrl if slaveIp is set, and a failure after that retry goes to
				// onFail.
				if(statusCode != 0){
					
					if(!bSlaveHttpStatus){
						
						if(TextUtils.isEmpty(slaveIp)){
							
							CustomLog.e(tag, "从服务器IP为空,onFail");
							
							onFail(statusCode, null);
							return;
						}
						
						CustomLog.e(tag, "请求从服务器: url = " + slaveUrl);
						
						CustomLog.w(tag, "connect to slave server: " + param);
						
						bSlaveHttpStatus=true;
						httpPost=null;
						// The retry's return value is dropped, and the flag set above keeps this
						// branch from retrying again until cancel clears it.
						exec(slaveUrl, param);	
					}else{
						
						onFail(statusCode, null);
					}
					
				}else{
					
					onFail(statusCode, null);
				}
				
			}
		};
		
		httpPost.setURL(url);

        return httpPost.postUrlEncodeContent(param);
	}
	
	/**
	 * 创建该异步接口解析类
	 * 
	 * @return
	 */
	protected Parser getParser() {
		return null;
	}

	/**
	 * 解析returnContent，将各API特定JSONObject解析为类T，并赋予相应错误码statusCode
	 * 
	 * @param returnContent
	 * @return
	 * @throws InvalidateResponseException
	 */
	protected T parseContentBody(int statusCode, JSONObject returnContent)
	throws InvalidateResponseException {

		return parseContentBody(returnContent);
	}
	
	/**
	 * 解析returnContent，将各API特定JSONObject解析为类T
	 * 
	 * @param returnContent
	 * @return
	 * @throws InvalidateResponseException
	 */
	protected T parseContentBody(JSONObject returnContent)
			throws InvalidateResponseException {

		return null;
	}

	/**
	 * 重写protected void onFail(int statusCode, String statusInfo)方法
	 * 
	 * @param statusCode
	 * @param statusInfo
	 */
	protected void onFail(int statusCode, String statusInfo) {
		
		CustomLog.e(tag, "onFail, statusCode = " + statusCode + " statusInfo = " + statusInfo);
	}
	
	
	/**
	 * 切换固定的访问域名IP
	 */
	protected void switchSlaveUrl(){
		
		// The swap uses the addresses captured at construction. With captured masterIp "m" and
		// slaveIp "s", ConstConfig ends with master "s" and slave "m", and repeating the call on
		// the same instance writes the same values again rather than swapping back.
		if(TextUtils.isEmpty(slaveIp)){
			
			CustomLog.e(tag, "应用升级从服务器IP地址为空，不交换");
			return;
		}
		
		CustomLog.e(tag,"ConstConfig.getSlaveAppUpdateUrlPrefix()="+ConstConfig.getSlaveAppUpdateUrlPrefix()+",  ConstConfig.getAppUpdateUrlPrefix()="+ConstConfig.getAppUpdateUrlPrefix());
		
		ConstConfig.setMasterAppUpdateServerWebDomain(slaveIp);
		ConstConfig.setSlaveAppUpdateServerWebDomain(masterIp);
		
		CustomLog.e(tag,"ConstConfig.getSlaveAppUpdateUrlPrefix()="+ConstConfig.getSlaveAppUpdateUrlPrefix()+",  ConstConfig.getAppUpdateUrlPrefix()="+ConstConfig.getAppUpdateUrlPrefix());
		
	}
	
	/**
	 * 取消异步请求
	 * 
	 */
	public void cancel() {

		if (httpPost == null) {

			return;
		}

		httpPost.cancel();
		httpPost = null;
		bSlaveHttpStatus = false;
	}

}
