/*
 * Single-method callback taking message bytes plus request, channel, source and time fields.
 */
package cn.obvolor.meeting;

public interface RecvMsgCallBack {
 public abstract void OnCallBack(byte[] pszMsg,int reqId,int iChannelId,int flag, String srcId,int utcMSec);
}
