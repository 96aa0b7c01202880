/*
 * One student's head url, name, department, log rate, nube and baseId as public fields. Setters
 * exist for five of them; baseId has none and is assigned directly.
 */
package cn.obvolor.datacenter.sptcenter.data;

/**
 * Reply data filled by SPTGetTeacherDetail, SPTTeacherInfo.
 */
public class StudentInfo {
    public String headUrl;
    public String name;
    public String dept;
    public String logRate;
    public String nube;
    public String baseId;

    public void setNube(String nube) {
        this.nube = nube;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogRate(String logRate) {
        this.logRate = logRate;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }
}
