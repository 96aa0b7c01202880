package cn.obvolor.redmeeting.data;

import cn.obvolor.jmeetingsdk.MeetingOuterManager;

/**
 * Descriptions of the meeting events MeetingOuterManager passes to its listeners.
 */
public class MeetingEvent {

    /**
     * MeetingOuterManager's description of the code, or "event <code>" for a code it has none for.
     */
    public static String eventCodeDes(int eventCode) {
        String des = MeetingOuterManager.eventCodeDes(eventCode);
        return des != null ? des : "event " + eventCode;
    }
}
