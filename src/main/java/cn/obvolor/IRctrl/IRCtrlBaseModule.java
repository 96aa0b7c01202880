/*
 * Exposes static JNI entry points to the native remote-control layer. Apps register an
 * IRCtrlAppModule, then create, cancel and destroy control sessions, send info, requests and
 * responses, and manage a per-app blacklist. The static block loads the native libraries in the
 * listed order when the class is first used, and the private constructor keeps the class from
 * being instantiated.
 */
package cn.obvolor.IRctrl;

import java.util.HashMap;

public class IRCtrlBaseModule{
	static {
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
	//no instance
	private IRCtrlBaseModule()
	{
		
	}
	
	/**
	 * The non-zero error codes are offsets from this base, so OK is 0 and the rest fall between
	 * 10000 and 10006.
	 */
	public static final int RCTRL_ERROR_CODE_BASE_ID = 10000;
	
    public static final int RCTRL_ERROR_CODE_OK = 0;
    public static final int RCTRL_ERROR_CODE_IN_BALCKLIST = RCTRL_ERROR_CODE_BASE_ID + 1;
    public static final int RCTRL_ERROR_CODE_CTRL_DISABLED = RCTRL_ERROR_CODE_BASE_ID + 2;		//控制协议不可用，目标端不支持或者未打开该协议
    public static final int RCTRL_ERROR_CODE_REJECTED = RCTRL_ERROR_CODE_BASE_ID + 3;				//目标端拒绝请求
    public static final int RCTRL_ERROR_CODE_APP_VER_NOT_COMPATIBLE = RCTRL_ERROR_CODE_BASE_ID + 4;//目标端版本不兼容
    public static final int RCTRL_ERROR_CODE_TUNNEL_CLOSED  = RCTRL_ERROR_CODE_BASE_ID + 5;		//隧道关闭
    public static final int RCTRL_ERROR_CODE_BAD_APPTYPE  = RCTRL_ERROR_CODE_BASE_ID + 6;			//目标端APP类型不支持
    
    /**
     * Uses the base value itself, 10000, so a tunnel-creation failure carries the base code.
     */
    public static final int RCTRL_ERROR_CODE_CREATE_TUNNEL_FAIL = RCTRL_ERROR_CODE_BASE_ID + 0;
 
	public static native int register_ctrl_app(IRCtrlAppModule func);
	public static native void unregister_ctrl_app(IRCtrlAppModule func);
	public static native void create_ctrl_session(int app_id, String uid, int compatible_ver, int req_id, byte[] data, String meeting_id);
	public static native void cancel_create_ctrl_session(int app_id, String uid, int session_id);
	public static native void destory_ctrl_session(int app_id, int session_id, String uid);
	public static native int add_user_to_black_list(int app_id, String uid);
	public static native int add_user_to_black_list(int app_id, String uid, int expire_time);
	public static native void set_security_policy(int app_id, boolean use_encryption, boolean use_signature);	//设置安全策略，收发消息时起作用
	public static native void remove_user_from_black_list(int app_id, String uid);
	/**
	 * The returned blacklist is keyed by user id, with one integer value per user;
	 * set_user_black_list takes a map of the same shape.
	 */
	public static native HashMap<String, Integer> get_user_black_list(int app_id);
	public static native int set_user_black_list(int app_id, HashMap<String, Integer> blacklsit);
	public static native void get_ctrl_app_version(int app_id, String uid, String meeting_id);
	public static native int send_ctrl_info(int app_id, int session_id, byte[] data, boolean use_encryption, int max_try_times);
	public static native int send_ctrl_resp(int app_id, String uid, int req_id, int session_id, byte[] data, boolean use_encryption, int max_try_times);
	public static native int send_ctrl_req(int app_id, String uid, int req_id, int session_id, byte[] data, boolean use_encryption, int max_try_times);
	public static native int create_ctrl_session_resp_notify(int req_id, int result, boolean accept, byte[] data);
	public static native String error_to_string(int result);
}
