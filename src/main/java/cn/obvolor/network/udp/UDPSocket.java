/*
 * Holds one DatagramSocket and offers blocking send and receive that report failure through return
 * values instead of exceptions. Either init first releases any socket already held, then creates
 * or adopts one and returns its local port, or -1 on error. While no socket is held, send returns
 * false and receive returns null; release closes the socket and clears the field, so later calls
 * fail the same way.
 */
package cn.obvolor.network.udp;

import android.os.NetworkOnMainThreadException;

import cn.obvolor.log.CustomLog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.channels.DatagramChannel;

public class UDPSocket {
	
	/**
	 * 单次接收数据的最大长度
	 */
    private static final int maxLength = 65536;
    
	static final String tag =  UDPSocket.class.getName();
	
	private String localAddr="";
	
	/**
	 * NIO中的，远程IP通道
	 */
	private DatagramChannel channel= null;
	
	/**
	 * Java自带的DatagramSocket
	 */
	private DatagramSocket datagramSocket= null;
	
	/**
	 * The adopted socket is owned from here on: release, and so any later init, closes it.
	 * getLocalPort gives -1 for a closed socket and 0 for an unbound one, and UDPProcessor treats
	 * both as failure.
	 */
	public int init( DatagramSocket socket ){
		release();
		int localPort = -1;
		try {
			{
				datagramSocket = socket;
	            localPort = datagramSocket.getLocalPort();
			}
			return localPort;
		} catch (IllegalArgumentException e) {
			CustomLog.e(tag, "UDPSocket bind cause IllegalArgumentException:"+e.getMessage());
		} catch (NetworkOnMainThreadException e) {
			CustomLog.e(tag, "UDPSocket bind cause NetworkOnMainThreadException:"+e.getMessage());
		}
		return -1;
	}
	
	/**
	 * 初始化UDPSocket<br>
	 * 
	 * @return 小于0错误;其他此socket绑定的本地端口号
	 */
	public int init(){		
		release();

		int localPort = -1;
		try{
	
				// Binds an ephemeral port on the wildcard address, so the system chooses the port
				// returned.
				datagramSocket = new DatagramSocket();
	            localPort = datagramSocket.getLocalPort();
			return localPort;
		} catch (IllegalArgumentException e) {
			CustomLog.e(tag, "UDPSocket bind cause IllegalArgumentException:"+e.getMessage());
		} catch (SocketException e) {
			CustomLog.e(tag, "UDPSocket bind cause SocketException:"+e.getMessage());
		} catch (IOException e) {
			CustomLog.e(tag, "UDPSocket bind cause IOException:"+e.getMessage());
		} catch (NetworkOnMainThreadException e) {
			CustomLog.e(tag, "UDPSocket bind cause NetworkOnMainThreadException:"+e.getMessage());
		}
		return -1;
	}
	
	
	/**
	 * 发送数据到指定的远端<br>
	 * 
	 * @param remoteAddr 远端IP
	 * @param remotePort 远端端口
	 * @param data 要发送的数据内容
	 * @return true成功;false失败
	 */
	public boolean send(String remoteAddr,int remotePort,byte[] data){
		DatagramPacket datagramPacket = null;
		if (null==datagramSocket) {
			CustomLog.d(tag, "UDPSocket send null==datagramSocket");
			return false;
		}
		
		try {
			// The peer name is resolved on every call; a name that cannot be resolved is logged
			// and gives false.
			datagramPacket = new DatagramPacket(data, data.length,
		    		InetAddress.getByName(remoteAddr), remotePort);
			datagramSocket.send(datagramPacket);
			return true;
		} catch (UnknownHostException e) {
			CustomLog.e(tag,
					"send data UnknownHostException:" + e.getMessage()
							+ ", remoteAddr:" + remoteAddr + ",remotePort:"
							+ remotePort);
		} catch (IOException e) {
			CustomLog.e(tag,
					"send data IOException:" + e.getMessage()
							+ ", remoteAddr:" + remoteAddr + ",remotePort:"
							+ remotePort);
		} catch (Exception e) {
			CustomLog.e(tag,
					"send data Exception:" + e.getMessage()
							+ ", remoteAddr:" + remoteAddr + ",remotePort:"
							+ remotePort);
		}
		return false;
	}

	/**
	 * 接收udp数据      
	 */
	public DatagramPacket receive()
	{
		DatagramPacket datagramPacket = null;
		
		// A new buffer on each call lets each returned packet keep its own data while the caller
		// processes it and the next receive runs; 65536 bytes holds the largest IPv4 UDP payload.
		byte recvData[];
		// This Buffer size may be larger than the actual UDP data.
		recvData = new byte[maxLength];
		datagramPacket = new DatagramPacket(recvData, maxLength );
		if (null==datagramSocket){
			return null;
		}
		try {	
			// Blocks until a datagram arrives; any exception, including the one raised when
			// release closes the socket, is turned into null.
			datagramSocket.receive(datagramPacket);
		} catch (Exception e) {
			return null;
		}
		
		return datagramPacket;
	}

	/**
	 * 释放资源<br>
	 * 将释放udp socket
	 */
	public void release(){
		CustomLog.d(tag, "UDPSocket release");	
		// Does nothing when no socket is held; the fields are cleared only after the close calls
		// succeed.
		if(null != datagramSocket){
			try {
				datagramSocket.close(); 
				if (null != channel) {
					channel.close();
				}
				datagramSocket=null;
				channel = null;
			} catch (Exception e) {
				CustomLog.e(tag, "USocket Close Error:"+e);
			}
		}
	}
	
	public String getLocalAddress(){
		// Prefers localAddr when it is non-empty; for the wildcard binding made by init, the
		// socket's address reads as the any-local address.
		if(null!= localAddr && localAddr.length()>0){
			return localAddr;
		}
		if(datagramSocket !=null && datagramSocket.getLocalAddress()!=null){
			return datagramSocket.getLocalAddress().getHostAddress();
		}
		return "";
	}
}
