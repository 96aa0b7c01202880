/*
 * Event codes 1 to 3 for media input: key frame, start and stop.
 */
package jni.sdkDataStructure;

/**
 * 媒体事件
 */
public class BCS_MediaInputEvent {
	public final static int BCS_MEDIA_INPUT_KEYFRAME_EVENT = 1;
	public final static int BCS_MEDIA_INPUT_START_EVENT = 2;
	public final static int BCS_MEDIA_INPUT_STOP_EVENT = 3;
}
