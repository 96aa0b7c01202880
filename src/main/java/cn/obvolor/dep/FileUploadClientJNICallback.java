/*
 * Receives log upload events from the native client once registered through
 * FileUploadClientJNI.RegLogEventCallBack.
 */
package cn.obvolor.dep;

public interface FileUploadClientJNICallback {
	
	public void LogEventCallBack(int nType, String strDescribe, int nEvenCode);

}
