package jni.sdkDataStructure;

/**
 * SDK状态
 */
public class BCS_SDK_STS {
	// 未初始化
	public final static int BCS_SDK_UNINIT = 0;
	// 初始化但未认证
	public final static int BCS_SDK_INIT_WITHOUT_AUTH = 1;
	// 已经初始化认证
	public final static int BCS_SDK_AUTH = 2;
}
