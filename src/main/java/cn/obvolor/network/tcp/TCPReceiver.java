package cn.obvolor.network.tcp;

/**
 * Called on the thread that created the TCPProcessor, once for each chunk read.
 */
public interface TCPReceiver {
	/***
	 * 用于回调
	 * @param content
	 */
	void process(String content);
}
