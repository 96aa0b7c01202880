/*
 * One chat message: whether it was sent or withdrawn, chat and IM kind, message id, sender id and
 * name, @ targets, receiver, text and a millisecond timestamp.
 */
package jni.sdkDataStructure;

import java.util.List;

/**
 * 聊天消息
 *
 */
public class BCS_ChatMessageInfo {
    public int messageOperation;///BCS_MsgOperation取值，1表示发送，2表示撤回
    public int chatType;///聊天类型BCS_ChatType取值
    public int IMMsgType;///聊天类型，0普通消息，1语音链接消息，4位置链接消息
    public String messageID;//消息ID
    public String senderNube;//发送者ID
    public String senderName;//发送者名字
    /**
     * Null on a new object, because the constructor creates no list, although the note says the
     * list is empty when nobody is @-ed; check for null.
     */
    public List<String> atNubes;//被@的用户ID列表(无@时数组为空)
    public String receive;///聊天接收者，“公共消息”表示聊天室里所有人，其余为私聊消息
    public String msgContent;///消息内容
    public long timestamp;///消息发送时间戳，毫秒

    /**
     * Sets only IMMsgType to 0; chatType also stays 0, which is BCS_CHAT_TYPE_UNKNOWN.
     */
    public BCS_ChatMessageInfo() {
        IMMsgType = 0;
    }

    @Override
    public String toString() {
        return "BCS_ChatMessageInfo{" +
                "messageOperation=" + messageOperation +
                ", chatType=" + chatType +
                ", IMMsgType=" + IMMsgType +
                ", messageID='" + messageID + '\'' +
                ", senderNube='" + senderNube + '\'' +
                ", senderName='" + senderName + '\'' +
                ", atNubes=" + atNubes +
                ", receive='" + receive + '\'' +
                ", msgContent='" + msgContent + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
