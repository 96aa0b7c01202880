/*
 * Wraps a UDPSocket with two worker threads so that datagrams are sent and received off the
 * caller's thread. init binds the socket, sets state to INIT and starts a receive thread plus a
 * HandlerThread whose SendHandler performs each send that send queued. destroy sets state back to
 * DESTROY, closes the socket to unblock the receiver and stops both threads. Received datagrams go
 * to whichever receiver the constructor supplied: UDPReceiver gets them decoded as a String, and
 * WhiteBoardReceiver gets a byte copy of exactly the received length. setDest picks the peer for
 * every later send, and send only accepts data between init and destroy.
 */
package cn.obvolor.network.udp;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import cn.obvolor.log.CustomLog;
import cn.obvolor.network.tcp.ProcessorStatus;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

public class UDPProcessor {
	
	static final String tag =  UDPProcessor.class.getName();
	
	/** 命令缓冲区 */
	final static int CMD_BUFFER = 1;
	
	/**接收数据的处理器*/
	UDPReceiver udpReceiver;
	
	WhiteBoardReceiver whiteBoardReceiver;
	
	/**目标地址*/
	private String destIp="127.0.0.1";
	
	/**目标端口*/
	private int destPort;
	
	/**socket*/
	private UDPSocket socket = new UDPSocket();
	
	/**
	 * Volatile because the caller's thread writes it while the receive and send threads poll it;
	 * INIT means the socket and threads are live, and DESTROY means they are not.
	 */
	private volatile ProcessorStatus state = ProcessorStatus.DESTROY;

    RecvThread recvThread = null;
    
    HandlerThread sendThread = null;
    
    SendHandler sendHander = null;
    
    /**
     * Runs on the SendUDPThread looper, so datagrams go out one at a time in the order that send
     * queued them.
     */
    class SendHandler extends Handler
    {
        public SendHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) 
        {
            switch (msg.what)
            {
                case CMD_BUFFER:
                {
                    // A message queued just before destroy can arrive after state is DESTROY; it
                    // is then dropped here instead of being written to a released socket.
                    if (ProcessorStatus.INIT != state) {
                        CustomLog.e(tag, "UDPProcessor don't init");
                        return;
                    }
                    // The constructor used decides the payload type: with a UDPReceiver msg.obj is
                    // cast to a String, otherwise to a byte array.
                    if(udpReceiver != null)
                    {

                        byte[] sendingData = ((String)msg.obj).getBytes();
                        // The result is only logged here; the caller of send already got 0 when
                        // the message was queued.
                        boolean result = socket.send(destIp, destPort, sendingData);
                        CustomLog.d(tag, "UDPProcessor send:"+(String)msg.obj + ",result:"+result + " length:"+sendingData.length);
                    }
                    else if(whiteBoardReceiver != null){
                        byte[] sendingData =(byte[]) msg.obj;
                        socket.send(destIp, destPort, sendingData);
                    }
                }
                default:
                    break;
            }
        }
    };
    
    //接收udp数据的线程
    class RecvThread extends Thread 
    {
        public void run() 
        {
            super.run();
            DatagramPacket recvData = null;
            // The loop ends once destroy sets DESTROY; a receive blocked at that moment is
            // released by destroy closing the socket.
            while (ProcessorStatus.INIT == state) 
            {
               
                // 接收数据  
                recvData = socket.receive();

                // receive returns null on any socket error, so such a pass is skipped and the
                // state is checked again.
                if (null != recvData) 
                {
                	if(udpReceiver == null && whiteBoardReceiver == null){
                		CustomLog.w(tag, "no receiver handler, ignore data");
                		continue;
                	}
                	// Decodes exactly getLength bytes with the platform default charset.
                	if(udpReceiver != null){
                		// 将数据传递给接收数据的处理器进行处理
                		udpReceiver.process(new String(recvData.getData(),0,recvData.getLength()));
                		}
                	if(whiteBoardReceiver != null){
                		// The buffer from receive is 65536 bytes long, so only the first getLength
                		// bytes are copied; a 10-byte datagram yields a 10-byte payload.
                		byte[] payload = new byte[recvData.getLength()];
                		System.arraycopy(recvData.getData(), 0, payload, 0, recvData.getLength());
                		whiteBoardReceiver.process(payload);
                	}
                }              
            }
            CustomLog.d(tag, "UDPProcessor recv thread exit");
        }
    }

	/**
	 * 处理接收到的数据
	 */
	public UDPProcessor(UDPReceiver udpReceiver) {
		// Each constructor sets one receiver and leaves the other null, which selects the branches
		// taken in SendHandler and RecvThread.
		this.udpReceiver = udpReceiver;
	}
	
	public UDPProcessor(WhiteBoardReceiver whiteBoardReceiver) {
		this.whiteBoardReceiver = whiteBoardReceiver;
	}
	
	/**
	 * 初始化UDPProcessor<br>
	 * 此方法会初始化本地socket,并执行其他的初始化.
	 * @return 小于等于0表示失败,其他值表示本地port
	 */
	public int init(){
		CustomLog.d(tag, "UDPProcessor init");
		// Only a DESTROY processor may start, so a second init returns -1 without opening another
		// socket or starting more threads.
		if (ProcessorStatus.DESTROY != state ) 
        {
			CustomLog.e(tag, "UDPProcessor has initialized");
            return -1;
        }
		// On failure -2 is returned and state stays DESTROY, so init may be called again.
		int port = socket.init();
		if (port <= 0) 
        {
			CustomLog.e(tag, "UDPProcessor init udp socket failed");
			return -2;
        }
		// State must be INIT before the receive thread starts, or its while loop would exit at
		// once.
		state = ProcessorStatus.INIT;
		
        recvThread = new RecvThread();
        recvThread.start();
        
        sendThread = new HandlerThread("SendUDPThread");
        sendThread.start();
        // getLooper blocks until the HandlerThread has prepared its looper, so sendHander is
        // usable as soon as init returns.
        sendHander = new SendHandler(sendThread.getLooper());
		return port;
	}
	
	
	/**
	 * 使用java的DatagramSocket初始化UDPProcessor<br>
	 * 此方法会初始化本地socket,并执行其他的初始化.用于保持同一个Socket绑定
	 * @return 小于等于0表示失败,其他值表示本地port
	 */
	public int init(DatagramSocket socket){
		CustomLog.d(tag, "UDPProcessor init");
		if (ProcessorStatus.DESTROY != state ) 
        {
			CustomLog.e(tag, "UDPProcessor has initialized");
            return -1;
        }
		// Adopts the caller's already bound socket, so the local port is the one that socket
		// already holds; UDPSocket.release will close it on destroy.
		int port = this.socket.init(socket);
		if (port <= 0) 
        {
			CustomLog.e(tag, "UDPProcessor init udp socket failed");
			return -2;
        }
		state = ProcessorStatus.INIT;
		
        recvThread = new RecvThread();
        recvThread.start();
        
        sendThread = new HandlerThread("SendUDPThread");
        sendThread.start();
        sendHander = new SendHandler(sendThread.getLooper());
		return port;
	}
	
	/**
	 * 销毁对象<br>
	 * 此方法会阻塞等待接收线程退出,请不要在关键线程中执行此接口.
	 */
	public void destroy(){
		CustomLog.d(tag, "UDPProcessor destroy");
		// A second destroy only logs and returns.
		if (ProcessorStatus.DESTROY == state ) 
        {
			CustomLog.e(tag, "UDPProcessor has destroyed");
            return;
        }
		// 设置状态为销毁
        state=ProcessorStatus.DESTROY;
        
        {
            Message msg = Message.obtain();
            msg.what = CMD_BUFFER;
            msg.obj = "quit";
            sendHander.sendMessage(msg);
        }
		//销毁UDPSocket
		socket.release();
		

        // The socket must be closed before join: the receive thread usually sits blocked in
        // receive, and only the close makes that call fail so the loop can see DESTROY and end.
        try {
            recvThread.join();
        } catch (InterruptedException e) {
            CustomLog.d(tag, "UDPProcessor join thread failed");
        }
        recvThread = null;
        CustomLog.d(tag, "UDPProcessor send thread exit");
        // quit ends the send looper and drops any messages still queued on it.
        sendThread.quit();
        sendThread = null;
        sendHander = null;
	}
	
	/**
	 * 设置对端IP和端口<br>
	 * 设置后所有UDP操作都将与此处设置的IP/端口交换数据
	 * @param destIp 对端IP
	 * @param destPort 对端端口
	 * @return 0成功,其他值失败.
	 */
	public int setDest(String destIp,int destPort){
		// A null or empty IP or a port of zero or less returns -1 and keeps the previous
		// destination.
		if (destIp==null||destIp.isEmpty()||destPort <= 0) {
			return -1;
		}
		this.destIp = destIp;
		this.destPort = destPort;
		return 0;
	}
	
	/**
	 * 设置对端IP和端口<br>
	 * 此方法系统IP："127.0.0.1"
	 * @param destPort 对端端口
	 * @return 0成功,其他值失败.
	 */
	public int setDest(int destPort){
		// Goes through the same checks, so port 0 still returns -1.
		return this.setDest("127.0.0.1", destPort);
	}
	

    /**
     * Returns 0 once the message is queued, not once the datagram is sent; returns -1 before init
     * or after destroy.
     */
    public int send(String content)
    {
        CustomLog.d(tag, "UDPProcessor async send cmd:"+content);
        if (ProcessorStatus.INIT != state ) 
        {
            CustomLog.e(tag, "UDPProcessor don't init");
            return -1;
        }
        
        Message msg = Message.obtain();
        msg.what = CMD_BUFFER;
        msg.obj = content;
        sendHander.sendMessage(msg);
        
        return 0;
    }
	
	
	/**
	 * The array is queued as given without a copy, so changing it before the send thread runs
	 * changes what is sent.
	 */
	public int send(byte[] bPacket)
    {
        if (ProcessorStatus.INIT != state ) 
        {
        	CustomLog.e(tag, "UDPProcessor don't init");
        	return -1;
        }
	        
        Message msg = Message.obtain();
        msg.what = CMD_BUFFER;
        msg.obj = bPacket;
        sendHander.sendMessage(msg);
	        
	    return 0;
    }
}
