/*
 * Speaker stream types; 0 is UNKNOWN, which an int field also holds before anything is assigned.
 */
package jni.sdkDataStructure;

public class BCS_SpeakerType {
    public static final int BCS_SPEAKER_TYPE_UNKNOWN = 0;/**< 若订阅大小流，未知区分；否则为正常*/
    public static final int BCS_SPEAKER_TYPE_MAIN = 1;/**< 大流 */
    public static final int BCS_SPEAKER_TYPE_NORMAL = 2;/**< 正常 */
}
