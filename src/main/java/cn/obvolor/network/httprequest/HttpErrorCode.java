/*
 * Defines negative error codes for request failures, each a different power-of-two offset below
 * -0x10000: -0x10001, -0x10002, -0x10004 and so on. checkNetworkError sorts them into
 * network-related failures and the rest.
 */
package cn.obvolor.network.httprequest;

public class HttpErrorCode {
    public static final int HTTP_IO_EXCEPTION = -0x10020;
    public static final int HTTP_RESPONSE_INVALIDATE_ENCODING = -0x10200;
    public static final int HTTP_SERVER_ERROR = -0x10080;
    public static final int HTTP_SOCKET_RS_TIMEOUT = -0x10010;
    public static final int HTTP_SOCKET_ERROR = -0x10008;
    public static final int HTTP_CONNECT_TIMEOUT = -0x10004;
    public static final int HTTP_ILLEGAL_STATE = -0x10002;
    public static final int HTTP_CLIENT_PROTOCOL_ERROR = -0x10001;
    public static final int HTTP_ILLEGAL_ARGUMENT = -0x10040;
    
    /**
     * Not listed in checkNetworkError, so it counts as a non-network error.
     */
    public static final int HTTP_RESPONSE_INVALIDATE_LENGTH = -0x10100;

	/**
	 * 错误码为网络原因
	 * 
	 * @param errorCode
	 * @return
	 */
	public static boolean checkNetworkError(int errorCode) {

		// Returns true only for the seven listed codes; HTTP_ILLEGAL_ARGUMENT, both
		// invalid-response codes and any other int, HTTP status codes included, return false.
		switch (errorCode) {
		// IO及socket异常
		case HTTP_IO_EXCEPTION:
		case HTTP_SOCKET_RS_TIMEOUT:
		case HTTP_SOCKET_ERROR:
		// 服务器相应有异常
		case HTTP_SERVER_ERROR:
		// 连接超时
		case HTTP_CONNECT_TIMEOUT:
		// 连接状态异常
		case HTTP_ILLEGAL_STATE:
		// http协议异常
		case HTTP_CLIENT_PROTOCOL_ERROR:
			return true;
		default:
			return false;
		}

	}
}
