/*
 * Reports the compose-video publish outcome, split into success and failure methods that each
 * carry a code.
 */
package jni.listener;

/**
 * 视频合流上传结果回调接口
 *
 */
public interface PublishComposeVideoListener {

    void onPublishComposeVideoSuccess(int code);

    void onPublishComposeVideoFailed(int code);
}
