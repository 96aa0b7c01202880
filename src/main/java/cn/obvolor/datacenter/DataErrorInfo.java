/*
 * User-facing messages passed to onFail as statusInfo, for network failures and bad server data.
 */
package cn.obvolor.datacenter;

public class DataErrorInfo 
{
	static public final String NETWORK_FAILED = "网络不给力,请稍后重试!";
	static public final String SERVICE_FAILED = "服务器数据异常!";
}
