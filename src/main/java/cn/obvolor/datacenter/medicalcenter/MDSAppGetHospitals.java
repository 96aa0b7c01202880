/*
 * Requests the hospitals in one city and maps each element of the reply's data array to an
 * MDSHospitalInfo holding its id and name. appGetHospitals builds a body with the token and city
 * id and returns exec's code. parseContentBody receives the reply, and getParser supplies a new
 * MedicalParser on each call.
 */
package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.data.MDSHospitalInfo;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 医院信息查询接口
 * 
 * 
 */
public abstract class MDSAppGetHospitals extends
		MDSAbstractBusinessData<List<MDSHospitalInfo>> {

	/**
	 * Log tag; it holds the fully qualified class name.
	 */
	private String tag = MDSAppGetHospitals.class.getName();

	/**
	 * 获取AppGetHospitals实例
	 * <p>
	 * 作用： 获取AppGetHospitals实例
	 * </p>
	 */
	public MDSAppGetHospitals() {
		super();
	}

	/**
	 * 医院信息查询接口
	 * 
	 * @param token
	 *            令牌
	 * @param cityId
	 *            城市id
	 * @return 0 请求合法并执行
	 */
	public int appGetHospitals(String token, String cityId) {
		CustomLog.d(tag, "MDSAppGetHospitals cityId = " + cityId);
		String urlString = ConstConfig.getMedicalCenterUrl() + "user/hosp/list";
		JSONObject jo = new JSONObject();

		// -3 signals that the body could not be built; in that case no request is made.
		try {
			jo.put("token", token);
			jo.put("cityId", cityId);
		} catch (Exception e) {
			return -3;
		}
		return exec(urlString, jo.toString());
	}

	/**
	 * 解析 response 中 body 部分
	 * <p>
	 * 作用： 解析 response 中 body 部分
	 * </p>
	 * 
	 * @return List<MDSHospitalInfo>
	 * 
	 * @throws InvalidateResponseException
	 *             解析的response不合法
	 */
	@Override
	protected List<MDSHospitalInfo> parseContentBody(JSONObject jo)
			throws InvalidateResponseException {
		try {
			// A null body is treated as an invalid response rather than as an empty list.
			// InvalidateResponseException is not a JSONException, so it passes the catch below
			// unchanged.
			if (jo == null) {
				CustomLog.e(tag, "MDSGetHospitalinfo jo == null");
				throw new InvalidateResponseException();
			} else {
				CustomLog.d(tag, jo.toString());

				List<MDSHospitalInfo> hospitals = new ArrayList<MDSHospitalInfo>();

				// A missing data array returns an empty list. When the array is present, each
				// element must be an object with both id and name, or getString throws and the
				// catch reports the whole reply as invalid.
				JSONArray jsonArray = jo.optJSONArray("data");
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject json = jsonArray.getJSONObject(i);
						MDSHospitalInfo hospitalInfo = new MDSHospitalInfo();
						hospitalInfo.hospitalId = json
								.getString("id");
						hospitalInfo.hospitalName = json
								.getString("name");
						hospitals.add(hospitalInfo);
					}
				}

				return hospitals;
			}
		} catch (JSONException e) {
			CustomLog.e(tag, " MDSGetHospitalinfo invalidate reponse");
			throw new InvalidateResponseException();
		}
	}

	/**
	 * 返回解析器实现类
	 * <p>
	 * 作用： 返回解析器实现类
	 * </p>
	 * 
	 * @return 其中一个解析器实现类
	 */
	@Override
	protected Parser getParser() {
		return new MedicalParser();
	}
}
