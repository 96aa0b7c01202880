/*
 * Command codes 1 to 11. Codes 1 to 8 pair open and close for mic, speaker, camera and share, so
 * each open code is odd and its close is one higher.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class MCMasterCmdType {
    public static final int MCMCT_OPEN_MIC = 1;
    public static final int MCMCT_CLOSE_MIC = 2;
    public static final int MCMCT_OPEN_SPEAKER = 3;
    public static final int MCMCT_CLOSE_SPEAKER = 4;
    public static final int MCMCT_OPEN_CAMERA = 5;
    public static final int MCMCT_CLOSE_CAMERA = 6;
    public static final int MCMCT_OPEN_SHARE = 7;
    public static final int MCMCT_CLOSE_SHARE = 8;
    /**
     * Codes 9 to 11 stand alone without a paired counterpart.
     */
    public static final int MCMCT_HAND_DOWN = 9;
    public static final int MCMCT_MUTE_ALL_ALLOWN_UNMUTE = 10;
    public static final int MCMCT_MUTE_ALL = 11;
}
