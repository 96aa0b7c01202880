/*
 * Holds curNum, schedulDate and id as strings, each defaulting to "". The copy constructor copies
 * all three values, and because strings are immutable the copy stays independent of the source.
 */
package cn.obvolor.datacenter.hpucenter.data;

import java.io.Serializable;

public class CurInfo implements Serializable  {
    public String curNum;
    public String schedulDate;
    public String id;

    public CurInfo() {
        curNum = "";
        schedulDate = "";
        id = "";
    }

    /**
     * Reads the argument's fields directly, so passing null throws NullPointerException.
     */
    public CurInfo(CurInfo curInfo) {
        curNum  = curInfo.curNum;
        schedulDate = curInfo.schedulDate;
        id = curInfo.id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCurNum() {
        return curNum;
    }

    public void setCurNum(String curNum) {
        this.curNum = curNum;
    }

    public String getSchedulDate() {
        return schedulDate;
    }

    public void setSchedulDate(String schedulDate) {
        this.schedulDate = schedulDate;
    }
}
