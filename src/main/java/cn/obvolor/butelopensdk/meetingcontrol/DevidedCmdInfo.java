/*
 * Plain holder for one piece of a message sent in parts: its index, the total piece count, an
 * inner command id and the piece's text. All of these are read and written through getters and
 * setters.
 */
package cn.obvolor.butelopensdk.meetingcontrol;

/**
 * 分批发送的消息的一个分片（index/totalNum/innerCmdID/content）
 */
public class DevidedCmdInfo {
    private int index;
    private int totalNum;
    private int innerCmdId;
    private String content;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getInnerCmdId() {
        return innerCmdId;
    }

    public void setInnerCmdId(int innerCmdId) {
        this.innerCmdId = innerCmdId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
