/*
 * Integer codes that name what kind of content is shared, from remote desktop and capture card
 * through window capture, whiteboard, file, network stream and external raw stream.
 */
package cn.obvolor.butelopensdk.constconfig;

/**
 * The values are not contiguous (2, 3, 5, 6, 11, 12, 13), and -1 marks an unknown type. Each
 * number here equals the matching code in SourceType.
 */
public class ShareType {
    /**
     * 无效值
     */
    public static final int SHARETYPE_UNKNOWN = -1;

    /**
     * 远程桌面
     */
    public static final int SHARETYPE_REMOTE_TOOL_DESKTOP = 2;

    /**
     * 采集卡
     */
    public static final int SHARETYPE_CAPTURE_CARD = 3;

    /**
     * 程序窗口采集
     */
    public static final int SHARETYPE_PROGRESS_CAPTURE = 5;

    /**
     * 白板
     */
    public static final int SHARETYPE_WHITE_BOARD = 6;

    /**
     * 共享文件
     */
    public static final int SHARETYPE_FILE = 11;

    /**
     * 网络流
     */
    public static final int SHARETYPE_NET = 12;

    /**
     * 外部裸流
     */
    public static final int SHARETYPE_EXTERNAL_RAW = 13;
}
