/*
 * Carries the organization, department and doctor IDs a triage booking asks for, as three strings
 * defaulting to empty, each with a plain getter and setter.
 */
package cn.obvolor.datacenter.hpucenter.data;

/**
 * 
 * 分诊 预约 指定医院 ， 科室，医生的信息
 * 
 * 
 */
public class TriageExpectInfo {

	/**
	 * Empty means not set; nothing checks the three IDs against each other.
	 */
	public String expectUnionOrgId = ""; 
	public String expectDeptId = "";
	public String expectDoctorId = "";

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

	public String getExpectDoctorId() {
		return expectDoctorId;
	}

	public void setExpectDoctorId(String expectDoctorId) {
		this.expectDoctorId = expectDoctorId;
	}

}
