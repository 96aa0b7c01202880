/*
 * Searches users by mobile numbers and nubes: searchMobile joins each list into a comma-separated
 * string and posts both with the token and type to user/searchmobile through exec.
 * parseContentBody maps each entry of the "data" array to a JecUserInfo.
 */
package cn.obvolor.datacenter.JecCenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.JecCenter.data.JecUserInfo;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * <p>
 * 搜索用户
 */
public class SearchMobile extends AbstractBusinessDataBothSeq<List<JecUserInfo>> {
	
	private String TAG = "SearchMobile";
	
	/**
	 * Both lists must be non-null; a null list throws inside the try and the method returns -3.
	 */
	public int searchMobile(String token ,List<String> listMobile,List<String> nubes,String type) {

		CustomLog.d(TAG, "searchMobile");
		
		JSONObject jo = new JSONObject();
		try {
			jo.put("token", token);
			
			// 以逗号拼接
			StringBuffer mobilesBuffer = new StringBuffer();
			// The separator is added after every element but the last, so ["a","b","c"] becomes
			// "a,b,c" and an empty list gives an empty string.
			for(int i = 0;i<listMobile.size();i++){
				mobilesBuffer.append(listMobile.get(i));
				if(i != listMobile.size()-1){
					mobilesBuffer.append(",");
				}
			}
			jo.put("mobiles", mobilesBuffer);
			StringBuffer nubesBuffer = new StringBuffer();
			for(int i = 0;i<nubes.size();i++){
				nubesBuffer.append(nubes.get(i));
				if(i != nubes.size()-1){
					nubesBuffer.append(",");
				}
			}
			jo.put("nubes", nubesBuffer);
			jo.put("type", type);
			
		} catch (Exception e) {
			return -3;
		}
		
		if(TextUtils.isEmpty(ConstConfig.JEC_SLAVE_URL)){
			return exec(ConstConfig.getJecUrl()
					+ "user/searchmobile", "", jo.toString());
		}
		return this.exec(ConstConfig.getJecUrl()
				+ "user/searchmobile",ConstConfig.getJecSlaveUrl()+ "user/searchmobile", jo.toString());
	}

	@Override
	protected List<JecUserInfo> parseContentBody(JSONObject jo)
			throws InvalidateResponseException {
		try {
			
			List<JecUserInfo> list = new ArrayList<JecUserInfo>() ;
			// Any exception in this block, including the one for a null body and one from a
			// non-object entry in "data", is caught below and rethrown as
			// InvalidateResponseException.
			if(jo == null){
				CustomLog.e(TAG, " searchMobile jo = null");
				throw new InvalidateResponseException();
			}
			
			// A missing "data" array gives an empty list, not an error.
			JSONArray data = jo.optJSONArray("data");
			if(data != null){
				for(int i=0 ;i<data.length();i++){
					JSONObject jb = data.getJSONObject(i);
					if(jb != null){
						JecUserInfo juinfo = new JecUserInfo();
						// Missing keys are stored as empty strings through optString.
						juinfo.setMobile(jb.optString("mobile"));
						juinfo.setHeadThumUrl(jb.optString("headThumUrl"));
						juinfo.setNube(jb.optString("nube"));
						juinfo.setName(jb.optString("name"));
						juinfo.setCompany(jb.optString("company"));
						juinfo.setContactExistSign(jb.optString("contactExistSign"));
						list.add(juinfo);
					}
				}
			}
			return list;
		} catch (Exception e) {
			CustomLog.e(TAG, "searchMobile invalidate reponse " + e.toString());
			throw new InvalidateResponseException();
		}
		
		
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}

	
	
}
