/*
 * Holds one page of DeviceItemInfo entries with a long total; deviceItemlist starts null, not
 * empty.
 */
package cn.obvolor.datacenter.vmscenter.data;

import java.util.ArrayList;

/**
 * 取设备列表返回信息
 */
public class DeviceListInfo {
    public long totalcount = 0; //总数
    //设备列表
    public ArrayList<DeviceItemInfo> deviceItemlist;
}
