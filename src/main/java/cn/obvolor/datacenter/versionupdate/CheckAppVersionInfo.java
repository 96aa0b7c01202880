/*
 * Carries the result of an app-version check as public fields that CheckAppVersion fills from the
 * reply.
 */
package cn.obvolor.datacenter.versionupdate;

/**
 * 
 * @Description: 检测应用版本信息
 * 
 */
public class CheckAppVersionInfo {
	public long interval;//客户端再次调用此接口获取升级信息的时间间隔
	public String updatePlugin;
	public String appInstallPackage;
	public String appHashCode;
	public String appInstallVersion;
	public int isForcedInstall;//是否是强制升级
	public int checkValue;//是否可升级
	public String descriptions;
	
	
	
	public CheckAppVersionInfo() {

	}

	/**
	 * 拷贝构造函数
	 */
	public CheckAppVersionInfo(CheckAppVersionInfo record) {

		// With a null record every field keeps its default, 0 or null.
		if (null == record) {
			return;
		}
		interval = record.interval;
		updatePlugin = record.updatePlugin;
		appInstallPackage = record.appInstallPackage;
		appHashCode = record.appHashCode;
		appInstallVersion = record.appInstallVersion;
		isForcedInstall = record.isForcedInstall;
		checkValue = record.checkValue;
		descriptions = record.descriptions;

	}
}
