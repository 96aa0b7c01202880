/*
 * Integer cloud-recording status codes: zero means recording is running, positive values mean it
 * stopped, paused or could not start, and negative values mean failures.
 */
package jni.commonDataStructure;

public class BCS_CloudStatus {
    /**
     * Unlike every other entry, -8 is not tagged as a MeetingCloudRecord.cloudStatus value.
     */
    public static final int BCS_CS_JOIN_MEETING_FAIL      = -8;       ///<  入会失败
    public static final int BCS_CS_OTHER                  = -6;       ///< MeetingCloudRecord.cloudStatus，手机系统限制导致的返回
    public static final int BCS_CS_IO_ERROR               = -3;       ///< MeetingCloudRecord.cloudStatus，IO读写失败
    public static final int BCS_CS_CODEC_ERROR            = -2;       ///< MeetingCloudRecord.cloudStatus，编解码失败
    public static final int BCS_CS_DISK_FULL              = -1;       ///< MeetingCloudRecord.cloudStatus，磁盘空间不足
    public static final int BCS_CS_RUNNING                = 0;        ///< MeetingCloudRecord.cloudStatus，运行录制中
    public static final int BCS_CS_ACTIVELY_STOP          = 1;        ///< MeetingCloudRecord.cloudStatus，手动停止
    public static final int BCS_CS_MEETING_END            = 2;        ///< MeetingCloudRecord.cloudStatus，会议结束
    public static final int BCS_CS_PAUSE                  = 3;        ///< MeetingCloudRecord.cloudStatus，暂停
    public static final int BCS_CS_MEETING_NONE_MEMBER    = 4;        ///< MeetingCloudRecord.cloudStatus，会议无人，自动停止
    public static final int BCS_CS_MEETING_NOT_START      = 5;        ///< MeetingCloudRecord.cloudStatus，会议未开始，无法录制
    /**
     * Sits far below the other codes, yet a status < 0 test still counts it as a failure.
     */
    public static final int BCS_CS_NONE_SERVER            = -1001;    ///< MeetingCloudRecord.cloudStatus，未启动服务
}
