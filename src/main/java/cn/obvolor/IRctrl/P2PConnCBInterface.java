/*
 * Callback interface for peer data received from, and send results to, an ip.
 */
package cn.obvolor.IRctrl;

public interface P2PConnCBInterface {
	public void OnRecvData(String ip,String data);
	public void OnSendDataResult(String ip,int result,long userdata);
}
