/*
 * Holds a url and a qrcode as two public Strings, both null until set.
 */
package cn.obvolor.datacenter.vmscenter.data;

public class RecordportalInfo {
    public String url;
    public String qrcode;
}
