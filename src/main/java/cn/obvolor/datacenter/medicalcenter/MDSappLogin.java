/*
 * Builds the app login request and turns the medical center's reply into an MDSAccountInfo. Each
 * applogin overload puts its arguments into a JSON object and posts it through the inherited exec
 * to the same user/app/login path under ConstConfig.getMedicalCenterUrl(). The overloads differ
 * only in how many fields they send. getParser supplies a MedicalParser for the reply.
 * parseContentBody then copies the object under "data" into one account object field by field,
 * walking the nested dtList, module and subModules arrays and the optional profestraining block.
 */
package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.data.DTInfo;
import cn.obvolor.datacenter.hpucenter.data.ModuleInfo;
import cn.obvolor.datacenter.hpucenter.data.SubModuleInfo;
import cn.obvolor.datacenter.medicalcenter.data.MDSAccountInfo;
import cn.obvolor.datacenter.sptcenter.data.SPTBaseInfo;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * app用户登录
 */

public abstract class MDSappLogin extends MDSAbstractBusinessData<MDSAccountInfo>{
	/**
	 * Log tag shared by every log call in this class: the fully qualified class name.
	 */
	private String tag = MDSappLogin.class.getName();
	
	/**
	 * Smallest request: only token and nube are sent. The result is whatever exec returns for this
	 * body, or -3 if the body cannot be built.
	 */
	public int applogin(String token,String nube)
	{
		CustomLog.d(tag, "MDSappLogin nube ="+nube );
		JSONObject obj = new JSONObject();
		try
		{
			obj.put("token",token);
			obj.put("nube",nube);
		}
		catch (JSONException e)
		{
			// -3 reports a local failure to build the JSON body; in that case no request is made.
			return -3;
		}
		return exec(ConstConfig.getMedicalCenterUrl()+"user/app/login", obj.toString());
		
	}
	
	/**
	 * Same as the two-argument form but also sends versionNo. With org.json, putting a null value
	 * drops the key from the body rather than sending null.
	 */
	public  int applogin(String token,String nube,String versionNo)
	{
		CustomLog.d(tag, "MDSappLogin nube ="+nube );
		JSONObject obj = new JSONObject();
		try
		{
			obj.put("token",token);
			obj.put("nube",nube);
			obj.put("versionNo",versionNo);
		}
		catch (JSONException e)
		{
			return -3;
		}
		return exec(ConstConfig.getMedicalCenterUrl()+"user/app/login", obj.toString());
		
	}
	
	/**
	 * Adds clientType, and logs versionNo and clientType alongside the nube.
	 */
	public  int applogin(String token,String nube,String versionNo,String clientType)
	{
		CustomLog.d(tag, "MDSappLogin nube ="+nube+", versionNo ="+versionNo+", clientType ="+clientType);
		JSONObject obj = new JSONObject();
		try
		{
			obj.put("token",token);
			obj.put("nube",nube);
			obj.put("versionNo",versionNo);
			obj.put("clientType",clientType);
		}
		catch (JSONException e)
		{
			return -3;
		}
		return exec(ConstConfig.getMedicalCenterUrl()+"user/app/login", obj.toString());
		
	}
	
	/**
	 * Fullest form: returnHpu and returnPts are sent as JSON numbers under the lower-case keys
	 * returnhpu and returnpts.
	 */
	public  int applogin(String token,String nube,String versionNo,String clientType,int returnHpu,int returnPts)
	{
		CustomLog.d(tag, "MDSappLogin nube ="+nube+", versionNo ="+versionNo+", clientType ="+clientType+", returnhpu ="+returnHpu+", returnpts ="+returnPts);
		JSONObject obj = new JSONObject();
		try
		{
			obj.put("token",token);
			obj.put("nube",nube);
			obj.put("versionNo",versionNo);
			obj.put("clientType",clientType);
			obj.put("returnhpu",returnHpu);
			obj.put("returnpts",returnPts);
		}
		catch (JSONException e)
		{
			return -3;
		}
		return exec(ConstConfig.getMedicalCenterUrl()+"user/app/login", obj.toString());
		
	}

	/**
	 * Only the "data" member is required. getJSONObject throws JSONException when "data" is absent
	 * or is not an object; that exception is logged and rethrown as InvalidateResponseException,
	 * and a null body is rejected the same way. Every other field is read with opt*, so a missing
	 * key yields "" for strings and 0 for ints instead of failing.
	 */
	@Override
	protected MDSAccountInfo parseContentBody(JSONObject body)
			throws InvalidateResponseException {
		if(body!=null)
		{
			try {
				JSONObject mdsBody = body.getJSONObject("data");
				MDSAccountInfo mdsInfo = new MDSAccountInfo();
				mdsInfo.uid = mdsBody.optString("id");
				mdsInfo.headThumUrl = mdsBody.optString("headThumUrl");
				mdsInfo.headPreviewUrl = mdsBody.optString("headPreviewUrl");
				mdsInfo.nickName = mdsBody.optString("nickName");
				mdsInfo.mobile = mdsBody.optString("mobile");
				mdsInfo.mail = mdsBody.optString("mail");
				mdsInfo.accountType = mdsBody.optString("accountType");
				mdsInfo.nube = mdsBody.optString("nube");
				mdsInfo.qrCodeUrl = mdsBody.optString("qrCodeUrl");
				mdsInfo.workUnit = mdsBody.optString("workUnit");
				mdsInfo.workUnitType = mdsBody.optString("workUnitType");
				mdsInfo.department = mdsBody.optString("department");
				mdsInfo.professional = mdsBody.optString("professional");
				mdsInfo.creatTime = mdsBody.optString("createTime");
				mdsInfo.officTel = mdsBody.optString("officeTel");
				mdsInfo.certificateThum = mdsBody.optString("certificateThumUrl");
				mdsInfo.certificatePreview = mdsBody.optString("certificatePreviewUrl");
				// state and doctubeState become 0 when their keys are absent.
				mdsInfo.state = mdsBody.optInt("state");
				mdsInfo.reason = mdsBody.optString("reason");
				//坐诊认证状态
				mdsInfo.doctubeState = mdsBody.optInt("doctubeState");
				mdsInfo.doctubeReason = mdsBody.optString("doctubeReason");
				
				mdsInfo.licenseThumUrl = mdsBody.optString("licenseThumUrl");
				mdsInfo.licensePreviewUrl = mdsBody.optString("licensePreviewUrl");
				mdsInfo.remarks = mdsBody.optString("remarks");
				mdsInfo.model = mdsBody.optString("model");
				
				mdsInfo.remarks2 = mdsBody.optString("remarks2");
				mdsInfo.remarks3 = mdsBody.optString("remarks3");
				
				mdsInfo.token = mdsBody.optString("token");
				
				// Maps the review state to display text: 1 pending review, 2 approved, 3 not
				// approved. Any other value, such as 0 from a missing key, leaves stateDes as
				// MDSAccountInfo initialised it.
				if(mdsInfo.state==1){
					mdsInfo.stateDes = "待审核";
				}
				if(mdsInfo.state==2){
					mdsInfo.stateDes = "审核通过";
				}
				if(mdsInfo.state==3){
					mdsInfo.stateDes = "未通过";
				}
				//dt数组节点解析
				List<DTInfo> dtlists = new ArrayList<DTInfo>();
				// dtList is always assigned below. It is an empty list when this array is missing
				// or has no entries.
				JSONArray dtarray = mdsBody.optJSONArray("dtList");

				if(dtarray!=null&&dtarray.length()>0)
				{
					for(int i=0;i<dtarray.length();i++)
					{
						// An entry that is not an object still adds a DTInfo, with its fields and
						// moduleList left as the DTInfo constructor set them. For example, a
						// dtList of [object, null] gives two entries, and the second is blank.
						JSONObject dtobj = dtarray.optJSONObject(i);
						List<ModuleInfo> moduleList = new ArrayList<ModuleInfo>();
						DTInfo info = new DTInfo();
						if(dtobj!=null)
						{
							info.name = dtobj.optString("dtName");
							info.id = dtobj.optString("dtId");
							info.logoUrl = dtobj.optString("logoUrl");
							info.mainLogoUrl = dtobj.optString("mainLogoUrl");
							
							info.logoUrl = dtobj.optString("logoUrl");
							info.qrCodeUrl = dtobj.optString("qrCodeUrl");
							info.infoOffId = dtobj.optString("infoOffId");
							info.intOffId = dtobj.optString("intrOffId");
							info.intrOffName = dtobj.optString("intrOffName");
							info.infoOffName = dtobj.optString("infoOffName");
							// Module entries that are not objects are skipped, so moduleList can
							// be shorter than the array.
							JSONArray modules = dtobj.optJSONArray("module");
							if(modules!=null)
							{
								for(int j=0;j<modules.length();j++)
								{
									JSONObject moduleobj =  modules.optJSONObject(j);
									if(moduleobj!=null)
									{
										ModuleInfo minfo = new ModuleInfo();
										minfo.id = moduleobj.optString("id");
										minfo.name = moduleobj.optString("name");
										minfo.status = moduleobj.optInt("status");
										minfo.perInfo = moduleobj.optString("operInfo");
										minfo.function = moduleobj.optString("function");
										minfo.showName = moduleobj.optString("showName");
										JSONArray subModuleAarry = moduleobj.optJSONArray("subModules");
										if(subModuleAarry!=null)
										{
											for(int z=0;z<subModuleAarry.length();z++)
											{
												JSONObject subModuleObj = subModuleAarry.optJSONObject(z);
												// Sub-module entries that are not objects are
												// dropped rather than added blank.
												if(subModuleObj==null)
												{
													continue;
												}
												SubModuleInfo sinfo = new SubModuleInfo();
												sinfo.id = subModuleObj.optString("id");
												sinfo.showName = subModuleObj.optString("showName");
												sinfo.showIcon = subModuleObj.optString("showIcon");
												sinfo.operInfo = subModuleObj.optString("operInfo");
												sinfo.subType = subModuleObj.optString("subType");
												sinfo.privilegeFlg = subModuleObj.optInt("privilegeFlg");
												sinfo.privilegeTip = subModuleObj.optString("privilegeTip");
												minfo.subModuleInfoList.add(sinfo);
											}
											
										}
										moduleList.add(minfo);
									}
									
								}
								
							}
							info.moduleList = moduleList;
					
						}
						dtlists.add(info);
					}
				}
				mdsInfo.dtList = dtlists;
				
				// The training block is optional. Without it, sptInfos is left as MDSAccountInfo
				// created it.
				JSONObject profestraining = mdsBody.optJSONObject("profestraining");
				if(profestraining!=null)
				{
					mdsInfo.sptInfos.roleBid = profestraining.optString("roleBid");
					mdsInfo.sptInfos.roleName = profestraining.optString("roleName");
					mdsInfo.sptInfos.baseName = profestraining.optString("base");
					mdsInfo.sptInfos.studentNo = profestraining.optString("num");
					mdsInfo.sptInfos.trainTime = profestraining.optString("trainDate");
					mdsInfo.sptInfos.professionBid = profestraining.optString("profession");
				
					JSONArray baseAarry = profestraining.optJSONArray("bases");
					if(baseAarry!=null)
					{
						for(int j=0;j<baseAarry.length();j++)
						{
							// Unlike modules, a base entry that is not an object still appends an
							// empty SPTBaseInfo, so baseInfos gets one entry per array element.
							JSONObject baseobj = baseAarry.optJSONObject(j);
							SPTBaseInfo sInfo = new SPTBaseInfo();
							if(baseobj!=null)
							{
								sInfo.baseId = baseobj.optString("id");
								sInfo.baseName = baseobj.optString("name");
								sInfo.showName = baseobj.optString("showName");
								sInfo.associationName = baseobj.optString("associationName");
								sInfo.associationId = baseobj.optString("association_id");
								
							}
							mdsInfo.sptInfos.baseInfos.add(sInfo);
						}
						
						
					}
				}
				
				return mdsInfo;
				
				
			} catch (JSONException e) {
				CustomLog.e(tag,"enterprise login invalidate reponse");
				throw new InvalidateResponseException();
			}
		}
		else
		{
			CustomLog.e(tag,"MDS APPlogin invalidate reponse");
			throw new InvalidateResponseException();
		}
	}

	@Override
	protected Parser getParser() {
		// A new MedicalParser is created on every call, so no parser state carries over from one
		// call to the next.
		return new MedicalParser();
	}

}
