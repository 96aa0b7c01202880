/*
 * Device name strings; the fields are static but not final, so any code can reassign them.
 */
package cn.obvolor.butelopensdk.constconfig;

public class DeviceType {

    public static String DEVICE_PHONE = "phone";
    public static String DEVICE_T8 = "T8";
    public static String DEVICE_M1 = "m1";
    public static String DEVICE_M1S = "m1s";
    public static String DEVICE_N8 = "n8";
}
