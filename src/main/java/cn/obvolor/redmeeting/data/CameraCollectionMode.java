/*
 * Capture mode codes numbered 1 to 4, from QVGA up to P1080.
 */
package cn.obvolor.redmeeting.data;

/**
 * 摄像头采集模式
 */
public class CameraCollectionMode {
    public static int QVGA = 1;
    public static int VGA = 2;
    public static int P720 = 3;
    public static int P1080 = 4;
}
