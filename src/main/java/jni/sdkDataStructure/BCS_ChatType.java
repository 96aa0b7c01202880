/*
 * Chat kind ids for public and private messages.
 */
package jni.sdkDataStructure;

/**
 * 聊天类型
 *
 */
public class BCS_ChatType {
    /**
     * Zero, the value an unset chatType in BCS_ChatMessageInfo holds.
     */
    public final static int BCS_CHAT_TYPE_UNKNOWN = 0x00;
    /**
     * 公聊
     */
    public final static int BCS_CHAT_TYPE_PUBLIC_MSG = 0x01;
    /**
     * 私聊
     */
    public final static int BCS_CHAT_TYPE_PRIVATE_MSG = 0x02;

}
