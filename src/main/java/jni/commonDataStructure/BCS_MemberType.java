/*
 * Integer member-type codes from 0 to 4, each naming the login method a member used, with 0
 * meaning unknown.
 */
package jni.commonDataStructure;

public class BCS_MemberType {
    public static final int BCS_MT_UNKNOWN = 0;     // 成员类型：未知
    public static final int BCS_MT_USER = 1;        // 成员类型：用户名、密码登录
    public static final int BCS_MT_DEVICE = 2;      // 成员类型：59终端SN登录
    public static final int BCS_MT_THIRDPARTY = 3;  // 成员类型：第三方统一登录方式
    public static final int BCS_MT_SDK_USER = 4;    // 成员类型：SDK外部AppID登录
}
