/*
 * Requests the province list using only a token and maps each element of the reply's data array to
 * an MDSProviceInfo holding its id and name. appGetProvinces posts the body and returns exec's
 * code. parseContentBody turns the reply into the list once it arrives, and getParser supplies a
 * new MedicalParser.
 */
package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.data.MDSProviceInfo;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 省信息查询接口
 * 
 * 
 */
public abstract class MDSAppGetProvinces extends
		MDSAbstractBusinessData<List<MDSProviceInfo>> {

	private String tag = MDSAppGetProvinces.class.getName();

	/**
	 * 获取AppGetProvinces实例
	 * <p>
	 * 作用： 获取AppGetProvinces实例
	 * </p>
	 */
	public MDSAppGetProvinces() {
		super();
	}

	/**
	 * 省信息查询接口
	 * 
	 * @param token
	 *            令牌
	 * @return 0 请求合法并执行
	 */
	public int appGetProvinces(String token) {
		CustomLog.d(tag, "MDSAppGetProvinces");
		String urlString = ConstConfig.getMedicalCenterUrl() + "user/hosp/listprovs";
		JSONObject jo = new JSONObject();

		// If the token cannot be put, -3 is returned and nothing is sent.
		try {
			jo.put("token", token);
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
	 * @return List<MDSProviceInfo>
	 * 
	 * @throws InvalidateResponseException
	 *             解析的response不合法
	 */
	@Override
	protected List<MDSProviceInfo> parseContentBody(JSONObject jo)
			throws InvalidateResponseException {
		try {
			// Null input throws InvalidateResponseException from inside the try. It is not a
			// JSONException, so it passes the catch unchanged.
			if (jo == null) {
				CustomLog.e(tag, "MDSGetProvinceInfo jo == null");
				throw new InvalidateResponseException();
			} else {
				CustomLog.d(tag, jo.toString());

				List<MDSProviceInfo> provinces = new ArrayList<MDSProviceInfo>();

				// Absent data gives an empty list. An element lacking id or name fails the whole
				// parse through the JSONException catch.
				JSONArray jsonArray = jo.optJSONArray("data");
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject json = jsonArray.getJSONObject(i);
						MDSProviceInfo provinceInfo = new MDSProviceInfo();
						provinceInfo.proviceId = json
								.getString("id");
						provinceInfo.proviceName = json
								.getString("name");
						provinces.add(provinceInfo);
					}
				}

				return provinces;
			}
		} catch (JSONException e) {
			CustomLog.e(tag, " MDSGetProvinceInfo invalidate reponse");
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
