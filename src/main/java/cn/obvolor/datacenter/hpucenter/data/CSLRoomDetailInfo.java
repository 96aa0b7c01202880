/*
 * Holds one record as a flat set of public String fields plus three lists, each paired with a
 * getter and setter that only read or replace that field. No method validates, converts or derives
 * anything, so values whose names suggest ages, sizes, scores, dates or counts stay as text
 * exactly as stored. The fields fall into blank-line groups: the csl side, the guard, the expect
 * fields, the patient, the request and response parties, scores, transfer data, and triage data. A
 * new instance starts with every string empty and every list empty but mutable, so it can be
 * filled field by field in any order.
 */
package cn.obvolor.datacenter.hpucenter.data;

import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so Java supplies a no-argument one and every default comes from the
 * field initialisers below. Unlike its sibling data classes there is no copy constructor, so
 * duplicating a record means copying each field by hand, and list fields copied that way are
 * shared unless new lists are built.
 */
public class CSLRoomDetailInfo {
    /**
     * Every String field starts as "" rather than null, so a never-set field reads back empty. A
     * field becomes null only if null is assigned directly or passed to its setter, and nothing
     * here checks for that. schedulDate and curSystemTime are plain text with no enforced date
     * format.
     */
    public String cslNube  = "";
    public String cslHosp = "";
    public String cslDep = "";
    public String cslName = "";
    public String cslHeadThumUrl = "";
    public String cslProfessional  = "";
    public String rangeNumber = "";
    public String schedulDate = "";
    public String curSystemTime = "";


    /**
     * The meeting and guard values are independent strings. Setting guardName does not change
     * guardCard, guardMobile or guardSex, so keeping one guard's details consistent is up to the
     * code that fills them.
     */
    public String meetingNo = "";
    public String guardCard = "";
    public String guardMobile = "";
    public String guardSex = "";
    public String guardName = "";


    /**
     * Each expect id is stored separately from its name, and nothing links them. Calling
     * setExpectDeptId alone leaves expectDeptName holding whatever it had, so a changed id and a
     * stale name can coexist unless both are set.
     */
    public String expectUnionOrgId = "";
    public String expectDeptId = "";
    public String expectUnionOrgName = "";
    public String expectDeptName = "";
    public String comment = "";


    /**
     * curNum and state are text. Ordering by curNum as a string puts "10" before "9", so numeric
     * comparisons must parse first, and parsing an unset "" with Integer.parseInt throws
     * NumberFormatException.
     */
    public String patientCard = "";
    public String patientId = "";
    public String patientMobile = "";
    public String guardId = "";
    public String state = "";
    public String curNum = "";

    /**
     * patientName and cardType are separate from patientCard above. Nothing checks that the card
     * value matches the stored cardType.
     */
    public String patientName = "";
    public String cardType = "";

    /**
     * patientAge, height and weight are strings with no unit or range enforced. For example, "170"
     * and "170cm" are both stored as given, so any arithmetic needs the caller to parse and handle
     * the empty default.
     */
    public String patientAge = "";
    public String patientSex = "";
    public String height = "";
    public String weight = "";
    public String chief = "";
    public String physical = "";
    public String assCheckUrl = "";
    public String problem = "";


    /**
     * The request group has the same shape as the response group that follows: a name, a number, a
     * professional, a hospital, a department and a head-thumbnail URL. Code that fills one side
     * can mirror the other field for field.
     */
    public String requestName = "";
    public String requestNubeNumber = "";
    public String requestProfessional = "";
    public String requestHosp = "";
    public String requestDep = "";
    public String requestHeadThumUrl = "";

    /**
     * The response group adds advice, which has no request counterpart. Like every field here it
     * starts empty and is overwritten without checks by setAdvice.
     */
    public String responseNubeNumber = "";
    public String responseHosp = "";
    public String responseDep = "";
    public String responseName = "";
    public String responseProfessional = "";
    public String responseHeadThumUrl = "";
    public String advice = "";

    /**
     * Scores are strings, so "" means no score stored. Integer.parseInt("") would throw, so
     * readers must treat empty as absent before converting.
     */
    public String requestScore = "";
    public String requestReview = "";
    public String responseScore = "";
    public String responseReview = "";

    /**
     * groupId is a single string with no relation enforced to meetingNo or any other field.
     */
    public String groupId = "";


    /**
     * The transfer flags transferFlg and transferRangeFlg are text, and no accepted values are
     * checked here. logoUrL keeps its capital L in both the field and its accessor pair, so
     * renaming one without the other breaks the pairing.
     */
    public String transferFlg="";
    public String transferId = "";
    public String transferAdvice="";
    public String transferHosp = "";
    public String transferDept="";
    public String sectionName = "";
    public String sectionType = "";
    public String expertName="";
    public String transferSchedulDate = "";
    public String transferRangeFlg = "";
    public String logoUrL  = "";
    public String printTransferUrl = "";
    public String transferAuthority = "";
    public String confirmDate = "";
    public String transferState = "";

    /**
     * Both lists start as empty ArrayLists, so callers can add to them straight away without a
     * null check. Their setters replace the field with the caller's list reference instead of
     * copying it.
     */
    public List<ResponeseInfo> responeseInfos = new ArrayList<>();
    public List<EstimatesInfo> estimatesInfos  = new ArrayList<>();

    /**
     * The triage fields, including transferNube and printTriageUrl, are plain strings like the
     * rest. They are independent of the transfer group above even where names overlap.
     */
    public String triageType = "";
    public String expectRangeNumber = "";
    public String expectDate = "";
    public String expectReason = "";
    public String transferNube = "";
    public String printTriageUrl = "";
    /**
     * This list holds TriageExpectResponseInfo entries and, like the other two, begins empty and
     * mutable.
     */
    public List<TriageExpectResponseInfo>  expectResponseInfos  = new ArrayList<>();

    /**
     * Returns the stored list itself, not a copy. Adding or removing through the result changes
     * this record directly.
     */
    public List<TriageExpectResponseInfo>  getExpectResponseInfos() {
        return expectResponseInfos;
    }

    /**
     * Stores the given reference, so later changes to that list show up here. Passing null makes
     * the field null, and callers that add without checking would then throw NullPointerException.
     */
    public void setExpectResponseInfos(List<TriageExpectResponseInfo>  expectResponseInfos) {
        this.expectResponseInfos = expectResponseInfos;
    }

    public String getTransferNube() {
        return transferNube;
    }

    public void setTransferNube(String transferNube) {
        this.transferNube = transferNube;
    }

    public String getTransferAuthority() {
        return transferAuthority;
    }

    public void setTransferAuthority(String transferAuthority) {
        this.transferAuthority = transferAuthority;
    }

    public String getConfirmDate() {
        return confirmDate;
    }

    public void setConfirmDate(String confirmDate) {
        this.confirmDate = confirmDate;
    }

    public String getTransferState() {
        return transferState;
    }

    public void setTransferState(String transferState) {
        this.transferState = transferState;
    }

    public String getExpectUnionOrgId() {
        return expectUnionOrgId;
    }

    public void setExpectUnionOrgId(String expectUnionOrgId) {
        this.expectUnionOrgId = expectUnionOrgId;
    }

    public String getExpectDeptId() {
        return expectDeptId;
    }

    public void setExpectDeptId(String expectDeptId) {
        this.expectDeptId = expectDeptId;
    }

    public String getExpectUnionOrgName() {
        return expectUnionOrgName;
    }

    public void setExpectUnionOrgName(String expectUnionOrgName) {
        this.expectUnionOrgName = expectUnionOrgName;
    }

    public String getExpectDeptName() {
        return expectDeptName;
    }

    public void setExpectDeptName(String expectDeptName) {
        this.expectDeptName = expectDeptName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCslNube() {
        return cslNube;
    }

    public void setCslNube(String cslNube) {
        this.cslNube = cslNube;
    }

    public String getCslHosp() {
        return cslHosp;
    }

    public void setCslHosp(String cslHosp) {
        this.cslHosp = cslHosp;
    }

    public String getCslDep() {
        return cslDep;
    }

    public void setCslDep(String cslDep) {
        this.cslDep = cslDep;
    }

    public String getCslName() {
        return cslName;
    }

    public void setCslName(String cslName) {
        this.cslName = cslName;
    }

    public String getCslHeadThumUrl() {
        return cslHeadThumUrl;
    }

    public void setCslHeadThumUrl(String cslHeadThumUrl) {
        this.cslHeadThumUrl = cslHeadThumUrl;
    }

    public String getCslProfessional() {
        return cslProfessional;
    }

    public void setCslProfessional(String cslProfessional) {
        this.cslProfessional = cslProfessional;
    }

    public String getTriageType() {
        return triageType;
    }

    public void setTriageType(String triageType) {
        this.triageType = triageType;
    }

    public String getExpectDate() {
        return expectDate;
    }

    public void setExpectDate(String expectDate) {
        this.expectDate = expectDate;
    }

    public String getExpectRangeNumber() {
        return expectRangeNumber;
    }

    public void setExpectRangeNumber(String expectRangeNumber) {
        this.expectRangeNumber = expectRangeNumber;
    }

    public String getExpectReason() {
        return expectReason;
    }

    public void setExpectReason(String expectReason) {
        this.expectReason = expectReason;
    }

    /**
     * Returns the live responeseInfos list, so edits through it alter this record.
     */
    public List<ResponeseInfo>  getResponeseInfos() {
        return responeseInfos;
    }

    /**
     * Keeps the caller's list reference. Two records given the same list will share every later
     * change.
     */
    public void setResponeseInfos(List<ResponeseInfo>  responeseInfos) {
        this.responeseInfos = responeseInfos;
    }

    /**
     * Returns the live estimatesInfos list, not a snapshot.
     */
    public List<EstimatesInfo>  getEstimatesInfos() {
        return estimatesInfos;
    }

    /**
     * Stores the reference unchanged, with no copy and no null check.
     */
    public void setEstimatesInfos(List<EstimatesInfo>  estimatesInfos) {
        this.estimatesInfos = estimatesInfos;
    }

    public String getLogoUrL() {
        return logoUrL;
    }

    public void setLogoUrL(String logoUrL) {
        this.logoUrL = logoUrL;
    }

    public String getPrintTransferUrl() {
        return printTransferUrl;
    }

    public void setPrintTransferUrl(String printTransferUrl) {
        this.printTransferUrl = printTransferUrl;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getGuardName() {
        return guardName;
    }

    public void setGuardName(String guardName) {
        this.guardName = guardName;
    }

    public String getTransferFlg() {
        return transferFlg;
    }

    public void setTransferFlg(String transferFlg) {
        this.transferFlg = transferFlg;
    }

    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public String getTransferAdvice() {
        return transferAdvice;
    }

    public void setTransferAdvice(String transferAdvice) {
        this.transferAdvice = transferAdvice;
    }

    public String getTransferHosp() {
        return transferHosp;
    }

    public void setTransferHosp(String transferHosp) {
        this.transferHosp = transferHosp;
    }

    public String getTransferDept() {
        return transferDept;
    }

    public void setTransferDept(String transferDept) {
        this.transferDept = transferDept;
    }

    public String getSectionType() {
        return sectionType;
    }

    public void setSectionType(String sectionType) {
        this.sectionType = sectionType;
    }

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public String getTransferSchedulDate() {
        return transferSchedulDate;
    }

    public void setTransferSchedulDate(String transferSchedulDate) {
        this.transferSchedulDate = transferSchedulDate;
    }

    public String getTransferRangeFlg() {
        return transferRangeFlg;
    }

    public void setTransferRangeFlg(String transferRangeFlg) {
        this.transferRangeFlg = transferRangeFlg;
    }

    /**
     * Returns curSystemTime exactly as last stored. Nothing here fills it from the system clock.
     */
    public String getCurSystemTime() {
        return curSystemTime;
    }

    public void setCurSystemTime(String curSystemTime) {
        this.curSystemTime = curSystemTime;
    }

    /**
     * rangeNumber is text, so a value like "02" keeps its leading zero and is not equal to "2"
     * under equals.
     */
    public String getRangeNumber() {
        return rangeNumber;
    }

    public void setRangeNumber(String rangeNumber) {
        this.rangeNumber = rangeNumber;
    }

    public String getRequestScore() {
        return requestScore;
    }

    public void setRequestScore(String requestScore) {
        this.requestScore = requestScore;
    }

    public String getRequestReview() {
        return requestReview;
    }

    public void setRequestReview(String requestReview) {
        this.requestReview = requestReview;
    }

    public String getResponseScore() {
        return responseScore;
    }

    public void setResponseScore(String responseScore) {
        this.responseScore = responseScore;
    }

    public String getResponseReview() {
        return responseReview;
    }

    public void setResponseReview(String responseReview) {
        this.responseReview = responseReview;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getMeetingNo() {
        return meetingNo;
    }

    public void setMeetingNo(String meetingNo) {
        this.meetingNo = meetingNo;
    }

    public String getSchedulDate() {
        return schedulDate;
    }

    public void setSchedulDate(String schedulDate) {
        this.schedulDate = schedulDate;
    }

    public String getRequestProfessional() {
        return requestProfessional;
    }

    public void setRequestProfessional(String requestProfessional) {
        this.requestProfessional = requestProfessional;
    }

    public String getResponseProfessional() {
        return responseProfessional;
    }

    public void setResponseProfessional(String responseProfessional) {
        this.responseProfessional = responseProfessional;
    }

    public String getRequestHeadThumUrl() {
        return requestHeadThumUrl;
    }

    public void setRequestHeadThumUrl(String requestHeadThumUrl) {
        this.requestHeadThumUrl = requestHeadThumUrl;
    }

    public String getResponseHeadThumUrl() {
        return responseHeadThumUrl;
    }

    public void setResponseHeadThumUrl(String responseHeadThumUrl) {
        this.responseHeadThumUrl = responseHeadThumUrl;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getGuardId() {
        return guardId;
    }

    public void setGuardId(String guardId) {
        this.guardId = guardId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Returns curNum as text. Parse it before using it as a number.
     */
    public String getCurNum() {
        return curNum;
    }

    public void setCurNum(String curNum) {
        this.curNum = curNum;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getPatientCard() {
        return patientCard;
    }

    public void setPatientCard(String patientCard) {
        this.patientCard = patientCard;
    }

    public String getPatientMobile() {
        return patientMobile;
    }

    public void setPatientMobile(String patientMobile) {
        this.patientMobile = patientMobile;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public void setPatientSex(String patientSex) {
        this.patientSex = patientSex;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getChief() {
        return chief;
    }

    public void setChief(String chief) {
        this.chief = chief;
    }

    public String getPhysical() {
        return physical;
    }

    public void setPhysical(String physical) {
        this.physical = physical;
    }

    public String getAssCheckUrl() {
        return assCheckUrl;
    }

    public void setAssCheckUrl(String assCheckUrl) {
        this.assCheckUrl = assCheckUrl;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getGuardCard() {
        return guardCard;
    }

    public void setGuardCard(String guardCard) {
        this.guardCard = guardCard;
    }

    public String getGuardMobile() {
        return guardMobile;
    }

    public void setGuardMobile(String guardMobile) {
        this.guardMobile = guardMobile;
    }

    public String getGuardSex() {
        return guardSex;
    }

    public void setGuardSex(String guardSex) {
        this.guardSex = guardSex;
    }

    public String getRequestNubeNumber() {
        return requestNubeNumber;
    }

    public void setRequestNubeNumber(String requestNubeNumber) {
        this.requestNubeNumber = requestNubeNumber;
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

    public String getRequestName() {
        return requestName;
    }

    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }

    public String getResponseNubeNumber() {
        return responseNubeNumber;
    }

    public void setResponseNubeNumber(String responseNubeNumber) {
        this.responseNubeNumber = responseNubeNumber;
    }

    public String getResponseHosp() {
        return responseHosp;
    }

    public void setResponseHosp(String responseHosp) {
        this.responseHosp = responseHosp;
    }

    public String getResponseDep() {
        return responseDep;
    }

    public void setResponseDep(String responseDep) {
        this.responseDep = responseDep;
    }

    public String getResponseName() {
        return responseName;
    }

    public void setResponseName(String responseName) {
        this.responseName = responseName;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    /**
     * This is the last accessor pair. As with every setter in this class, setPrintTriageUrl stores
     * its argument unchecked, so null or "" both overwrite the previous URL.
     */
    public String getPrintTriageUrl() {
        return printTriageUrl;
    }

    public void setPrintTriageUrl(String printTriageUrl) {
        this.printTriageUrl = printTriageUrl;
    }
}
