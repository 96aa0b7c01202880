/*
 * Holds SDK start-up values as strings. Thirteen of the fifteen fields have a getter and setter
 * that store and return the given reference unchanged, with no checks, so any value may be null or
 * empty; the two path fields have only getters.
 */
package galnefen.net.conference.data;

/**
 * SDK init parameters: JMeetingService fills them from the binder's init call and
 * ConferenceSDK.init reads them (server may hold "master|slave" NPS addresses).
 */
public class InitParam {
    private String userId;
    private String phoneNumber;
    private String productId;
    private String nickName;
    private String appkey;
    private String projectAppkey;
    /**
     * Stored whole: no splitting happens here, so a "master|slave" value comes back from getServer
     * exactly as it was set.
     */
    private String server;
    private String accessToken;
    private String tokenTime;
    private String signatureVersion;
    private String group;
    private String deviceType;
    private String appVersion;
    // root of the SDK's config and log folders; null means the app's own files folder
    private String logRootPath;
    // name of the media config asset copied at init; null means the default mscfg.cfg
    private String mscfgPath;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getAppkey() { return appkey; }
    public void setAppkey(String appkey) { this.appkey = appkey; }
    public String getProjectAppkey() { return projectAppkey; }
    public void setProjectAppkey(String projectAppkey) { this.projectAppkey = projectAppkey; }
    public String getServer() { return server; }
    public void setServer(String server) { this.server = server; }
    /**
     * The token and its time are passed through as plain strings; nothing here checks their format
     * or expiry.
     */
    public String getAccessToken() { return accessToken; }
    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }
    public String getTokenTime() { return tokenTime; }
    public void setTokenTime(String tokenTime) { this.tokenTime = tokenTime; }
    public String getSignatureVersion() { return signatureVersion; }
    public void setSignatureVersion(String signatureVersion) { this.signatureVersion = signatureVersion; }
    public String getGroup() { return group; }
    public void setGroup(String group) { this.group = group; }
    public String getDeviceType() { return deviceType; }
    public void setDeviceType(String deviceType) { this.deviceType = deviceType; }
    public String getAppVersion() { return appVersion; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    /**
     * Nothing in this class assigns this field or mscfgPath, so both getters return null, the case
     * the field comments map to the app's files folder and mscfg.cfg.
     */
    public String getLogRootPath() { return logRootPath; }
    public String getMscfgPath() { return mscfgPath; }

    @Override
    public String toString() {
        // Eight fields appear; the appkeys, access token, token time, signature version and both
        // paths are left out, so a logged InitParam does not show them, and a null field prints as
        // null.
        return "InitParam{userId=" + userId + ", phoneNumber=" + phoneNumber + ", productId=" + productId
                + ", nickName=" + nickName + ", server=" + server + ", group=" + group
                + ", deviceType=" + deviceType + ", appVersion=" + appVersion + "}";
    }
}
