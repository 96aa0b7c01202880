package jni.sdkDataStructure;

/**
 * 中转优先
 */
public class BCS_RELAY_PRIOR {
	// 直连优先
	public final static int BCS_RP_LOW = 0;
	// 中转优先
	public final static int BCS_RP_HIGH = 1;
}
