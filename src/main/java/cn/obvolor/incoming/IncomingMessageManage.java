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
 * Incoming meeting invitations of the meeting process. The owner (JMeetingService) gets them as
 * events (1200 an invitation rings with its IncomingItem, 1201-1203 what became of it) and is
 * asked to join when the user accepts one. From init to release it hears the invitations that
 * ConferenceSDKAgent announces (oninvitecall.request) and rings for each.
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
