/*
 * Runs the meeting screen in voice mode: video tiles are detached and their subscriptions paused,
 * so the page shows only a title naming the current speaker and any sharer, plus one large button
 * with a prompt below it. The button's label and background follow the local account: speak or
 * finish speaking while it has a SpeakerInfo entry, otherwise ask to speak (meeting mode 1 or
 * host) or raise/lower hand. init inflates the layout, binds the views and registers a
 * ConferenceListener whose callbacks, together with refreshView, rewrite the button; release
 * unregisters it and drops the SDK reference. Clicks call the SDK asynchronously and relabel the
 * button in the success callbacks, while speaker changes reach the title through a Handler
 * message.
 */
package cn.obvolor.modeview.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import galnefen.net.conference.ConferenceListener;
import galnefen.net.conference.ConferenceSDK;

import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.dialog.CustomDialogListener;
import cn.obvolor.dialog.CustomDialogManager;
import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.log.CustomLog;
import cn.obvolor.modeview.vo.ModeEventListener;
import cn.obvolor.modeview.vo.ModeType;
import cn.obvolor.modeview.vo.SwitchType;
import cn.obvolor.util.CustomToast;
import cn.obvolor.util.OemUtils;
import cn.obvolor.util.PermissionTool;

import java.util.List;

public class VoiceModeView extends MeetingModeBaseView {

    /**
     * Log tag passed to every CustomLog call in this view.
     */
    private String TAG = "VoiceModeView";

    /**
     * Title text, bound in initView; setTitleContent hides it whenever the text is empty.
     */
    private TextView mTitleContent;
    /**
     * The single action button; its background drawable is swapped to match whichever action the
     * next click will perform.
     */
    private Button mClickBtn;
    /**
     * Label drawn on the button; each state change sets it together with mClickBtn's background so
     * the two stay in step.
     */
    private TextView mBtnTitle;
    /**
     * Prompt under the button; refreshView shows it while the local account is in the speaker list
     * and hides it otherwise.
     */
    private TextView mBottomTV;
    /**
     * Created in init and consulted before asking the SDK to open the microphone.
     */
    private PermissionTool permissionTool;

    /**
     * Local copy of the user's hand state, which decides whether a click lowers or raises the
     * hand. refreshView reloads it from getUserHandStauts, while onUserHandStateChange and the
     * hand request success callbacks set it directly.
     */
    private boolean isRaisehand = false;
    //主持人是否允许打开麦克风
    private boolean isAllowOpenMicState = true;
    /**
     * These three params objects are read once in initView and changed in place by
     * updateScreenView, so the casts require the three views to sit inside a LinearLayout.
     */
    private LinearLayout.LayoutParams mTitle_Margin;
    private LinearLayout.LayoutParams mClick_Margin;
    private LinearLayout.LayoutParams mBottom_Margin;

    private boolean isCurLandScape = false;

    /**
     * Holds the most recent force-mute dialog so that a new one can dismiss it first and the OK
     * button can close it.
     */
    private Dialog commonDialog;

    /**
     * Built with the no-argument constructor, so messages run on the Looper of the thread that
     * constructed this view; onSpeakerIdChanged posts code 888 here so the title is rebuilt
     * through the message queue.
     */
    private Handler mCallBackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            String msgstr = String.valueOf(msg.obj);
            switch (what) {
                // 发言人变化
                case 888:
                    // The title is rebuilt only while the SDK still returns SpeakerInfo for
                    // speakerAccountId; otherwise the old title stays. Example: a speaker tile
                    // named "A" and a share view named "B" give "A" + the talking-current string +
                    // "（B" + the are-shared string + "）".
                    if (null != mConferenceSDK && null != mConferenceSDK.getSpeakerInfoById(speakerAccountId)) {
                        String title = "";
                        SpeakerItemView view = getItemView(speakerAccountId);
                        if (view != null) {
                            title = view.getName() + OemUtils.getTextName(mContext, R.string.in_meeting_driving_mode_talking_current,"in_meeting_driving_mode_talking_current");
                        }
                        // The share suffix is appended even when no speaker tile was found, so the
                        // title can begin with the full-width parenthesis.
                        if (null != mShareDocView) {
                            title += "（" + mShareDocView.getName() + OemUtils.getTextName(mContext,R.string.in_meeting_driving_mode_are_shared,"in_meeting_driving_mode_are_shared") + "）";
                        }
                        setTitleContent(title);
                    }
                    break;
            }
        }
    };

    /**
     * 当前发言人
     */
    private String speakerAccountId;

    /**
     * Registered in init and removed in release. The camera, share and speaker-change callbacks
     * return early while the view is hidden, whereas the mic, speak and hand callbacks relabel the
     * button whether or not it is showing.
     */
    private ConferenceListener mConferenceListener = new ConferenceListener() {
        // Only re-runs setPageShow, and only when the view is showing and the account already has
        // a tile, so a newly opened camera is paused again instead of being rendered on this page.
        @Override
        public void onUserOpenCamera(String accountId) {
            super.onUserOpenCamera(accountId);
            if (!isShowing()) {
                return;
            }
            CustomLog.d(TAG, "onUserOpenCamera accountId=" + accountId);
            SpeakerItemView view = getItemView(accountId);
            if (null == view) {
                CustomLog.e(TAG, "onUserOpenCamera SpeakerItemView为空");
                return;
            }
            setPageShow();
        }

        // Rebuilds the title using the name on the tile of the account that opened the share, then
        // re-applies setPageShow so the share stream is paused too.
        @Override
        public void onUserOpenShare(String accountId, int openFlag, int styleFlag) {
            super.onUserOpenShare(accountId, openFlag, styleFlag);
            if (!isShowing()) {
                return;
            }
            String title = "";
            SpeakerItemView view = getItemView(speakerAccountId);
            if (view != null) {
                title = view.getName() + OemUtils.getTextName(mContext, R.string.in_meeting_driving_mode_talking_current,"in_meeting_driving_mode_talking_current");
            }
            if (null != getItemView(accountId)) {
                title += "（" + getItemView(accountId).getName() + OemUtils.getTextName(mContext,R.string.in_meeting_driving_mode_are_shared,"in_meeting_driving_mode_are_shared") + "）";
            }
            setTitleContent(title);
            setPageShow();
        }

        // Drops the share suffix, leaving just the current speaker, or an empty title when the
        // speaker has no tile.
        @Override
        public void onUserCloseShare(String accountId) {
            super.onUserCloseShare(accountId);
            if (!isShowing()) {
                return;
            }
            String title = "";
            SpeakerItemView view = getItemView(speakerAccountId);
            if (view != null) {
                title = view.getName() + OemUtils.getTextName(mContext, R.string.in_meeting_driving_mode_talking_current,"in_meeting_driving_mode_talking_current");
            }
            setTitleContent(title);
            setPageShow();
        }

        // speakerAccountId is stored before the visibility check so that show() can still build
        // the correct title later, even if the change arrived while the view was hidden.
        @Override
        public void onSpeakerIdChanged(String speakerId) {
            super.onSpeakerIdChanged(speakerId);
            speakerAccountId = speakerId;
            if (!isShowing()) {
                return;
            }
            Message message = new Message();
            message.what = 888;
            mCallBackHandler.sendMessage(message);
        }

        // A mode change can move the local user between the ask-to-speak and hand-raising paths,
        // so the whole button state is recomputed.
        @Override
        public void onMeetingModeChange(int meetingMode) {
            super.onMeetingModeChange(meetingMode);
            CustomLog.d(TAG, "收到会议模式改变通知");
            refreshView();
        }

        // Acts only when the local account is not a speaker and the meeting mode is 2. An empty
        // accountId resets the button to raise-hand; an event for the local account sets
        // lower-hand when operateType is 1 and raise-hand otherwise; events for other accounts are
        // ignored.
        @Override
        public void onUserHandStateChange(String accountId, int operateType) {
            super.onUserHandStateChange(accountId, operateType);

            CustomLog.d(TAG, "onUserHandStateChange, accountId =" + accountId + ", state =" + operateType);

            SpeakerInfo speakerInfo = mConferenceSDK.getSpeakerInfoById(mAccountId);
            int mMeetingMode = mConferenceSDK.getMeetingMode();
            // speakerInfo is null exactly when the SDK has no speaker entry for the local account,
            // which is the case in which the hand button is shown.
            if (speakerInfo == null && mMeetingMode == 2) {
                if (TextUtils.isEmpty(accountId)) {
                    //无人举手
                    mBtnTitle.setText(OemUtils.getTextName(mContext, R.string.in_meeting_driving_mode_hand_up,"in_meeting_driving_mode_hand_up"));
                    mClickBtn.setBackground(getResources().getDrawable(R.drawable.raise_hand_bg));
                    mBottomTV.setVisibility(View.INVISIBLE);
                    isRaisehand = false;
                } else if (accountId.equals(mAccountId)) {
                    // 个人举手和个人放下状态
                    if (operateType == 1) {
                        mBtnTitle.setText(OemUtils.getTextName(mContext, R.string.in_meeting_driving_mode_hand_down,"in_meeting_driving_mode_hand_down"));
                        mClickBtn.setBackground(getResources().getDrawable(R.drawable.down_hand_bg));
                        mBottomTV.setVisibility(View.INVISIBLE);
                        isRaisehand = true;
                    } else {
                        mBtnTitle.setText(OemUtils.getTextName(mContext, R.string.in_meeting_driving_mode_hand_up,"in_meeting_driving_mode_hand_up"));
                        mClickBtn.setBackground(getResources().getDrawable(R.drawable.raise_hand_bg));
                        mBottomTV.setVisibility(View.INVISIBLE);
                        isRaisehand = false;
                    }
                }
            }
        }

        // Only logged; the allow-open-mic flag is read again on each click instead.
        @Override
        public void onMeetingMuteStateChange(int muteState, int stateCtrlMode) {
            super.onMeetingMuteStateChange(muteState, stateCtrlMode);
            CustomLog.d(TAG, "onMeetingMuteStateChange, muteState =" + muteState);
        }

        // Events for other accounts are ignored; for the local account the button switches to
        // finish-talking and the prompt is shown.
        @Override
        public void onUserOpenMic(String accountId) {
            super.onUserOpenMic(accountId);
            CustomLog.i(TAG, "onUserOpenMic() : accountId= " + accountId);
            if (accountId.equals(VoiceModeView.this.mAccountId)) {
                CustomLog.d(TAG, "show 结束说话");
                mBtnTitle.setText(OemUtils.getTextName(mContext, R.string.in_meeting_driving_mode_finish_talking,"in_meeting_driving_mode_finish_talking"));
                mClickBtn.setBackground(getResources().getDrawable(R.drawable.stop_speak_selector));
                mBottomTV.setVisibility(View.VISIBLE);
            }
        }

        // Mirror of onUserOpenMic: for the local account the button goes back to want-talk, and
        // the prompt stays visible.
        @Override
        public void onUserCloseMic(String accountId) {
            super.onUserCloseMic(accountId);
            CustomLog.i(TAG, "onUserCloseMic() : accountId= " + accountId);
            if (accountId.equals(VoiceModeView.this.mAccountId)) {
                CustomLog.d(TAG, "show 我要说话");
                mBtnTitle.setText(OemUtils.getTextName(mContext, R.string.in_meeting_driving_mode_want_talk,"in_meeting_driving_mode_want_talk"));
                mClickBtn.setBackground(getResources().getDrawable(R.drawable.start_speak_selector));
                mBottomTV.setVisibility(View.VISIBLE);
            }
        }

        // For the local account, the label follows getMICStatus() of its own SpeakerInfo: 1 gives
        // finish-talking and any other value gives want-talk.
        @Override
        public void onStartSpeak(String accountId, String accountName, int allowNum) {
            super.onStartSpeak(accountId, accountName, allowNum);
            CustomLog.d(TAG, "onStartSpeak, accountId =" + accountId + ", accountName =" + accountName + ", cmdFlag =" + allowNum);

            SpeakerInfo speakerInfo = mConferenceSDK.getSpeakerInfoById(mAccountId);

            if (accountId.equals(mAccountId)) {
                if (speakerInfo.getMICStatus() == 1) {
                    CustomLog.d(TAG, "show 结束说话");
                    mBtnTitle.setText(OemUtils.getTextName(mContext, R.string.in_meeting_driving_mode_finish_talking,"in_meeting_driving_mode_finish_talking"));
                    mClickBtn.setBackground(getResources().getDrawable(R.drawable.stop_speak_selector));
                    mBottomTV.setVisibility(View.VISIBLE);
                } else {
                    CustomLog.d(TAG, "show 我要说话");
                    mBtnTitle.setText(OemUtils.getTextName(mContext, R.string.in_meeting_driving_mode_want_talk,"in_meeting_driving_mode_want_talk"));
                    mClickBtn.setBackground(getResources().getDrawable(R.drawable.start_speak_selector));
                    mBottomTV.setVisibility(View.VISIBLE);
                }
            }
        }

        // Recomputes from SDK state rather than from the callback's arguments, so the button also
        // covers the case where the user has left the speaker list.
        @Override
        public void onStopSpeak(String accountId, String accountName, int closeState) {
            super.onStopSpeak(accountId, accountName, closeState);
            CustomLog.d(TAG, "onStopSpeak, ");
            refreshView();
        }


        // Only mode 1 is handled: type 1 shows finish-talking, type 2 shows want-talk, and any
        // other combination leaves the button unchanged.
        @Override
        public void onMasterChangeUserMediaState(int mode, int type) {
            super.onMasterChangeUserMediaState(mode, type);
            CustomLog.i(TAG, "onMasterChangeUserMediaState  : deviceType" + mode + ",  operateType = " + type);
            if (mode == 1) {
                if (type == 1) {
                    CustomLog.d(TAG, "show 结束说话");
                    mBtnTitle.setText(OemUtils.getTextName(mContext, R.string.in_meeting_driving_mode_finish_talking,"in_meeting_driving_mode_finish_talking"));
                    mClickBtn.setBackground(getResources().getDrawable(R.drawable.stop_speak_selector));
                    mBottomTV.setVisibility(View.VISIBLE);
                } else if (type == 2) {
                    CustomLog.d(TAG, "show 我要说话");
                    mBtnTitle.setText(OemUtils.getTextName(mContext, R.string.in_meeting_driving_mode_want_talk,"in_meeting_driving_mode_want_talk"));
                    mClickBtn.setBackground(getResources().getDrawable(R.drawable.start_speak_selector));
                    mBottomTV.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * The constructors only delegate; init must run before the view is used, since the views, the
     * permission helper and the listener are all set up there.
     */
    public VoiceModeView(Context context) {
        super(context);
    }

    public VoiceModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceModeView(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Order matters: super.init receives the voice layout, initView then looks up views in it, and
     * the listener is registered last so that no callback can reach view fields that are still
     * null.
     */
    @Override
    public void init(Context context, ConferenceSDK conferenceSDK, ModeEventListener modeEventListener, String content) {
        super.init(context, conferenceSDK, modeEventListener, content, R.layout.meeting_room_voice_view, true);
        CustomLog.d(TAG, "VoiceModeView init");
        permissionTool = new PermissionTool(context);
        initView();
        mConferenceSDK.addConferenceListener(mConferenceListener);

    }

    /**
     * The branch is chosen from mScreenwidth and mScreenheight, not from the isLandscape argument.
     * Width below height gives the portrait margins y219/y165/y125; any other case, including a
     * square screen, gives y102/y54/y80.
     */
    @Override
    public void updateScreenView(boolean isLandscape) {
        super.updateScreenView(isLandscape);
        CustomLog.d(TAG, "updateScreenView(), isLandScape =" + isLandscape);

        if (mScreenwidth < mScreenheight) {
            mTitle_Margin.topMargin = (int) getResources().getDimension(R.dimen.y219);
            mTitleContent.setLayoutParams(mTitle_Margin);

            mClick_Margin.topMargin = (int) getResources().getDimension(R.dimen.y165);
            mClickBtn.setLayoutParams(mClick_Margin);

            mBottom_Margin.topMargin = (int) getResources().getDimension(R.dimen.y125);
            mBottomTV.setLayoutParams(mBottom_Margin);
            CustomLog.e(TAG, "竖屏========");
        } else {
            mTitle_Margin.topMargin = (int) getResources().getDimension(R.dimen.y102);
            mTitleContent.setLayoutParams(mTitle_Margin);

            mClick_Margin.topMargin = (int) getResources().getDimension(R.dimen.y54);
            mClickBtn.setLayoutParams(mClick_Margin);

            mBottom_Margin.topMargin = (int) getResources().getDimension(R.dimen.y80);
            mBottomTV.setLayoutParams(mBottom_Margin);
            CustomLog.e(TAG, "横屏=============");
        }

    }

    /**
     * Once the SDK reference is nulled, the click handler, askForSpeak and refreshView become
     * no-ops because each of them checks it first.
     */
    @Override
    public void release() {
        super.release();
        if (null != mConferenceSDK) {
            // The listener is removed before the reference is cleared, because removal needs the
            // SDK object.
            mConferenceSDK.removeConferenceListener(mConferenceListener);
            mConferenceSDK = null;
        }
    }

    /**
     * Runs in this order: ask the SDK to close the local camera if its status is 1 (the outcome is
     * only logged), detach the tiles and the share view, recompute the button, rebuild the title
     * from speakerAccountId and the share view, then pause the subscriptions through setPageShow.
     */
    @Override
    public void show() {
        super.show();
        SpeakerInfo speakerInfo = mConferenceSDK.getSpeakerInfoById(mAccountId);
        if (null != speakerInfo) {
            if (speakerInfo.getCamStatus() == 1) {
                mConferenceSDK.askForCloseCamera(new ConferenceSDK.AskForCloseCameraListener() {
                    @Override
                    public void onSuccess() {
                        CustomLog.d(TAG, "关闭摄像头成功");
                    }

                    @Override
                    public void onFailed(int i, String s) {
                        CustomLog.d(TAG, "关闭摄像头失败");
                    }
                });
            }
        }
        // Every non-null tile and the share view are taken out of their parents, so the voice page
        // displays none of them.
        if (null != multiViewList) {
            for (int i = 0; i < multiViewList.size(); i++) {
                SpeakerItemView view = multiViewList.get(i);
                if (null != view) {
                    removeFromParent(view);
                }
            }
        }
        if (null != mShareDocView) {
            removeFromParent(mShareDocView);
        }
        refreshView();
        String title = "";
        SpeakerItemView view = getItemView(speakerAccountId);
        if (view != null) {
            title = view.getName() + OemUtils.getTextName(mContext, R.string.in_meeting_driving_mode_talking_current,"in_meeting_driving_mode_talking_current");
        }
        if (null != mShareDocView) {
            title += "（" + mShareDocView.getName() + OemUtils.getTextName(mContext,R.string.in_meeting_driving_mode_are_shared,"in_meeting_driving_mode_are_shared") + "）";
        }
        setTitleContent(title);
        setPageShow();

    }

    /**
     * Reports a page switch to the mode listener, tagged with ModeType.VoiceMode; nothing happens
     * when no listener is set.
     */
    @Override
    public void switchPage(SwitchType switchType) {
        super.switchPage(switchType);
        if (null != modeEventListener) {
            CustomLog.d(TAG, "switchPage type=" + switchType);
            modeEventListener.switchMode(ModeType.VoiceMode, switchType);
        }
    }

    /**
     * Forwards taps on the view in the same way, tagged with ModeType.VoiceMode.
     */
    @Override
    public void viewOnClick() {
        super.viewOnClick();
        if (null != modeEventListener) {
            CustomLog.d(TAG, "viewOnClick");
            modeEventListener.onViewClick(ModeType.VoiceMode);
        }
    }


    /**
     * Binds the four views, captures their layout params for updateScreenView, sets the default
     * want-talk label and prompt text, installs the click handler and seeds isAllowOpenMicState.
     */
    private void initView() {
        mTitleContent = (TextView) findViewById(R.id.title_content);
        mClickBtn = (Button) findViewById(R.id.clickBtn);
        mBtnTitle = (TextView) findViewById(R.id.clickBtn_text);
        mBottomTV = (TextView) findViewById(R.id.bottomTV);

        mTitle_Margin = (LinearLayout.LayoutParams) mTitleContent.getLayoutParams();
        mClick_Margin = (LinearLayout.LayoutParams) mClickBtn.getLayoutParams();
        mBottom_Margin = (LinearLayout.LayoutParams) mBottomTV.getLayoutParams();

        mBtnTitle.setText(OemUtils.getTextName(mContext, R.string.in_meeting_driving_mode_want_talk,"in_meeting_driving_mode_want_talk"));
        mBottomTV.setText(OemUtils.getTextName(mContext, R.string.in_meeting_driving_mode_prompt,"in_meeting_driving_mode_prompt"));

        // Decision order on click: a local SpeakerInfo with mic status 1 asks to close the mic,
        // and any other status tries to open it. With no SpeakerInfo, meeting mode 1 or being host
        // asks to speak, and anyone else toggles the hand according to isRaisehand.
        mClickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomLog.d(TAG, "点击了按钮");
                if (null != mConferenceSDK) {
                    String host = mConferenceSDK.getMasterAccountId();
                    SpeakerInfo speakerInfo = mConferenceSDK.getSpeakerInfoById(mAccountId);
                    final int mMeetingMode = mConferenceSDK.getMeetingMode();

                    if (speakerInfo != null) {
                        if (speakerInfo.getMICStatus() == 1) {
                            CustomLog.d(TAG, "结束说话");
                            // The label and background change only in onSuccess; on failure the
                            // code is logged and the button keeps its state. The prompt's
                            // visibility is left to the mic callbacks.
                            mConferenceSDK.askForCloseMic(new ConferenceSDK.AskForCloseMicListener() {
                                @Override
                                public void onSuccess() {
                                    CustomLog.d(TAG, "askForCloseMic, onSuccess");
                                    mBtnTitle.setText(OemUtils.getTextName(mContext, R.string.in_meeting_driving_mode_want_talk,"in_meeting_driving_mode_want_talk"));
                                    mClickBtn.setBackground(getResources().getDrawable(R.drawable.start_speak_selector));
                                }

                                @Override
                                public void onFailed(int i, String s) {
                                    CustomLog.e(TAG, "askForCloseMic, onFailed, code =" + i + ", msg =" + s);
                                }
                            });

                        } else {
                            CustomLog.d(TAG, "我要说话");
                            // The flag is read again on each click so that a host's change takes
                            // effect without a separate callback; 1 allows opening, and any other
                            // value leads to the force-mute dialog.
                            int mMicStatus = mConferenceSDK.getAllowOpenMicFlag();
                            if (mMicStatus == 1) {
                                isAllowOpenMicState = true;
                            } else {
                                isAllowOpenMicState = false;
                            }
                            if (isAllowOpenMicState) {
                                // Without RECORD_AUDIO the SDK call is skipped and the microphone
                                // tip from obtainAllRights is shown instead.
                                if (permissionTool.selfPermissionGranted(mContext, Manifest.permission.RECORD_AUDIO)) {
                                    mConferenceSDK.askForOpenMic(new ConferenceSDK.AskForOpenMicListener() {
                                        @Override
                                        public void onSuccess() {
                                            CustomLog.d(TAG, "askForOpenMic, onSuccess");
                                            mBtnTitle.setText(OemUtils.getTextName(mContext, R.string.in_meeting_driving_mode_finish_talking,"in_meeting_driving_mode_finish_talking"));
                                            mClickBtn.setBackground(getResources().getDrawable(R.drawable.stop_speak_selector));
                                        }

                                        @Override
                                        public void onFailed(int i, String s) {
                                            CustomLog.e(TAG, "askForOpenMic, onFailed, code =" + i + ", msg =" + s);
                                        }
                                    });
                                } else {
                                    CustomLog.e(TAG, "没有赋予麦克风权限，申请权限");
                                    obtainAllRights(1);
                                }

                            } else {
                                showForceMuteDialog();
                            }
                        }

                    } else {
                        // The host always takes the ask-to-speak path here, whatever the meeting
                        // mode.
                        if (mMeetingMode == 1 || mAccountId.equals(host)) {  //会议模式为1 或者是主持人
                            CustomLog.d(TAG, "我要说话");
                            askForSpeak();
                        } else {
                            if (isRaisehand) {
                                CustomLog.d(TAG, "手放下");
                                // isRaisehand flips only in onSuccess, so after a failed request
                                // the next click repeats the same request; a toast reports either
                                // outcome.
                                mConferenceSDK.useAskForDownHand(new ConferenceSDK.UseAskForDownHandListener() {
                                    @Override
                                    public void onSuccess() {
                                        CustomToast.show(mContext, "手放下申请已提交", Toast.LENGTH_SHORT);
                                        isRaisehand = false;
                                    }

                                    @Override
                                    public void onFailed(int i, String s) {
                                        CustomToast.show(mContext, "申请手放下失败", Toast.LENGTH_SHORT);
                                    }
                                });
                            } else {
                                CustomLog.d(TAG, "举手");
                                mConferenceSDK.userAskForRaiseHand(new ConferenceSDK.UserAskForRaiseHandListener() {
                                    @Override
                                    public void onSuccess() {
                                        CustomToast.show(mContext, "举手申请已提交", Toast.LENGTH_SHORT);
                                        isRaisehand = true;
                                    }

                                    @Override
                                    public void onFailed(int i, String s) {
                                        CustomToast.show(mContext, "申请举手失败", Toast.LENGTH_SHORT);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });
        // Seeds the flag once the views are ready; the click handler reads it again before each
        // use.
        int mMicStatus = mConferenceSDK.getAllowOpenMicFlag();
        if (mMicStatus == 1) {
            isAllowOpenMicState = true;
        } else {
            isAllowOpenMicState = false;
        }
    }

    /**
     * Works only with the SDK's speaker list and limit. When the list is already at or above the
     * maximum, it looks for one account to close: first a non-host whose mic status is 2, and if
     * there is none, the first non-host that is not the current speaker. Example: limit 3 with
     * [host, X status 1, Y status 2] picks Y; with [host, X current speaker, Z status 1] it picks
     * Z.
     */
    private void askForSpeak() {
        CustomLog.d(TAG, "askForSpeak");
        if (mConferenceSDK == null) {
            return;
        }
        List<SpeakerInfo> speakers = mConferenceSDK.getSpeakers();
        int speakersSize = speakers.size();
        int maxSpeakerNum = mConferenceSDK.getMeetingMaxSpeakerNum();
        String host = mConferenceSDK.getMasterAccountId();
        if (speakersSize >= maxSpeakerNum) {
            String closePerson = "";
            for (int i = 0; i < speakers.size(); i++) {
                SpeakerInfo speakerInfo = speakers.get(i);
                if (speakerInfo != null && speakerInfo.getMICStatus() == 2 && !speakerInfo.getAccountId().equals(host)) {
                    closePerson = speakerInfo.getAccountId();
                    break;
                }
            }
            // This second pass runs only when the first pass found no account.
            if ("".equals(closePerson)) {
                for (int i = 0; i < speakers.size(); i++) {
                    SpeakerInfo speakerInfo = speakers.get(i);
                    if (speakerInfo != null && !speakerInfo.getAccountId().equals(host) && !speakerInfo.getAccountId().equals(speakerAccountId)) {
                        closePerson = speakerInfo.getAccountId();
                        break;
                    }
                }
            }
            return;
        }
    }

    /**
     * Rebuilds the button purely from SDK state and reloads isRaisehand as well. A speaker gets
     * finish-talking or want-talk by mic status, with the prompt shown; a non-speaker in meeting
     * mode 1, or the host, gets want-talk with the prompt hidden; anyone else gets lower-hand or
     * raise-hand. It does nothing once release has nulled the SDK.
     */
    public void refreshView() {
        CustomLog.i(TAG, "refreshView()");

        if (null != mConferenceSDK) {
            String host = mConferenceSDK.getMasterAccountId();
            // Reloaded on every refresh so that a hand state changed while no callback reached
            // this view is still shown correctly.
            isRaisehand = mConferenceSDK.getUserHandStauts(mAccountId);
            SpeakerInfo speakerInfo = mConferenceSDK.getSpeakerInfoById(mAccountId);
            final int mMeetingMode = mConferenceSDK.getMeetingMode();

            if (speakerInfo != null) {
                if (speakerInfo.getMICStatus() == 1) {
                    CustomLog.d(TAG, "show 结束说话");
                    mBtnTitle.setText(OemUtils.getTextName(mContext, R.string.in_meeting_driving_mode_finish_talking,"in_meeting_driving_mode_finish_talking"));
                    mClickBtn.setBackground(getResources().getDrawable(R.drawable.stop_speak_selector));
                    mBottomTV.setVisibility(View.VISIBLE);
                } else {
                    CustomLog.d(TAG, "show 我要说话");
                    mBtnTitle.setText(OemUtils.getTextName(mContext, R.string.in_meeting_driving_mode_want_talk,"in_meeting_driving_mode_want_talk"));
                    mClickBtn.setBackground(getResources().getDrawable(R.drawable.start_speak_selector));
                    mBottomTV.setVisibility(View.VISIBLE);
                }
            } else {

                if (mMeetingMode == 1 || mAccountId.equals(host)) {  //会议模式为1 或者是主持人
                    CustomLog.d(TAG, "show 我要说话");
                    mBtnTitle.setText(OemUtils.getTextName(mContext, R.string.in_meeting_driving_mode_want_talk,"in_meeting_driving_mode_want_talk"));
                    mClickBtn.setBackground(getResources().getDrawable(R.drawable.start_speak_selector));
                    mBottomTV.setVisibility(View.INVISIBLE);
                } else {
                    if (isRaisehand) {
                        mBtnTitle.setText(OemUtils.getTextName(mContext, R.string.in_meeting_driving_mode_hand_down,"in_meeting_driving_mode_hand_down"));
                        mClickBtn.setBackground(getResources().getDrawable(R.drawable.down_hand_bg));
                        mBottomTV.setVisibility(View.INVISIBLE);
                    } else {
                        CustomLog.d(TAG, "show 举手");
                        mBtnTitle.setText(OemUtils.getTextName(mContext, R.string.in_meeting_driving_mode_hand_up,"in_meeting_driving_mode_hand_up"));
                        mClickBtn.setBackground(getResources().getDrawable(R.drawable.raise_hand_bg));
                        mBottomTV.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Empty or null text sets INVISIBLE rather than GONE, so the title keeps its space and the
     * button below it does not move.
     */
    private void setTitleContent(String content) {
        CustomLog.d(TAG, "setTitleContent content=" + content);
        if (null != mTitleContent) {
            mTitleContent.setText(content);
        }
        if (!TextUtils.isEmpty(content)) {
            mTitleContent.setVisibility(VISIBLE);
        } else {
            mTitleContent.setVisibility(INVISIBLE);
        }
    }

    /**
     * For each tile it sets full-size params, turns loading status on, pauses the subscription
     * with type 1, disables moving, and removes the render surface for every account except the
     * local one. The share view is paused with type 3, or with type 5 when it is the second share
     * view, and gets the same params. Returns early when multiViewList is null, which also skips
     * the share view.
     */
    private void setPageShow() {
        CustomLog.i(TAG, "setPageShow()");
        if (null == multiViewList) {
            CustomLog.i(TAG, "参会方人员列表为空");
            return;
        }
        for (int i = 0; i < multiViewList.size(); i++) {
            CustomLog.d(TAG, "setPageShow VOICE_PAGE setSpeakerItemViewParams");
            multiViewList.get(i).setSpeakerItemViewParams(1, 1, 0, 0, 0, 0);
            multiViewList.get(i).setLoadingStatus(true);
            mConferenceSDK.pauseSubscribe(multiViewList.get(i).getAccountId(), 1);
            multiViewList.get(i).setIsMove(false);
            if (!multiViewList.get(i).getAccountId().equals(mAccountId)) {
                multiViewList.get(i).removeSurfaceView();
            }
        }
        if (null != mShareDocView) {
            if (!mShareDocView.isSecondShareView()) {
                mConferenceSDK.pauseSubscribe(mShareDocView.getAccountId(), 3);
            } else {
                mConferenceSDK.pauseSubscribe(mShareDocView.getAccountId(), 5);
            }
            mShareDocView.setSpeakerItemViewParams(1, 1, 0, 0, 0, 0);
        }
    }


    /**
     * 弹出提示无法取消静音的对话框
     */
    private void showForceMuteDialog() {
        // Shows a one-button notice that unmuting is not allowed; it is reached from the click
        // handler when getAllowOpenMicFlag() is not 1.
        CustomLog.i(TAG, "showForceMuteDialog()");

        // A dialog that is still showing is dismissed first, so repeated clicks never stack
        // copies.
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
        commonDialog = null;
        commonDialog = new Dialog(mContext, R.style.CommonDialogTheme);
        View view = LayoutInflater.from(mContext).inflate(R.layout.meeting_room_common_dialog_view, null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        LinearLayout ll_two_button = (LinearLayout) view.findViewById(R.id.ll_two_button);
        LinearLayout ll_one_button = (LinearLayout) view.findViewById(R.id.ll_one_button);
        Button btn_left = (Button) view.findViewById(R.id.btn_left);
        Button btn_right = (Button) view.findViewById(R.id.btn_right);
        Button btn_center = (Button) view.findViewById(R.id.btn_center);
        tv_content.setText(OemUtils.getTextName(mContext, R.string.alert_unable_unmute, "alert_unable_unmute"));

        btn_center.setText(OemUtils.getTextName(mContext, R.string.alert_btn_sure, "alert_btn_sure"));
        // The shared dialog layout holds both a two-button row and a one-button row; only the
        // single center button is used here.
        ll_two_button.setVisibility(View.GONE);
        ll_one_button.setVisibility(View.VISIBLE);

        // The OK handler dismisses whatever commonDialog refers to when tapped, which is this
        // dialog unless a newer one has replaced it.
        btn_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDialog.dismiss();
            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        commonDialog.setContentView(view);
        // The back key may dismiss the dialog, but touches outside it may not.
        commonDialog.setCancelable(true);
        commonDialog.setCanceledOnTouchOutside(false);

        Window win = commonDialog.getWindow();
        // Without a window the dialog is never shown, though it stays stored in commonDialog.
        if (null == win) {
            return;
        }
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        // The size comes from fixed dimension resources, whatever the screen orientation.
        lp.width = (int) getResources().getDimension(R.dimen.x518);
        lp.height = (int) getResources().getDimension(R.dimen.y269);
        win.setAttributes(lp);

        commonDialog.show();
    }


    /**
     * 获取所有权限
     *
     * @param type
     */
    private void obtainAllRights(int type) {
        // Type 0 shows the camera tip and type 1 the microphone tip; any other type does nothing.
        // Each tip requests its permission only when its OK is clicked, and the cast requires
        // mContext to be an Activity.
        switch (type) {
            case 0:
                CustomDialogManager.getInstance().showCameraTip(mContext, new CustomDialogListener() {
                    @Override
                    public void clickOk() {
                        // Request code 10000 identifies the camera request in the Activity's
                        // onRequestPermissionsResult.
                        ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CAMERA},
                                10000);

                    }
                });
                break;
            case 1:
                CustomDialogManager.getInstance().showMicTip(mContext, new CustomDialogListener() {
                    @Override
                    public void clickOk() {
                        // Request code 10001 identifies the microphone request; only type 1 is
                        // used in this view.
                        ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.RECORD_AUDIO},
                                10001);
                    }
                });
                break;
        }
    }
}
