/*
 * One translated utterance: user, nickname, time, source and target language codes, and the source
 * and translated speech.
 */
package jni.sdkDataStructure;

public class BCS_TranslationInfo {
    /**
     * These fields have no access modifier, so from Java only code in this package can read or set
     * them.
     */
    String m_userId;
    String m_nickname;
    String m_time;
    int m_lang_src;
    int m_lang_dst;
    String m_speech_src;
    String m_speech_dst;

    @Override
    public String toString() {
        return "BCS_AudioEncParam{" +
                "m_userId=" + m_userId +
                ", m_nickname=" + m_nickname +
                ", m_time=" + m_time +
                ", m_lang_src=" + m_lang_src +
                ", m_lang_dst=" + m_lang_dst +
                ", m_speech_src=" + m_speech_src +
                ", m_speech_dst=" + m_speech_dst +
                '}';
    }
}
