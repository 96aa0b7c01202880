/*
 * Describes one course progress entry: course name, display time range, isGivened and lsgivenTime,
 * training start and end, a status code, a countdown text, a time event and a list of
 * SPTDetailProcessInfo lines. Most Strings start empty and the list starts as an empty ArrayList.
 */
package cn.obvolor.datacenter.sptcenter.data;

import java.util.ArrayList;
import java.util.List;

public class SPTProcessInfo {

    /**
     * courseName : 神经内科
     * sptTime : 2011/9/16 — 至今
     * processStaus : 2
     * pointTime : 距2016/9/25结束 5月
     * timeEvent : 6/9/15
     * detailProcessInfos
     */

    public String courseName = "";
    public String sptTime = "";
    public String isGivened = "";
    public String lsgivenTime = "";

    /**
     * trainEnd and trainStart have no initializer and no accessors, so they stay null until
     * assigned through the public fields.
     */
    public String trainEnd;
    public String trainStart;
    //1.已完成 2.进行中 3.未开始
    public String processStaus = "";
    /**
     * pointTime and timeEvent are ready-made display strings like the samples above, not dates, so
     * nothing here computes them.
     */
    public String pointTime = "";
    public String timeEvent = "";
    public List<SPTDetailProcessInfo> detailProcessInfos = new ArrayList<>();

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getSptTime() {
        return sptTime;
    }

    public void setSptTime(String sptTime) {
        this.sptTime = sptTime;
    }

    public String getLsgivenTime() {
        return lsgivenTime;
    }

    public void setLsgivenTime(String lsgivenTime) {
        this.lsgivenTime = lsgivenTime;
    }

    public String getIsGivened() {
        return isGivened;
    }

    public void setIsGivened(String isGivened) {
        this.isGivened = isGivened;
    }

    public String getProcessStaus() {
        return processStaus;
    }

    /**
     * Accepts any string; the codes named in the field comment match SPTCommonCode
     * PROCESS_STATE_FINISHED "1", PROCESS_STATE_ING "2" and PROCESS_STATE_NOSTART "3".
     */
    public void setProcessStaus(String processStaus) {
        this.processStaus = processStaus;
    }

    public String getPointTime() {
        return pointTime;
    }

    public void setPointTime(String pointTime) {
        this.pointTime = pointTime;
    }

    public String getTimeEvent() {
        return timeEvent;
    }

    public void setTimeEvent(String timeEvent) {
        this.timeEvent = timeEvent;
    }

    public List<SPTDetailProcessInfo> getDetailProcessInfos() {
        return detailProcessInfos;
    }

    public void setDetailProcessInfos(List<SPTDetailProcessInfo> detailProcessInfos) {
        this.detailProcessInfos = detailProcessInfos;
    }


}
