/*
 * Codec quality levels rising from 1 (low) to 3 (high), with 0 unknown, the unset int default.
 */
package jni.sdkDataStructure;

public class BCS_VideoCodecLevel {
    public static final int BCS_CODEC_LEVEL_UNKNOWN = 0;/**< 未知等级 */
    public static final int BCS_CODEC_LEVEL_LOW     = 1;/**< 低画质等级 */
    public static final int BCS_CODEC_LEVEL_MEDIUM  = 2;/**< 中画质等级 */
    public static final int BCS_CODEC_LEVEL_HIGH    = 3;/**< 高画质等级 */
}
