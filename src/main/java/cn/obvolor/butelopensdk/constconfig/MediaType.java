/*
 * Integer stream media-type codes: -1 for unknown, then 1 to 11 with no code 6.
 */
package cn.obvolor.butelopensdk.constconfig;

public class MediaType {

    /**
     * Negative, so it cannot collide with any of the positive type codes.
     */
    public final static  int BCS_MEDIA_TYPE_UNKNOWN = -1;//未知流类型
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_DOC_VIDEO = 3;
    public static final int TYPE_DOC_AUDIO = 4;
    public static final int TYPE_DOC_VIDEO2 = 5;
    public static final int TYPE_POLLING = 7;
    public static final int TYPE_MPU = 8;
    public static final int TYPE_WHITEBOARD = 9;
    public static final int TYPE_DEVICE = 10;
    public static final int TYPE_DESKTOP = 11;
}
