/*
 * Holds the call-answer settings: whether the feature is on, how incoming calls are accepted, a
 * list of strings for selective auto-answer and a timeout value, with toString() for logging.
 */
package cn.galnefen.redmeeting.callreminder;

import java.util.ArrayList;
import java.util.List;

public class CallSettingData {

    public boolean enableState = true;

    public int autoAcceptTime = 30;
    public static final int MANUAL_ACCEPT_ALL = 1000;//手动接听所有呼入
    public static final int AUTO_ACCEPT_ALL = 1001;//自动接听所有
    public static final int AUTO_ACCEPT_SOMEONE = 1002;//自动接听指定呼入
    /**
     * One of the three constants above; manual answering by default.
     */
    public int acceptMode = MANUAL_ACCEPT_ALL;
    public List<String> autoAcceptList = new ArrayList<>();

    @Override
    public String toString() {
        return "CallSettingData{" +
                "enableState=" + enableState +
                ", autoAcceptTime=" + autoAcceptTime +
                ", acceptMode=" + acceptMode +
                ", autoAcceptList=" + autoAcceptList +
                '}';
    }
}
