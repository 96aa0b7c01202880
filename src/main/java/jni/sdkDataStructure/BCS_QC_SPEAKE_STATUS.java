package jni.sdkDataStructure;

/**
 * 公共质检员说话状态
 */
public class BCS_QC_SPEAKE_STATUS {
	// 默认
	public final static int BQSS_DEFAULT        = 0;
	// 开始说话
	public final static int BQSS_SPEAKE_BEGIN   = 1;
	// 结束说话
	public final static int BQSS_SPEAKE_END     = 2;
	// 开始互动
	public final static int BQSS_INTERACT_BEGIN = 3;
	// 结束互动
	public final static int BQSS_INTERACT_END   = 4;
}
