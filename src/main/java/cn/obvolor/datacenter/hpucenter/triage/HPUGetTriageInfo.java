/*
 * Requests the full detail record of one triage and maps the reply into a CSLRoomDetailInfo.
 * Either getInfo overload builds a JSON body with the token and id, and the second overload also
 * adds versionNo. The body and the hpu/triage/info endpoint go to the inherited exec. getParser
 * and parseContentBody override base-class hooks: the first supplies an HpuParser, and the second
 * turns the reply's content body into the result object. Parsing copies flat fields from the data
 * object, URL-decodes the free-text ones, and builds three nested lists: responders, estimates,
 * and expected responding departments with their doctors.
 */
package cn.obvolor.datacenter.hpucenter.triage;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.HpuParser;
import cn.obvolor.datacenter.hpucenter.data.CSLRoomDetailInfo;
import cn.obvolor.datacenter.hpucenter.data.EstimatesInfo;
import cn.obvolor.datacenter.hpucenter.data.ResponeseInfo;
import cn.obvolor.datacenter.hpucenter.data.TriageDoctorInfo;
import cn.obvolor.datacenter.hpucenter.data.TriageExpectResponseInfo;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.log.CustomLog;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取分诊详情
 */
public class HPUGetTriageInfo extends MDSAbstractBusinessData<CSLRoomDetailInfo> {
	/**
	 * Log tag, the fully qualified class name, used when building the request body fails.
	 */
	String TAG = HPUGetTriageInfo.class.getName();
	
	public void getInfo(String token, String id){
		JSONObject inputBody = new JSONObject();
		
		// A JSONException here is only logged, so exec still runs with whatever keys were added
		// before the failure.
		try {
			inputBody.put("token", token);
			inputBody.put("id", id);
		} catch (JSONException e) {
			CustomLog.e(TAG, e.getMessage());
		}
		
		// Nothing is inserted between the configured base URL and the path, so the base value has
		// to supply any trailing slash.
		exec(ConstConfig.getMedicalCenterUrl()+"hpu/triage/info", inputBody.toString());		
	}
	
    /**
     * Same request as the two-argument overload plus versionNo in the body; both post to the same
     * endpoint.
     */
    public void getInfo(String token, String id,String  versionNo){
		JSONObject inputBody = new JSONObject();
		
		try {
			inputBody.put("token", token);
			inputBody.put("id", id);
			inputBody.put("versionNo", versionNo);
		} catch (JSONException e) {
			CustomLog.e(TAG, e.getMessage());
		}
		
		exec(ConstConfig.getMedicalCenterUrl()+"hpu/triage/info", inputBody.toString());		
	}
	

	@Override
	protected Parser getParser() {
		return new HpuParser();
	}

	@Override
	protected CSLRoomDetailInfo parseContentBody(JSONObject contentBody) {
		// optJSONObject yields null when data is absent or not an object, and the method then
		// returns a CSLRoomDetailInfo with only its default field values rather than null.
		JSONObject result = contentBody.optJSONObject("data");
		CSLRoomDetailInfo cslRoomInfo = new CSLRoomDetailInfo();
		if(result != null){
			// optString returns an empty string for a missing key, so every absent field becomes
			// "" instead of null.
			cslRoomInfo.patientId = result.optString("patientId");
			cslRoomInfo.guardId = result.optString("guardId");
			cslRoomInfo.state = result.optString("state");        
			cslRoomInfo.curNum = result.optString("curNum");        
			cslRoomInfo.patientName = result.optString("patientName");
			cslRoomInfo.patientCard = result.optString("patientCard");
			cslRoomInfo.cardType = result.optString("cardType");
			cslRoomInfo.patientMobile = result.optString("patientMobile");
			cslRoomInfo.patientAge = result.optString("patientAge");
			cslRoomInfo.patientSex = result.optString("patientSex");
			cslRoomInfo.height = result.optString("height");
			cslRoomInfo.weight = result.optString("weight");
			// Free-text fields arrive URL-encoded and are decoded with the platform default
			// charset, e.g. "a+b%2C" becomes "a b,". A malformed escape such as a trailing "%"
			// makes decode throw IllegalArgumentException, which is not caught here.
			cslRoomInfo.chief = URLDecoder.decode(result.optString("chief"));
			cslRoomInfo.physical = URLDecoder.decode(result.optString("physical"));
			cslRoomInfo.assCheckUrl = result.optString("assCheckUrl");
			cslRoomInfo.problem = URLDecoder.decode(result.optString("problem"));
			cslRoomInfo.guardCard = result.optString("guardCard");
			cslRoomInfo.guardId = result.optString("guardId");
			cslRoomInfo.guardMobile = result.optString("guardMobile");
			cslRoomInfo.guardSex = result.optString("guardSex");
			cslRoomInfo.requestName = result.optString("requestName");
			cslRoomInfo.requestDep = result.optString("requestDep");
			cslRoomInfo.requestHosp = result.optString("requestHosp");
			cslRoomInfo.requestNubeNumber = result.optString("requestNubeNumber");
			cslRoomInfo.responseNubeNumber = result.optString("responseNubeNumber");
			cslRoomInfo.responseName = result.optString("responseName");
			cslRoomInfo.responseHosp = result.optString("responseHosp");
			cslRoomInfo.responseDep = result.optString("responseDep");
			cslRoomInfo.advice = URLDecoder.decode(result.optString("advice"));
			cslRoomInfo.requestHeadThumUrl = result.optString("requestHeadThumUrl");
			cslRoomInfo.responseHeadThumUrl = result.optString("responseHeadThumUrl");
			cslRoomInfo.schedulDate = result.optString("schedulDate");
			cslRoomInfo.requestProfessional = result.optString("requestProfessional");
			cslRoomInfo.responseProfessional = result.optString("responseProfessional");
			cslRoomInfo.requestScore = result.optString("requestScore");
			// Both review texts are decoded while their scores stay raw strings, so a score such
			// as "5" is not converted to a number here.
			cslRoomInfo.requestReview = URLDecoder.decode(result.optString("requestReview"));
			cslRoomInfo.responseReview = URLDecoder.decode(result.optString("responseReview"));
			cslRoomInfo.responseScore = result.optString("responseScore");
			cslRoomInfo.meetingNo = result.optString("meetingNo");
			cslRoomInfo.groupId = result.optString("groupId");
			cslRoomInfo.rangeNumber = result.optString("rangeNumber");
			
			cslRoomInfo.guardName = result.optString("guardName");
			// Of the transfer fields only transferAdvice is URL-decoded; the flag, number, id,
			// hospital and department stay raw strings.
			cslRoomInfo.transferFlg = result.optString("transferFlg");
			cslRoomInfo.transferNube = result.optString("transferNube");
			cslRoomInfo.transferId = result.optString("transferId");
			cslRoomInfo.transferAdvice = URLDecoder.decode(result.optString("transferAdvice"));
			cslRoomInfo.transferHosp = result.optString("transferHosp");
			cslRoomInfo.transferDept = result.optString("transferDept");
			
			cslRoomInfo.sectionType = result.optString("sectionType");
			cslRoomInfo.expertName = result.optString("expertName");
			cslRoomInfo.transferSchedulDate = result.optString("transferSchedulDate");
			cslRoomInfo.transferRangeFlg = result.optString("transferRangeFlg");
			cslRoomInfo.logoUrL = result.optString("logoUrL");
			cslRoomInfo.sectionName = result.optString("sectionName");
			cslRoomInfo.printTransferUrl = result.optString("printTransferUrl");
			cslRoomInfo.expectReason = result.optString("expectReason");
			cslRoomInfo.expectRangeNumber = result.optString("expectRangeNumber");
			cslRoomInfo.expectDate = result.optString("expectDate");
			
			//分诊状态
			cslRoomInfo.triageType = result.optString("triageFlg");
			cslRoomInfo.transferState = result.optString("transferState");
			cslRoomInfo.confirmDate = result.optString("confirmDate");
			cslRoomInfo.transferAuthority = result.optString("transferAuthority");
			
			cslRoomInfo.expectUnionOrgId = result.optString("expectUnionOrgId");
			cslRoomInfo.expectDeptId = result.optString("expectDeptId");
			cslRoomInfo.expectUnionOrgName = result.optString("expectUnionOrgName");
			cslRoomInfo.expectDeptName = result.optString("expectDeptName");
			
			cslRoomInfo.comment = URLDecoder.decode(result.optString("comment"));
			// The csl-prefixed fields are copied as plain strings; in this group only comment is
			// URL-decoded.
			cslRoomInfo.cslNube = result.optString("cslNube");
			cslRoomInfo.cslHosp = result.optString("cslHosp");
			cslRoomInfo.cslDep = result.optString("cslDep");
			cslRoomInfo.cslName = result.optString("cslName");
			cslRoomInfo.cslHeadThumUrl = result.optString("cslHeadThumUrl");
			cslRoomInfo.cslProfessional = result.optString("cslProfessional");
			
			// Each entry of responses becomes one ResponeseInfo, appended in array order, and a
			// missing array leaves the list untouched. Entries must be JSON objects: a non-object
			// entry gives null from optJSONObject, and the next optString call then throws
			// NullPointerException.
			JSONArray responeseInfos = result.optJSONArray("responses");
			if(responeseInfos!=null){
				for(int i =0 ;i<responeseInfos.length();i++){
					JSONObject tempResposeObject = responeseInfos.optJSONObject(i);
					ResponeseInfo responeseInfo = new ResponeseInfo();
					responeseInfo.responseNubeNumber = tempResposeObject.optString("responseNubeNumber");
					responeseInfo.responseHosp = tempResposeObject.optString("responseHosp");
					responeseInfo.responseDep = tempResposeObject.optString("responseDep");
					responeseInfo.responseName = tempResposeObject.optString("responseName");
					responeseInfo.responseHeadThumUrl = tempResposeObject.optString("responseHeadThumUrl");
					responeseInfo.responseProfessional = tempResposeObject.optString("responseProfessional");
					responeseInfo.transferAuthFlg = tempResposeObject.optString("transferAuthFlg");
					cslRoomInfo.responeseInfos.add(responeseInfo);
				}
			}
			
			
			// Each estimate holds both the triage side and the response side of an evaluation. The
			// two estimate texts and advice are URL-decoded like the top-level free text, and JSON
			// keys such as triageEstimate and triageEstimateFlg differ from the field names they
			// fill.
			JSONArray estimatesInfos = result.optJSONArray("estimates");
			if(estimatesInfos!=null){
				for(int i =0 ;i<estimatesInfos.length();i++){
					JSONObject tempEstimateObject = estimatesInfos.optJSONObject(i);
					EstimatesInfo estimatesInfo = new EstimatesInfo();
					estimatesInfo.triageScope = tempEstimateObject.optString("triageScope");
					estimatesInfo.triageEstimes = URLDecoder.decode(tempEstimateObject.optString("triageEstimate"));
					estimatesInfo.triageName = tempEstimateObject.optString("triageName");
					estimatesInfo.triageEstimateFlag = tempEstimateObject.optString("triageEstimateFlg");
					
					estimatesInfo.responeseScope = tempEstimateObject.optString("responseScope");
					estimatesInfo.responeseEstimes = URLDecoder.decode(tempEstimateObject.optString("responseEstimate"));
					estimatesInfo.responeseName = tempEstimateObject.optString("responseName");
					estimatesInfo.responseEstimateFlg = tempEstimateObject.optString("responseEstimateFlg");
					estimatesInfo.advice = URLDecoder.decode(tempEstimateObject.optString("advice"));
					estimatesInfo.responseNube = tempEstimateObject.optString("responseNube");
					cslRoomInfo.estimatesInfos.add(estimatesInfo);
				}
			}
			// This runs after the earlier read of printTransferUrl and overwrites it, so the field
			// ends up holding printTriageUrl, or "" when that key is absent.
			cslRoomInfo.printTransferUrl = result.optString("printTriageUrl");     //分诊单的地址
			
			
			// Builds a two-level structure: each expected response names a hospital and department
			// and carries its own doctors list, filled before the entry is appended. A null
			// doctors array leaves that entry with no doctors.
			JSONArray expectResponses = result.optJSONArray("expectResponses");
			if(expectResponses!=null){
				for(int i=0; i<expectResponses.length(); i++) {
					JSONObject tempObject = expectResponses.optJSONObject(i);
					TriageExpectResponseInfo info = new TriageExpectResponseInfo();
					info.hospId = tempObject.optString("hospId");
					info.hospName = tempObject.optString("hospName");
					info.depId = tempObject.optString("depId");
					info.depName = tempObject.optString("depName");
					JSONArray doctors = tempObject.optJSONArray("doctors");
					if(doctors!=null){
						for(int j=0; j<doctors.length(); j++) {
							JSONObject doctorObject = doctors.optJSONObject(j);
							TriageDoctorInfo doctorInfo = new TriageDoctorInfo();
							doctorInfo.id = doctorObject.optString("id");
							doctorInfo.name = doctorObject.optString("name");
							doctorInfo.professional = doctorObject.optString("professional");
							doctorInfo.headThumUrl = doctorObject.optString("headThumUrl");
							doctorInfo.nubeNumber = doctorObject.optString("nubeNumber");
							info.doctors.add(doctorInfo);
						}
					}
					cslRoomInfo.expectResponseInfos.add(info);
				}
			}
		
		}
		return cslRoomInfo;
	}
}
