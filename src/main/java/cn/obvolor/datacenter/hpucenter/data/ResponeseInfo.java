/*
 * Describes one responder record as seven String fields: responseNubeNumber, hospital, department,
 * name, head thumbnail URL, professional title and a transfer-permission flag. A no-argument
 * constructor fills every field with "", and a copy constructor duplicates an existing record
 * field by field; the rest is getters and setters.
 */
package cn.obvolor.datacenter.hpucenter.data;

public class ResponeseInfo {
	public String responseNubeNumber;
	public String responseHosp;
	public String responseDep;
	public String responseName;
	public String responseHeadThumUrl;
	public String responseProfessional;
	
	/**
	 * 1:可以转诊 
      2:不可以转诊	
	 */
	public String transferAuthFlg;

	public String getTransferAuthFlg() {
		return transferAuthFlg;
	}

	public void setTransferAuthFlg(String transferAuthFlg) {
		this.transferAuthFlg = transferAuthFlg;
	}

	/**
	 * Sets every field to "" so a new record has no null Strings.
	 */
	public ResponeseInfo(){
		responseNubeNumber = "";
		responseHosp = "";
		responseDep= "";
		responseName= "";
		responseHeadThumUrl= "";
		responseProfessional= "";
		transferAuthFlg = "";
	}
	
	/**
	 * Copies each of the seven fields; since Strings are immutable, the copy is independent of src
	 * afterwards, though src must be non-null.
	 */
	public ResponeseInfo(ResponeseInfo src){
		this.responseNubeNumber = src.responseNubeNumber;
		this.responseHosp = src.responseHosp;
		this.responseDep = src.responseDep;
		this.responseName = src.responseName;
		this.responseHeadThumUrl = src.responseHeadThumUrl;
		this.responseProfessional = src.responseProfessional;
		this.transferAuthFlg = src.transferAuthFlg;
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
	public String getResponseHeadThumUrl() {
		return responseHeadThumUrl;
	}
	public void setResponseHeadThumUrl(String responseHeadThumUrl) {
		this.responseHeadThumUrl = responseHeadThumUrl;
	}
	public String getResponseProfessional() {
		return responseProfessional;
	}
	public void setResponseProfessional(String responseProfessional) {
		this.responseProfessional = responseProfessional;
	}
}
