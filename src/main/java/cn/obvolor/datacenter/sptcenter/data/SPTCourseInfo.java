/*
 * Carries one course row: its name and id, whether it is training, learning goals, and finished
 * and total counts for DR, CR and OR, plus a list of SPTRdepartInfo entries. Every String starts
 * empty and the list starts as an empty ArrayList.
 */
package cn.obvolor.datacenter.sptcenter.data;

import java.util.ArrayList;
import java.util.List;

public class SPTCourseInfo {

    /**
     * courseName : 科室名称2期2组
     * courseId : 1
     */

    public String courseName = "";
    public String courseId = "";
    //是否为轮转中
    public String isTraining = "";

    /**
     * Counts are kept as strings, so a caller turning them into numbers must handle the empty
     * default, since Integer.parseInt("") throws NumberFormatException; for example finishedDR "3"
     * with totalDR "" cannot be parsed as is.
     */
    public String learnGoals = "";
    public String finishedDR = "";
    public String totalOR = "";
    public String totalCR = "";
    public String totalDR = "";
    public String finishedCR = "";
    public String finisedOR = "";
    /**
     * departs has no getter or setter and is read and replaced through the public field directly.
     */
    public List<SPTRdepartInfo> departs = new ArrayList<>();

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getIsTraining() {
        return isTraining;
    }

    public void setIsTraining(String isTraining) {
        this.isTraining = isTraining;
    }

    public String getLearnGoals() {
        return learnGoals;
    }

    public void setLearnGoals(String learnGoals) {
        this.learnGoals = learnGoals;
    }

    public String getFinishedDR() {
        return finishedDR;
    }

    public void setFinishedDR(String finishedDR) {
        this.finishedDR = finishedDR;
    }

    public String getTotalDR() {
        return totalDR;
    }

    public void setTotalDR(String totalDR) {
        this.totalDR = totalDR;
    }

    public String getFinishedCR() {
        return finishedCR;
    }

    public void setFinishedCR(String finishedCR) {
        this.finishedCR = finishedCR;
    }

    public String getTotalCR() {
        return totalCR;
    }

    public void setTotalCR(String totalCR) {
        this.totalCR = totalCR;
    }

    /**
     * getFinisedOR and setFinisedOR pair with the finisedOR field, the OR counterpart of
     * finishedDR and finishedCR.
     */
    public String getFinisedOR() {
        return finisedOR;
    }

    public void setFinisedOR(String finisedOR) {
        this.finisedOR = finisedOR;
    }

    public String getTotalOR() {
        return totalOR;
    }

    public void setTotalOR(String totalOR) {
        this.totalOR = totalOR;
    }
}
