/*
 * Reply to a bind call with a result code, version, account name and token; ret is 0 when the
 * no-argument constructor is used.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class BindResp {
    public BindResp() {}
    public BindResp(int ret_val, String version, String account_name, String token) {
        this.ret = ret_val;
        this.version = version;
        this.account_name = account_name;
        this.token = token;
    }
    public int ret = 0;
    public String version;
    public String account_name;
    public String token;
}
