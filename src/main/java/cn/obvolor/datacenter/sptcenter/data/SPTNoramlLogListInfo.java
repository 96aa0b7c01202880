/*
 * Bundles a list of SPTNoramlInfo entries with one SPTCourseProcessInfo and one
 * SPTTaskProcessInfo. Both of these objects are created when the bundle is constructed, so their
 * getters return a non-null object unless a setter stores null.
 */
package cn.obvolor.datacenter.sptcenter.data;

import java.util.ArrayList;
import java.util.List;

public class SPTNoramlLogListInfo {

    /**
     * noramlInfos
     * courseProcessInfo
     */
    public List<SPTNoramlInfo> noramlInfos = new ArrayList<>();
    public SPTCourseProcessInfo courseProcessInfo = new SPTCourseProcessInfo();

    public SPTTaskProcessInfo getTaskProcessInfo() {
        return taskProcessInfo;
    }

    public void setTaskProcessInfo(SPTTaskProcessInfo taskProcessInfo) {
        this.taskProcessInfo = taskProcessInfo;
    }

    /**
     * Declared after its accessors; field initializers still run at construction before any method
     * can be called, so getTaskProcessInfo sees the created object.
     */
    public SPTTaskProcessInfo taskProcessInfo = new SPTTaskProcessInfo();

    public List<SPTNoramlInfo> getNoramlInfos() {
        return noramlInfos;
    }

    public void setNoramlInfos(List<SPTNoramlInfo> noramlInfos) {
        this.noramlInfos = noramlInfos;
    }

    public SPTCourseProcessInfo getCourseProcessInfo() {
        return courseProcessInfo;
    }

    public void setCourseProcessInfo(SPTCourseProcessInfo courseProcessInfo) {
        this.courseProcessInfo = courseProcessInfo;
    }
}
