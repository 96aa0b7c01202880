/*
 * Holds one estimate as ten strings: a triage side and a response side, each with a scope, an
 * estimes value, a name and a flag, plus advice and responseNube. A no-argument constructor and a
 * field-by-field copy constructor build instances, and plain accessors read or replace each value.
 */
package cn.obvolor.datacenter.hpucenter.data;

public class EstimatesInfo  {
    /**
     * Defaults are set twice: here by field initialisers and again to "" in the no-argument
     * constructor. Removing either one leaves new instances empty.
     */
    public String triageScope="";
    public String triageEstimes="";
    public String triageName="";
    /**
     * The two flag fields are spelled differently, triageEstimateFlag and responseEstimateFlg.
     * Their accessors follow each spelling, so a rename must change the field and both accessors
     * together.
     */
    public String triageEstimateFlag = "";
    public String responeseScope = "";
    public String responeseEstimes = "";
    public String responeseName = "";
    public String responseEstimateFlg = "";
    public String advice="";
    /**
     * responseNube is separate from responeseName. Setting one never changes the other.
     */
    public String responseNube = "";


    public EstimatesInfo() {
        triageScope = "";
        triageEstimes = "";
        triageName = "";
        triageEstimateFlag  = "";
        responeseScope = "";
        responeseEstimes = "";
        responeseName = "";
        responseEstimateFlg  = "";
        advice = "";
        responseNube = "";
    }

    /**
     * Copies all ten strings from the source. Strings are immutable, so the copy stays
     * independent, and a null argument throws NullPointerException.
     */
    public EstimatesInfo(EstimatesInfo estimatesInfo) {
        triageScope = estimatesInfo.triageScope;
        triageEstimes = estimatesInfo.triageEstimes;
        triageName = estimatesInfo.triageName;
        triageEstimateFlag  = estimatesInfo.triageEstimateFlag;
        responeseScope = estimatesInfo.responeseScope;
        responeseEstimes = estimatesInfo.responeseEstimes;
        responeseName = estimatesInfo.responeseName;
        responseEstimateFlg  = estimatesInfo.responseEstimateFlg;
        advice = estimatesInfo.advice;
        responseNube = estimatesInfo.responseNube;
    }

    public String getResponseNube() {
        return responseNube;
    }

    public void setResponseNube(String responseNube) {
        this.responseNube = responseNube;
    }

    public String getTriageScope() {
        return triageScope;
    }

    public void setTriageScope(String triageScope) {
        this.triageScope = triageScope;
    }

    public String getTriageEstimes() {
        return triageEstimes;
    }

    public void setTriageEstimes(String triageEstimes) {
        this.triageEstimes = triageEstimes;
    }

    public String getTriageName() {
        return triageName;
    }

    public void setTriageName(String triageName) {
        this.triageName = triageName;
    }

    public String getResponeseScope() {
        return responeseScope;
    }

    public void setResponeseScope(String responeseScope) {
        this.responeseScope = responeseScope;
    }

    public String getResponeseEstimes() {
        return responeseEstimes;
    }

    public void setResponeseEstimes(String responeseEstimes) {
        this.responeseEstimes = responeseEstimes;
    }

    public String getResponeseName() {
        return responeseName;
    }

    public void setResponeseName(String responeseName) {
        this.responeseName = responeseName;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getTriageEstimateFlag() {
        return triageEstimateFlag;
    }

    /**
     * Stores the flag as given. No accepted values are checked, so any string, "" or null replaces
     * the previous one.
     */
    public void setTriageEstimateFlag(String triageEstimateFlag) {
        this.triageEstimateFlag = triageEstimateFlag;
    }

    public String getResponseEstimateFlg() {
        return responseEstimateFlg;
    }

    /**
     * Like its triage counterpart, this accepts any string unchecked, including "" or null.
     */
    public void setResponseEstimateFlg(String responseEstimateFlg) {
        this.responseEstimateFlg = responseEstimateFlg;
    }
}
