/*
 * Integer codes for whether remote control is idle (0) or busy (1).
 */
package cn.obvolor.butelopensdk.constconfig;

public class RemoteControlStatus {
    /**
     * 空闲
     */
    public static final int STATUS_IDLE = 0;

    /**
     * 忙
     */
    public static final int STATUS_BUSY = 1;
}
