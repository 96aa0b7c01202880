/*
 * Tracks whether a poll-and-push session is active, using a stored video stream id as its gate.
 * startPollAndPush returns the current id and marks the session active only when that id is
 * positive. stopPollAndPush clears both the id and the flag. release stops any session before
 * dropping the context.
 */
package cn.obvolor.butelopensdk.pushstream;

import android.content.Context;
import android.os.Build;

import cn.obvolor.butelopensdk.media.SMSDKControl;
import cn.obvolor.butelopensdk.vo.VideoParameter;
import cn.obvolor.log.CustomLog;

public class PollAndPushControl {
    private final String TAG = getClass().getName();
    private String mAccountId;
    private Context mContext;
    private String mDeviceMode;

    private boolean mPollState = false;
    private int mVideoStremId;
    private VideoParameter mVideoParameter;


    public void release(){
        stopPollAndPush();
        mContext = null;
    }


    public PollAndPushControl() {
        mDeviceMode = Build.MODEL;
    }

    public PollAndPushControl(Context context, SMSDKControl smsdkControl, String accountId) {
        this();
        mContext = context;
        mAccountId = accountId;
    }


    public boolean getPollState() {
        CustomLog.d(TAG, "getPollState mPollState=" + mPollState);
        return mPollState;
    }




    /**
     * Returns 0 without changing state while a session is active. Otherwise it returns the stored
     * id, which starts at Java's default 0, and a zero or negative id leaves the session inactive.
     */
    public int startPollAndPush(String id) {
        CustomLog.d(TAG, "startPollAndPush");
        if(mPollState){
            CustomLog.e(TAG,"当前正在轮询推流，不处理！");
            return 0;
        }

        CustomLog.d(TAG, "startPollAndPush mVideoStremId=" + mVideoStremId);
        if(mVideoStremId > 0){
            mPollState = true;
        }

        return mVideoStremId;
    }

    public void stopPollAndPush() {
        CustomLog.d(TAG, "stopPollAndPush");
        if(!mPollState){
            CustomLog.e(TAG,"当前不在轮询推流，不处理！");
            return;
        }

        // Setting -1 means a later start cannot turn active again until a positive id is stored.
        mVideoStremId = -1;
        mPollState = false;
    }

}
