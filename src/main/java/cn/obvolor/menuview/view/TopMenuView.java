/*
 * Shows live-streaming and recording indicator icons for a meeting. The constructor registers a
 * ConferenceListener whose callbacks show or hide the icons as status changes arrive, show() reads
 * the current statuses from the ConferenceSDK, and release() unregisters the listener. In both
 * paths status 1 shows an icon, 2 hides it, and any other value leaves it unchanged; tapping an
 * icon shows a short toast.
 */
package cn.obvolor.menuview.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import galnefen.net.conference.ConferenceListener;
import galnefen.net.conference.ConferenceSDK;

import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.log.CustomLog;
import cn.obvolor.util.CustomToast;

public class TopMenuView extends BaseMenuView implements View.OnClickListener {
    private static final String TAG = "TopMenuView";
    private Context mContext;
    private ConferenceSDK mConferenceSdk;

    private ImageView liveIv;
    private ImageView recordIv;
    private String mAccountId;
    /**
     * Time of the last recording event that was fully handled; it starts at 0, so the first event
     * never falls inside the 2-second window.
     */
    private long lastReceiveTime;


    public TopMenuView(Context context, ConferenceSDK conferenceSDK, String accountId) {
        super(context, R.layout.layout_live_and_record_view);
        mContext = context;
        mConferenceSdk = conferenceSDK;
        mAccountId = accountId;
        // conferenceListener is a field initializer, which has already run before this constructor
        // body, so the listener registered here is non-null.
        mConferenceSdk.addConferenceListener(conferenceListener);
        initWidget();
    }

    private void initWidget() {
        CustomLog.i(TAG, "initWidget()");
        liveIv = findViewById(R.id.meeting_live_iv);
        recordIv = findViewById(R.id.meeting_record_iv);
        // Padding values are in pixels.
        liveIv.setPadding(5, 5, 5, 5);
        recordIv.setPadding(5, 5, 5, 5);
        liveIv.setOnClickListener(this);
        recordIv.setOnClickListener(this);
    }

    /**
     * Syncs icon visibility with the SDK each time the view is shown, covering statuses set before
     * the listener was registered.
     */
    private void initData() {
        CustomLog.i(TAG, "initData()");
        int meetingLiveStatus = mConferenceSdk.getMeetingLiveStatus();
        int meetingRecordStatus = mConferenceSdk.getMeetingRecordStatus();
        if (meetingLiveStatus == 1) {
            liveIv.setVisibility(View.VISIBLE);
        } else if (meetingLiveStatus == 2) {
            liveIv.setVisibility(View.GONE);
        }

        if (meetingRecordStatus == 1 ) {
            recordIv.setVisibility(View.VISIBLE);
        } else if (meetingRecordStatus ==2) {
            recordIv.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        CustomLog.i(TAG, "view.getId = " + view.getId());
        if (view.getId() == R.id.meeting_live_iv) {
            //直播中提示
            CustomToast.show(mContext, mContext.getResources().getString(R.string.meeting_live_status), Toast.LENGTH_SHORT);
        } else if (view.getId() == R.id.meeting_record_iv) {
            //录制中提示
            CustomToast.show(mContext, mContext.getResources().getString(R.string.meeting_record_status), Toast.LENGTH_SHORT);
        }
    }


    @Override
    public void show() {
        super.show();
        CustomLog.i(TAG, "show()");
        initData();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        CustomLog.i(TAG, "dismiss()");
    }

    @Override
    public void release() {
        super.release();
        if (conferenceListener != null && mConferenceSdk != null) {
            mConferenceSdk.removeConferenceListener(conferenceListener);
        }
    }

    private ConferenceListener conferenceListener = new ConferenceListener() {
        @Override
        public void onMeetingRecordStatusChanged(int recordStatus) {
            super.onMeetingRecordStatusChanged(recordStatus);
            CustomLog.i(TAG, "会议录制状态发生变化, recordStatus = " + recordStatus);
            if (recordStatus == 1) {
                recordIv.setVisibility(View.VISIBLE);
                // Only the master or a co-host gets the start toast, and not when the previous
                // event came under 2000 ms earlier. The early return skips the timestamp update:
                // events at 0 ms (status 2), 1500 ms and 2500 ms (both status 1) give a start
                // toast only at 2500 ms, since both are compared with 0.
                if (mAccountId.equals(mConferenceSdk.getMasterAccountId()) || mConferenceSdk.getCoHostList().contains(mAccountId)) {
                    if(System.currentTimeMillis() - lastReceiveTime < 2000){
                        return;
                    }
                    CustomToast.show(mContext, "开始录制");
                }
            } else if (recordStatus == 2) {
                recordIv.setVisibility(View.GONE);
                // The end toast is shown to every participant, with no time check.
                CustomToast.show(mContext, "录制结束");
            }
            lastReceiveTime = System.currentTimeMillis();
        }

        @Override
        public void onMeetingLiveStatusChanged(int liveStatus) {
            super.onMeetingLiveStatusChanged(liveStatus);
            CustomLog.i(TAG, "会议直播状态发生变化, recordStatus = " + liveStatus);
            if (liveStatus == 1) {
                liveIv.setVisibility(View.VISIBLE);
            } else if (liveStatus == 2) {
                liveIv.setVisibility(View.GONE);
            }
        }
    };
}
