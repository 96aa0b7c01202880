/*
 * Groups a device name with its capture and encode parameters; toString nests the toString of both
 * parameter objects, printing null where unset.
 */
package jni.sdkDataStructure;

public class BCS_SwitchAudioParam {
    public String m_devName;
    public BCS_AudioCapParam m_capParam;
    public BCS_AudioEncParam m_encParam;

    @Override
    public String toString() {
        return "BCS_SwitchAudioParam{" +
                "m_devName='" + m_devName + '\'' +
                ", m_capParam=" + m_capParam +
                ", m_encParam=" + m_encParam +
                '}';
    }
}
