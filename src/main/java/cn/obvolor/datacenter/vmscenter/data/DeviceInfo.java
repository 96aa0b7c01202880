/*
 * Plain holder of one device's fields; devicetype starts at 0 and every String field starts as
 * null.
 */
package cn.obvolor.datacenter.vmscenter.data;

public class DeviceInfo {
    public String imei;
    public String meetingnube;
    public int devicetype = 0;
    public String version;
    public String name;
    public String serviceendtime;
}
