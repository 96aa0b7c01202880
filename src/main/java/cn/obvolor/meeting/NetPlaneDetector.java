/*
 * Binds a native net-plane detection library: static methods initialise and tear it down, set the
 * server, proxy and default network id, and read the local IP or stored net id. A subclass
 * instance supplies the two abstract callbacks and is the object passed to AsynGetNetPlaneId and
 * to the IP-change watch registration.
 */
package cn.obvolor.meeting;

import java.util.List;

public abstract class NetPlaneDetector {

	static {
		System.loadLibrary("butelcrypto");
		System.loadLibrary("butelssl");
	    System.loadLibrary("curl");
		System.loadLibrary("logwriter");
		System.loadLibrary("NetPlaneDetector");
	}
	
	public static native int Init(String pszDeviceNo, String pszAppKey, String pszAppId, List<String> ListNpsList, String pszGatewayRc, String pszRegSer);

	public static native int UnInit();
	
	public static native int RegisterIpChangeWatch(NetPlaneDetector pNetPlaneDetector);
	
	public static native int UnRegisterIpChangeWatch(NetPlaneDetector pNetPlaneDetector);
	
	public static native int AsynGetNetPlaneId(
		String pszStartIp
		, String pszUserName
		, String pszDomain
		, List<String> pNetPlaneList
		, NetPlaneDetector pNetPlaneDetector
		, String pszGatewayPa
		);

	public static native String GetLocalIP();

	public static native int GetStoreNetPlaneId();

	public static native int SetDefaultNetId(int iNetId);

	public static native int SetNpsServerAddr(String pszserveraddr, int iPort);

	public static native int SetProxyAddr(String pszproxyaddr);

	public abstract void OnGetNetPlaneIdResp(int iResult, int iNetId, String pszLocalIp);
    public abstract void OnIpChange(String oldIp, String newIp, int netId);
	
}
