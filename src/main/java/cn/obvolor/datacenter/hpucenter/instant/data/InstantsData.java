/*
 * Groups emergency consultation entries under one rangeNumber string, as parsed by
 * HPUGetInstantList. Both fields start non-null, and a group built from a reply entry that is not
 * an object keeps these defaults.
 */
package cn.obvolor.datacenter.hpucenter.instant.data;

import java.util.ArrayList;
import java.util.List;

public class InstantsData {
    public String rangeNumber = "";
    public List<InstantInfo> instants = new ArrayList<InstantInfo>();

    public String getRangeNumber() {
        return rangeNumber;
    }

    public void setRangeNumber(String rangeNumber) {
        this.rangeNumber = rangeNumber;
    }

    public List<InstantInfo> getInstants() {
        return instants;
    }

    public void setInstants(List<InstantInfo> instants) {
        this.instants = instants;
    }

    public InstantsData() {

    }
}
