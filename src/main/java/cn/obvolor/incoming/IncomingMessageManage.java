package cn.obvolor.incoming;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.obvolor.jmeetingsdk.ConferenceSDKAgent;
import cn.obvolor.jmeetingsdk.IncomingItem;
import cn.obvolor.jmeetingsdk.MeetingOuterManager;
import cn.obvolor.log.CustomLog;
import cn.obvolor.util.ReceiverUtil;
import galnefen.net.conference.data.RemoteCallMsgInfo;

/**
 * Incoming meeting invitations of the meeting process. From init to release it hears the
 * invitations that ConferenceSDKAgent announces (oninvitecall.request) and reports each to the
 * owner (JMeetingService) as event 1200 with its IncomingItem; it rings for none. In this version
 * CallReminderManager rings, accepts, refuses and times out calls; the ring screen that would send
 * events 1201-1203 and call onJoinMeetingBtnClicked is not in the tree.
 */
public abstract class IncomingMessageManage {

    private static final String TAG = "IncomingMessageManage";

    protected Context mContext;

    private final BroadcastReceiver inviteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RemoteCallMsgInfo call = (RemoteCallMsgInfo) intent.getSerializableExtra("remoteCallMsgInfo");
            if (call == null) {
                return;
            }
            IncomingItem item = new IncomingItem();
            item.inviterId = call.senderAccountId;
            item.inviterName = call.senderAccountName;
            item.meetingId = call.meetingId;
            item.meetingTopic = call.meetingTopic;
            item.meetingPwd = call.meetingPwd;
            CustomLog.i(TAG, "incoming " + item);
            onEvent(MeetingOuterManager.PHONE_RING, item);
        }
    };

    public void init(Context context) {
        CustomLog.i(TAG, "init()");
        if (mContext != null) {
            return;
        }
        mContext = context;
        ReceiverUtil.registerReceiver(context, inviteReceiver,
                new IntentFilter(ConferenceSDKAgent.JMEETING_ONINVITECALL_REQUEST_BROADCAST));
    }

    public void release() {
        CustomLog.i(TAG, "release()");
        if (mContext != null) {
            ReceiverUtil.unregisterReceiver(mContext, inviteReceiver);
        }
        mContext = null;
    }

    protected abstract void onEvent(int eventId, Object eventContent);

    protected abstract void onJoinMeetingBtnClicked(int meetingID, String meetingTopic, String meetingPwd,
                                                    int livingMeetingType);
}
