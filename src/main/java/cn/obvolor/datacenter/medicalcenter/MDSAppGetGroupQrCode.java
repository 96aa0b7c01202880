package cn.obvolor.datacenter.medicalcenter;

import cn.obvolor.datacenter.Parser;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.log.CustomLog;

import org.json.JSONObject;

/**
 *更新二维码接口
 *
 */
public abstract class MDSAppGetGroupQrCode extends
MDSAbstractBusinessData<JSONObject> {

	private String tag =MDSAppGetGroupQrCode.class.getName();
	

	/**
	 * 更新二维码
	 * @param token		令牌
	 * @param groupId 	会议组ID
	 * 
	 *  @return 0 请求合法成功执行
	 */
	public int appGetGroupQrCode(String token,String groupId) {
		CustomLog.d(tag, "appGetGroupQrCode groupId = " + groupId);
		String urlString = ConstConfig.getMedicalCenterUrl() + "group/updateqrcode";

		JSONObject jo = new JSONObject();
		// If the request body cannot be built, the method returns -3 and nothing is sent.
		try {			
			jo.put("token", token);			
			jo.put("groupId", groupId);					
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
	 * @return JSONObject
	 */
	@Override
	protected JSONObject parseContentBody(JSONObject jo){
		// A null body is only logged. Null is then passed on to the caller.
		if (jo == null) {
			CustomLog.e(tag, "appGetGroupQrCode jo == null");
		}
		// The whole body is returned unparsed, not just its "data" member.
		return jo;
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
