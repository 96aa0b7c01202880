/*
 * Integer call-type codes: 1 for a join-meeting call, 2 for an assist call.
 */
package jni.commonDataStructure;

public class BCS_CallType {
    /**
     * @brief 入会通话
     */
    public static final int BCS_CT_INVITE = 1;
    /**
     * @brief 辅助通话
     */
    public static final int BCS_CT_ASSIST = 2;
}
