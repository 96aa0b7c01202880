/*
 * Pairs a nickname font size with a display position; the only constructor requires both.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class NickNameStyle {
    /*字体大小*/
    public int m_size;
    /*显示位置*/
    public int m_position;

    public NickNameStyle(int size, int position) {
        this.m_size = size;
        this.m_position = position;
    }
}
