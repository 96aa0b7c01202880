/*
 * Sends a department-list request for one hospital to the medical-center endpoint and turns the
 * JSON reply into a two-level department list. appGetDepartment builds a body holding the token
 * and hospital id, then hands it with the URL to the inherited exec and passes back exec's return
 * code. parseContentBody later receives the reply, and getParser supplies a new MedicalParser each
 * time it is called. Each top-level entry becomes an MDSDepartmentInfoA whose infoBlist is filled
 * from that entry's child array.
 */
package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.InvalidateResponseException;
import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.medicalcenter.data.MDSDepartmentInfoA;
import cn.obvolor.datacenter.medicalcenter.data.MDSDepartmentInfoB;
import cn.obvolor.log.CustomLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 科室信息查询接口
 * 
 * 
 */
public abstract class MDSAppGetDepartments extends
		MDSAbstractBusinessData<List<MDSDepartmentInfoA>> {

	/**
	 * Log tag; it holds the fully qualified class name.
	 */
	private String tag = MDSAppGetDepartments.class.getName();

	/**
	 * 获取AppGetDepartment实例
	 * <p>
	 * 作用： 获取AppGetDepartment实例
	 * </p>
	 */
	public MDSAppGetDepartments() {
		super();
	}

	/**
	 * 科室信息查询接口
	 * 
	 * @param token
	 *            令牌
	 * @param hospitalId
	 *            医院id
	 * @return 0 请求合法并执行
	 */
	public int appGetDepartment(String token, String hospitalId) {
		CustomLog.d(tag, "MDSAppGetDepartments hospitalId = " + hospitalId);
		String urlString = ConstConfig.getMedicalCenterUrl() + "user/hosp/listdepts";
		JSONObject jo = new JSONObject();

		// If putting either value fails, -3 is returned and no request is sent.
		try {
			jo.put("token", token);
			jo.put("hospitalId", hospitalId);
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
	 * @return List<MDSDepartmentInfoA>
	 * 
	 * @throws InvalidateResponseException
	 *             解析的response不合法
	 */
	@Override
	protected List<MDSDepartmentInfoA> parseContentBody(JSONObject jo)
			throws InvalidateResponseException {
		try {
			if (jo == null) {
				CustomLog.e(tag, "MDSGetDepartmentInfo jo == null");
				throw new InvalidateResponseException();
			} else {
				CustomLog.d(tag, jo.toString());

				List<MDSDepartmentInfoA> departments = new ArrayList<MDSDepartmentInfoA>();

				// A missing or non-array data field skips the loop, so the result is an empty list
				// rather than an error.
				JSONArray jsonArray = jo.optJSONArray("data");
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject json = jsonArray.getJSONObject(i);
						MDSDepartmentInfoA department = new MDSDepartmentInfoA();
						department.class_a_departmentId = json
								.getString("id");
						department.class_a_departmentName = json
								.getString("name");

						// The child value is read as a string and then parsed again as an array. A
						// missing child key, or text that is not a JSON array, throws
						// JSONException, and the catch turns that into InvalidateResponseException
						// for the whole reply.
						JSONArray jsonArray2 = new JSONArray(
								json.getString("child"));

						for (int j = 0; j < jsonArray2.length(); j++) {
							JSONObject json2 = jsonArray2.getJSONObject(j);
							MDSDepartmentInfoB department2 = new MDSDepartmentInfoB();
							department2.departmentId = json2
									.getString("id");
							department2.departmentName = json2
									.getString("name");
							department.infoBlist.add(department2);
							System.out.println(department.infoBlist.size());
						}
						departments.add(department);
					}
				}

				return departments;
			}
		} catch (JSONException e) {
			// Any JSONException is reported as an invalid response. Causes include a missing id,
			// name or child, or an element that is not an object.
			CustomLog.e(tag, " MDSGetDepartmentInfo invalidate reponse");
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
