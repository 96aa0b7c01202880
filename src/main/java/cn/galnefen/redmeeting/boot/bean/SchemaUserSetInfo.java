/*
 * Join settings taken from a launching link. The meeting id and nickname start as empty strings,
 * and mic, camera and hideonidle start as false, so unset fields read as empty or off. The setters
 * accept null, though, so the getters can still return null after such a call.
 */
package cn.galnefen.redmeeting.boot.bean;

/**
 * 第三方应用通过schema拉起应用时，用户设置的入会参数（会议号、昵称、麦克风/摄像头是否打开、空闲时是否隐藏）
 */
public class SchemaUserSetInfo {
    private String meetingId = "";
    private String nickName = "";
    private boolean openMic = false;
    private boolean openCamera = false;
    private boolean hideonidle = false;

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isOpenMic() {
        return openMic;
    }

    public void setOpenMic(boolean openMic) {
        this.openMic = openMic;
    }

    public boolean isOpenCamera() {
        return openCamera;
    }

    public void setOpenCamera(boolean openCamera) {
        this.openCamera = openCamera;
    }

    public boolean isHideonidle() {
        return hideonidle;
    }

    public void setHideonidle(boolean hideonidle) {
        this.hideonidle = hideonidle;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order for logging.
        return "SchemaUserSetInfo{meetingId=" + meetingId + ", nickName=" + nickName + ", openMic=" + openMic
                + ", openCamera=" + openCamera + ", hideonidle=" + hideonidle + "}";
    }
}
