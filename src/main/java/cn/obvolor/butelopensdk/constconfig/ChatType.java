/*
 * Two int codes for chat kind, written in hex: 5 and 16.
 */
package cn.obvolor.butelopensdk.constconfig;

public class ChatType {
	public static final int PUBLIC_CHAT = 0x05;      	//群聊 公聊
	public static final int PRIVATE_CHAT = 0x10;//私聊
}
