/*
 * Declares, as static native methods, the Java entry points of a native meeting-control library:
 * starting and stopping an agent, sending and posting byte messages, registering StpCallBack and
 * RecvMsgCallBack objects, and setting proxy, gateway, chip-in, encryption and init parameters.
 * The class keeps no Java state of its own; all behaviour lives in the loaded libraries.
 */
package cn.obvolor.meeting;

import java.util.List;

public class MeetingCtrlAgent {
	public static final native int Start(String pszEntranceAddress,
			String pszUserName, int iUtcMsec, String pszSessionId,
			int iEncType, String pszLocalIp, int iNetId);
	/**
	 * Runs once, when the class is first used, and loads logwriter before meetingctrlagent; if
	 * either load fails, class initialisation fails with UnsatisfiedLinkError and no method here
	 * can be called.
	 */
	static
	{
		System.loadLibrary("logwriter");
		System.loadLibrary("meetingctrlagent");
	}
	
	public static final native void Stop();
	
	public static native void SetProxyListInfo(String pszProxyList);
	
	public static native void SendMsg(byte[] pszMsg, int iMsgLen,int reqId,int destType,int channelId,String desList,int flags);
	public static native void PostData(int iChannelId, int iNetId, int reqFlag, int destType, int flag, String pszDestId, byte[] pszMsg, int iUtcMsec);
	public static native void RegisterStpCallback(StpCallBack callBackFunc);
	public static native void RegisterSendMsgback(RecvMsgCallBack callBackFunc);
	public static final native void LoadBreakpad();
	
	public static  native int StartBlackPipe(String pszUserName, int iMediaRouteId);
	public static  native void StartMonitorAndPushStream(String localVideoFileName, String localAudioFileName, String url);
	public static native void StopBlackPipe();
	
	
	public static final native int GetMCAgentChipInPort();
	public static final native int SetChipInParam(String pszLocalIp,int iNetId);
	
	public static native int SetInitParam(String pszAppKey, String pszAppId);
	
	public static native void SetGatewayRc(List<String> defaultIp, int iLen,String url);
    public static native void UpdateIPPortMap(String ipPortMap); 
    public native static void SetEncryptionStatus(boolean status);
}
