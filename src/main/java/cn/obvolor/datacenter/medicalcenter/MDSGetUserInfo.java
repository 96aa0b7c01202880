/*
 * Fetches the signed-in user's account data and builds one MDSAccountInfo from it. The three
 * getUserInfo overloads post to the same user/app/getsubordinate path, adding versionNo and then
 * clientType. parseContentBody reads two parts of the reply's "data" object. The first is the
 * "dtList" array, a three-level tree of DTInfo, then ModuleInfo, then SubModuleInfo. The second is
 * the "profestraining" object, whose fields and "bases" array are written into
 * accountInfo.sptInfos. getParser selects MedicalParser for the reply.
 */
package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.data.DTInfo;
import cn.obvolor.datacenter.hpucenter.data.ModuleInfo;
import cn.obvolor.datacenter.hpucenter.data.SubModuleInfo;
import cn.obvolor.datacenter.medicalcenter.data.MDSAccountInfo;
import cn.obvolor.datacenter.sptcenter.data.SPTBaseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MDSGetUserInfo extends MDSAbstractBusinessData<MDSAccountInfo>{
	
	
	
	/**
	 * Once the body is non-null, a missing "data" object reads as an empty one, so the fields keep
	 * their defaults.
	 */
	@Override
	protected MDSAccountInfo parseContentBody(JSONObject jsonObject) {
		MDSAccountInfo accountInfo = new MDSAccountInfo();
		if(jsonObject != null){
			//先获取数据组
			JSONObject objectContent = jsonObject.optJSONObject("data");
			if (objectContent == null) objectContent = new JSONObject();
			
			// dtList is built even when the array is missing or empty, so accountInfo.dtList ends
			// up an empty list rather than null.
			List<DTInfo> dtList = new ArrayList<DTInfo>();
			JSONArray dtArray = objectContent.optJSONArray("dtList");
			if(dtArray != null && dtArray.length() > 0){
				for(int i = 0 ; i < dtArray.length() ; i++){
					JSONObject dtObject = dtArray.optJSONObject(i);
					List<ModuleInfo> moduleArray = new ArrayList<ModuleInfo>();
					DTInfo dtInfo = new DTInfo();
					// A DTInfo is appended even when the element is not an object. It then keeps
					// its default fields, and its moduleList is never assigned.
					if(dtObject != null){
						// Server key names differ from field names: dtName goes to name, dtId to
						// id, and intrOffId to intOffId.
						dtInfo.name = dtObject.optString("dtName");
						dtInfo.id =dtObject.optString("dtId");
						dtInfo.logoUrl = dtObject.optString("logoUrl");
						dtInfo.mainLogoUrl = dtObject.optString("mainLogoUrl");
						dtInfo.logoUrl = dtObject.optString("logoUrl");
						dtInfo.qrCodeUrl = dtObject.optString("qrCodeUrl");

						dtInfo.infoOffId = dtObject.optString("infoOffId");
						dtInfo.intOffId = dtObject.optString("intrOffId");
						dtInfo.intrOffName = dtObject.optString("intrOffName");
						dtInfo.infoOffName = dtObject.optString("infoOffName");

						JSONArray moduleObjects = dtObject.optJSONArray("module");
						if(moduleObjects != null){
							for(int j = 0 ; j < moduleObjects.length() ; j ++){
								JSONObject moduleObject = moduleObjects.optJSONObject(j);
								// Module entries that are not objects are skipped rather than
								// added empty.
								if(moduleObject != null){
									ModuleInfo moduleInfo = new ModuleInfo();
									moduleInfo.id = moduleObject.optString("id");
									moduleInfo.showName = moduleObject.optString("showName");
									// The server's "operInfo" key is stored in the field named
									// perInfo.
									moduleInfo.perInfo = moduleObject.optString("operInfo");
									JSONArray subModuleObjects = moduleObject.optJSONArray("subModules");
									if(subModuleObjects != null){
										for(int k = 0 ; k < subModuleObjects.length() ; k ++){
											JSONObject subMoudleObject = subModuleObjects.optJSONObject(k);
											SubModuleInfo subMoudleInfo = new SubModuleInfo();
											subMoudleInfo.id = subMoudleObject.optString("id");
											subMoudleInfo.showName = subMoudleObject.optString("showName");
											subMoudleInfo.showIcon = subMoudleObject.optString("showIcon");
											subMoudleInfo.operInfo = subMoudleObject.optString("operInfo");
											subMoudleInfo.subType = subMoudleObject.optString("subType");
											// privilegeFlg is read as an int here, 0 when absent,
											// unlike the string privilegeFlg in the link list.
											subMoudleInfo.privilegeFlg = subMoudleObject.optInt("privilegeFlg");
											subMoudleInfo.privilegeTip = subMoudleObject.optString("privilegeTip");
											// Sub-modules are appended to the list already held by
											// moduleInfo, in array order.
											moduleInfo.subModuleInfoList.add(subMoudleInfo);
										}
									}
									moduleArray.add(moduleInfo);
								}
								
							}
						}
						dtInfo.moduleList = moduleArray;
					}
					dtList.add(dtInfo);
				}
			}
			// Assigned even on a null "data", since that case was replaced by an empty object
			// above.
			accountInfo.dtList = dtList;
			
			//获取身份信息
			JSONObject sptJson = objectContent.optJSONObject("profestraining");
			// Without "profestraining", sptInfos is left as accountInfo already holds it, and
			// nothing is written to it.
			if(sptJson != null){
				accountInfo.sptInfos.roleBid= sptJson.optString("roleBid");
				accountInfo.sptInfos.roleName = sptJson.optString("roleName");
				// Key mapping: "base" goes to baseName, "num" to studentNo, "trainDate" to
				// trainTime and "profession" to professionBid.
				accountInfo.sptInfos.baseName = sptJson.optString("base");
				accountInfo.sptInfos.studentNo= sptJson.optString("num");
				accountInfo.sptInfos.trainTime= sptJson.optString("trainDate");
				accountInfo.sptInfos.professionBid= sptJson.optString("profession");
				JSONArray baseArray  = sptJson.optJSONArray("bases");
				if(baseArray != null){
					for (int i = 0; i < baseArray.length(); i++) {
						JSONObject baseObject = baseArray.optJSONObject(i);
						SPTBaseInfo baseInfo = new SPTBaseInfo();
						// Entries that are not objects still add an SPTBaseInfo with default
						// fields, so the list length always matches the array length.
						if(baseObject != null){
							baseInfo.baseId = baseObject.optString("id");
							baseInfo.baseName = baseObject.optString("name");
							baseInfo.showName = baseObject.optString("showName");
							baseInfo.associationName = baseObject.optString("associationName");
							// The id comes from the snake_case key "association_id", unlike the
							// camelCase keys around it.
							baseInfo.associationId = baseObject.optString("association_id");
						}
						accountInfo.sptInfos.baseInfos.add(baseInfo);
					}
				}
			}
		}
		return accountInfo;
	}

	/**
	 * Sends only the token. The other overloads send the same request with extra keys.
	 */
	public void getUserInfo(String token){
		JSONObject param = new JSONObject();	
		try {
			param.put("token", token);
		} catch (Exception e) {
		}
		exec(ConstConfig.getMedicalCenterUrl()+"user/app/getsubordinate", param.toString());
	
	}

	public void getUserInfo(String token,String versionNo){
		JSONObject param = new JSONObject();	
		try {
			param.put("token", token);
			// A null versionNo omits the key, so this request is then the same as the token-only
			// overload.
			param.put("versionNo", versionNo);
		} catch (Exception e) {
		}
		exec(ConstConfig.getMedicalCenterUrl()+"user/app/getsubordinate", param.toString());
	
	}

	public void getUserInfo(String token,String versionNo,String clientType){
		JSONObject param = new JSONObject();	
		try {
			param.put("token", token);
			param.put("versionNo", versionNo);
			// A null clientType leaves the key out in the same way.
			param.put("clientType", clientType);
		} catch (Exception e) {
		}
		exec(ConstConfig.getMedicalCenterUrl()+"user/app/getsubordinate", param.toString());
	
	}
	
	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}
}
