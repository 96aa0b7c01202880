/*
 * Submits a user's profile to "user/app/submit". Five methods each build one JSON object with the
 * same core profile keys plus their own extras: remarks, model and extra remarks, license URLs,
 * regOrgin or remarksReview. Each returns exec's int, or -3 when a put throws, in which case
 * nothing is sent. Three variants send the version constant and two take versionNo from the
 * caller. This class overrides only getParser and leaves the reply decoding to what it inherits.
 */
package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MDSAppSubmitUserInf extends
		MDSAbstractBusinessData<JSONObject> {
	/*机构类型*/
	public static final int WORKUNIT_TYPE_HOSPITAL = 1;//"医院";
	/**
	 * Integer codes for the workUnitType argument: 1 for a hospital, 2 for a company, as the
	 * Chinese comments mark. They are sent as JSON numbers.
	 */
	public static final int WORKUNIT_TYPE_COMMPANY = 2;//"公司";
	
	/*账号类型*/
	public static final int ACCOUNT_TYPE_MOBILE = 1;
	/**
	 * Codes meant for the accountType argument, also sent as a JSON number.
	 */
	public static final int ACCOUNT_TYPE_MAIL = 2;
	private String tag = MDSAppSubmitUserInf.class.getName();
	
	/**
	 * Base variant: sends the version constant and no remarks. With org.json, putting a null value
	 * removes the key, so a null argument is left out of the body rather than sent as null.
	 */
	public int appSubmitUserInfo(String token,String headThumUrl,String headPreviewUrl,
			String nickName,String mobile,String mail,int accountType,String nube,String workUnit,
			int workUnitType,String department,String professional,String officeTel,
			String certificateThumUrl,String certificatePreviewUrl){
		// Logs every profile field except the token.
		CustomLog.d(tag,"appSubmitUserInfo headThuml ="+headThumUrl+"headPreviewUrl ="+headPreviewUrl+"nickName ="+nickName
				+"mobile ="+mobile+"mail ="+mail+"accountType ="+accountType+"nube ="+nube+"workUnit ="+workUnit+"workUnitType ="+workUnitType+
				"department="+department+"professional="+professional+"officetel ="+officeTel+
				"cerThumUrl="+certificateThumUrl+"cerPreview="+certificatePreviewUrl);
		JSONObject json = new JSONObject();
		
		try {
			json.put("token", token);
			json.put("headThumUrl", headThumUrl);
			json.put("headPreviewUrl", headPreviewUrl);
			json.put("nickName", nickName);
			json.put("mobile", mobile);
			json.put("mail", mail);
			json.put("accountType", accountType);
			json.put("nube", nube);
			json.put("workUnit", workUnit);
			json.put("workUnitType", workUnitType);
			json.put("department", department);
			json.put("professional", professional);
			json.put("officeTel", officeTel);
			json.put("certificateThumUrl", certificateThumUrl);
			json.put("certificatePreviewUrl", certificatePreviewUrl);
			json.put("versionNo", ConstConfig.MDS_SERVICE_VERSIONNO);
		} catch (JSONException e) {
			// -3 here means no request was sent; otherwise the result is whatever exec returns.
			return -3;
		}
		return exec(ConstConfig.getMedicalCenterUrl() + "user/app/submit",json.toString());
	}

	/**
	 * 提交用户信息，附带remarks
	 */
	public int newappSubmitUserInfo(String token,String headThumUrl,String headPreviewUrl,
									String nickName,String mobile,String mail,int accountType,String nube,String workUnit,
									int workUnitType,String department,String professional,String officeTel,
									String certificateThumUrl,String certificatePreviewUrl,String remarks){
		// Same body as the base variant plus "remarks" after the version, but this variant logs
		// nothing.
		JSONObject json = new JSONObject();

		try {
			json.put("token", token);
			json.put("headThumUrl", headThumUrl);
			json.put("headPreviewUrl", headPreviewUrl);
			json.put("nickName", nickName);
			json.put("mobile", mobile);
			json.put("mail", mail);
			json.put("accountType", accountType);
			json.put("nube", nube);
			json.put("workUnit", workUnit);
			json.put("workUnitType", workUnitType);
			json.put("department", department);
			json.put("professional", professional);
			json.put("officeTel", officeTel);
			json.put("certificateThumUrl", certificateThumUrl);
			json.put("certificatePreviewUrl", certificatePreviewUrl);
			json.put("versionNo", ConstConfig.MDS_SERVICE_VERSIONNO);
			json.put("remarks", remarks);
		} catch (JSONException e) {
			return -3;
		}
		return exec(ConstConfig.getMedicalCenterUrl() + "user/app/submit",json.toString());
	}
	
	/**
	 * Adds model, remarks2 and remarks3. model sits between professional and officeTel in the
	 * parameter list, unlike the other overloads, so positional arguments must not be copied from
	 * one variant to another.
	 */
	public int zgappSubmitUserInfo(String token,String headThumUrl,String headPreviewUrl,
			String nickName,String mobile,String mail,int accountType,String nube,String workUnit,
			int workUnitType,String department,String professional,String model,String officeTel,
			String certificateThumUrl,String certificatePreviewUrl,String remarks,String remarks2,String remarks3){
		JSONObject json = new JSONObject();

		try {
			json.put("token", token);
			json.put("headThumUrl", headThumUrl);
			json.put("headPreviewUrl", headPreviewUrl);
			json.put("nickName", nickName);
			json.put("mobile", mobile);
			json.put("mail", mail);
			json.put("accountType", accountType);
			json.put("nube", nube);
			json.put("workUnit", workUnit);
			json.put("workUnitType", workUnitType);
			json.put("department", department);
			json.put("professional", professional);
			json.put("model", model); //级别
			json.put("officeTel", officeTel);
			json.put("certificateThumUrl", certificateThumUrl);
			json.put("certificatePreviewUrl", certificatePreviewUrl);
			json.put("versionNo", ConstConfig.MDS_SERVICE_VERSIONNO);
			json.put("remarks", remarks);
			json.put("remarks2", remarks2); //自定义备份字段
			json.put("remarks3", remarks3); //自定义备份字段
		} catch (JSONException e) {
			return -3;
		}
		return exec(ConstConfig.getMedicalCenterUrl() + "user/app/submit",json.toString());
	}

	/**
	 * The caller's versionNo replaces the constant, and the body adds remarks, licenseThumUrl,
	 * licensePreviewUrl and regOrgin.
	 */
	public int appSubmitUserInfo(String token,String headThumUrl,String headPreviewUrl,
			String nickName,String mobile,String mail,int accountType, String nube, String workUnit,
			int workUnitType, String department, String professional, String officeTel,
			String certificateThumUrl, String certificatePreviewUrl, String versionNo, 
			String remarks, String licenseThumUrl, String licensePreviewUrl, String regOrgin){
		CustomLog.d(tag,"appSubmitUserInfo headThuml ="+headThumUrl+"headPreviewUrl ="+headPreviewUrl+"nickName ="+nickName
				+"mobile ="+mobile+"mail ="+mail+"accountType ="+accountType+"nube ="+nube+"workUnit ="+workUnit+"workUnitType ="+workUnitType+
				"department="+department+"professional="+professional+"officetel ="+officeTel+
				"cerThumUrl="+certificateThumUrl+"cerPreview="+certificatePreviewUrl
				+" versionNo="+versionNo+" remarks="+remarks
				+" licenseThumUrl="+licenseThumUrl+" licensePreviewUrl="+licensePreviewUrl+" regOrgin="+regOrgin);
		JSONObject json = new JSONObject();
		
		try {
			json.put("token", token);
			json.put("headThumUrl", headThumUrl);
			json.put("headPreviewUrl", headPreviewUrl);
			json.put("nickName", nickName);
			json.put("mobile", mobile);
			json.put("mail", mail);
			json.put("accountType", accountType);
			json.put("nube", nube);
			json.put("workUnit", workUnit);
			json.put("workUnitType", workUnitType);
			json.put("department", department);
			json.put("professional", professional);
			json.put("officeTel", officeTel);
			json.put("certificateThumUrl", certificateThumUrl);
			json.put("certificatePreviewUrl", certificatePreviewUrl);
			json.put("versionNo", versionNo);
			json.put("remarks", remarks);
			json.put("licenseThumUrl", licenseThumUrl);
			json.put("licensePreviewUrl", licensePreviewUrl);
			json.put("regOrgin",regOrgin);
		} catch (JSONException e) {
			return -3;
		}
		return exec(ConstConfig.getMedicalCenterUrl() + "user/app/submit",json.toString());
	}

	/**
	 * Identical to the 20-argument overload except for the trailing remarksReview parameter, which
	 * is the only thing that picks this overload and adds the "remarksReview" key.
	 */
	public int appSubmitUserInfo(String token,String headThumUrl,String headPreviewUrl,
								 String nickName,String mobile,String mail,int accountType, String nube, String workUnit,
								 int workUnitType, String department, String professional, String officeTel,
								 String certificateThumUrl, String certificatePreviewUrl, String versionNo,
								 String remarks, String licenseThumUrl, String licensePreviewUrl, String regOrgin,String remarksReview){
		CustomLog.d(tag,"appSubmitUserInfo headThuml ="+headThumUrl+"headPreviewUrl ="+headPreviewUrl+"nickName ="+nickName
				+"mobile ="+mobile+"mail ="+mail+"accountType ="+accountType+"nube ="+nube+"workUnit ="+workUnit+"workUnitType ="+workUnitType+
				"department="+department+"professional="+professional+"officetel ="+officeTel+
				"cerThumUrl="+certificateThumUrl+"cerPreview="+certificatePreviewUrl
				+" versionNo="+versionNo+" remarks="+remarks
				+" licenseThumUrl="+licenseThumUrl+" licensePreviewUrl="+licensePreviewUrl+" regOrgin="+regOrgin+" remarksReview="+remarksReview);
		JSONObject json = new JSONObject();

		try {
			json.put("token", token);
			json.put("headThumUrl", headThumUrl);
			json.put("headPreviewUrl", headPreviewUrl);
			json.put("nickName", nickName);
			json.put("mobile", mobile);
			json.put("mail", mail);
			json.put("accountType", accountType);
			json.put("nube", nube);
			json.put("workUnit", workUnit);
			json.put("workUnitType", workUnitType);
			json.put("department", department);
			json.put("professional", professional);
			json.put("officeTel", officeTel);
			json.put("certificateThumUrl", certificateThumUrl);
			json.put("certificatePreviewUrl", certificatePreviewUrl);
			json.put("versionNo", versionNo);
			json.put("remarks", remarks);
			json.put("licenseThumUrl", licenseThumUrl);
			json.put("licensePreviewUrl", licensePreviewUrl);
			json.put("regOrgin",regOrgin);
			json.put("remarksReview",remarksReview);
		} catch (JSONException e) {
			return -3;
		}
		return exec(ConstConfig.getMedicalCenterUrl() + "user/app/submit",json.toString());
	}

	@Override
	protected Parser getParser() {
		// The same MedicalParser type is used as in the other medical center requests.
		return new MedicalParser();
	}

}
