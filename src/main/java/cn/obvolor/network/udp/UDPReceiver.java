package cn.obvolor.network.udp;

/**
 * Receives each datagram's payload as text, called on the receive thread.
 */
public interface UDPReceiver {
	/***
	 * 用于回调
	 * @param content 接收到UDP内容
	 */
	void process(String content);
}
