/*
 * Holds one user's id and nickname, and toString prints both in quotes.
 */
package jni.sdkDataStructure;

/**
 * 视频联巡结构体
 */
public class BCS_JointHost {
	// 用户id
	public String  userid;
	// 用户昵称
	public String  nickName;

	@Override
	public String toString() {
		return "BCS_JointHost{" +
				"userid='" + userid + '\'' +
				", nickName='" + nickName + '\'' +
				'}';
	}
}
