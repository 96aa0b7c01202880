package jni.sdkDataStructure;

/**
 * 加入会议参数
 */
public class BCS_JoinMeetingParam {
	// 会议密码
	public String                   meeting_password;
	// 用户类型：观众模式或普通与会者
	public int                      user_type;
	// 角色名称
	public String                   nickName;
	// 加入会议的参数
	public BCS_UserJoinParam        join_user_param;
	// 加入时发送的额外信息
	public String                   join_extra_info;
	// 如果断线则多少时间内尝试恢复
	public int                      reconnect_timeout;
}
