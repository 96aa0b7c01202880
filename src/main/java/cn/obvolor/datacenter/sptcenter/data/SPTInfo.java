/*
 * Describes a user's role context: roleBid and role name, base name, student number, training
 * time, professionBid, and a list of SPTBaseInfo entries. Every String starts as an empty string
 * and the list as an empty ArrayList, so reads right after construction never see null.
 */
package cn.obvolor.datacenter.sptcenter.data;

import java.util.ArrayList;
import java.util.List;

public class SPTInfo {

    public String roleBid = "";
    public String roleName = "";
    public String baseName = "";
    public String studentNo = "";
    public String trainTime = "";
    public List<SPTBaseInfo> baseInfos = new ArrayList<>();
    public String professionBid = "";


    public String getRoleBid() {
        return roleBid;
    }

    public void setRoleBid(String roleBid) {
        this.roleBid = roleBid;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getBaseName() {
        return baseName;
    }

    public void setBaseName(String baseName) {
        this.baseName = baseName;
    }

    public String getStudentNo() {
        return studentNo;
    }

    public void setStudentNo(String studentNo) {
        this.studentNo = studentNo;
    }

    public String getTrainTime() {
        return trainTime;
    }

    public void setTrainTime(String trainTime) {
        this.trainTime = trainTime;
    }

    public List<SPTBaseInfo> getBaseInfos() {
        return baseInfos;
    }

    /**
     * Stores the given list itself, not a copy, so the caller and this object share later changes;
     * null is accepted.
     */
    public void setBaseInfos(List<SPTBaseInfo> baseInfos) {
        this.baseInfos = baseInfos;
    }

    public String getProfessionBid() {
        return professionBid;
    }

    public void setProfessionBid(String professionBid) {
        this.professionBid = professionBid;
    }
}
