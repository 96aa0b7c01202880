package cn.obvolor.network.udp;

/**
 * Receives a copy of each datagram's payload, called on the receive thread.
 */
public interface WhiteBoardReceiver {
	/*
	 * 对处理接收到的UDP内容
	 * @param data 接收到UDP内容
	 */
	void process(byte[] data);
}
