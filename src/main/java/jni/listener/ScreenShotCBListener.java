/*
 * Delivers a screenshot result with room, error code, source id, image bytes and a length.
 */
package jni.listener;

/**
 * 截屏的回调接口
 *
 */
public interface ScreenShotCBListener {
    void onScreenShotCB(String roomId, int errCode, int sourceId, byte[] buff, int len);
}
