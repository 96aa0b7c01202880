/*
 * Fill-mode ids for fitting video into a display area, numbered 1 to 9; none is 0, so an unset int
 * holds no valid mode.
 */
package jni.sdkDataStructure;

/**
 * Modes 1–4 keep the raw ratio and modes 5–8 keep a specified ratio in the same order, so adding 4
 * maps one to the other: 0x02, raw top-left, plus 4 gives 0x06, specified top-left.
 */
public class BCS_DisplayFillMode {
    /**
     * 原始比例，有黑边填充；
     */
    public final static int BCS_DISPLAY_FILLMODE_RAWRATIO_WITHBLACK = 0x01;

    /**
     * 原始比例，拉伸无黑边填充(左上);
     */
    public final static int BCS_DISPLAY_FILLMODE_RAWRATIO_NOBLACK_LT = 0x02;

    /**
     * 原始比例，拉伸无黑边填充(右下);
     */
    public final static int BCS_DISPLAY_FILLMODE_RAWRATIO_NOBLACK_RB = 0x03;

    /**
     * 原始比例，拉伸无黑边填充(中间);
     */
    public final static int BCS_DISPLAY_FILLMODE_RAWRATIO_NOBLACK_MID = 0x04;

    /**
     * 指定比例，有黑边填充;
     */
    public final static int BCS_DISPLAY_FILLMODE_SPECRATIO_WITHBLACK = 0x05;

    /**
     * 指定比例，拉伸无黑边填充(左上);
     */
    public final static int BCS_DISPLAY_FILLMODE_SPECRATIO_NOBLACK_LT = 0x06;

    /**
     * 指定比例，拉伸无黑边填充(右下);
     */
    public final static int BCS_DISPLAY_FILLMODE_SPECRATIO_NOBLACK_RB = 0x07;

    /**
     * 指定比例，拉伸无黑边填充(中间);
     */
    public final static int BCS_DISPLAY_FILLMODE_SPECRATIO_NOBLACK_MID = 0x08;

    /**
     * 指定比例，拉伸无黑边填充(直接拉伸);
     */
    public final static int BCS_DISPLAY_FILLMODE_STRECH = 0x09;

}
