/*
 * Holds the encoding and capture width, height and frame rate for screen recording, plus the
 * encoding bitrate.
 */
package cn.obvolor.butelopensdk.constconfig;

public class ScreenRecordVideoParam {
    public int encWidth;
    public int encHeight;
    public int encFps;
    public int encBitrate;
    public int capWidth;
    public int capHeight;
    public int capFps;
}
