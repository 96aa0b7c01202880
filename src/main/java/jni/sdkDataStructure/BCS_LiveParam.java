/*
 * Live-stream settings, made of resolution, bitrate and push URL. The bitrate starts at 0 and the
 * other two start as null.
 */
package jni.sdkDataStructure;

/**
 * 直播临时参数
 */
public class BCS_LiveParam {
	public BCS_VideoResolution     resolution;
	public int                      bitrate = 0;
	// 推流地址
	public String                   pushUrl;

	@Override
	public String toString() {
		return "BCS_LiveParam{" +
				"resolution=" + resolution +
				", bitrate=" + bitrate +
				", pushUrl='" + pushUrl + '\'' +
				'}';
	}
}
