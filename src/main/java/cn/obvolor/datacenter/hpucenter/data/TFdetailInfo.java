/*
 * Holds one patient's triage and referral record as a flat, serializable bundle of values. It
 * covers patient and guardian identity, clinical notes, the requesting and receiving sides of a
 * referral, scheduling, review scores and audit results. Each field is public and also has a plain
 * getter and setter pair, so code may read or write either way and both reach the same storage. No
 * method checks, converts or links values; codes, numbers and times are all kept as strings except
 * transferType, which is an int. Java default serialization is used, so every field below travels
 * with a serialized instance.
 */
package cn.obvolor.datacenter.hpucenter.data;

import java.io.Serializable;

/**
 * Triage Detail Info
 * 
 * 
 */
public class TFdetailInfo implements Serializable {
    /**
     * Patient and guardian identifiers start as empty strings rather than null, so a freshly built
     * instance can be read or concatenated without null checks until some caller stores null.
     */
    public String patientCard = "";
    public String patientId = "";
    public String patientMobile = "";
    public String guardId = "";

    /**
     * Triage state and queue position are free strings; nothing here orders, increments or
     * validates them, so their meaning comes from whoever fills them in.
     */
    public String state = "";// 患者分诊状态
    public String curNum = "";// 当前序号
    
    public String patientName = "";// 被监护人姓名
    /**
     * Only the two-digit code is kept here; the matching display text lives separately in
     * cardTypeName, and no code keeps the two in step, so setting one leaves the other unchanged.
     */
    public String cardType = "";// 证件类型（01 身份证，02 军官证，03 护照、04 港澳通行证、05 台湾通行证）
    /**
     * Age, height and weight are strings, so callers must parse them before any arithmetic; an
     * empty string means unset, and text such as "1.75" or "70kg" is stored exactly as given.
     */
    public String patientAge = "";// 年龄
    public String patientSex = "";// 性别（01 男，02 女）
    public String height = "";// 身高
    public String weight = "";// 体重
    public String chief = "";// 主诉
    public String physical = "";// 体征
    public String assCheckUrl = "";// 辅助检查图片服务器ID
    public String problem = "";// 要解决的问题
    public String guardCard = "";// 监护人证件号(可空)
    public String guardMobile = "";// 监护人电话号码
    public String guardSex = "";// 监护人性别
    /**
     * Requesting and receiving sides are kept in parallel field sets, so an empty field on one
     * side never falls back to its counterpart on the other.
     */
    public String requestName = "";// 转诊医生
    public String requestNubeNumber = "";// 转诊号码
    public String requestHosp = "";// 转诊医院
    public String requestDep = "";// 转诊科室
    public String responseNubeNumber = "";// 接诊号码
    public String responseHosp = "";// 接诊医院
    public String responseDep = "";// 接诊科室
    public String responseName = "";// 接诊医生
    public String advice = "";// 诊断建议
    public String requestHeadThumUrl = "";// 转诊医生头像 缩略图 URL
    public String responseHeadThumUrl = "";// 接诊医生头像 缩略图 URL
    /**
     * This and the other time fields are plain strings with no parsing, so comparing two of them
     * as text only orders them correctly when both share a sortable format.
     */
    public String schedulDate = "";// 会诊时间 32
    public String requestProfessional="";//  转诊医生职称
    public String responseProfessional="";//  接诊医生职称
    /**
     * Satisfaction scores are strings too; averaging them needs a parse, and Integer.parseInt on
     * the empty default throws NumberFormatException.
     */
    public String requestScore="";// 转诊满意度
    public String requestReview = "";// 转诊评论
    public String responseScore="";// 接诊满意度
    public String responseReview = "";// 接诊评论
    /**
     * Meeting number and group ID are separate strings; nothing here requires both to be set
     * together.
     */
    public String meetingNo = "";// 对方会商号
    public String groupId = "";// 对方会商群组ID
    public String rangeNumber = "";// 当前分诊区间号
    public String guardName = "";// 监护人姓名
    /**
     * Codes are compared as text, so "01" and "1" differ; the empty default matches none of the
     * listed codes.
     */
    public String transferState = ""; // 转诊状况(00 转诊未处理 01转诊完成 02转诊中断)
    public String transferHosp = ""; // 转诊医院code
    public String transferDept = ""; // 转诊科室
    public String expertName = ""; // 专家
    public String transferSchedulDate = ""; // 转诊时间
    
    /**
     * Unlike its neighbours this field has no initializer, so it stays null until setTransferFlg
     * is called.
     */
    public String transferFlg; // 是否转诊
    
    /**
     * Holds the code content as text; nothing in this class renders or checks it.
     */
    public String transferQrCode = ""; // 转诊二维码串
    public String sectionType = ""; // 分诊区间类型
    public String transferRangeName = ""; // 转诊区间名称
    public String transferRangeFlg = ""; // 是否转诊状态
    
    public String confirmDate = ""; // 转诊状态
    public String printTransferUrl = ""; // 打印页面URL
    /**
     * Server time as delivered, held as text; nothing here refreshes it, so it keeps whatever
     * value was last set.
     */
    public String curSystemTime = ""; // 服务器时间
    
    /**
     * Display text kept apart from cardType; see the note there on keeping them consistent.
     */
    public String cardTypeName = ""; // 证件类型名
    
    public String transferAdvice = ""; // 转诊建议
    /**
     * Free text, empty by default; nothing clears it when transferState or transferType changes.
     */
    public String reason = ""; // 转诊超时 或 转诊中断 的 原因
    
    /**
     * IDs kept as strings; an empty string stands for not set, and no method checks that they
     * refer to each other.
     */
    public String unionOrgId = "";
    public String deptId = "";    // 部门ID
    public String transferSchedulId ="";// 转诊排班ID
    public String dtId = "";// 医生ID
    public String dtName = "";// 医生名称
    /**
     * Actual consultation values sit apart from schedulDate and the response fields, so planned
     * and actual values can both be held at once.
     */
    public String appointDate = "";//实际会诊时间
    public String appointDept = "";//实际会诊科室
    public String appointHosp = "";//实际会诊医院
    public String appointName = "";//实际会诊医生
    
    /**
     * The only numeric status field; it defaults to 0, the first listed code, so an instance never
     * given a value reads as that state rather than as unset.
     */
    public int transferType = 0; //转诊状态0：转诊中，1：会诊中，2：已审核，3：已打印，4：已签到
    public String auditAdvice = ""; //审核建议
    public String auditDoctor = "";//转诊审核人
    public String transferUserId = "";//转诊申请人id
    
    /**
     * Display text only; no method derives it from transferType or transferState.
     */
    public String sectionName = "";//转诊状态名称
    
    public String getSectionName() {
        return sectionName;
    }

    /**
     * Accepts null without a check, after which getSectionName returns null instead of the empty
     * default; the same holds for every setter in this class.
     */
    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getTransferUserId() {
        return transferUserId;
    }

    public void setTransferUserId(String transferUserId) {
        this.transferUserId = transferUserId;
    }

    public String getDtName() {
        return dtName;
    }

    public void setDtName(String dtName) {
        this.dtName = dtName;
    }

    public String getAuditDoctor() {
		return auditDoctor;
	}

	public void setAuditDoctor(String auditDoctor) {
		this.auditDoctor = auditDoctor;
	}

	public String getAuditAdvice() {
		return auditAdvice;
	}

	public void setAuditAdvice(String auditAdvice) {
		this.auditAdvice = auditAdvice;
	}

	/**
	 * Returns the raw int code; mapping it to a label is left to callers.
	 */
	public int getTransferType() {
        return transferType;
    }

    /**
     * Stores the value unchecked, so passing 7 or -1 keeps 7 or -1 even though the listed codes
     * run from 0 to 4.
     */
    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }

    public String getAppointDate() {
        return appointDate;
    }

    public void setAppointDate(String appointDate) {
        this.appointDate = appointDate;
    }

    public String getAppointName() {
        return appointName;
    }

    public void setAppointName(String appointName) {
        this.appointName = appointName;
    }

    public String getAppointHosp() {
        return appointHosp;
    }

    public void setAppointHosp(String appointHosp) {
        this.appointHosp = appointHosp;
    }

    public String getAppointDept() {
        return appointDept;
    }

    public void setAppointDept(String appointDept) {
        this.appointDept = appointDept;
    }

    public String getUnionOrgId() {
        return unionOrgId;
    }

    public void setUnionOrgId(String unionOrgId) {
        this.unionOrgId = unionOrgId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getTransferSchedulId() {
        return transferSchedulId;
    }

    public void setTransferSchedulId(String transferSchedulId) {
        this.transferSchedulId = transferSchedulId;
    }

    public String getDtId() {
        return dtId;
    }

    public void setDtId(String dtId) {
        this.dtId = dtId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTransferAdvice() {
        return transferAdvice;
    }

    public void setTransferAdvice(String transferAdvice) {
        this.transferAdvice = transferAdvice;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    /**
     * Returns null on a new instance because the field has no initializer; writing a comparison as
     * constant.equals(getTransferFlg()) avoids a NullPointerException.
     */
    public String getTransferFlg() {
        return transferFlg;
    }

    public void setTransferFlg(String transferFlg) {
        this.transferFlg = transferFlg;
    }

    public String getSectionType() {
        return sectionType;
    }

    public void setSectionType(String sectionType) {
        this.sectionType = sectionType;
    }

    public String getTransferRangeName() {
        return transferRangeName;
    }

    public void setTransferRangeName(String transferRangeName) {
        this.transferRangeName = transferRangeName;
    }

    public String getConfirmDate() {
        return confirmDate;
    }

    public void setConfirmDate(String confirmDate) {
        this.confirmDate = confirmDate;
    }

    public String getPrintTransferUrl() {
        return printTransferUrl;
    }

    public void setPrintTransferUrl(String printTransferUrl) {
        this.printTransferUrl = printTransferUrl;
    }

    public String getCurSystemTime() {
        return curSystemTime;
    }

    public void setCurSystemTime(String curSystemTime) {
        this.curSystemTime = curSystemTime;
    }

    public String getTransferQrCode() {
        return transferQrCode;
    }

    public void setTransferQrCode(String transferQrCode) {
        this.transferQrCode = transferQrCode;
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

    /**
     * Returns the stored reference as is; String is immutable, so a caller cannot change this
     * object's state through the returned value.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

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

    /**
     * Returns the code such as "01", not its name; getCardTypeName supplies the display text.
     */
    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getPatientCard() {
        return patientCard;
    }

    /**
     * No format or length check is made on the ID number, so any string, including the empty one,
     * is kept.
     */
    public void setPatientCard(String patientCard) {
        this.patientCard = patientCard;
    }

    /**
     * Returns text; a caller needing a number must parse it and handle the empty default.
     */
    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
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

    /**
     * Returns the score as text, or "" when unset, so a parse must guard against the empty case.
     */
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
    
    public String getRangeNumber() {
        return rangeNumber;
    }

    public void setRangeNumber(String rangeNumber) {
        this.rangeNumber = rangeNumber;
    }

    public String getGuardName() {
        return guardName;
    }

    public void setGuardName(String guardName) {
        this.guardName = guardName;
    }
    
    /**
     * Returns the stored code text unchanged; an unset record yields "" rather than any listed
     * code.
     */
    public String getTransferState() {
        return transferState;
    }

    public void setTransferState(String transferState) {
        this.transferState = transferState;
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

    /**
     * A string flag, unlike the int transferType; callers compare it as text.
     */
    public String getTransferRangeFlg() {
		return transferRangeFlg;
	}

	/**
	 * Stores any string or null unchecked, like the other setters.
	 */
	public void setTransferRangeFlg(String transferRangeFlg) {
		this.transferRangeFlg = transferRangeFlg;
	}
}
