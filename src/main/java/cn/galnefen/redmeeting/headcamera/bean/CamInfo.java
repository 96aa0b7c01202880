/*
 * Holds one head camera found by a scan: its model name and serial number, both starting as empty
 * strings rather than null.
 */
package cn.galnefen.redmeeting.headcamera.bean;

/**
 * 扫描到的头戴摄像头：设备名称与序列号（类型）
 */
public class CamInfo {
    private String modelName = "";
    private String serialNumber = "";

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
