/*
 * A subject's id and name with its SPTRdepartInfo departments, in a list that starts empty.
 */
package cn.obvolor.datacenter.sptcenter.data;

import java.util.ArrayList;

/**
 * Reply data filled by SPTGetOutDepartList.
 */
public class SPTOutDepartInfo {
    public String subjectId;
    public String subjectName;
    public ArrayList<SPTRdepartInfo> departs = new ArrayList<>();
}
