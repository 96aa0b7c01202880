/*
 * Callback contract receiving a host request's result as an int code and reason text.
 */
package jni.listener;

/**
 * 申请主持人结果回调
 *
 */
public interface ApplyForHostListener {

    void on_appley_for_host(int code,String reason);
}
