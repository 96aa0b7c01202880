/*
 * Mutable per-speaker record with public fields for identity, audio and camera state, video and
 * document-video parameters and screen-share status; toString lists every field for logs.
 */
package jni.sdkDataStructure;

public class BCS_SpeakerInfo {
    public int sequence = 0;//在bc_sdk_speakerlist列表中的序数
    public String accountId;//账号ID
    public String accountName;//昵称
    /**
     * Starts at -1 rather than 0 until a value is filled in.
     */
    public int audioResourceId = -1;
    public int volumeLevel = 0;
    /**
     * Like audioResourceId, starts at -1 rather than 0.
     */
    public int syncId = -1;
    public boolean cameraStatus = false;
    public boolean micStatus = false;
    public boolean loudSpeakerStatus = true;
    public boolean videoStatus = true;
    public BCS_VideoParameter videoParameter;
    /**
     * Defaults to BCS_VIDEO_OFF_REASON_UNKNOWN (-1); the other codes in BCS_VideoOffReason are
     * 0x01 and 0x02.
     */
    public int videoOffReason = BCS_VideoOffReason.BCS_VIDEO_OFF_REASON_UNKNOWN;
    public boolean docVideoStatus;
    public BCS_VideoParameter docVideoParameter;//视频文档视频参数
    /**
     * Defaults to BCS_SPEAKER_TYPE_NORMAL (2), not the UNKNOWN value 0 that an unset int would
     * hold.
     */
    public int speakerType = BCS_SpeakerType.BCS_SPEAKER_TYPE_NORMAL;
    /**
     * Defaults to BCS_SPEAKER_STATE_ONLINE (1); OFFLINE is 2 and UNKNOWN is -1.
     */
    public int speakerState = BCS_SpeakerState.BCS_SPEAKER_STATE_ONLINE;
    /**
     * screenShareStatus
     * 辅流屏幕分享索引相关字段（主流+辅流）,辅助索引在videoStatus中
     * 标记与会者屏幕分享状态
     * 0－－> bc_guest_screen_share_not_support_sdk_list：不支持屏幕分享，不参与布局算法
     * 1－－> bc_guest_screen_share_visible_sdk_list：支持屏幕分享，且当前没开启屏幕分享采集，静默主流加辅流各一路，布局算法路数计算会算2路
     * 2－－> bc_guest_screen_share_invisible_sdk_list：不支持屏幕分享，且当前没开启屏幕分享采集，不敏默，布局算法路数计算算1路
     */
    public int screenShareStatus = 2;
    /**
     * Secondary-stream counterpart of screenShareStatus, with the same default of 2.
     */
    public int secondaryScreenShareStatus = 2;

    @Override
    public String toString() {
        // Nested parameter objects are concatenated through their own toString, and null
        // references print as null.
        return "BCS_SpeakerInfo{" +
                "sequence=" + sequence +
                ", accountId='" + accountId + '\'' +
                ", accountName='" + accountName + '\'' +
                ", audioResourceId=" + audioResourceId +
                ", volumeLevel=" + volumeLevel +
                ", syncId=" + syncId +
                ", cameraStatus=" + cameraStatus +
                ", micStatus=" + micStatus +
                ", loudSpeakerStatus=" + loudSpeakerStatus +
                ", videoStatus=" + videoStatus +
                ", videoParameter=" + videoParameter +
                ", videoOffReason=" + videoOffReason +
                ", docVideoStatus=" + docVideoStatus +
                ", docVideoParameter=" + docVideoParameter +
                ", speakerType=" + speakerType +
                ", speakerState=" + speakerState +
                ", screenShareStatus=" + screenShareStatus +
                ", secondaryScreenShareStatus=" + secondaryScreenShareStatus+
                '}';
    }
}
