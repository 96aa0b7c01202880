/*
 * Overall totalCount and finishedCount, both strings, plus a per-course process list that starts
 * empty.
 */
package cn.obvolor.datacenter.sptcenter.data;

import java.util.ArrayList;

/**
 * Reply data filled by SPTGetAnyCourseProcess.
 */
public class SPTAnyCourseProcessInfo {
    public String totalCount;
    public String finishedCount;
    public ArrayList<SPTCourseProcessInfo> courseProcessInfos = new ArrayList<>();
}
