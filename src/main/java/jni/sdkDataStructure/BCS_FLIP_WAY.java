/*
 * Flip codes: 0 none, 1 horizontal, 2 vertical, and 3 both, which is 1 plus 2.
 */
package jni.sdkDataStructure;

/**
 * 翻转标记
 * 方便标记数组或者其他变量
 */
public class BCS_FLIP_WAY {
	public static final int BFW_None =                  0;
	public static final int BFW_Horizontal =            1;
	public static final int BFW_Vertical =              2;
	public static final int BFW_Horizontal_Vertical =   3;
}
