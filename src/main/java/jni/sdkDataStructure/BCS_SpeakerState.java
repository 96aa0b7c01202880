/*
 * Integer speaker states: -1 unknown, 1 online, 2 offline; no constant is 0, so an unset int field
 * matches none of them.
 */
package jni.sdkDataStructure;

public class BCS_SpeakerState {
    public static final int BCS_SPEAKER_STATE_UNKNOWN = -1;/**< 未知 */
    public static final int BCS_SPEAKER_STATE_ONLINE = 1;/**< 上线 */
    public static final int BCS_SPEAKER_STATE_OFFLINE = 2;/**< 下线 */
}
