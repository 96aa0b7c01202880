package jni.sdkDataStructure;

import java.util.LinkedList;

/**
 * SDK初始化参数
 */
public class BCS_InitParam {
	/**
	 * Strings start empty rather than null. m_app_name and m_country_code are the only ones with
	 * non-empty defaults.
	 */
	public String    accountId = "";    //用户ID
	public String    appkey = "";       //注册的应用ID
	public String    nickName = ""; //用户名称
	public String    accessToken = "";   //用户认证token
	public String    tokenTime = "";    //时间戳
	public String    server = "";        //会议服务地址
	public String    version = "";       //本次sdk服务版本
	public String    deviceModel = ""; //设备型号
	public String    configPath = "";   //配置文件路径（用于存储设备相关信息）
	public String    log_path = "";     //日志文件根目录
	public String    m_appkeyId = "";   //应用id
	public String    proxy_addr = ""; //代理地址
	public String    group_id = ""; //省份ID
	public String    m_app_name = "GalnefenMeetingPlus"; //应用名
	// 纬度信息
	public int       logical_screen_width;
	/**
	 * The screen sizes stay 0 until set. The field names are spelled "hight", and any code that
	 * looks them up by name has to use that spelling.
	 */
	public int       logical_screen_hight;
	public int       primary_screen_width;
	public int       primary_screen_hight;
	// 媒体数据传输走设置的中转上传到服务器的媒体流类型
	public LinkedList<Integer>      m_upload_white_list = new LinkedList<Integer>();
	// 媒体数据传输直接从服务器下载的媒体流类型
	public LinkedList<Integer>      m_download_white_list = new LinkedList<Integer>();
	// 中转优先
	public int       m_relay_prior = BCS_RELAY_PRIOR.BCS_RP_LOW;
	// 国家代号
	public String    m_country_code = "CN";

	/**
	 * Lists every field except logical_screen_width and logical_screen_hight, with the access
	 * token masked so that it stays out of the logs. The white lists
	 * print their elements in LinkedList form, e.g. [1, 2].
	 */
	@Override
	public String toString() {
		return "BCS_InitParam{" +
				"accountId='" + accountId + '\'' +
				", appkey='" + appkey + '\'' +
				", nickName='" + nickName + '\'' +
				", accessToken='***'" +
				", tokenTime='" + tokenTime + '\'' +
				", server='" + server + '\'' +
				", version='" + version + '\'' +
				", deviceModel='" + deviceModel + '\'' +
				", configPath='" + configPath + '\'' +
				", log_path='" + log_path + '\'' +
				", appkeyId=" + m_appkeyId + '\'' +
				", proxy_addr='" + proxy_addr + '\'' +
				", group_id='" + group_id + '\'' +
				", m_app_name='" + m_app_name + '\'' +
				", m_upload_white_list=" + m_upload_white_list +
				", m_download_white_list=" + m_download_white_list +
				", m_relay_prior=" + m_relay_prior +
				", m_country_code='" + m_country_code + '\'' +
				", primary_screen_width=" + primary_screen_width +
				", primary_screen_hight=" + primary_screen_hight +
				'}';
	}
}
