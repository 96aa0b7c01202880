/*
 * Fetches one detail record: getcslroomdetail sends a token and id as JSON to hpu/csl/info through
 * the inherited exec, and parseContentBody copies the reply's data object field by field into a
 * CSLRoomDetailInfo. Most fields are taken as text with optString. The free-text fields are
 * URL-decoded, matching the encoding the request builders apply to chief, physical, problem and
 * advice.
 */
package cn.obvolor.datacenter.hpucenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.data.CSLRoomDetailInfo;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 远程接诊详情
 * 
 */
public class HPUGetCslRoomDetail extends MDSAbstractBusinessData<CSLRoomDetailInfo> {
	private String TAG = HPUGetCslRoomDetail.class.getName();

	/**
	 * Only token and id are sent; a JSONException from put is swallowed and the request still goes
	 * out.
	 */
	public void getcslroomdetail(String token, String id) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("token", token);
			obj.put("id", id);
		} catch (JSONException e) {

		}

		exec(ConstConfig.getMedicalCenterUrl() + "hpu/csl/info",
				obj.toString());
	}

	@Override
	protected CSLRoomDetailInfo parseContentBody(JSONObject jsonObj) {

		// If data is absent or not an object, no key is read and an info with unset fields is
		// returned.
		JSONObject json = jsonObj.optJSONObject("data");
		CSLRoomDetailInfo info=new CSLRoomDetailInfo();
		if (json!=null) {
			info.patientId=json.optString("patientId");
			info.guardId=json.optString("guardId");
			info.state=json.optString("state");
			info.curNum=json.optString("curNum");
			info.patientName=json.optString("patientName");
			info.patientCard=json.optString("patientCard");
			info.cardType=json.optString("cardType");
			info.patientMobile=json.optString("patientMobile");
			info.patientAge=json.optString("patientAge");
			info.patientSex=json.optString("patientSex");
			info.height=json.optString("height");
			info.weight=json.optString("weight");
			// optString yields "" for a missing key, and decoding "" gives ""; decoding turns '+'
			// back into a space, e.g. "head+ache" becomes "head ache", and a '%' not followed by
			// two hex digits throws IllegalArgumentException.
			info.chief=URLDecoder.decode(json.optString("chief"));
			info.physical=URLDecoder.decode(json.optString("physical"));
			info.assCheckUrl=json.optString("assCheckUrl");
			info.problem=URLDecoder.decode(json.optString("problem"));
			info.guardCard=json.optString("guardCard");
			info.guardId=json.optString("guardId");
			info.guardMobile=json.optString("guardMobile");
			info.guardSex=json.optString("guardSex");
			info.requestName=json.optString("requestName");
			info.requestDep=json.optString("requestDep");
			info.requestHosp=json.optString("requestHosp");
			info.requestNubeNumber=json.optString("requestNubeNumber");
			info.responseNubeNumber=json.optString("responseNubeNumber");
			info.responseName=json.optString("responseName");
			info.responseHosp=json.optString("responseHosp");
			info.responseDep=json.optString("responseDep");
			// advice, the two reviews and transferAdvice are decoded the same way; all other text
			// fields are stored exactly as received.
			info.advice=URLDecoder.decode(json.optString("advice"));
			info.requestHeadThumUrl=json.optString("requestHeadThumUrl");
			info.responseHeadThumUrl=json.optString("responseHeadThumUrl");
			info.schedulDate=json.optString("schedulDate");
			info.requestProfessional=json.optString("requestProfessional");
			info.responseProfessional=json.optString("responseProfessional");
			info.requestScore=json.optString("requestScore");
			info.requestReview=URLDecoder.decode(json.optString("requestReview"));
			info.responseReview=URLDecoder.decode(json.optString("responseReview"));
			info.responseScore=json.optString("responseScore");
			info.meetingNo=json.optString("meetingNo");
			info.groupId=json.optString("groupId");
			info.rangeNumber=json.optString("rangeNumber");
			info.guardName=json.optString("guardName");
			info.transferFlg=json.optString("transferFlg");
			info.transferId=json.optString("transferId");
			info.transferAdvice=URLDecoder.decode(json.optString("transferAdvice"));
			info.transferHosp=json.optString("transferHosp");
			info.transferDept=json.optString("transferDept");
			info.sectionType=json.optString("sectionType");
			info.expertName=json.optString("expertName");
			info.transferSchedulDate=json.optString("transferSchedulDate");
			info.transferRangeFlg=json.optString("transferRangeFlg");
			// The key is spelled logoUrL, with a capital final L; optString is case-sensitive, so
			// any other spelling in the reply reads as "".
			info.logoUrL=json.optString("logoUrL");
			info.sectionName=json.optString("sectionName");
			info.printTransferUrl=json.optString("printTransferUrl");
		}
		
		return info;
	}

	@Override
	protected Parser getParser() {
		return new HpuParser();
	}

}
