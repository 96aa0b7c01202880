/*
 * Fetches the personal shared-contact list for a token: getContact posts it to
 * personal/contactlist through exec, adding the slave address only when one is configured, and
 * parseContentBody maps each object in the "data" array to a ContactInfo.
 */
package cn.obvolor.datacenter.JecCenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.JecCenter.data.ContactInfo;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @function获取个人分享联系人列表
 */
public class GetPersonalContact extends AbstractBusinessDataBothSeq<List<ContactInfo>>{
	private static final String TAG = "GetPersonalContact";
	/**
	 * Returns -5 for a null or empty token, -3 if building the body throws, otherwise the result
	 * of exec.
	 */
	public int getContact(String token){
		CustomLog.i(TAG, "getContact");
		
		if (token == null || token.equals(""))
		{
			CustomLog.e(TAG, "token为空");
			return -5;
		}
		try
		{
			JSONObject jo = new JSONObject();

			jo.put("token", token);
			
			if(TextUtils.isEmpty(ConstConfig.JEC_SLAVE_URL)){
				return exec(ConstConfig.getJecUrl()
						+ "personal/contactlist", "", jo.toString());
			}
			return exec(ConstConfig.getJecUrl()
						+ "personal/contactlist", ConstConfig.getJecSlaveUrl()+"personal/contactlist", jo.toString());
		}
		catch (Exception e)
		{
			CustomLog.e(TAG, e.getMessage());
			return -3;
		}
	
	}
	
	@Override
	protected List<ContactInfo> parseContentBody(JSONObject jo){
		ContactInfo ci = null;
		List<ContactInfo> cilist = new ArrayList<ContactInfo>();
		// Here "data" is read directly as an array; if it is missing or not an array the result is
		// an empty list, not an error.
		JSONArray jsoArray = jo.optJSONArray("data");
		if(jsoArray != null){
			for(int i=0; i< jsoArray.length(); i++){
				JSONObject job = jsoArray.optJSONObject(i);
				// Entries that are not JSON objects are skipped, and missing fields become empty
				// strings.
				if(job != null){
					ci = new ContactInfo();
					ci.nube = job.optString("nube");
					ci.name = job.optString("name");
					ci.mobile = job.optString("mobile");
					ci.phone = job.optString("phone");
					ci.business = job.optString("business");
					ci.remarks = job.optString("remarks");
					cilist.add(ci);
				}
			}
		}
		return cilist;
	}	
	

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}
}
