/*
 * Carries one chat message's details. Every field is public and also has a getter and setter pair.
 * Both routes read and write the same field, with no checks or conversion.
 */
package cn.obvolor.butelopensdk.constconfig;

import java.util.List;

public class ChatMessageInfo {
	public int messageOperation;
	/**
	 * This is a plain int; nothing here limits it to the ChatType values 0x05 and 0x10.
	 */
	public int chatType;
	public int IMMsgType;
	public String messageID;// 消息ID
	public String senderNube;// 发送人nube号
	public String senderName;// 发送人名字
	/**
	 * setAtNubes stores the list reference it is given and getAtNubes returns that same reference,
	 * so a change made through either side shows in both; null is kept as null.
	 */
	public List<String> atNubes;
	public String receive;// 接收者
	public String msgContent;
	public long timestamp;// 消息发送时间

	public int getMessageOperation() {
		return messageOperation;
	}

	public void setMessageOperation(int messageOperation) {
		this.messageOperation = messageOperation;
	}

	public int getChatType() {
		return chatType;
	}

	public void setChatType(int chatType) {
		this.chatType = chatType;
	}

	public int getIMMsgType() {
		return IMMsgType;
	}

	/**
	 * Because the parameter's capitalisation differs from the field's, the field can be assigned
	 * without `this`.
	 */
	public void setIMMsgType(int iMMsgType) {
		IMMsgType = iMMsgType;
	}

	public String getMessageID() {
		return messageID;
	}

	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}

	public String getSenderNube() {
		return senderNube;
	}

	public void setSenderNube(String senderNube) {
		this.senderNube = senderNube;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public List<String> getAtNubes() {
		return atNubes;
	}

	public void setAtNubes(List<String> atNubes) {
		this.atNubes = atNubes;
	}

	public String getReceive() {
		return receive;
	}

	public void setReceive(String receive) {
		this.receive = receive;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
