/*
 * A hospital and a department, each by id and name, plus the TriageDoctorInfo list for them, which
 * starts empty.
 */
package cn.obvolor.datacenter.hpucenter.data;

import java.util.ArrayList;

/**
 * Reply data filled by CSLRoomDetailInfo, HPUGetTriageInfo.
 */
public class TriageExpectResponseInfo {
    public String hospId;
    public String hospName;
    public String depId;
    public String depName;
    public ArrayList<TriageDoctorInfo> doctors = new ArrayList<>();
}
