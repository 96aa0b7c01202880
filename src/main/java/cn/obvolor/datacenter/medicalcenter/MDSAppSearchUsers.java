/*
 * Searches users through "user/app/search" and maps each returned record into an MDSDetailInfo.
 * The two appSearchUsers overloads copy the search terms into a JSONArray and add token,
 * searchType and a version number. The first uses the version constant; the second takes a caller
 * value and also sends regOrgin. Both return exec's int, or -3. appSearchUsersSync posts through
 * execSync and returns its list directly. All three share parseContentBody and the MedicalParser
 * from getParser.
 */
package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.data.MDSDetailInfo;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MDSAppSearchUsers extends
		MDSAbstractBusinessData<List<MDSDetailInfo>> {
	private String tag = MDSAppSearchUsers.class.getName();
	
	/**
	 * content must be non-null: its length is read outside the try block, so a null array throws
	 * NullPointerException instead of returning -3. An empty array sends "content":[].
	 */
	public int appSearchUsers(String token, int searchType, String[] content) {
		// Concatenating the array logs its identity string, not the search terms.
		CustomLog.d(tag, "MDSAppSearchUsers searchType = "
				+ searchType + "content =" + content);
		JSONArray contentArray = new JSONArray();
		for (int i = 0; i < content.length; i++) {
			contentArray.put(content[i]);
		}
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("searchType", searchType);
			json.put("content", contentArray);
			json.put("versionNo", ConstConfig.MDS_SERVICE_VERSIONNO);
		} catch (JSONException e) {
			return -3;
		}

		return exec(ConstConfig.getMedicalCenterUrl() + "user/app/search",
				json.toString());
	}

	/**
	 * Same body as the first overload, except that versionNo comes from the caller instead of the
	 * constant and regOrgin is added.
	 */
	public int appSearchUsers(String token, int searchType,
			String[] content, String versionNo, String regOrgin) {
		CustomLog.d(tag, "MDSAppSearchUsers searchType = "
				+ searchType + "content =" + content + " versionNo=" + versionNo + " regOrgin=" + regOrgin);
		JSONArray contentArray = new JSONArray();
		for (int i = 0; i < content.length; i++) {
			contentArray.put(content[i]);
		}
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("searchType", searchType);
			json.put("content", contentArray);
			json.put("versionNo", versionNo);
			json.put("regOrgin", regOrgin);
		} catch (JSONException e) {
			return -3;
		}

		return exec(ConstConfig.getMedicalCenterUrl() + "user/app/search",
				json.toString());
	}

	/**
	 * Blocking variant that returns execSync's result. No versionNo is sent.
	 * If building the body throws, the request still goes out with the fields put so far.
	 */
	public List<MDSDetailInfo> appSearchUsersSync(String token, int searchType,
			String[] content) {
		CustomLog.d(tag, "MDSAppSearchUsers searchType = "
				+ searchType + "content =" + content);
		JSONArray contentArray = new JSONArray();
		for (int i = 0; i < content.length; i++) {
			contentArray.put(content[i]);
		}
		JSONObject json = new JSONObject();
		try {
			json.put("token", token);
			json.put("searchType", searchType);
			json.put("content", contentArray);
		} catch (JSONException e) {
		}

		// The list from execSync is returned as-is; nothing here converts a failed call into an
		// empty list.
		return execSync(ConstConfig.getMedicalCenterUrl() + "user/app/search",
				json.toString());
	}

	@Override
	protected List<MDSDetailInfo> parseContentBody(JSONObject jo)
			throws InvalidateResponseException {
		try {
			if (jo == null) {
				CustomLog.e(tag, " appSearchUsers jo = null");
				throw new InvalidateResponseException();
			}
			List<MDSDetailInfo> userInfoList = new ArrayList<MDSDetailInfo>();
			// A missing or non-array "data" gives an empty list.
			JSONArray array = jo.optJSONArray("data");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					// getJSONObject throws when an element is not an object, which aborts the
					// whole parse through the catch below. Every field read after it uses opt*
					// methods, so absent keys become "" for strings and 0 for ints.
					JSONObject jo1 = array.getJSONObject(i);
					MDSDetailInfo userInfo = new MDSDetailInfo();
					// Several JSON keys differ from the field names: "id" fills uid, "nube" fills
					// nubeNumber and "officeTel" fills officTel. Renaming either side means
					// updating this mapping.
					userInfo.uid = jo1.optString("id");
					userInfo.headThumUrl = jo1.optString("headThumUrl");
					userInfo.headPreviewUrl = jo1
							.optString("headPreviewUrl");
					userInfo.nickName = jo1.optString("nickName");
					userInfo.account = jo1.optString("account");
					userInfo.accountType = jo1.optString("accountType");
					userInfo.nubeNumber = jo1.optString("nube");
					userInfo.qrCodeUrl = jo1.optString("qrCodeUrl");
					userInfo.workUnit = jo1.optString("workUnit");
					userInfo.workUnitType = jo1.optString("workUnitType");
					userInfo.department = jo1.optString("department");
					userInfo.professional = jo1.optString("professional");
					userInfo.officTel = jo1.optString("officeTel");
					userInfo.mail = jo1.optString("mail");
					userInfo.mobile = jo1.optString("mobile");
					userInfo.remarks = jo1.optString("remarks");
					userInfo.model = jo1.optString("model");
					userInfo.remarks2 = jo1.optString("remarks2");
					userInfo.remarks3 = jo1.optString("remarks3");
					// optInt also converts numeric strings, so "2" gives 2, while a non-numeric
					// value gives 0.
					userInfo.state = jo1.optInt("state");
					userInfo.doctubeState = jo1.optInt("doctubeState");
					userInfo.certificateThumUrl = jo1.optString("certificateThumUrl");
					userInfo.certificatePreviewUrl = jo1.optString("certificatePreviewUrl");
					userInfo.versionNo = jo1.optString("versionNo");
					userInfo.createTime = jo1.optString("createTime");
					userInfo.updateTime = jo1.optString("updateTime");
					userInfoList.add(userInfo);
				}
			}
			return userInfoList;
		} catch (JSONException e) {
			CustomLog.e(tag, "appSearchUsers invalidate reponse");
			throw new InvalidateResponseException();
		}

	}

	@Override
	protected Parser getParser() {
		// Supplies the parser that produces the object handed to parseContentBody.
		return new MedicalParser();
	}
}
