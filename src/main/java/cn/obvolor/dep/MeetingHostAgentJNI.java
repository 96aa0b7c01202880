/*
 * Loads the native host agent libraries when the class initializes and exposes one static native
 * call that sets an encryption flag.
 */
package cn.obvolor.dep;

public class MeetingHostAgentJNI {
	static {
		System.loadLibrary("litezip");
		System.loadLibrary("logwriter");
		System.loadLibrary("mhostclient");
	}
	
	public static native void SetEncryptionStatus( boolean isEncryption );
}
