/*
 * Video counterpart of the audio switch parameters: device name, capture and encode settings, plus
 * a fill mode and aspect values.
 */
package jni.sdkDataStructure;

public class BCS_SwitchVideoParam {
    public String m_devName;
    public BCS_VideoCapParam m_capParam;
    public BCS_VideoEncParam m_encParam;
    public int m_fillMode = 1;
    /**
     * Both aspect values default to 0, next to m_fillMode's default of 1.
     */
    public int m_aspx = 0;
    public int m_aspy = 0;
    @Override
    public String toString() {
        return "BCS_SwitchVideoParam{" +
                "m_devName='" + m_devName + '\'' +
                ", m_capParam=" + m_capParam +
                ", m_encParam=" + m_encParam +
                ", m_fillMode=" + m_fillMode +
                ", m_aspx=" + m_aspx +
                ", m_aspy=" + m_aspy +
                '}';
    }
}
