/*
 * Integer role codes for an account, where AR_DEFAULT is 0 and AR_QC is 1.
 */
package jni.conferencePlugin.simulationCtrlCommon;

public class AccountRole {
	public static final int AR_DEFAULT = 0;
	public static final int AR_QC = 1;
}
