package cn.obvolor.IRctrl;

/**
 * Implemented by each control app. The implementing object is what gets passed to
 * IRCtrlBaseModule.register_ctrl_app.
 */
public interface IRCtrlAppModule{

	/*
	 * CtrlAppModule is the interface between RemoteCtrlModule and RemoteCtrlApp app
	 * implementer both inherit it and Do Remote Control business logic they need
	 * 
	 * */
	public String get_uid();
	public String get_meetingid();	
	public int get_ctrl_type();
	public int get_protocol_version();
	public int[] get_compatible_versions();
	
	public String get_name();
	/**
	 * Receives result codes such as the RCTRL_ERROR_CODE_* values in IRCtrlBaseModule.
	 */
	public String error_to_string(int error_code);
	
	/**
	 * The on_* methods below are callbacks. The int[] ver parameter of on_get_ctrl_app_version
	 * carries version numbers.
	 */
	public void on_create_ctrl_session(int result, int session_id, byte[] data);//返回会话的结果
	public void on_destory_ctrl_session_notify(int reason, String uid, int session_id);//返回会话结束的结果
	public void on_ctrl_info_arrived(int session_id, byte[] data);//返回自定义消息
	public void on_ctrl_resp_arrived(String uid, int session_id, int req_id, byte[] data);//返回请求结果
	public void on_get_ctrl_app_version(int resp_result, String uid, int appId, int ver[]);//获取终端信息
	public void on_send_finished_notify(int req_id, int result);//发消息结果通知
	public void on_create_ctrl_session_req_arrived(String uid, int app_id, int req_id, byte[] data);//收到建立会话请求
	public void on_create_ctrl_session_req_cancelled(String uid, int session_id);//收到取消会话请求
	public void on_ctrl_req_arrived(String uid, int session_id, int req_id, byte[] data);//收到控制请求
}
