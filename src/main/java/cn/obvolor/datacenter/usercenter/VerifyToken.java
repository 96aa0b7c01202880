/*
 * Checks whether an access token is valid by posting a verifyToken request through the inherited
 * execSyncEncode, and also passes the slave URL when a slave domain is configured. The reply is
 * read by UserCenterParse, and parseContentBody maps its status to a Boolean.
 */
package cn.obvolor.datacenter.usercenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import org.json.JSONObject;

/**
 * 此类为token验证接口
 * 配置了从服务器时，同时传入从服务器地址
 *
 */
public abstract class VerifyToken extends  AbstractBusinessDataBothSeq<Boolean>{
	private String tag= VerifyToken.class.getName();

	
	/**
	 * 判断token是否有效，返回true则token有效，否则无效
	 * 
	 * @param accessToken
	 */
	public Boolean verifyTokenSync(String accessToken) {

		CustomLog.i(tag, "usercenter verifyTokenSync");
		
		if(accessToken== null || accessToken.equals("")){
			
			CustomLog.e(tag, " accessToken不能为空");
		}


		String params = "service=verifyToken" + "&accessToken=" + accessToken;
		
		if(TextUtils.isEmpty(ConstConfig.slavePersonalUserCenterWebDomain))
		{
			return execSyncEncode(ConstConfig.getVerifyTokenUrl(), "", params);
		}
		else
		{
			return execSyncEncode(ConstConfig.getVerifyTokenUrl(), ConstConfig
					.getSlaveVerifyTokenUrl(), params);
		}

	}

	
	@Override
	protected Boolean parseContentBody(JSONObject contentBody)
			throws InvalidateResponseException {

        // A null body throws InvalidateResponseException instead of returning false.
        if (contentBody == null) {
			
			CustomLog.e(tag, "usercenter verifyTokenSync invalidate reponse");
			
			throw new InvalidateResponseException();
		}
        
        CustomLog.d(tag, contentBody.toString());
        
        // optString turns a numeric status into text, so a status of 0 and a status of "0" both
        // count as valid.
        if(contentBody.optString("status").equals("0"))
        {
        	CustomLog.d(tag, "usercenter verifyTokenSync,Token有效");
        	return true;
        }
        
        // Status -201 and every other status both return false and differ only in the log line;
        // isValid is logged as false when the key is absent.
        if(contentBody.optString("status").equals("-201"))
        {
        	CustomLog.e(tag, "usercenter verifyTokenSync,Token无效, Return = " + contentBody.optBoolean("isValid"));
        	return false;
        }
        else
        {
        	CustomLog.e(tag, "usercenter verifyTokenSync,接口调用异常, Return =" + contentBody.optBoolean("isValid"));
        	return false;
        }
       
	}


	@Override
	protected Parser getParser() {
		return new UserCenterParse();
	}

}
