/*
 * Fetches the invite list for a token from the JAS user/invitelist endpoint. parseContentBody then
 * turns the reply's data array into InviteUserInfo entries that carry name, mobile and state.
 */
package cn.obvolor.datacenter.JasCenter;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.JasCenter.data.InviteUserInfo;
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
 * 获取邀请人列表<br/>
 */
public class GetInviteList extends MDSAbstractBusinessData<List<InviteUserInfo>> {
	private String TAG = "GetInviteList";

	/**
	 * 获取邀请人列表
	 * 
	 * @param token
	 * @return
	 */
	public int getInviteList(String token) {
		CustomLog.d(TAG, "getInviteList");

		JSONObject content = new JSONObject();
		try {
			content.put("token", token);
		} catch (Exception e) {
			return -3;
		}
		return exec(ConstConfig.getJasUrl() + "user/invitelist", content.toString());
	}

	@Override
	protected List<InviteUserInfo> parseContentBody(JSONObject body) throws InvalidateResponseException {
		List<InviteUserInfo> infos = new ArrayList<InviteUserInfo>();
		try {
			// A null body is a hard error. It is also caught below, logged a second time and
			// replaced by a new InvalidateResponseException.
			if (body == null) {
				CustomLog.e(TAG, " GetInviteList jo = null");
				throw new InvalidateResponseException();
			}

			JSONArray data = body.optJSONArray("data");
			// A reply with no data array gives an empty list, not an error.
			if (data != null) {
				for (int i = 0; i < data.length(); i++) {
					// getJSONObject throws when an element is not an object, so one bad element
					// fails the whole list through the catch below. For example, data
					// [{"name":"A","mobile":"1"}] yields one entry whose state is "".
					JSONObject jsonObject = data.getJSONObject(i);
					if (jsonObject != null) {
						InviteUserInfo inviteUserInfo = new InviteUserInfo();
						inviteUserInfo.name = jsonObject.optString("name");
						inviteUserInfo.mobile = jsonObject.optString("mobile");
						inviteUserInfo.state = jsonObject.optString("state");
						infos.add(inviteUserInfo);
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
