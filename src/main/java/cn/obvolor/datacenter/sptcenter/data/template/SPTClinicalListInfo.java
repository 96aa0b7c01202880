/*
 * A course's name and id with its clinical entries, in a list created empty per instance.
 */
package cn.obvolor.datacenter.sptcenter.data.template;

import java.util.ArrayList;

/**
 * Reply data filled by SPTGetClinicalList.
 */
public class SPTClinicalListInfo {
    public String courseName;
    public String courseId;
    public ArrayList<SPTClinicalInfo> clinicalInfos = new ArrayList<>();
}
