/*
 * Holds one new-message entry as public fields; type and fileSize are ints, while createTime, like
 * the other fields, is a string.
 */
package cn.obvolor.datacenter.hpucenter.data;

/**
 * Reply data filled by HPUGetNewMsgList, HPUNewMsgListData.
 */
public class HPUNewMsg {
    public String id;
    public String title;
    public String subTitle;
    public String imgUrl;
    public int type;
    public String content;
    public String dtId;
    public int fileSize;
    public String createTime;
}
