/*
 * Plain record for one emergency consultation entry, filled field by field by HPUGetInstantList
 * from a reply's instants array. Every field is a public string that starts empty. When the
 * setters are fed optString results, an entry built from an object that lacks some keys returns
 * empty strings from those getters, not null.
 */
package cn.obvolor.datacenter.hpucenter.instant.data;

public class InstantInfo {
    public String id = "";

    public String requestName = "";

    public String requestHosp = "";

    public String requestDep = "";

    public String responseName = "";

    public String patientName = "";

    /**
     * When HPUGetInstantList fills this record, chief is already URL-decoded, so a caller that
     * decodes it again may alter text that contains '%' or '+'.
     */
    public String chief = "";

    public String state = "";

    public InstantInfo() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRequestName() {
        return requestName;
    }

    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }

    public String getRequestHosp() {
        return requestHosp;
    }

    public void setRequestHosp(String requestHosp) {
        this.requestHosp = requestHosp;
    }

    public String getRequestDep() {
        return requestDep;
    }

    public void setRequestDep(String requestDep) {
        this.requestDep = requestDep;
    }

    public String getResponseName() {
        return responseName;
    }

    public void setResponseName(String responseName) {
        this.responseName = responseName;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getChief() {
        return chief;
    }

    public void setChief(String chief) {
        this.chief = chief;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
