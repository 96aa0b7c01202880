/*
 * Holds six device-identity strings for a real-time report as public mutable fields, each also
 * reachable through a plain getter and setter pair. Every field starts as an empty string, and
 * toString renders all six as name='value' pairs.
 */
package com.galnefen.runtimereportlib.entity;

/**
 * Des: 上报实时的数据
 */
public class DevicePublicInfo {

    /**
     * Fields are public, so callers can bypass the setters. A setter given null stores null, and
     * toString then prints the text null inside the quotes.
     */
    public String deviceModel = "";
    public String productId = "";
    public String version = "";
    public String iMei = "";
    public String accountId = "";
    public String nube = "";

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getiMei() {
        return iMei;
    }

    public void setiMei(String iMei) {
        this.iMei = iMei;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }


    public String getNube() {
        return nube;
    }

    public void setNube(String nube) {
        this.nube = nube;
    }

    @Override
    public String toString() {
        // String concatenation never throws on null fields, so this works whatever the setters
        // stored.
        return "DevicePublicInfo{" +
                "deviceModel='" + deviceModel + '\'' +
                ", productId='" + productId + '\'' +
                ", version='" + version + '\'' +
                ", iMei='" + iMei + '\'' +
                ", accountId='" + accountId + '\'' +
                ", nube='" + nube + '\'' +
                '}';
    }
}
