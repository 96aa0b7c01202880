/*
 * User type codes 0 to 4; 0 is the normal type, which an unset int field also holds.
 */
package jni.sdkDataStructure;

public class BCS_UserType {
    public static final int BCS_USER_TYPE_NORMAL = 0;      //正常终端(含纯音频)
    public static final int BCS_USER_TYPE_SILENCE = 1;     //静默终端
    public static final int BCS_USER_TYPE_MPU = 2;         //MPU加流终端
    public static final int BCS_USER_TYPE_HOST = 3;        //主持人
    public static final int BCS_USER_TYPE_SHARE = 4;       //共享人员（直播网关和PCC会议采集）
}
