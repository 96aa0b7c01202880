/*
 * One range type with the string flags rangeFlg and enableFlg and a TFDoctorInfo list that starts
 * empty.
 */
package cn.obvolor.datacenter.hpucenter.data;

import java.util.ArrayList;

/**
 * Reply data filled by HPUGetTfScheduls, TFSchedInfo.
 */
public class TFRangeType {
    public String id;
    public String rangeFlg;
    public String rangeName;
    public String enableFlg;
    public ArrayList<TFDoctorInfo> docs = new ArrayList<>();
}
