package jni.conferencePlugin.simulationCtrlCommon;

/**
 * 简要 :
 * PTZ控制类型
 */
public class PtzCtrlType {
    /**
     * 应用程序不识别的控制消息
     */
    public static final int PCT_UNKNOWN = -1;
    /**
     * 单次变焦镜头拉近
     */
    public static final int PCT_ZOOMIN = 0;
    /**
     * 单次变焦镜头拉远
     */
    public static final int PCT_ZOOMOUT = 1;
    /**
     * 连续变焦镜头拉近
     */
    public static final int PCT_FOCUSIN = 2;
    /**
     * 连续变焦镜头拉远
     */
    public static final int PCT_FOCUSOUT = 3;
    /**
     * 自动聚焦
     */
    public static final int PCT_AUTOFOCUS = 4;
    /**
     * 回到中间位置
     */
    public static final int PCT_GOHOME = 5;
    /**
     * 云台向左移动开始
     */
    public static final int PCT_MOVELEFT_START = 6;
    /**
     * 云台向左移动结束
     */
    public static final int PCT_MOVELEFT_STOP = 7;
    /**
     * 云台向右移动开始
     */
    public static final int PCT_MOVERIGHT_START = 8;
    /**
     * 云台向右移动结束
     */
    public static final int PCT_MOVERIGHT_STOP = 9;
    /**
     * 云台向上移动开始
     */
    public static final int PCT_MOVEUP_START = 10;
    /**
     * 云台向上移动结束
     */
    public static final int PCT_MOVEUP_STOP = 11;
    /**
     * 云台向下移动开始
     */
    public static final int PCT_MOVEDOWN_START = 12;
    /**
     * 云台向下移动结束
     */
    public static final int PCT_MOVEDOWN_STOP = 13;
    /**
     * 云台移动完全停止
     */
    public static final int PCT_MOVE_STOP = 14;
    /**
     * 设定预置位
     */
    public static final int PCT_SETPRESET = 15;
    /**
     * 转至预置位
     */
    public static final int PCT_GOTOPRESET = 16;
    /**
     * 清除预置位
     */
    public static final int PCT_DELETEPRESET = 17;
    /**
     * 预置位重命名
     */
    public static final int PCT_SETPRESETNAME = 18;
    /**
     * 开关镜像处理
     */
    public static final int PCT_SETMIRROR = 19;
    /**
     * 切换当前设备
     */
    public static final int PCT_SWITCHCAMERA = 20;
    /**
     * 设定移动速度
     */
    public static final int PCT_SETMOVESPEED = 21;
    /**
     * 云台向左移动(单步)
     */
    public static final int PCT_MOVELEFT = 1000;
    /**
     * 云台向右移动(单步)
     */
    public static final int PCT_MOVERIGHT = 1001;
    /**
     * 云台向上移动(单步)
     */
    public static final int PCT_MOVEUP = 1002;
    /**
     * 云台向下移动(单步)
     */
    public static final int PCT_MOVEDOWN = 1003;
}
