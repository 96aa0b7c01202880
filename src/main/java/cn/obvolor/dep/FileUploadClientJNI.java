/*
 * Static bridge to a native log upload client: it registers a FileUploadClientJNICallback, starts
 * and stops an upload manager with server, storage and account settings, and sets user, proxy,
 * speed limit or a forced upload.
 */
package cn.obvolor.dep;

public class FileUploadClientJNI { 
	static {
		System.loadLibrary("logwriter");
		System.loadLibrary("butelcrypto");
		System.loadLibrary("butelssl");
		System.loadLibrary("curl");
		System.loadLibrary("FileUploadClient");
	}
	
	private FileUploadClientJNI() {
	}
	
	public static native int RegLogEventCallBack(FileUploadClientJNICallback jniCallBack);
	
	public static native int StartLogUploadManager(String mediaServiceIp, String mediaServicePort, String fileStoreDirectory, int systemInterface, String appVersion, String strUser, String strPWD, String strExtra);
	
	public static native int StopLogUploadManager();
	
	//设置用户标识
	public static native int SetUserID(String strUserID);
	
	//设置是否使用代理、代理地址等信息
	public static native int SetProxy(String strProxyInfo);
	
	//通知强制上传日志
	public static native int NoticeMandatoryUploadLog();

	//设置日志上传速度上限
	public static native int SetHttpUploadSpeedMax(long nSpeed);

}
