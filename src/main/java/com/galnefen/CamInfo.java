/*
 * Plain holder for what one camera reports about itself: model, serial number, IP address and
 * firmware version.
 */
package com.galnefen;

/**
 * A network (Foream) camera announced on the local network.
 */
public class CamInfo {
    private String modelName;
    private String serialNumber;
    private String ipAddress;
    /**
     * The serial number and firmware version have setters only; only the model and IP address are
     * read back.
     */
    private String fw_version;

    public String getModelName() { return modelName; }
    public void setModelName(String modelName) { this.modelName = modelName; }
    public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }
    public String getIpAddress() { return ipAddress; }
    public void setIpAddress(String ipAddress) { this.ipAddress = ipAddress; }
    public void setFw_version(String fw_version) { this.fw_version = fw_version; }
}
