/*
 * One transfer record with patient, target hospital, department, expert and schedule,
 * confirmation, audit and requesting side as public fields.
 */
package cn.obvolor.datacenter.hpucenter.data;

/**
 * Reply data filled by HPUGetMyallTfList.
 */
public class TFInfo {
    /**
     * Every field here, dates and state codes included, is a String, so callers compare and parse
     * them themselves.
     */
    public String id;
    public String patientName;
    public String state;
    public String transferHosp;
    public String transferDept;
    public String expertName;
    public String transferSchedulDate;
    public String transferRangeFlg;
    public String sectionType;
    public String sectionName;
    public String confirmDate;
    public String printTransferUrl;
    public String auditState;
    public String reason;
    public String requestName;
    public String requestDept;
    public String requestHospital;
}
