/*
 * Container file codes 0 to 2 for TS, MP4 and FLV.
 */
package jni.sdkDataStructure;

public class BCS_VideoFileType {
    public static final int BCS_VIDEO_FILE_TYPE_TS = 0;/**< TS文件 */
    public static final int BCS_VIDEO_FILE_TYPE_MP4 = 1;/**< MP4文件 */
    public static final int BCS_VIDEO_FILE_TYPE_FLV = 2;/**< FLV文件 */
}
