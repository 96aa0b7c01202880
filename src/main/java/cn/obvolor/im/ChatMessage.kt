/*
 * Immutable chat message record whose direction picks the incoming or outgoing row layout.
 */
package cn.obvolor.im

data class ChatMessage(val msgContent: String, val msgTime: String, val msgTimestamp: Long, val msgTitle: String, val msgType: String, val direction: Int, val recvNube: String, val recvName: String, val senderNube: String, val senderName: String)
