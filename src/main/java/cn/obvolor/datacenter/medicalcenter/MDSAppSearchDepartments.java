/*
 * Searches a hospital's departments by text and builds the same two-level structure as the
 * department list: MDSDepartmentInfoA entries, each with child MDSDepartmentInfoB items in
 * infoBlist. The two appSearchDepartment overloads post to the same search endpoint, one with the
 * token and one without it, and both return exec's code. parseContentBody then builds the list
 * from the reply's data array.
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
public abstract class MDSAppSearchDepartments extends
		MDSAbstractBusinessData<List<MDSDepartmentInfoA>> {

	/**
	 * The tag is taken from MDSAppGetDepartments, so this class's log lines appear under that
	 * class's name.
	 */
	private String tag = MDSAppGetDepartments.class.getName();

	/**
	 * 获取AppSearchDepartments实例
	 * <p>
	 * 作用： 获取AppSearchDepartment实例
	 * </p>
	 */
	public MDSAppSearchDepartments() {
		super();
	}

	/**
	 * 搜索科室信息接口，需要授权token
	 * 
	 * @param token
	 *            令牌
	 * @param hospitalId
	 *            医院id
	 * @param content
	 *            搜索内容
	 * @return 0 请求合法并执行
	 */
	public int appSearchDepartment(String token, String hospitalId, String content) {
		CustomLog.d(tag, "MDSAppSearchDepartments hospitalId = "
				+ hospitalId + "content =" + content);
		String urlString = ConstConfig.getMedicalCenterUrl() + "user/hosp/searchdepts";
		JSONObject jo = new JSONObject();

		// -3 means the body could not be filled and no request was sent.
		try {
			jo.put("token", token);
			jo.put("hospitalId", hospitalId);
			jo.put("content", content);
		} catch (Exception e) {
			return -3;
		}
		return exec(urlString, jo.toString());
	}
	
	/**
	 * 搜索科室信息接口，不需要授权token
	 * 
	 * @param hospitalId
	 *            医院id
	 * @param content
	 *            搜索内容
	 * @return 0 请求合法并执行
	 */
	public int appSearchDepartment(String hospitalId, String content) {
		CustomLog.d(tag, "MDSAppSearchDepartments hospitalId = "
				+ hospitalId + "content =" + content);
		String urlString = ConstConfig.getMedicalCenterUrl() + "user/hosp/searchdepts";
		JSONObject jo = new JSONObject();

		// This body has no token field at all, only the hospital id and the search text.
		try {
			jo.put("hospitalId", hospitalId);
			jo.put("content", content);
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
			// A null body throws InvalidateResponseException directly, which passes the
			// JSONException catch unchanged.
			if (jo == null) {
				CustomLog.e(tag, "MDSSearchDepartments jo == null");
				throw new InvalidateResponseException();
			} else {
				CustomLog.d(tag, jo.toString());

				List<MDSDepartmentInfoA> departments = new ArrayList<MDSDepartmentInfoA>();

				JSONArray jsonArray = jo.optJSONArray("data");
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject json = jsonArray.getJSONObject(i);
						MDSDepartmentInfoA department = new MDSDepartmentInfoA();
						department.class_a_departmentId = json.getString("id");
						department.class_a_departmentName = json.getString("name");


						// child is optional here: a missing or non-array value leaves infoBlist as
						// it was created, but each child that is present must have an id and a
						// name. For example, an entry with no child key gives a department with no
						// sub-departments instead of failing the parse.
						JSONArray jsonArray2 = json.optJSONArray("child");
						if(jsonArray2 != null){
							for (int j = 0; j < jsonArray2.length(); j++) {
								JSONObject json2 = jsonArray2.getJSONObject(j);
								MDSDepartmentInfoB department2 = new MDSDepartmentInfoB();
								department2.departmentId = json2.getString("id");
								department2.departmentName = json2.getString("name");
								department.infoBlist.add(department2);
							}
						}

						departments.add(department);

					}
				}

				return departments;
			}
		} catch (JSONException e) {
			// A missing id or name at either level fails the whole search as an invalid response.
			CustomLog.e(tag, " MDSSearchDepartments invalidate reponse");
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
