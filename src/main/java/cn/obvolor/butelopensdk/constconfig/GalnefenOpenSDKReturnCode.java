/*
 * Negative values are errors, while 0 and 1 both mean success. A caller testing `result < 0`
 * catches every error, but one testing `== 0` would treat 1 as a failure.
 */
package cn.obvolor.butelopensdk.constconfig;

/*
 * meetingcontrol调用各个接口的返回值定义
 * */
public class GalnefenOpenSDKReturnCode {
	public static final int RETURN_OTHER_ERROR = -1;
	public static final int RETURN_NOAUTHORITY_ERROR = -2;
	public static final int RETURN_PENDING_ERROR = -3;
	public static final int RETURN_REDOING_ERROR = -4;
	public static final int RETURN_NOT_INIT_ERROR = -5;
	public static final int RETURN_SDK_VERSION_ERROR = -6;
	public static final int RETURN_NEED_CALLBCAK_SUCCESS = 0;
	public static final int RETURN_NONEED_CALLBACK_SUCCESS = 1;
}
