/*
 * Codes 0 to 3 that say whether media data is the SDK's own raw data or comes from outside, either
 * encoded or raw.
 */
package jni.sdkDataStructure;

/**
 * 媒体数据类型
 */
public class BCS_MediaDataType {
	// 媒体数据类型 0：未知 1：内部原始数据 2：外部编码数据 3：外部原始数据
	public final static int BCS_MEDIA_DATA_UNKNOWN = 0;
	public final static int BCS_MEDIA_DATA_INTERNAL = 1;
	public final static int BCS_MEDIA_DATA_EXTERNAL_ENCODED = 2;
	public final static int BCS_MEDIA_DATA_EXTERNAL_RAW = 3;
}
