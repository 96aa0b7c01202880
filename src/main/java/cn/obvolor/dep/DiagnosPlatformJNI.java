/*
 * Static bridge to native diagnosis code for relay lookup, bandwidth detection and service
 * connectedness checks, with results delivered to the DiagnosPlatformJNICallback given to Init.
 * Each entry point is a static native call returning an int, and the private constructor blocks
 * instances.
 */
package cn.obvolor.dep;

public class DiagnosPlatformJNI{
	static { 
		System.loadLibrary( "butelcrypto" );
		System.loadLibrary( "butelssl" );
		System.loadLibrary("curl");
		System.loadLibrary("uuid");
		System.loadLibrary( "logwriter" );
		System.loadLibrary( "DetectBandwidth" );
		System.loadLibrary( "meetingPlatfomDiagToolDll" );
		System.loadLibrary( "DiagnosPlatform" );
	}
	private DiagnosPlatformJNI(){}
	
	public static native int SetConnectednessDetectMode(int nDetectMode );
	
	public static native int Init( String strSubAppName, String strSubAppVersion, String strLogDir, String strCacheDir, DiagnosPlatformJNICallback jniCallBack );
	
	public static native int Uninit();

	public static native int GetRelayInfoByRelayid( int nSeq, int nType);

	public static native int GetDetectBandwidth( int nSeq );
	
	public static native int SetHttpProxyInfo( String strProxyInfo );

	public static native int StartDetectServiceConnectedness( int nSeq);
	
	public static native int StopDetectServiceConnectedness( int nSeq );
	
	public static native int SetUserGroupInfo( String strtype, String strCompanyName, String strUserName );
	
	public static native int StartSelectDetectBandwidth( int nSeq, String strServerIP, int nServerPort);

	public static native int StopDetectBandwidth( int nSeq );
	
}
