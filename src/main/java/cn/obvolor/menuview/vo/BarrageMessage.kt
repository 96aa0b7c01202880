/*
 * Holds one barrage chat message: the sender's and receiver's numbers and nicknames, the text,
 * whether it is private, and a mutable isFading flag. Equality compares every field, so flipping
 * isFading makes a message unequal to a copy taken before the change.
 */
package cn.obvolor.menuview.vo

import java.io.Serializable

data class BarrageMessage(
    /**
     * 消息的id
     */
    val msgId: String,

    /**
     * 消息发送者的号码
     */
    val msgSenderNube: String,

    /**
     * 消息发送者的昵称
     */
    val msgSenderName: String,

    /**
     * 消息接收者的号码
     */
    val msgReceiverNube: String,

    /**
     * 消息接收者的昵称
     */
    val msgReceiverName: String,

    /**
     * 消息内容
     */
    val msgContent: String,

    /**
     * 是否正在消失
     */
    var isFading: Boolean,

    /**
     * 是否私聊消息
     */
    val isPrivateMsg: Boolean,

) : Serializable {
    /**
     * Matches the data-class default. The generated hashCode uses the same eight fields, so equal
     * messages always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        // 比较是否是同一个对象
        if (this === other) return true
        
        // 比较是否是同一类型
        if (other !is BarrageMessage) return false
        
        // 比较每个字段
        return msgId == other.msgId &&
               msgSenderNube == other.msgSenderNube &&
               msgSenderName == other.msgSenderName &&
               msgReceiverNube == other.msgReceiverNube &&
               msgReceiverName == other.msgReceiverName &&
               msgContent == other.msgContent &&
               isFading == other.isFading &&
               isPrivateMsg == other.isPrivateMsg
    }

}
