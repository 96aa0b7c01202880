/*
 * Fetches the link list for one id and maps each object in the reply's "data" array to an
 * MDSLinkInfo. getLinkList sends token and id to module/linklist through the inherited exec. The
 * parseContentBody and getParser overrides give the reply's shape and select MedicalParser.
 */
package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.data.MDSLinkInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MDSGetLinkList extends
		MDSAbstractBusinessData<List<MDSLinkInfo>> {
	@Override
	protected List<MDSLinkInfo> parseContentBody(JSONObject jsonObject) {
		// A missing or non-array "data" yields an empty list rather than null.
		JSONArray dataArray = jsonObject.optJSONArray("data");
		List<MDSLinkInfo> list = new ArrayList<MDSLinkInfo>();
		if (dataArray != null) {
			for (int i = 0; i < dataArray.length(); i++) {
				JSONObject data = dataArray.optJSONObject(i);
				// Elements that are not objects are dropped, and keys absent from an object read
				// as "".
				if (data != null) {
					MDSLinkInfo linkInfo = new MDSLinkInfo();
					linkInfo.name = data.optString("name");
					linkInfo.subName = data.optString("subName");
					linkInfo.url = data.optString("url");
					linkInfo.createTime = data.optString("createTime");
					// The three privilege fields, showIcon and refuseFlg are all kept as strings
					// exactly as sent, with no conversion to numbers or booleans.
					linkInfo.privilegeFlg = data.optString("privilegeFlg");
					linkInfo.privilegeTip = data.optString("privilegeTip");
					linkInfo.privilegeNube = data.optString("privilegeNube");
					linkInfo.showIcon = data.optString("showIcon");
					linkInfo.refuseFlg = data.optString("refuseFlg");
					list.add(linkInfo);
				}
			}
		}
		return list;
	}

	public void getLinkList(String token, String id) {
		JSONObject param = new JSONObject();
		try {
			// Both put calls take strings, so the swallowed exception cannot fire. A null argument
			// only omits its key.
			param.put("token", token);
			param.put("id", id);
		} catch (Exception e) {
		}
		// exec's request number is discarded, so this call gives the caller no handle for the
		// request.
		exec(ConstConfig.getMedicalCenterUrl() + "module/linklist",
				param.toString());
	}

	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}
}
