/*
 * Declares static JNI bindings to the native meeting host agent. They cover starting and stopping
 * a meeting connection, crash dump loading, user info, recommend messages, gateway and port
 * mapping setup, and a peer-to-peer data channel. The static block loads the native libraries in
 * the listed order on first use, adding litezip ahead of the set that IRCtrlBaseModule loads.
 */
package cn.obvolor.IRctrl;

import java.util.List;

public class MeetingHostAgentJNI {
	static{
		System.loadLibrary("litezip");
		System.loadLibrary("logwriter");
		System.loadLibrary("MeetingQosInfoReportTools");
		System.loadLibrary("MediaServiceAgent");
		System.loadLibrary("tbb");
		System.loadLibrary("MediaFrameWork");
		System.loadLibrary("smsdk");
		System.loadLibrary("mhostclient");
		System.loadLibrary("meetingctrlagent");
		System.loadLibrary("tunnelModule");
		System.loadLibrary("rctrlbase");
	}
	public static native int Start(String logicServerIp,String meetingID, int appID, String meetingPwd,
								   int clientID, String loginName, int meetingMode, String hostString, String ipMapping,
								   String codeString);
	/**
	 * Takes the same parameters as Start plus one trailing server address string.
	 */
	public static native int Start2(String logicServerIp, String meetingID, int appID, String meetingPwd,
									int clientID, String loginName, int meetingMode, String hostString, String ipMapping,
									String codeString, String torserverip);
	public static native int setProxyListInfo(String vector);
	public static native int Stop();
	public static native void LoadBreakpad();//dump
	public static native void LoadBreakpad2(String path);
	public static native int InitUserInfo(String userID, String userName);
	public static native int deleteRecommendMsg(String gid);
	public static native String getRecommendMsgDetail(String messageid);
	public static native String getRecommendMsgAbstract(String messageid);
	public static native int deleteRecommendMsgRecord(String messageid);
	public static native int SetGatewayRc(List<String> list,int httpProxyPingFailTimes,String appId);
	public static native int UpdateIPPortMap(String map);


	/**
	 * Passes CB along with ip, so the peer-to-peer calls for that address are tied to that
	 * callback object.
	 */
	public static native int initP2PConn(String ip,P2PConnCBInterface CB);
	public static native int unInitP2PConn(String ip);	
	public static native int sendP2PConnData(String ip,String key,String data,long len);
	public static native void SetEncryptionStatus(boolean isSupport);
	
}
