/*
 * Holds one page of VmsMeetingInfo rows with a long totalcount; rows starts null.
 */
package cn.obvolor.datacenter.vmscenter.data;

import java.util.ArrayList;

public class VmsMeetingListInfo {
    public long totalcount = 0;
    public ArrayList<VmsMeetingInfo> rows;

}
