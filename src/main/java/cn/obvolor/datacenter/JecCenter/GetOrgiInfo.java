/*
 * Looks up the organisation groups for a nube: getOrgiInfo sends it to device/getorginfo through
 * exec, adding the slave address only when one is configured, and parseContentBody copies five
 * group levels and groupId from "data" into an OrgiInfo.
 */
package cn.obvolor.datacenter.JecCenter;

import android.text.TextUtils;

import cn.obvolor.datacenter.BaseClass.AbstractBusinessDataBothSeq;
import cn.obvolor.datacenter.JecCenter.data.OrgiInfo;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;

import org.json.JSONObject;

/**
 * 
 * <p>
 * 获取组织
 */
public class GetOrgiInfo extends AbstractBusinessDataBothSeq<OrgiInfo> {
	public int getOrgiInfo(String nube) {

		JSONObject jo = new JSONObject();

		// A failure while building the body returns -3 without calling exec.
		try {
			jo.put("nube", nube);
		} catch (Exception e) {
			return -3;
		}

		if(TextUtils.isEmpty(ConstConfig.JEC_SLAVE_URL)){
			return exec(ConstConfig.getJecUrl()
					+ "device/getorginfo", "", jo.toString());
		}
		
		return this.exec(ConstConfig.getJecUrl() + "device/getorginfo", ConstConfig.getJecSlaveUrl()+"device/getorginfo", jo.toString());
	}

	@Override
	protected OrgiInfo parseContentBody(JSONObject jo) {
		OrgiInfo info = new OrgiInfo();
		JSONObject data = jo.optJSONObject("data");
		// Without a "data" object the OrgiInfo is returned with its fields as constructed, not as
		// an error.
		if (data != null) {
			
			info.firstGroup = data.optString("firstGroup");
			info.secondGroup = data.optString("secondGroup");
			info.thirdGroup = data.optString("thirdGroup");
			info.fourthGroup = data.optString("fourthGroup");
			info.fiveGroup = data.optString("fiveGroup");
			info.groupId = data.optString("groupId");
		}
		return info;
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}

}
