/*
 * Holds one notice: title, summary, full content, publisher, id, publish time and flag, plus a
 * type code, activity time and place, publish mode, participant, attendance state, picture URL and
 * a list of TFPdfInfo attachments. Only the title, summary, content, publisher, id, publish time,
 * flag and attachment fields have getters and setters; the rest are read and written through the
 * public fields directly.
 */
package cn.obvolor.datacenter.sptcenter.data;

import cn.obvolor.datacenter.hpucenter.data.TFPdfInfo;

import java.util.ArrayList;
import java.util.List;

public class SPTNotificationInfo {

    public String notifTitle = "";//公告标题
    public String notifIntr = "";//公告内容摘要
    public String notifContent = "";//公告内容
    public String notifPublisher = "";//公告发布者
    public String notifId = "";//公告id
    public String publishTime = "";//发布时间,格式：2015-08-13 05:30:30
    public String notifFlg = "";

    /**
     *  00,01,04	公告信息
            08   普通通知，无需参加
            09	普通通知，需要参加
            10	考试通知  则无需展示
            11	评价通知   无需展示
     */
    public String type = "";//公告类型

    /**
     * Activity start and end times are plain strings in the same layout as publishTime, so
     * comparing or ordering them needs parsing first; nothing here checks the format.
     */
    public String activityStartTime = "";//活动开始时间    2015-08-13 05:30:30
    public String activityEndTime = "";//活动结束时间    2015-08-13 05:30:30
    public String activityLocation = "";//活动地点
    public String noticeMode = "";//发布类型，educate为教务处发布，college为学院发布


    /**
     * 参与者
     */
    public String participant;

    /**
     * attendanceState starts empty, while participant and picUrl have no initializer and start
     * null.
     */
    public String attendanceState = "";

    /**
     * 附件的地址
     */
    public String picUrl;
    /**
     * attachmentPaths starts as an empty list; setAttachmentPaths keeps the caller's list itself.
     */
    public List<TFPdfInfo> attachmentPaths = new ArrayList<TFPdfInfo>();


    public List<TFPdfInfo> getAttachmentPaths() {
        return attachmentPaths;
    }

    public void setAttachmentPaths(List<TFPdfInfo> attachmentPaths) {
        this.attachmentPaths = attachmentPaths;
    }

    public String getNotifTitle() {
        return notifTitle;
    }

    public void setNotifTitle(String notifTitle) {
        this.notifTitle = notifTitle;
    }

    public String getNotifIntr() {
        return notifIntr;
    }

    public void setNotifIntr(String notifIntr) {
        this.notifIntr = notifIntr;
    }

    public String getNotifContent() {
        return notifContent;
    }

    public void setNotifContent(String notifContent) {
        this.notifContent = notifContent;
    }

    public String getNotifPublisher() {
        return notifPublisher;
    }

    public void setNotifPublisher(String notifPublisher) {
        this.notifPublisher = notifPublisher;
    }

    public String getNotifId() {
        return notifId;
    }

    public void setNotifId(String notifId) {
        this.notifId = notifId;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getNotifFlg() {
        return notifFlg;
    }

    public void setNotifFlg(String notifFlg) {
        this.notifFlg = notifFlg;
    }
}
