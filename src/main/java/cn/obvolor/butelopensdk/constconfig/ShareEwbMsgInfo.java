/*
 * Carries one shared-whiteboard message: the id and name of the sharing account and the message
 * text.
 */
package cn.obvolor.butelopensdk.constconfig;

public class ShareEwbMsgInfo {
    /**
     * The fields are public and also have getters and setters. They start as empty strings, so a
     * getter returns "" until a setter stores a value. Setters keep whatever they get, including
     * null.
     */
    public String sharedAccountId = "";
    public String sharedAccountName = "";
    public String msgContent = "";

    public String getSharedAccountId() {
        return sharedAccountId;
    }

    public void setSharedAccountId(String sharedAccountId) {
        this.sharedAccountId = sharedAccountId;
    }

    public String getSharedAccountName() {
        return sharedAccountName;
    }

    public void setSharedAccountName(String sharedAccountName) {
        this.sharedAccountName = sharedAccountName;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }
}
