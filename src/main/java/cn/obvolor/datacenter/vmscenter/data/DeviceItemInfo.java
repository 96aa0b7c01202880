/*
 * Pairs a nube with remarks; the constructor overwrites both empty-string defaults, so a null
 * argument is stored as null.
 */
package cn.obvolor.datacenter.vmscenter.data;

public class DeviceItemInfo {
    public String nube = "";
    public String remarks = "";

    public DeviceItemInfo(String nube, String remarks) {
        this.nube = nube;
        this.remarks = remarks;
    }
}
