/*
 * Holds string codes as public static fields: the first group names device types and the group
 * after the model comment names product models. Every value equals its field name, and since the
 * fields are not final, any code can reassign them at run time.
 */
package cn.obvolor.datacenter.enterprisecenter.data;

public class DeviceType {

	public static String TV = "TV";
	public static String PC_KESHI = "PC_KESHI";
	public static String PC_ZB = "PC_ZB";
	public static String PC_JIHY = "PC_JIHY";
	public static String BBS_JIHY = "BBS_JIHY";
	public static String ANDROID_KESHI = "ANDROID_KESHI";
	public static String ANDROID_JIHY = "ANDROID_JIHY";
	public static String IOS_JIHY = "IOS_JIHY";
	public static String IOS_KESHI = "IOS_KESHI";
	public static String BBS_KESHI = "BBS_KESHI";
	public static String YITJ_ZB = "YITJ_ZB";
	public static String CONNECTSDK_JIHY = "CONNECTSDK_JIHY";
	public static String CONNECTSDK_KESHI = "CONNECTSDK_KESHI";
	public static String ENT_JRH = "ENT_JRH";
	// 产品型号
	public static String X1 = "X1";
	public static String M1 = "M1";
	public static String N7 = "N7";
	public static String N8 = "N8";
	public static String N8J = "N8J";
	public static String MBOX = "MBOX";
}
