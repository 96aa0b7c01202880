/*
 * Plain mutable holder for one meeting's details and a resource-use snapshot, with public fields
 * and only a toString. The defaults describe a meeting that has not started: status waiting, empty
 * text fields, zero duration and usage, and camera and microphone on.
 */
package com.galnefen.runtimereportlib.entity;

/**
 * Des: 入会的会议数据
 */
public class MeetingInfo {

    /**
     * Starts as "waiting", not empty, so a fresh instance already reports a status.
     */
    public String meetingStatus = "waiting";  //会议状态
    public String name = "";  //主题
    public String meetingid = "";  //会议ID
    public String mode = "";  //会议模式
    public String created = "";  //会议创建时间
    public String sessionid = "";  //会话ID
    public String starttime = "";  //会议开始时间
    public long duration = 0; //会议时长
    public boolean isCameraOpen = true; //摄像头是否打开
    public boolean isMicOpen = true;  //麦克风是否打开
    /**
     * Percentages are whole ints, so fractional usage must be rounded or cut before it is
     * assigned; nothing here clamps them to 0..100.
     */
    public int curProcessCpuUsePercent = 0;  //APP的CPU 使用率 (单位 %)
    public int totalCpuUsePercent = 0;  //手机整体的CPU 使用率 (单位 %)
    public int curProcessUseMemPercent = 0; //APP的内存占用比例
    public int totalUseMemPercent = 0; //手机整体的内存占用比例

    @Override
    public String toString() {
        // Text fields are single-quoted while numbers and booleans are not, the same layout
        // DevicePublicInfo uses.
        return "MeetingInfo{" +
                "meetingStatus='" + meetingStatus + '\'' +
                ", name='" + name + '\'' +
                ", meetingid='" + meetingid + '\'' +
                ", mode='" + mode + '\'' +
                ", created='" + created + '\'' +
                ", sessionid='" + sessionid + '\'' +
                ", starttime='" + starttime + '\'' +
                ", duration=" + duration +
                ", isCameraOpen=" + isCameraOpen +
                ", isMicOpen=" + isMicOpen +
                ", curProcessCpuUsePercent=" + curProcessCpuUsePercent +
                ", totalCpuUsePercent=" + totalCpuUsePercent +
                ", curProcessUseMemPercent=" + curProcessUseMemPercent +
                ", totalUseMemPercent=" + totalUseMemPercent +
                '}';
    }
}
