/*
 * Pairs one rangeNumber with the list of CSLInfo entries under it. The list starts empty and
 * mutable, and its setter swaps in the caller's list reference without copying it.
 */
package cn.obvolor.datacenter.hpucenter.data;

import java.util.ArrayList;
import java.util.List;

public class CslRangeInfo  {
    public String rangeNumber="";
    public List<CSLInfo> cslInfos = new ArrayList<>();

    public String getRangeNumber() {
        return rangeNumber;
    }

    public void setRangeNumber(String rangeNumber) {
        this.rangeNumber = rangeNumber;
    }

    public List<CSLInfo> getCslInfos() {
        return cslInfos;
    }

    public void setCslInfos(List<CSLInfo> cslInfos) {
        this.cslInfos = cslInfos;
    }
}
