/*
 * Holds one participant's network quality: a state value per media channel, the time of the last
 * display, and flags recording which network-quality toasts have been shown. The fields are public
 * and also have getters and setters, so both routes read and write the same values.
 * getWorstNetState combines the five channel states into one value.
 */
package cn.obvolor.modeview.vo;

import cn.obvolor.util.CommonUtil;

public class AccountNetWorkStateInfo {
    public String accountId;
    /**
     * Set only by the constructor or the setter; no unit is fixed here.
     */
    public long lastShowTime;
    /**
     * The five channel states all start at 0 until a setter or direct field write changes them.
     */
    public int videoNetState = 0;
    public int audioNetState = 0;
    public int docVideoNetState = 0;
    public int docAudioNetState = 0;
    public int docVideo2NetState = 0;
    /**
     * Toast flags start false; nothing here resets them, so callers clear them themselves.
     */
    public boolean hasToastNetNormal = false;
    public boolean hasToastNetBad = false;
    public boolean hasToastNetWorst = false;


    public AccountNetWorkStateInfo() {
    }

    /**
     * The no-argument constructor leaves accountId null and lastShowTime at 0.
     */
    public AccountNetWorkStateInfo(String accountId, long lastShowTime) {

        this.accountId = accountId;
        this.lastShowTime = lastShowTime;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public int getVideoNetState() {
        return videoNetState;
    }

    public void setVideoNetState(int videoNetState) {
        this.videoNetState = videoNetState;
    }

    public int getAudioNetState() {
        return audioNetState;
    }

    public void setAudioNetState(int audioNetState) {
        this.audioNetState = audioNetState;
    }

    public int getDocVideoNetState() {
        return docVideoNetState;
    }

    public void setDocVideoNetState(int docVideoNetState) {
        this.docVideoNetState = docVideoNetState;
    }

    public int getDocAudioNetState() {
        return docAudioNetState;
    }

    public void setDocAudioNetState(int docAudioNetState) {
        this.docAudioNetState = docAudioNetState;
    }

    public int getDocVideo2NetState() {
        return docVideo2NetState;
    }

    public void setDocVideo2NetState(int docVideo2NetState) {
        this.docVideo2NetState = docVideo2NetState;
    }

    public boolean isHasToastNetNormal() {
        return hasToastNetNormal;
    }

    public void setHasToastNetNormal(boolean hasToastNetNormal) {
        this.hasToastNetNormal = hasToastNetNormal;
    }

    public boolean isHasToastNetBad() {
        return hasToastNetBad;
    }

    public void setHasToastNetBad(boolean hasToastNetBad) {
        this.hasToastNetBad = hasToastNetBad;
    }

    public boolean isHasToastNetWorst() {
        return hasToastNetWorst;
    }

    public void setHasToastNetWorst(boolean hasToastNetWorst) {
        this.hasToastNetWorst = hasToastNetWorst;
    }

    /**
     * 获取该参会者最恶劣的网络状态
     */
    public int getWorstNetState(){
        // Passes all five channel states to CommonUtil.Max, so a new channel field must be added
        // to this array too or it won't affect the result.
        return CommonUtil.Max(new int[]{videoNetState,audioNetState,docVideoNetState,docAudioNetState,docVideo2NetState});
    }

    @Override
    public String toString() {
        // Prints every field, including the toast flags, in declaration order.
        return "AccountNetWorkStateInfo{" +
                "accountId='" + accountId + '\'' +
                ", lastShowTime=" + lastShowTime +
                ", videoNetState=" + videoNetState +
                ", audioNetState=" + audioNetState +
                ", docVideoNetState=" + docVideoNetState +
                ", docAudioNetState=" + docAudioNetState +
                ", docVideo2NetState=" + docVideo2NetState +
                ", hasToastNetNormal=" + hasToastNetNormal +
                ", hasToastNetBad=" + hasToastNetBad +
                ", hasToastNetWorst=" + hasToastNetWorst +
                '}';
    }
}
