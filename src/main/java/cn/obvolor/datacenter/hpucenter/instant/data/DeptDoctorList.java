/*
 * Wraps the doctor entries parsed from a department doctor list. The list starts empty, and the
 * setter replaces it by reference instead of copying it.
 */
package cn.obvolor.datacenter.hpucenter.instant.data;

import java.util.ArrayList;
import java.util.List;

public class DeptDoctorList {
    public DeptDoctorList() {

    }

    public List<DeptDoctorInfo> deptDoctorInfoList = new ArrayList<DeptDoctorInfo>();

    public List<DeptDoctorInfo> getDeptDoctorInfoList() {
        return deptDoctorInfoList;
    }

    public void setDeptDoctorInfoList(List<DeptDoctorInfo> deptDoctorInfoList) {
        this.deptDoctorInfoList = deptDoctorInfoList;
    }
}
