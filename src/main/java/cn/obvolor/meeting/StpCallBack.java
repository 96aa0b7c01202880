/*
 * Single-method callback delivering an event code with its data bytes and metadata.
 */
package cn.obvolor.meeting;

public interface StpCallBack {
	 public abstract void OnEvent(int i4Event, int iDataType, int iReqId, int iUtcMsec, String pszSrcId, byte[] pData , int iDataLen);
}
