/*
 * Holds the credentials handed to the video conference SDK: app key, user id, access token, the
 * token's timestamp and the signature version, all as strings.
 */
package jni.conferencePlugin.simulationCtrlCommon;

/**
 * 简要:
 * 填入视频会议 Sdk 的帐号信息
 */
public class SdkAccountInfo {
    /*应用标识*/
    public String m_appKey;
    /*普通用户注册时，帐号的唯一标识*/
    public String m_userId;
    /*接入认证令牌*/
    public String m_accessToken;
    /*获取Token的时间戳*/
    public String m_timestamp;
    /*签名版本*/
    public String m_signatureVersion;

    /**
     * The only constructor, so every credential is supplied at creation.
     */
    public SdkAccountInfo(String appKey, String userId, String accessToken, String timestamp, String signatureVersion) {
        m_appKey = appKey;
        m_userId = userId;
        m_accessToken = accessToken;
        m_timestamp = timestamp;
        m_signatureVersion = signatureVersion;
    }
}
