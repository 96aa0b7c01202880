package galnefen.net.conference.meeting;

import cn.obvolor.butelopensdk.hostagent.HostAgentControl;
import cn.obvolor.log.CustomLog;

/**
 * The host agent of the meeting process: the peer-to-peer agent (HostAgentControl) that
 * ConferenceSDK starts once the account is signed in; JMeetingService releases it with the SDK.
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
        HostAgentControl.getInstance().release();
    }
}
