/*
 * A subject's id and name with its standard logs, held in a list created empty.
 */
package cn.obvolor.datacenter.sptcenter.data;

import java.util.ArrayList;

/**
 * Reply data filled by SPTGetStandarList.
 */
public class SPTStandarInfo {
    public String subjectId;
    public String subjectName;
    public ArrayList<SPTStandardLog> standardLogs = new ArrayList<>();
}
