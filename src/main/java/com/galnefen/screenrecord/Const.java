/*
 * Holds the action strings and Intent extra keys that clients send to the screen-recording
 * process, plus surface state codes and preset bitrate values. getState turns a state code into a
 * short lowercase label. The state codes fall in bands: 0 and 1 for surface visibility, 10 to 12
 * for surface lifecycle events, and 21 for the screenshot-save type.
 */
package com.galnefen.screenrecord;

/**
 * 声明录屏服务暴露的常量值
 */
public class Const {

    /** 录屏开始（由客户端向录屏进程发送） */
    public static final String SCREEN_RECORDING_START = "screenrecord.action.start";
    /** 录屏参数改变（由客户端向录屏进程发送） */
    public static final String SCREEN_RECORDING_CHANGE = "screenrecord.action.change";
    /** 录屏停止（由客户端向录屏进程发送） */
    public static final String SCREEN_RECORDING_STOP = "screenrecord.action.stop";
    /** 录屏暂停（由客户端向录屏进程发送） */
    public static final String SCREEN_RECORDING_PAUSE = "screenrecord.action.pause";
    /** 暂停后恢复（由客户端向录屏进程发送） */
    public static final String SCREEN_RECORDING_RESUME = "cscreenrecord.action.resume";
    /** 截屏【带屏幕录制】（由客户端向录屏进程发送） */
    public static final String SCREEN_RECORDING_SCREENSHOT = "screenrecord.action.screenshot";
    /** 手机旋转（由客户端向录屏进程发送） */
    public static final String SCREEN_RECORDING_ROTATION_CHANGE = "screenrecord.action.rotationchange";
    /** 启用涂鸦（由客户端向录屏进程发送） */
    public static final String SCREEN_RECORDING_EnaleGraffiti = "screenrecord.action.enaleGraffiti";
    /** 禁用涂鸦（由客户端向录屏进程发送） */
    public static final String SCREEN_RECORDING_DisableGraffiti = "screenrecord.action.disableGraffiti";
    /** 请求关键帧信息（由客户端向录屏进程发送） */
    public static final String SCREEN_RECORDING_REQUEST_IDR = "screenrecord.action.requestIDR";

    /** 包含一个 Activity 的返回码 */
    public static final String INTENT_RESULT = "intent_result";
    /** 包含一个 Intent */
    public static final String INTENT_DATA = "intent_data";
    /** 是否录制音频 */
    public static final String INTENT_ISAUDIO ="intent_isaudio";
    /** 录屏设置 */
    public static final String INTENT_CONFIG = "intent_config";
    /** 包含一个 GraffitiConfig */
    public static final String INTENT_GRAFFITI = "intent_graffiti";
    /** 截屏名 */
    public static final String INTENT_SCREENSHOT_NAME ="screenshot_name";
    /** 截屏类型 */
    public static final String INTENT_SCREENSHOT_TYPE ="screenshot_type";
    /** 屏幕旋转 */
    public static final String INTENT_SCREENSHARE_ROTATION = "screenshot_rotation";
    /** 表示界面未创建 */
    public static final int STATE_SURFACE_HIDE = 0;
    /** 表示 Surface 可见 */
    public static final int STATE_SURFACE_SHOW = 1;
    /** Surface 创建完成 */
    public static final int STATE_SURFACE_CREATED = 10;
    /** Surface 销毁 */
    public static final int STATE_SURFACE_DESTROYED = 11;
    /** 旋转，重新指定了画面的大小 */
    public static final int STATE_SURFACE_REASSIGN = 12;
    /** 截屏保存 */
    public static final int STATE_TAKE_PIC_TYPE = 21;


    /**
     * Only the five surface states have labels; STATE_TAKE_PIC_TYPE (21) and any other value reach
     * the default branch.
     */
    public static String getState(int state) {
        switch (state) {
            case STATE_SURFACE_HIDE:
                return "hide";
            case STATE_SURFACE_SHOW:
                return "show";
            case STATE_SURFACE_CREATED:
                return "created";
            case STATE_SURFACE_DESTROYED:
                return "destroyed";
            case STATE_SURFACE_REASSIGN:
                return "reassign";
            // A state code added above also lands here until a matching case is added.
            default:
                return "unkown";
        }
    }
    //码率相关变量
    public static final int kBitrateSuperDefination = 1500 * 1000;
    /**
     * Presets descend from super to fluent and are written as thousands times 1000, so super is
     * 1,500,000, high 1,000,000, standard 600,000 and fluent 400,000.
     */
    public static final int kBitrateHighDefination = 1000 * 1000;
    public static final int kBitrateStandardDefination = 600 * 1000;
    public static final int kBitrateFluentDefination = 400 * 1000;
}
