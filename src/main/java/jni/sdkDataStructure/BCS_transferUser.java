/*
 * One user to translate, with source and target language codes; both codes default to 0.
 */
package jni.sdkDataStructure;

public class BCS_transferUser {
    public String m_userId;
    public int m_lang_src;
    public int m_lang_dst;
    @Override
    public String toString() {
        return "BCS_transferUser{" +
                "m_userId='" + m_userId + '\'' +
                ", m_lang_src=" + m_lang_src + '\'' +
                ", m_lang_dst=" + m_lang_dst +
                '}';
    }
}
