/*
 * Plain holder for one parsed command message: header fields, the target user id list, the payload
 * bytes and the receive time, all public and filled in directly by callers.
 */
package cn.obvolor.butelopensdk.whiteboard;

import java.util.ArrayList;
import java.util.List;

/** 消息体解析
 */
public class UnSerializedCmdData {
	public short sendType;// 是否抄送 0:非抄送 1:抄送
	public short destUserNum;// 转发目的用户数量,N
	public List<Integer> destUserIDList = new ArrayList<Integer>();//消息转发目的用户id列表
	public	int accountId;//消息用户ID
	public	short packetType; //消息类型  ctrlType
	public int   messageId; //消息序列号
	public short dataLen;  //有效数据大小
	public short messageLen; //消息包总大小
	public short offset; //有效数据偏移量
	public short packetNum; //分包数目
	public byte data[];	  //消息数据
	public long recvtime; //接收时间
    @Override
	public String toString()   {
		return "UnSerializedCmdData sendType="+sendType+" destUserNum="+destUserNum
				+" accountId="+accountId+" packetType="+packetType
				+" messageId="+messageId+" dataLen="+dataLen
				+" messageLen="+messageLen+" offset="+offset
				+" packetNum="+packetNum;
	}
}
