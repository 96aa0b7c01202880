/*
 * Reports a translation setting result as an error value and the enabled flag.
 */
package jni.listener;

/**
 * 设置翻译结果回调接口
 *
 */
public interface SetTranslationListener {
    void on_set_translation_resp(int err,boolean enable);
}
