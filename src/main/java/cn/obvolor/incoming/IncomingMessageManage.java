package cn.obvolor.incoming;

import android.content.Context;

import cn.obvolor.log.CustomLog;

/**
 * Incoming meeting invitations of the meeting process. The owner (JMeetingService) gets them as
 * events (1200 an invitation rings with its IncomingItem, 1201-1203 what became of it) and is
 * asked to join when the user accepts one.
 */
public abstract class IncomingMessageManage {

    private static final String TAG = "IncomingMessageManage";

    protected Context mContext;

    public void init(Context context) {
        CustomLog.i(TAG, "init()");
        mContext = context;
    }

    public void release() {
        CustomLog.i(TAG, "release()");
        mContext = null;
    }

    protected abstract void onEvent(int eventId, Object eventContent);

    protected abstract void onJoinMeetingBtnClicked(int meetingID, String meetingTopic, String meetingPwd,
                                                    int livingMeetingType);
}
