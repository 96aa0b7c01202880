/*
 * A course's name and id with its disease entries, in a list created empty per instance.
 */
package cn.obvolor.datacenter.sptcenter.data.template;

import java.util.ArrayList;

/**
 * Reply data filled by SPTGetDiseaselist.
 */
public class SPTDiseaseListInfo {
    public String courseName;
    public String courseId;
    public ArrayList<SPTDiseaseInfo> diseaseInfos = new ArrayList<>();
}
