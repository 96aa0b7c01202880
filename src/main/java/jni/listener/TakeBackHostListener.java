/*
 * Single-method callback reporting the result of taking back the host role as a code.
 */
package jni.listener;

/**
 * 收回主持人结果回调
 *
 */
public interface TakeBackHostListener {

    void on_take_back_host(int code);

}
