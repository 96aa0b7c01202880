/*
 * One recently joined meeting, pairing its topic with its meeting number as plain public fields.
 */
package cn.galnefen.redmeeting.home.bean;

/**
 * 成功加入过的会议：会议主题和会议号（最近加入列表的一项）
 */
public class JoinSuccseeInfoBean {
    public String topic;
    public String meetingid;

    public JoinSuccseeInfoBean(String topic, String meetingid) {
        this.topic = topic;
        this.meetingid = meetingid;
    }
}
