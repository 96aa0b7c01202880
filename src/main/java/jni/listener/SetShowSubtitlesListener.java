/*
 * Single callback reporting a subtitle display change with an error value and the enabled flag.
 */
package jni.listener;

/**
 * 设置显示字幕结果回调接口
 *
 */
public interface SetShowSubtitlesListener {
    void on_set_showsubtitles_resp(int err,boolean enable);
}
