/*
 * Fetches the external contacts' enterprise structure as a tree of Groups. Both request methods
 * post the same token and accountFlg body and differ only in the path, the second prefixing
 * "gzip/"; each passes a slave URL to exec only when one is configured. parseContentBody takes
 * entName and the "allContacts" array from "data", and parseGroups walks that array recursively
 * into nested Groups lists.
 */
package cn.obvolor.datacenter.JecCenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.JecCenter.data.EnterpriseAllStructures;
import cn.obvolor.datacenter.JecCenter.data.Groups;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取对外联系人企业结构列表 GetOuterEnterpriseStructureList.java
 */
public class GetOuterEnterpriseStructureList extends AbstractBusinessDataBothSeq<EnterpriseAllStructures>{

	private String TAG = "GetOuterEnterpriseStructureList";

	/**
	 * 获取对外联系人企业结构信息
	 * 
	 * @param token
	 * @param accountFlg
	 * @return -3表示参数错误，否则为exec的返回值
	 */
	public int getOuterStructureList(String token,String accountFlg) {

		JSONObject jo = new JSONObject();
		try {
			jo.put("token", token);
			jo.put("accountFlg", accountFlg);
		} catch (Exception e) {
			return -3;
		}
		
		if(TextUtils.isEmpty(ConstConfig.JEC_SLAVE_URL)){
			return exec(ConstConfig.getJecUrl()
					+ "externalgroup/listallnot", "", jo.toString());
		}
		return this.exec(ConstConfig.getJecUrl()
				+ "externalgroup/listallnot",ConstConfig.getJecSlaveUrl()+"externalgroup/listallnot", jo.toString());
	}
	
	/**
	 * Same request as getOuterStructureList but against the gzip/ path on both hosts; returns -3
	 * if building the body fails.
	 */
	public int getOuterStructureListByGzip(String token,String accountFlg) {

		JSONObject jo = new JSONObject();
		try {
			jo.put("token", token);
			jo.put("accountFlg", accountFlg);
		} catch (Exception e) {
			return -3;
		}
		if(TextUtils.isEmpty(ConstConfig.JEC_SLAVE_URL)){
			return exec(ConstConfig.getJecUrl()
					+ "gzip/externalgroup/listallnot", "", jo.toString());
		}
		return this.exec(ConstConfig.getJecUrl()
				+ "gzip/externalgroup/listallnot",ConstConfig.getJecSlaveUrl()+"gzip/externalgroup/listallnot", jo.toString());
	}

	@Override
	protected EnterpriseAllStructures parseContentBody(JSONObject jo)
			throws InvalidateResponseException {
		EnterpriseAllStructures all = new EnterpriseAllStructures();
		try {
			// The null check throws inside the try, so the catch below rethrows it as a fresh
			// InvalidateResponseException.
			if (jo == null) {
				CustomLog.e(TAG, " getOuterStructureList jo = null");
				throw new InvalidateResponseException();
			}
			
			JSONObject data = jo.optJSONObject("data");

			// Without "data", entName and allStructures stay unset; with it, allStructures is set
			// to a list that is empty when "allContacts" is absent.
			if (data != null) {
				all.entName = data.optString("entName");
				List<Groups> alllists = new ArrayList<Groups>();
				JSONArray jsoArray = data.optJSONArray("allContacts");

				if(jsoArray != null){
					List<Groups> grouplists = parseGroups(jsoArray, false);
					if(grouplists != null && grouplists.size() > 0){
						alllists.addAll(grouplists);
					}
					
				}
				all.allStructures = alllists;

			}
			
		} catch (Exception e) {
			CustomLog.e(TAG, "getOuterStructureList invalidate reponse " + e.toString());
			throw new InvalidateResponseException();
		}
		return all;

	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}

	/**
	 * Returns null only for a null array. Entries that are not objects are skipped, and isgroup is
	 * copied unchanged to every level, so the call from parseContentBody marks every node false.
	 * For [{"id":"1","name":"A","groups":[{"id":"2","name":"B"}]}] it returns one Groups A whose
	 * groups list holds B, and B.groups stays unset because B has no children.
	 */
	private List<Groups> parseGroups(JSONArray jsoArray, boolean isgroup){
		if(jsoArray == null){
			return null;
		}
		List<Groups> grouplists = new ArrayList<Groups>();
		//一级列表
		if(jsoArray != null){
			try {
				// An exception part way through is only logged, so the list built up to that point
				// is returned instead of failing the parse.
				for(int i=0; i< jsoArray.length(); i++){
					JSONObject jc = jsoArray.optJSONObject(i);
					if(jc != null){
						Groups subGroup = new Groups();
						subGroup.id = jc.optString("id");
						subGroup.name = jc.optString("name");
						subGroup.isGroup = isgroup;
						JSONArray subArray = jc.optJSONArray("groups");
						
						// 递归解析子分组
						if(subArray != null && subArray.length() > 0){
							subGroup.groups = parseGroups(subArray, isgroup);
						}
						grouplists.add(subGroup);
					}
				}
			} catch (Exception e) {
				CustomLog.d(TAG, "Exception e:"+e.toString());
			}
		}
		return grouplists;
	}
}
