/*
 * Int codes for where a video window's nickname label sits: the six positions run 0 to 5, but
 * hiding the label uses 9, so the codes are not contiguous.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class NickNamePos {
    /*左上*/
    public static final int NNP_LEFT_UP = 0;
    /*左下*/
    public static final int NNP_LEFT_DOWN = 1;
    /*右上*/
    public static final int NNP_RIGHT_UP = 2;
    /*右下*/
    public static final int NNP_RIGHT_DOWN = 3;
    /*中上*/
    public static final int NNP_UP_MID = 4;
    /*中下*/
    public static final int NNP_DOWN_MID = 5;
    /*隐藏，不显示视频窗口昵称*/
    public static final int NNP_HIDDEN = 9;
}
