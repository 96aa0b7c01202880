package galnefen.net.conference.meeting;

import cn.obvolor.log.CustomLog;

/**
 * The host agent of the meeting process (ConferenceSDK initialises it again when the RC address
 * changes); JMeetingService releases it with the SDK.
 */
public class HostAgent {

    private static HostAgent mInstance;

    public static synchronized HostAgent getInstance() {
        if (mInstance == null) {
            mInstance = new HostAgent();
        }
        return mInstance;
    }

    public void release() {
        CustomLog.d("HostAgent", "release()");
    }
}
