/*
 * Holds the settings of one channel or activity entry. These cover channel id and name, content
 * type, access type and password, web and PC view URLs, enrollment flag, activity URL, picture,
 * end date and sign-up form, and privilege and refusal markers with a tip. Values are public
 * fields defaulting to empty strings or 0. The copy constructor duplicates all fifteen of them
 * into an independent instance.
 */
package cn.obvolor.datacenter.offaccscenter.data;

public class VideoInfo {
    public String channelId = "";
    public String name = "";
    public int contentType = 0;
    public String accessPassword = "";  //加密访问密码
    public int accessType = 0;

    public String webViewUrl = "";
    /**
     * enrollFlag is an int while privilegeFlg and refuseFlg are strings. A check on the int
     * compares numbers and a check on the strings compares text, so 1 and "1" do not match across
     * the two forms.
     */
    public int enrollFlag = 0;
    public String activityUrl = "";
    public String signUpType = ""; //报名形式
    public String activityPic = "";

    /**
     * The end date is held as an unparsed string, so any date comparison must parse it first.
     */
    public String activityEndDate = "";
    /**
     * Unlike most fields here, pcViewUrl, privilegeFlg and privilegeTip are read and written only
     * through their public fields.
     */
    public String pcViewUrl = "";
    public String privilegeFlg = "";

    public String privilegeTip = "";
    public String refuseFlg = "";

    public VideoInfo() {

    }

    /**
     * A null info throws NullPointerException. A field added to the class must be copied here as
     * well, or copies keep that field's default.
     */
    public VideoInfo(VideoInfo info) {
        channelId = info.channelId;
        name = info.name;
        contentType = info.contentType;
        accessPassword = info.accessPassword;
        accessType = info.accessType;
        webViewUrl = info.webViewUrl;
        enrollFlag = info.enrollFlag;
        activityUrl = info.activityUrl;
        signUpType = info.signUpType;
        activityPic = info.activityPic;
        activityEndDate = info.activityEndDate;
        pcViewUrl = info.pcViewUrl;
        privilegeFlg = info.privilegeFlg;
        privilegeTip = info.privilegeTip;
        refuseFlg = info.refuseFlg;
    }

    public String getActivityPic() {
        return activityPic;
    }

    public void setActivityPic(String activityPic) {
        this.activityPic = activityPic;
    }

    public String getActivityEndDate() {
        return activityEndDate;
    }

    public void setActivityEndDate(String activityEndDate) {
        this.activityEndDate = activityEndDate;
    }

    public int getEnrollFlag() {
        return enrollFlag;
    }

    public void setEnrollFlag(int enrollFlag) {
        this.enrollFlag = enrollFlag;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public String getSignUpType() {
        return signUpType;
    }

    public void setSignUpType(String signUpType) {
        this.signUpType = signUpType;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getAccessPassword() {
        return accessPassword;
    }

    public void setAccessPassword(String accessPassword) {
        this.accessPassword = accessPassword;
    }

    public int getAccessType() {
        return accessType;
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }

    public void setWebViewUrl(String webViewUrl) {
        this.webViewUrl = webViewUrl;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRefuseFlg() {
        return refuseFlg;
    }

    public void setRefuseFlg(String refuseFlg) {
        this.refuseFlg = refuseFlg;
    }
}
