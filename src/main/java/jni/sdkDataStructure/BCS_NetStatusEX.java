/*
 * Pairs a stream's network status code with a reason code, and toString prints both.
 */
package jni.sdkDataStructure;

/**
 * 扩展网络状态结构体
 */
public class BCS_NetStatusEX {
	// 网络状态
	public int sts;
	// 原因
	public int reason;

	@Override
	public String toString() {
		return "BCS_NetStatusEX{" +
				"sts=" + sts +
				", reason=" + reason +
				'}';
	}
}
