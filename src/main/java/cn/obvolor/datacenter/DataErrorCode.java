/*
 * Negative error codes for local failures while reading a reply. exec passes most of them to
 * onFail in place of a status code.
 */
package cn.obvolor.datacenter;

public class DataErrorCode 
{

	static public final int DATA_INVALIDATE_PARSER 				= -131073;// 返回数据格式异常
	static public final int DATA_INVALIDATE_RESPONSE_FORMAT 	= -131074;//返回数据格式异常
	static public final int CLASS_CAST_EXCEPTION 				= -131075;//类型转换异常
	static public final int NUMBER_FORMAT_EXCEPTION 			= -131076;//类型转换异常
	
	static public final int NOT_SUPPORT_ENCODING				= -131077;//不支持的码流格式
	
}
