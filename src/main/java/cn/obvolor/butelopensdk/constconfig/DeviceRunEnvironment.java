/*
 * Seven run-environment codes, 1 to 7, plus one shared static that holds the current code.
 */
package cn.obvolor.butelopensdk.constconfig;

public class DeviceRunEnvironment {

    /**
     * 缺省模式
     */
    public static final int Mobile_JHY = 1;

    public static final int Mobile_HYYL = 2;

    public static final int M1_DW = 3;

    public static final int M1_YNDL = 4;

    public static final int M3_DW = 5;

    public static final int M3_YNDL = 6;

    public static final int Simple_JHY = 7;

    /**
     * Non-final and static, so a single value serves the whole process; any code may reassign it,
     * and it starts at Mobile_JHY (1).
     */
    public static int mDeviceRunEnvironment = Mobile_JHY;
}
