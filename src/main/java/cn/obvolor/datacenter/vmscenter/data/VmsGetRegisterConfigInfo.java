/*
 * Holds three int settings, registerswitch, authswitch and authtype, which are all 0 until set.
 */
package cn.obvolor.datacenter.vmscenter.data;

public class VmsGetRegisterConfigInfo {
    public int registerswitch;
    public int authswitch = 0;
    public int authtype;

    @Override
    public String toString() {
        // Ints are printed unquoted, so a fresh object gives
        // VmsGetRegisterConfigInfo{registerswitch=0, authswitch=0, authtype=0}.
        return "VmsGetRegisterConfigInfo{" +
                "registerswitch=" + registerswitch +
                ", authswitch=" + authswitch +
                ", authtype=" + authtype +
                '}';
    }
}
