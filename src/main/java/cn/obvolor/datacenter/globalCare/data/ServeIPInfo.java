/*
 * Wraps a list of server IP strings, which starts as an empty ArrayList.
 */
package cn.obvolor.datacenter.globalCare.data;

import java.util.ArrayList;
import java.util.List;

public class ServeIPInfo {
    private List<String> serveIPList = new ArrayList<String>();

    public ServeIPInfo() {
    }

    public ServeIPInfo(List<String> serveIPList) {
        // Keeps the caller's list itself rather than a copy; passing null replaces the empty
        // default.
        this.serveIPList = serveIPList;
    }

    public List<String> getServeIPList() {
        return serveIPList;
    }

    public void setServeIPList(List<String> serveIPList) {
        this.serveIPList = serveIPList;
    }

}
