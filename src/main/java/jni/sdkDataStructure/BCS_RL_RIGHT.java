/*
 * Two control levels, 0 open to everyone and 1 host only.
 */
package jni.sdkDataStructure;

public class BCS_RL_RIGHT {
	public final static int BCS_RLR_ALL = 0;            //全体开放
	public final static int BCS_RLR_MASTER = 1;         //仅主持人可控
}
