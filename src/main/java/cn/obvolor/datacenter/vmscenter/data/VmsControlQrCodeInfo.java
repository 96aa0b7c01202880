/*
 * Holds an authcode and a qrcode string, plus an int expired value that defaults to 0.
 */
package cn.obvolor.datacenter.vmscenter.data;

public class VmsControlQrCodeInfo {
    public int expired;
    public String authcode;
    public String qrcode;

}
