/*
 * Holds a device number and name, both starting as empty strings rather than null.
 */
package cn.galnefen.redmeeting.remotedevice.bean;

/**
 * 绑定的设备：设备号和名称
 */
public class FacilityBean {
    public String nube = "";
    public String name = "";
}
