/*
 * Same shape as VmsMemberListInfo, but its rows hold VmsMemberSearchInfo; rows starts null.
 */
package cn.obvolor.datacenter.vmscenter.data;

import java.util.ArrayList;

public class VmsMemberSearchListInfo {
    public long totalcount = 0; //总数
    //成员列表
    public ArrayList<VmsMemberSearchInfo> rows;
}
