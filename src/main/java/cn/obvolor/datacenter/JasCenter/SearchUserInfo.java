/*
 * Looks up several users at once through the JAS user/searchmobile endpoint. Both searchUserInfo
 * overloads join their lists into comma-separated strings inside a JSON body with the token, and
 * the longer one also sends nube ids and a type. parseContentBody turns the reply's data array
 * into UserInfo objects, one per element. It copies a smaller field set than GetUserInfo, plus
 * contactExistSign.
 */
package cn.obvolor.datacenter.JasCenter;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.JasCenter.data.UserInfo;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.datacenter.medicalcenter.MedicalParser;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取用户信息<br/>
 */
public class SearchUserInfo extends MDSAbstractBusinessData<List<UserInfo>> {
	private String TAG = "SearchUserInfo";
    public int searchUserInfo(String token, List<String> mobiles) {
    	CustomLog.d(TAG, "searchUserInfo");

		JSONObject content = new JSONObject();
		try {
			content.put("token", token);
			StringBuffer sb = new StringBuffer();
			// A comma goes only between items, so ["a","b","c"] becomes "a,b,c" and an empty list
			// becomes an empty string. A null list throws, and the catch returns -3.
			for (int i = 0; i < mobiles.size(); i++) {
				sb.append(mobiles.get(i));
				if (i != mobiles.size() - 1) {
					sb.append(",");
				}
			}
			// The joined text goes out as a single JSON string, not as an array.
			content.put("mobiles", sb);
		} catch (Exception e) {
			return -3;
		}
		return exec(ConstConfig.getJasUrl() + "user/searchmobile", content.toString());
	}
    
    /**
     * Works like the first overload, but also sends the nube list, joined the same way, and the
     * type. Both lists must be non-null, or -3 is returned.
     */
    public int searchUserInfo(String token, List<String> mobiles, List<String> nubes, String type) {
    	CustomLog.d(TAG, "searchUserInfo");

		JSONObject content = new JSONObject();
		try {
			content.put("token", token);
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < mobiles.size(); i++) {
				sb.append(mobiles.get(i));
				if (i != mobiles.size() - 1) {
					sb.append(",");
				}
			}
			content.put("mobiles", sb);    
			StringBuffer nubeSb = new StringBuffer();
			for (int i = 0; i < nubes.size(); i++) {
				nubeSb.append(nubes.get(i));
				if (i != nubes.size() - 1) {
					nubeSb.append(",");
				}
			}                                                                              
			content.put("nubes", nubeSb);
			content.put("type", type);
		} catch (Exception e) {
			return -3;
		}
		return exec(ConstConfig.getJasUrl() + "user/searchmobile",  content.toString());
	}

	@Override
	protected List<UserInfo> parseContentBody(JSONObject body) throws InvalidateResponseException {
		List<UserInfo> infos = new ArrayList<UserInfo>();
		try {
			if (body == null) {
				CustomLog.e(TAG, " searchUserInfo jo = null");
				throw new InvalidateResponseException();
			}

			JSONArray data = body.optJSONArray("data");
			if (data != null) {
				for (int i = 0; i < data.length(); i++) {
					// getJSONObject throws for a non-object element, and the catch below turns
					// that into an InvalidateResponseException. One bad entry therefore fails the
					// whole search.
					JSONObject jsonObject = data.getJSONObject(i);
					if (jsonObject != null) {
						UserInfo userInfo = new UserInfo();
						// Unlike GetUserInfo, this does not read guaranteeMode, guarantorGroupId,
						// authSign or monitorSign, but it does read contactExistSign.
						userInfo.setType(jsonObject.optString("type"));
						userInfo.setMobile(jsonObject.optString("mobile"));
						userInfo.setHeadThumUrl(jsonObject.optString("headThumUrl"));
						userInfo.setNube(jsonObject.optString("nube"));
						userInfo.setName(jsonObject.optString("name"));
						userInfo.setCompany(jsonObject.optString("company"));
						userInfo.setState(jsonObject.optString("state"));
						userInfo.setGuarantorNube(jsonObject.optString("guarantorNube"));
						userInfo.setGuarantorName(jsonObject.optString("guarantorName"));
						userInfo.setGuarantorCompany(jsonObject.optString("guarantorCompany"));
						userInfo.setGuarantorMobile(jsonObject.optString("guarantorMobile"));
						userInfo.setReason(jsonObject.optString("reason"));
						userInfo.setContactExistSign(jsonObject.optString("contactExistSign"));
						infos.add(userInfo);
					}
				}
			}
			return infos;
		} catch (Exception e) {
			CustomLog.e(TAG, "getUserInfo invalidate reponse " + e.toString());
			throw new InvalidateResponseException();
		}
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}

    
}
