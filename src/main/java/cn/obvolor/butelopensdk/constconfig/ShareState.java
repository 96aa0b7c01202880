/*
 * State codes for sharing: 0 idle and 1 busy, plus 2 for a timed-out reply and 3 for other errors.
 */
package cn.obvolor.butelopensdk.constconfig;

public class ShareState {
    /**
     * 共享空闲
     */
    public static final int STATE_IDLE = 0;

    /**
     * 共享忙
     */
    public static final int STATE_BUSY = 1;

    /**
     * 超时回应
     */
    public static final int STATE_TIME_OUT = 2;

    /**
     * 其它错误
     */
    public static final int STATE_OTHER = 3;
}
