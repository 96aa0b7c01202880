/*
 * Result codes for a send operation: 100 success, 101 failure, 102 no reply in time.
 */
package cn.obvolor.butelopensdk.constconfig;

public class SendResult {
    /**
     * 返回成功
     */
    public static final int SEND_SUCCESS = 100;

    /**
     * 返回失败
     */
    public static final int SEND_FAIL = 101;

    /**
     * 回应超时
     */
    public static final int SEND_TIME_OUT = 102;
}
