/*
 * Int ids for pixel formats, numbered 0x00 to 0x06.
 */
package jni.sdkDataStructure;

public class BCS_ColorSpace {
    /**
     * Zero, so an unassigned int colorSpace field reads as I420.
     */
    public final static int BCS_COLOR_SPACE_I420 = 0x00;

    public final static int BCS_COLOR_SPACE_YV12 = 0x01;

    public final static int BCS_COLOR_SPACE_NV12 = 0x02;

    public final static int BCS_COLOR_SPACE_YUY2 = 0x03;

    public final static int BCS_COLOR_SPACE_YUYV = 0x04;

    public final static int BCS_COLOR_SPACE_RGB = 0x05;

    public final static int BCS_COLOR_SPACE_MJPG = 0x06;
}
