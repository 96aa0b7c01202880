package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import org.json.JSONObject;

/**
 * 
 * 退出登陆接口
 * 
 * 
 */
public abstract class MDSAppLogout extends
		MDSAbstractBusinessData<JSONObject> {

	/**
	 * Log lines from this class are tagged with its fully qualified class name.
	 */
	private String tag = MDSAppLogout.class.getName();

	/**
	 * 获取AppLogout实例
	 * <p>
	 * 作用： 获取AppLogout实例
	 * </p>
	 */
	public MDSAppLogout() {
		super();
	}

	/**
	 * 退出登陆接口
	 * 
	 * @param token
	 *            令牌
	 * @return 0 请求合法并执行
	 */
	public int appLogout(String token) {
		CustomLog.d(tag, "appLogout");
		String urlString = ConstConfig.getMedicalCenterUrl() + "user/app/logout";
		JSONObject jo = new JSONObject();

		// If the token cannot be put, the method returns -3 and nothing is sent.
		try {
			jo.put("token", token);
		} catch (Exception e) {
			return -3;
		}
		// The status from exec is returned to the caller.
		return exec(urlString, jo.toString());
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
