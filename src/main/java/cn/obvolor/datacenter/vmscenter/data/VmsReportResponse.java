/*
 * Holds a reply with an int state starting at 0, a clientStatus starting at 1, and a VmsTaskInfo
 * list that starts empty.
 */
package cn.obvolor.datacenter.vmscenter.data;

import java.util.ArrayList;
import java.util.List;

public class VmsReportResponse {
    public int state = 0;
    public int clientStatus = 1;
    public List<VmsTaskInfo> taskInfoList = new ArrayList<>();

    @Override
    public String toString() {
        // The list prints through its own toString, so an empty list shows as taskInfoList=[] and
        // one fresh task shows as taskInfoList=[VmsTaskInfo{cmdId='', cmd='', params='',
        // context=''}].
        return "VmsReportResponse{" +
                "state=" + state +
                ", clientStatus=" + clientStatus +
                ", taskInfoList=" + taskInfoList +
                '}';
    }
}
