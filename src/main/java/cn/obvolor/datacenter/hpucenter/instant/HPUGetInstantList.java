/*
 * Loads the emergency consultation list for a date. getInstantList posts the token, instantDate
 * and dtId to hpu/instant/list through the inherited exec. parseContentBody turns the reply's data
 * array into a list of InstantsData groups, each with a rangeNumber string and its own list of
 * InstantInfo records. The chief text of each record is URL-decoded on the way in, and getParser
 * gives the base class an HpuParser.
 */
package cn.obvolor.datacenter.hpucenter.instant;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.hpucenter.HpuParser;
import cn.obvolor.datacenter.hpucenter.instant.data.InstantInfo;
import cn.obvolor.datacenter.hpucenter.instant.data.InstantsData;
import cn.obvolor.datacenter.medicalcenter.MDSAbstractBusinessData;
import cn.obvolor.log.CustomLog;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HPUGetInstantList extends
		MDSAbstractBusinessData<List<InstantsData>> {

	public HPUGetInstantList() {

	}

	/**
	 * @Title: getInstantList
	 * @Description: 获取急会诊列表
	 */
	public void getInstantList(String token, String instantDate, String dtId) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("token", token);
			jsonObject.put("instantDate", instantDate);
			jsonObject.put("dtId", dtId);

		} catch (JSONException e) {

		}
		// 通过Jsonobject和接口URL来发送请求
		exec(ConstConfig.getMedicalCenterUrl() + "hpu/instant/list",
				jsonObject.toString());
	}

	@Override
	protected List<InstantsData> parseContentBody(JSONObject jsonObject) {
		// The returned list is never null; it is empty when data is absent or is not an array.
		List<InstantsData> instantsDataList = new ArrayList<InstantsData>();
		JSONArray jsonArray = jsonObject.optJSONArray("data");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				// The group is created before its item is checked and is added after the check, so
				// every array entry yields one group. For example, data with three entries where
				// the second is not an object gives three groups, and the second keeps an empty
				// rangeNumber and an empty instants list.
				InstantsData instantsData = new InstantsData();
				JSONObject jsonItem = jsonArray.optJSONObject(i);
				if (jsonItem != null) {
					instantsData.setRangeNumber(jsonItem
							.optString("rangeNumber"));

					JSONArray instantlist = jsonItem.optJSONArray("instants");
					if (instantlist != null) {
						List<InstantInfo> instantInfolist = new ArrayList<InstantInfo>();
						for (int j = 0; j < instantlist.length(); j++) {
							JSONObject instantItem = instantlist
									.optJSONObject(j);
							// Inner entries that are not objects are skipped and add nothing to
							// the group's list.
							if (instantItem != null) {
								InstantInfo instantInfo = new InstantInfo();
								instantInfo.setId(instantItem.optString("id"));
								instantInfo.setRequestName(instantItem
										.optString("requestName"));
								instantInfo.setRequestHosp(instantItem
										.optString("requestHosp"));
								instantInfo.setRequestDep(instantItem
										.optString("requestDep"));
								instantInfo.setResponseName(instantItem
										.optString("responseName"));
								instantInfo.setPatientName(instantItem
										.optString("patientName"));

								// chief arrives URL-encoded and is decoded with the one-argument
								// URLDecoder form, which uses the default charset; "a+b%2C"
								// becomes "a b,".
								instantInfo
										.setChief(URLDecoder
												.decode(instantItem
														.optString("chief")));

								instantInfo.setState(instantItem
										.optString("state"));
								instantInfolist.add(instantInfo);
							}
						}
						instantsData.setInstants(instantInfolist);
					}
				}
				instantsDataList.add(instantsData);
			}
		}

		// Logs only the number of groups, not the number of instants inside them.
		CustomLog.d("HPUGetInstantList", "instantsDataList size="
				+ instantsDataList.size());

		return instantsDataList;
	}

	@Override
	protected Parser getParser() {
		return new HpuParser();
	}

}
