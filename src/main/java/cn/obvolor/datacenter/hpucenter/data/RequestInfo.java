/*
 * Holds one consultation request's summary for display: who asked, from which hospital and
 * department, who responded, the patient, a range number and a state, exposed through plain
 * getters and setters.
 */
package cn.obvolor.datacenter.hpucenter.data;

/**
 * 会诊召集信息
 * 
 */
public class RequestInfo {
	/**
	 * Every String field starts as "", so getters return null only after a setter was passed null.
	 */
	public String id="";

	public String requestName="";

	public String requestHosp="";

	public String requestDep="";

	/**
	 * Starts at 0, outside the documented 1 to 3, until a value is set.
	 */
	public int state=0;  //1:正在会诊 2:已结束 3: 等待中
	
	public String responseNames="";
	public String patientName="";
  
	/**
	 * Kept as a String, so compare it with equals, not numerically.
	 */
	public String rangeNumber="";
	
	
	public String getRangeNumber() {
		return rangeNumber;
	}

	public void setRangeNumber(String rangeNumber) {
		this.rangeNumber = rangeNumber;
	}

	public String getResponseNames() {
		return responseNames;
	}

	public void setResponseNames(String responseNames) {
		this.responseNames = responseNames;
	}

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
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

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}


}
