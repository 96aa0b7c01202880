/*
 * Groups a dtName and dtId, an int counter Num, a rangeNumber, and two lists, one of CSLInfo and
 * one of DeptCslInfo. The default constructor gives empty strings, Num 0 and two fresh lists. The
 * copy constructor shares both lists with its source.
 */
package cn.obvolor.datacenter.hpucenter.data;

import java.util.ArrayList;
import java.util.List;

public class DepCslInfo {
    public String                dtName;
    /**
     * Num starts at 0 and is read and written through getNum and setNum. The capitalised field
     * name does not match the accessors' lower-case num.
     */
    public int                   Num;
    public List<CSLInfo>         cslInfos;
    public String                dtId;
    public String                rangeNumber;
    /**
     * deptInfos has no getter or setter and is reached only through the public field.
     */
    public List<DeptCslInfo> deptInfos;

    public DepCslInfo() {
        dtName = "";
        Num = 0;
        dtId = "";
        rangeNumber = "";
        deptInfos = new ArrayList<>();
        cslInfos =  new ArrayList<>();
    }

    /**
     * Both lists are copied by reference, so edits to cslInfos or deptInfos through the copy also
     * change the source.
     */
    public DepCslInfo(DepCslInfo depCslInfo) {
        dtName = depCslInfo.dtName;
        Num = depCslInfo.Num;
        cslInfos = depCslInfo.cslInfos;
        dtId = depCslInfo.dtId;
        rangeNumber = depCslInfo.rangeNumber;
        deptInfos = depCslInfo.deptInfos;
    }

    public String getDtId() {
        return dtId;
    }

    public void setDtId(String dtId) {
        this.dtId = dtId;
    }

    public String getRangeNumber() {
        return rangeNumber;
    }

    public void setRangeNumber(String rangeNumber) {
        this.rangeNumber = rangeNumber;
    }

    public String getDtName() {
        return dtName;
    }

    public void setDtName(String dtName) {
        this.dtName = dtName;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    public List<CSLInfo> getCslInfos() {
        return cslInfos;
    }

    public void setCslInfos(List<CSLInfo> cslInfos) {
        this.cslInfos = cslInfos;
    }

}
