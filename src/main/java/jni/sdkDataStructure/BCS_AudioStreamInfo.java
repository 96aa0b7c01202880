/*
 * Pairs a user id with an int stream type; toString wraps the id in quotes.
 */
package jni.sdkDataStructure;

public class BCS_AudioStreamInfo {
    public String m_userid;
    public int m_type;
    @Override
    public String toString() {
        return "BCS_AudioStreamInfo{" +
                "m_userid='" + m_userid + '\'' +
                ", m_type=" + m_type +
                '}';
    }
}
