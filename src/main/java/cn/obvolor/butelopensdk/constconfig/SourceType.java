/*
 * Integer codes for where a media source comes from: external encoder, device, captured window,
 * whiteboard, file, network stream, external raw stream or a composite of sources.
 */
package cn.obvolor.butelopensdk.constconfig;

/**
 * The values skip numbers (2, 3, 5, 6, 11, 12, 13, 14), with -1 as unknown. They equal the
 * ShareType codes for the same kinds, and composite (14) exists only here.
 */
public class SourceType {
    /**
     * 无效值
     */
    public static final int SOURCE_TYPE_UNKNOWN = -1;

    /**
     * 外部编码
     */
    public static final int SOURCE_TYPE_EXTERNAL_ENCODE = 2;

    /**
     * 设备源
     */
    public static final int SOURCE_TYPE_DEVICE = 3;

    /**
     * 窗口
     */
    public static final int SOURCE_TYPE_CAPTUREWIND = 5;

    /**
     * 白板
     */
    public static final int SOURCE_TYPE_WHITEBOARD = 6;

    /**
     * 文件
     */
    public static final int SOURCE_TYPE_FILE = 11;

    /**
     * 网络流
     */
    public static final int SOURCE_TYPE_NET = 12;

    /**
     * 外部裸流
     */
    public static final int SOURCE_TYPE_EXTERNAL_RAW = 13;

    /**
     * 合成源
     */
    public static final int SOURCE_TYPE_COMPOSIT = 14;
}
