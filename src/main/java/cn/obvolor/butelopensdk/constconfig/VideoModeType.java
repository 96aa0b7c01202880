package cn.obvolor.butelopensdk.constconfig;

/**
 * 分辨率模式
 */
public class VideoModeType {
    /**
     * 分辨率先默认
     */
    public static int ModeType_UnKnow = 0;
    /**
     * 大流模式
     */
    public static int ModeType_Big    = 1;
    /**
     * 中流模式
     */
    public static int ModeType_Middle = 2;
    /**
     * 小流模式
     */
    public static int ModeType_Small  = 3;
}
