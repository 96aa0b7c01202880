package jni.conferencePlugin.simulationCtrlCommon;

public class CallResult {
	// return value of MAKE CALL OR accept call
	public static final int CR_NUBE_ERROE = 1000;
	
	/**
	 * Codes 0 to 8 are contiguous and 1000 sits apart. Zero means accepted, which is also an int
	 * field's default.
	 */
	public static final int CR_ACCEPT = 0;
	public static final int CR_REFUSE = 1;
	public static final int CR_UNSUPPORT = 2;
	
	public static final int CR_PEER_CLOSE_CALL_RIGHT = 3;
	public static final int CR_PEER_CLOSE_CTRL_RIGHT = 4;
	
	public static final int CR_IN_BLACKLIST = 5; // return value of CALL
	public static final int CR_APP_VER_NOT_COMPATIBLE = 6;  // return value of CALL
	public static final int CR_TUNNEL_CLOSED = 7;  // return value of CALL
	
	// return value of REQUEST
	public static final int CR_REQ_FAIL = 8;
}
