/*
 * Codes for the composed picture's aspect ratio: 16:9 is 0, 5:4 is 1, 4:3 is 2.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class ComposeRatio {
    public static final int CR_16_9 = 0;
    public static final int CR_5_4 = 1;
    public static final int CR_4_3 = 2;
}
