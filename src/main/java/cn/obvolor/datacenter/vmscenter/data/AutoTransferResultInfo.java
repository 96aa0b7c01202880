/*
 * Holds a nube and appkey pair as public Strings, with a toString that prints both values in
 * quotes.
 */
package cn.obvolor.datacenter.vmscenter.data;

public class AutoTransferResultInfo {
    public String nube;
    public String appkey;

    @Override
    public String toString() {
        // A field left unset prints as 'null'; for example, nube "a" with no appkey gives
        // AutoTransferResultInfo{nube='a', appkey='null'}.
        return "AutoTransferResultInfo{" +
                "nube='" + nube + '\'' +
                ", appkey='" + appkey + '\'' +
                '}';
    }
}
