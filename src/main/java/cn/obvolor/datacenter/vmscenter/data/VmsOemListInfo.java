/*
 * Holds one page of VmsOemListItemInfo rows with a long total, exposed both as public fields and
 * through accessors.
 */
package cn.obvolor.datacenter.vmscenter.data;

import java.util.ArrayList;

public class VmsOemListInfo {
    public long totalcount = 0; //总数
    public ArrayList<VmsOemListItemInfo> rows;

    /**
     * An explicit no-argument constructor; it leaves rows null and totalcount at 0.
     */
    public VmsOemListInfo() {
    }

    public long getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(long totalcount) {
        this.totalcount = totalcount;
    }

    public ArrayList<VmsOemListItemInfo> getRows() {
        return rows;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through getRows.
     */
    public void setRows(ArrayList<VmsOemListItemInfo> rows) {
        this.rows = rows;
    }
}
