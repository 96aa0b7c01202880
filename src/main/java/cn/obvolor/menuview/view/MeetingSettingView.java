/*
 * A settings panel for a meeting in progress. It shows the conference SDK's current meeting mode,
 * lock state, password, mic permission under all-mute and chat permission as switch icons, and
 * sends host commands back to the SDK when those switches are tapped. The constructor binds the
 * widgets and registers a conference listener, which release() removes. Each show() re-reads SDK
 * state through updateUI(), and results of SDK commands arrive through listener fields that
 * re-read state before redrawing. Password presence is fetched asynchronously and kept in
 * ishavepwd, which decides whether a tap on the password switch removes the password or hands off
 * to the subclass.
 */
package cn.obvolor.menuview.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import galnefen.net.conference.ConferenceListener;
import galnefen.net.conference.ConferenceSDK;

import cn.obvolor.activity.NewNetDetectionActivity;
import cn.obvolor.datacenter.config.ConstConfig;
import cn.obvolor.datacenter.meetingmanage.CheckHasMeetingPwd;
import cn.obvolor.datacenter.vmscenter.data.VmsMeetingInfo;
import cn.obvolor.jmeetingsdk.ConferenceAgentListener;
import cn.obvolor.jmeetingsdk.ConferenceSDKAgent;
import cn.obvolor.jmeetingsdk.MeetingOuterManager;
import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.log.CustomLog;
import cn.obvolor.util.CustomToast;
import cn.obvolor.util.OemUtils;

/**
 * 会议设置View
 */
public abstract class MeetingSettingView extends BaseMenuView implements
        View.OnClickListener {

    private final String TAG = "RedMeeting_MeetingSettingView";
    private ImageView meetingRoomMenuMainViewSetTypeIcon;//设置会议类型
    private ImageView meetingRoomMenuMainViewSetLockIcon;//设置会议上锁
    private ImageView meetingRoomMenuMainViewImIv;//设置聊天权限
    private ImageView meetingRoomMenuMainViewEncryptIv;//设置会议密码
    private TextView meetingPwdTv;//会议密码文本显示
    private ImageView allowTheMuteIcon;//允许主持人设置成员静音
    private ImageView allowChatIcon; //允许聊天
    private ImageView nonVideoIcon; //纯音频
    private TextView meetingSettingTitleTv, meetingSettingModeTv, meetingLockTv, meetingPwdHintTv, allowTheMuteTv;
    private TextView meetingHostPwdTvTitle;
    private TextView meetingModeTv;
    private Button hideViewBtn;
    private ImageView backImg;
    private RelativeLayout meetingModeLayout;
    private RelativeLayout meetingHostPwdRl;
    private TextView meetingHostPwdTv;
    private CheckHasMeetingPwd checkHasMeetingPwd;
    private Context mContext;
    /**
     * The local user's account id. It is compared with the master id and the co-host list to
     * decide whether host controls are visible, and with the new master id in onMasterIdChanged;
     * it must be non-null because equals is called on it.
     */
    private String mAccountid;
    private ConferenceSDK mConferenceSDK;
    /**
     * Sent as a decimal string (String.valueOf) in both the meeting-info request and the password
     * request.
     */
    private int mMeetingid;
    private int meetingType;
    /**
     * Decides what a tap on the password switch does: true removes the password, false opens the
     * subclass's password entry.
     */
    private boolean ishavepwd = false;             //有密码
    /**
     * Overwritten from the SDK only while the whole meeting is muted. Otherwise it is a purely
     * local toggle that is forwarded to IsAllowOpenMicState.
     */
    private boolean isAllowOpenMicState = true;
    /**
     * Re-read from the SDK chat state on every updateUI, and flipped locally at tap time before
     * the SDK confirms.
     */
    private boolean isAllowChatState = true;
    /**
     * Never read from the SDK, so it keeps its value across relayouts; initWidget redraws the icon
     * from it.
     */
    private boolean isAllowShowNonVideo = false;
    /**
     * The mode-choice dialog. It is replaced on each chosemodeview call and dismissed on rotation,
     * because it was inflated for the old orientation.
     */
    private Dialog dialog = null;
    private int lockType;
    private String pwd = "";

    private RelativeLayout netCheckRl;//新版网络检测
    private TextView netCheckTv;//新版网络检测
    /**
     * Container of host-only settings. It may be absent from a layout, so changeSettingItemView
     * checks it for null.
     */
    private LinearLayout llHostSetting;

    public MeetingSettingView(Context context,
                              String accountid, int meetingid,
                              ConferenceSDK conferenceSDK) {
        // Starts with the landscape layout. mConferenceSDK must be assigned before initWidget,
        // because initWidget reads lock status and refreshes state through it.
        super(context, R.layout.meeting_setting_view);
        mContext = context;
        mAccountid = accountid;
        mMeetingid = meetingid;
        mConferenceSDK = conferenceSDK;
        initWidget();
        // Registered after the widgets are bound, so callbacks that touch views find them. The
        // listener stays registered until release() is called.
        mConferenceSDK.addConferenceListener(mConferenceListener);
    }


    /**
     * Swaps to the layout for the new orientation. Every widget must be looked up again
     * afterwards, because the old references point into the discarded layout.
     */
    public void updateViewLayout(boolean isLandScape) {
        super.updateScreenView(isLandScape);
        CustomLog.i(TAG, "updateViewLayout(), isLandScape =" + isLandScape);
        //更新界面
        if (isLandScape) {
            updateLayout(R.layout.meeting_setting_view);
        } else {
            updateLayout(R.layout.meeting_setting_view_portrait);
        }
        //初始化相关逻辑
        initWidget();
        // If the panel is visible, it closes any open mode dialog and the panel, then shows the
        // panel again. show() re-reads SDK state, and each step fires visibilityChanged.
        if (isShowing()) {
            CustomLog.i(TAG, "当前正在显示 会议设置页面，切换屏幕后继续显示");
            //隐藏当前的
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dismiss();
            //显示新的
            show();
        }
    }

    /**
     * 初始化
     */
    private void initWidget() {
        // Looks up every widget in the current contentView and must be rerun after each
        // updateLayout. Only backImg and netCheckRl are null-checked here, so each layout passed
        // to updateLayout must contain all the other ids.
        CustomLog.i(TAG, "initWidget()");
        backImg = contentView.findViewById(R.id.iv_back);
        if (backImg != null) {
            backImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        meetingSettingTitleTv = (TextView) contentView.findViewById(R.id.meeting_setting_title_tv);
        meetingSettingModeTv = (TextView) contentView.findViewById(R.id.meeting_setting_mode_tv);
        meetingLockTv = (TextView) contentView.findViewById(R.id.meeting_lock_tv);
        meetingPwdHintTv = (TextView) contentView.findViewById(R.id.meeting_pwd_hint_tv);
        allowTheMuteTv = (TextView) contentView.findViewById(R.id.allow_the_mute_tv);
        meetingHostPwdTvTitle = (TextView) contentView.findViewById(R.id.host_pwd_tv_title);

        // Labels come from OemUtils.getTextName, which receives both the string resource id and
        // its resource name as a key.
        meetingSettingTitleTv.setText(OemUtils.getTextName(mContext, R.string.in_meeting_setting_title_lab, "in_meeting_setting_title_lab"));
        meetingSettingModeTv.setText(OemUtils.getTextName(mContext, R.string.in_meeting_setting_mode_lab, "in_meeting_setting_mode_lab"));
        meetingLockTv.setText(OemUtils.getTextName(mContext, R.string.in_meeting_setting_lock, "in_meeting_setting_lock"));
        meetingPwdHintTv.setText(OemUtils.getTextName(mContext, R.string.in_meeting_setting_encrypt, "in_meeting_setting_encrypt"));
        allowTheMuteTv.setText(OemUtils.getTextName(mContext, R.string.in_meeting_setting_unmute, "in_meeting_setting_unmute"));
        meetingHostPwdTvTitle.setText(OemUtils.getTextName(mContext, R.string.in_meeting_input_host_pwd_title, "in_meeting_input_host_pwd_title"));

        meetingRoomMenuMainViewSetTypeIcon = (ImageView) contentView.findViewById(R.id.meeting_room_menu_main_view_set_type_icon);
        meetingRoomMenuMainViewSetTypeIcon.setOnClickListener(this);
        meetingRoomMenuMainViewSetLockIcon = (ImageView) contentView.findViewById(R.id.meeting_room_menu_main_view_set_lock_icon);
        meetingRoomMenuMainViewSetLockIcon.setOnClickListener(this);
        meetingPwdTv = (TextView) contentView.findViewById(R.id.meeting_pwd_tv);
        meetingRoomMenuMainViewEncryptIv = (ImageView) contentView.findViewById(R.id.meeting_room_menu_main_view_encrypt_iv);
        meetingRoomMenuMainViewEncryptIv.setOnClickListener(this);
        meetingRoomMenuMainViewImIv = (ImageView) contentView.findViewById(R.id.meeting_room_menu_main_view_im_iv);
        meetingRoomMenuMainViewImIv.setOnClickListener(this);
        allowTheMuteIcon = (ImageView) contentView.findViewById(R.id.allow_the_mute_icon);
        allowTheMuteIcon.setOnClickListener(this);
        allowChatIcon = contentView.findViewById(R.id.allow_chat_icon);
        allowChatIcon.setOnClickListener(this);

        nonVideoIcon = contentView.findViewById(R.id.non_video_icon);
        nonVideoIcon.setOnClickListener(this);
        // The audio-only icon is restored from the local field, since no SDK state backs it.
        nonVideoIcon.setImageDrawable(getResources().getDrawable(isAllowShowNonVideo ? R.drawable.switch_true : R.drawable.switch_false));
        hideViewBtn = contentView.findViewById(R.id.hide_view_btn);
        hideViewBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        meetingModeLayout = contentView.findViewById(R.id.meeting_mode_layout);
        meetingModeTv = contentView.findViewById(R.id.meeting_mode_tv);
        meetingModeLayout.setOnClickListener(this);

        meetingHostPwdRl = contentView.findViewById(R.id.host_pwd_rl);
        meetingHostPwdTv = contentView.findViewById(R.id.host_pwd_tv);

        netCheckRl = contentView.findViewById(R.id.net_check_rl);
        if (netCheckRl != null) {
            netCheckRl.setOnClickListener(this);
        }

        netCheckTv = contentView.findViewById(R.id.net_check_tv);

        llHostSetting = contentView.findViewById(R.id.ll_host_setting);
        CustomLog.i(TAG, "初始化是否上锁" + mConferenceSDK.getMeetingLockStauts());
        // Fills the freshly bound widgets with the current SDK state.
        refreshUI();
    }

    /**
     * updateUI runs before super.show(), so the panel appears with current values.
     * visibilityChanged then reports the new visibility to the subclass.
     */
    @Override
    public void show() {
        CustomLog.d(TAG, "ishavepwd----show" + ishavepwd);
        updateUI();
        super.show();
        visibilityChanged();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        visibilityChanged();
    }

    /**
     * Public entry for callers outside the panel. It performs the same refresh that show() does.
     */
    public void refreshUI() {
        CustomLog.i(TAG, "refreshUI()");
        updateUI();
    }

    /**
     * Does nothing when mConferenceSDK is null. checkHasMeetingPwd only starts an asynchronous
     * request, so the password switch may update after the other switches have been drawn.
     */
    private void updateUI() {
        CustomLog.i(TAG, "updateUI()");
        if (mConferenceSDK != null) {
            checkMeetingMode();
            changeMeetingLockUI();
            checkHasMeetingPwd();
            changeAllowOpenMicStateUI();
            changeAllowChatStateUI();
            changeSettingItemView();

        }
    }

    /**
     * Shows the host settings block only when the local account is the master or appears in the
     * co-host list. Example: local "a", master "b", co-host list ["a"] gives VISIBLE; with an
     * empty co-host list it gives GONE.
     */
    private void changeSettingItemView(){
        if(null == llHostSetting){
            return;
        }

        if(!mAccountid.equals(mConferenceSDK.getMasterAccountId())//不是主持
                && !mConferenceSDK.getCoHostList().contains(mAccountid)//不是协助
        ){
            llHostSetting.setVisibility(View.GONE);
        }else {
            llHostSetting.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 展示主持人密码视图
     *
     * @param hostPwd
     */
    private void showHostPwdView(String hostPwd) {
        // A null or empty host password hides the whole host-password row; otherwise the row shows
        // the text.
        CustomLog.i(TAG, "showHostPwdView()");
        if (!TextUtils.isEmpty(hostPwd)) {
            meetingHostPwdTv.setText(hostPwd);
            meetingHostPwdRl.setVisibility(View.VISIBLE);
        } else {
            meetingHostPwdRl.setVisibility(View.GONE);
        }
    }

    /**
     * 显示/隐藏状态改变的回调
     */
    protected abstract void visibilityChanged();

    /**
     * 查看会议是否设置了主持人模式
     */
    private void checkMeetingMode() {
        // Mode 1 is shown as free mode with the switch off. Any other value, for example 2, is
        // shown as host mode with the switch on.
        CustomLog.i(TAG, "checkMeetingMode()");
        int meetingMode = mConferenceSDK.getMeetingMode();
        if (meetingMode == 1) {
            meetingModeTv.setText(OemUtils.getTextName(mContext, R.string.in_meeting_setting_free_mode, "in_meeting_setting_free_mode"));
            meetingRoomMenuMainViewSetTypeIcon.setImageResource(R.drawable.switch_false);
        } else {
            meetingModeTv.setText(OemUtils.getTextName(mContext, R.string.in_meeting_setting_host_mode, "in_meeting_setting_host_mode"));
            meetingRoomMenuMainViewSetTypeIcon.setImageResource(R.drawable.switch_true);
        }
    }

    /**
     * 上锁
     */
    private void changeMeetingLockUI() {
        // Lock status 1 turns the switch on; 0 or any other value turns it off.
        int meetingLockStauts = mConferenceSDK.getMeetingLockStauts();
        if (meetingLockStauts == 1) {
            meetingRoomMenuMainViewSetLockIcon.setImageResource(R.drawable.switch_true);
        } else {
            meetingRoomMenuMainViewSetLockIcon.setImageResource(R.drawable.switch_false);
        }
    }

    /**
     * 查询会议是否设有密码
     */
    private void checkHasMeetingPwd() {
        // Asynchronously requests meeting info by meeting id. A failure only logs and leaves
        // ishavepwd and the icons as they were.
        CustomLog.i(TAG, "checkHasMeetingPwd()");
        MeetingOuterManager.getInstance().onGetMeetingInfo(String.valueOf(mMeetingid), new ConferenceAgentListener.GetMeetingInfoListener() {
            @Override
            public void onSuccess(VmsMeetingInfo vmsMeetingInfo) {
                if (vmsMeetingInfo != null) {
                    CustomLog.d(TAG, "onGetMeetingInfo, onSuccess, hasMeetingPwd =" + !TextUtils.isEmpty(vmsMeetingInfo.password));

                    // pwdNotify recomputes ishavepwd from whether the password is empty, so the
                    // flag stays true only for a non-empty password.
                    ishavepwd = true;
                    pwdNotify(vmsMeetingInfo.password);
                    // 显示主持人密码
                    showHostPwdView(vmsMeetingInfo.hostpassword);
                } else {
                    // A null info clears the flag without redrawing the password switch or the
                    // host-password row.
                    ishavepwd = false;
                }

            }

            @Override
            public void onFailed(int reason, String description) {
                CustomLog.e(TAG, "onGetMeetingInfo, onFail, code =" + reason + ", msg =" + description);

            }
        });
    }

    /**
     * 改变图标UI状态
     */
    private void changeAllowOpenMicStateUI() {
        // While the meeting is all-muted (status 1), the SDK's allow-open-mic flag wins: flag 1
        // gives true, anything else false. Otherwise the local value is kept. The subclass is
        // notified on every call, including each show().
        CustomLog.d(TAG, "changeAllowOpenMicStateUI(), isAllowOpenMicState =" + isAllowOpenMicState);

        int meetingMuteStauts = mConferenceSDK.getMeetingMuteStatus();
        //全体禁言
        if (meetingMuteStauts == 1) {
            int allowOpenMicFlag = mConferenceSDK.getAllowOpenMicFlag();
            isAllowOpenMicState = allowOpenMicFlag == 1;
            CustomLog.i(TAG, "show() : allowOpenMicFlag =" + allowOpenMicFlag);
        }

        if (isAllowOpenMicState) {
            allowTheMuteIcon.setImageDrawable(getResources().getDrawable(R.drawable.switch_true));
        } else {
            allowTheMuteIcon.setImageDrawable(getResources().getDrawable(R.drawable.switch_false));
        }

        IsAllowOpenMicState(isAllowOpenMicState);
    }

    /**
     * 聊天图标UI状态
     */
    private void changeAllowChatStateUI() {
        // Chat state 1 means allowed; any other value means not allowed. The local flag is always
        // replaced by the SDK value.
        CustomLog.d(TAG, "changeAllowOpenMicStateUI(), isAllowChatState =" + isAllowChatState);

        int curChatState = mConferenceSDK.getMeetingChatState();
        isAllowChatState = (curChatState == 1);
        if (isAllowChatState) {
            allowChatIcon.setImageDrawable(getResources().getDrawable(R.drawable.switch_true));
        } else {
            allowChatIcon.setImageDrawable(getResources().getDrawable(R.drawable.switch_false));
        }
    }


    /**
     * 会议模式改变监听
     */
    private ConferenceSDK.MasterChangeMeetingModeListener masterChangeMeetingModeListener = new ConferenceSDK.MasterChangeMeetingModeListener() {
        // On success it re-reads the mode from the SDK instead of assuming the requested value. On
        // failure it only logs, so the switch keeps its old look.
        @Override
        public void onSuccess() {
            CustomLog.d(TAG, "MasterChangeMeetingModeListener, onSuccess");
            checkMeetingMode();
        }

        @Override
        public void onFailed(int reason, String description) {
            CustomLog.e(TAG, "MasterChangeMeetingModeListener, onFailed, code =" + reason + ", msg =" + description);
        }
    };

    /**
     * 锁定状态改变监听
     */
    private ConferenceSDK.MasterChangeMeetingLockStateListener masterChangeMeetingLockStateListener = new ConferenceSDK.MasterChangeMeetingLockStateListener() {
        // The lock switch is redrawn only here, after the SDK confirms; a failed request leaves it
        // unchanged.
        @Override
        public void onSuccess() {
            CustomLog.d(TAG, "MasterChangeMeetingLockStateListener, onSuccess");
            changeMeetingLockUI();
        }

        @Override
        public void onFailed(int reason, String description) {
            CustomLog.e(TAG, "MasterChangeMeetingModeListener, onFailed, code =" + reason + ", msg =" + description);
        }
    };

    /**
     * 允许发言标记被修改后的结果通知。
     */
    private ConferenceSDK.MasterSetAllowOpenMicListener masterSetAllowOpenMicListener = new ConferenceSDK.MasterSetAllowOpenMicListener() {

        // Success recomputes the mic state from the SDK's mute status and allow flag, then
        // notifies the subclass.
        @Override
        public void onSuccess() {
            CustomLog.d(TAG, "MasterSetAllowOpenMicListener, onSuccess");
            changeAllowOpenMicStateUI();
        }

        @Override
        public void onFailed(int reason, String description) {
            CustomLog.e(TAG, "MasterSetAllowOpenMicListener, onFailed, code =" + reason + ", msg =" + description);
        }
    };

    /**
     * 会议事件监听
     */
    private ConferenceListener mConferenceListener = new ConferenceListener() {
        // Registered in the constructor and removed in release(). When the local user becomes
        // master, meeting info is queried again, and refreshUI then redraws every switch and
        // host-only visibility.
        @Override
        public void onMasterIdChanged(String newUserAccountId,
                                      String oldUserAccountId) {
            CustomLog.d(TAG, "onMasterIdChanged, newMasterId =" + newUserAccountId + ", newMasterName =" + oldUserAccountId);
            if (newUserAccountId.equals(mAccountid)) {
                checkHasMeetingPwd();
            }
            refreshUI();
        }

        @Override
        public void onMeetingModeChange(int meetingMode) {
            if (meetingMode == 1) {
                meetingModeTv.setText(OemUtils.getTextName(mContext, R.string.in_meeting_setting_free_mode, "in_meeting_setting_free_mode"));

            } else {
                meetingModeTv.setText(OemUtils.getTextName(mContext, R.string.in_meeting_setting_host_mode, "in_meeting_setting_host_mode"));

            }
        }
    };

    /**
     * 聊天状态改变监听
     */
    private ConferenceSDK.MasterChangeChatStateListener masterChangeChatStateListener = new ConferenceSDK.MasterChangeChatStateListener() {

        // Success only logs, because the chat icon was already flipped when the user tapped it.
        @Override
        public void onSuccess() {
            CustomLog.d(TAG, "MasterChangeChatStateListener, onSuccess");
        }

        @Override
        public void onFailed(int reason, String description) {
            CustomLog.e(TAG, "MasterChangeChatStateListener, onFailed, code =" + reason + ", msg =" + description);
        }
    };

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view; each branch handles one setting.
        int vid = v.getId();
        if (vid == R.id.meeting_room_menu_main_view_set_type_icon) {// 会议模式：1，自由模式，2，主持人模式

        } else if (vid == R.id.meeting_room_menu_main_view_set_lock_icon) {
            // Requests the opposite lock state: status 0 sends 1, and any other status sends 0.
            // The icon changes only when the listener reports success.
            int meetingLockStauts = mConferenceSDK.getMeetingLockStauts();
            CustomLog.i(TAG, "meetingLockStauts========" + meetingLockStauts);
            if (meetingLockStauts == 0) {
                CustomLog.i(TAG, "meetingLockStauts点击0");
                mConferenceSDK.masterChangeMeetingLockState(1, masterChangeMeetingLockStateListener);
                lockType = 1;
            } else {
                CustomLog.i(TAG, "meetingLockStauts点击1");
                mConferenceSDK.masterChangeMeetingLockState(0, masterChangeMeetingLockStateListener);
                lockType = 0;
            }
        } else if (vid == R.id.meeting_room_menu_main_view_encrypt_iv) {// 会议密码
            // With a password set, the tap removes it by sending an empty password with the
            // removal flag. Without one, the tap hands off to the subclass's entry screen and
            // closes the panel.
            if (ishavepwd) {
                setPwd("", true);
            } else {
                showSetMeetingPwdView();
                dismiss();
            }
        } else if (vid == R.id.allow_the_mute_icon) {// 允许主持人设置某个成员静音
            // When all-muted, sends masterSetMeetingMute with a null first argument and a boolean
            // that is the negation of whether the allow flag is 1. The icon updates only through
            // the listener.
            if (mConferenceSDK.getMeetingMuteStatus() == 1) {
                //全体禁言
                if (mConferenceSDK.getAllowOpenMicFlag() == 1) {
                    mConferenceSDK.masterSetMeetingMute(null, false,
                            masterSetAllowOpenMicListener);
                } else {
                    mConferenceSDK.masterSetMeetingMute(null, true,
                            masterSetAllowOpenMicListener);
                }

            } else {
                //非全体禁言时，只更改UI
                isAllowOpenMicState = !isAllowOpenMicState;
                // Not all-muted, so changeAllowOpenMicStateUI keeps the flipped local value,
                // redraws the icon and notifies the subclass.
                changeAllowOpenMicStateUI();
            }

        } else if (vid == R.id.meeting_mode_layout) {
            chosemodeview();
        } else if (vid == R.id.allow_chat_icon) {// 允许聊天
            // Sends 0 when chat is currently allowed and 1 when it is not. Then the local flag and
            // icon flip immediately, without waiting for the result.
            if (isAllowChatState) {
                mConferenceSDK.masterChangeChatState(0,
                        masterChangeChatStateListener);
            } else {
                mConferenceSDK.masterChangeChatState(1,
                        masterChangeChatStateListener);
            }
            isAllowChatState = !isAllowChatState;
            if (isAllowChatState) {
                allowChatIcon.setImageDrawable(getResources().getDrawable(R.drawable.switch_true));
            } else {
                allowChatIcon.setImageDrawable(getResources().getDrawable(R.drawable.switch_false));
            }
        } else if (vid == R.id.net_check_rl) {
            // Opens network detection, passing the configured primary and secondary domains and
            // the agent's proxy domain and port as extras under fixed keys.
            Intent intent = new Intent(mContext, NewNetDetectionActivity.class);
            intent.putExtra("mainNps", ConstConfig.npsWebDomain);
            intent.putExtra("slaveNps", ConstConfig.slaveNpsWebDomain);
            intent.putExtra("proxyIp", ConferenceSDKAgent.getInstance().getProxyDomain());
            intent.putExtra("proxyPORT", ConferenceSDKAgent.getInstance().getProxyPort());
            mContext.startActivity(intent);
        } else if (vid == R.id.non_video_icon) {// 允许纯音频
            // A local toggle only: no SDK call is made, and the new value goes to the subclass.
            isAllowShowNonVideo = !isAllowShowNonVideo;
            if (isAllowShowNonVideo) {
                nonVideoIcon.setImageDrawable(getResources().getDrawable(R.drawable.switch_true));
            } else {
                nonVideoIcon.setImageDrawable(getResources().getDrawable(R.drawable.switch_false));
            }
            isAllowShowNonVideoState(isAllowShowNonVideo);
        }
    }


    /**
     * 会议模式视图
     */
    private void chosemodeview() {
        // Closes any earlier dialog so only one exists at a time. The layout is chosen by the
        // inherited orientation flag.
        CustomLog.i(TAG, "chosemodeview()");
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(mContext, R.style.CommonDialogTheme);
        View contentView = null;
        if (isCurLandScape) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.meeting_mode_setting_view, null);
        } else {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.meeting_mode_setting_view_portrait, null);
        }
        TextView meetingModeTitleTv = (TextView) contentView.findViewById(R.id.meeting_mode);
        TextView freeModeTv = (TextView) contentView.findViewById(R.id.free_mode);
        TextView masterModeTv = (TextView) contentView.findViewById(R.id.master_mode);
        TextView cancelTv = (TextView) contentView.findViewById(R.id.tv_cancel);
        meetingModeTitleTv.setText(OemUtils.getTextName(mContext, R.string.in_meeting_setting_mode_lab, "in_meeting_setting_mode_lab"));
        freeModeTv.setText(OemUtils.getTextName(mContext, R.string.in_meeting_setting_free_mode, "in_meeting_setting_free_mode"));
        masterModeTv.setText(OemUtils.getTextName(mContext, R.string.in_meeting_setting_host_mode, "in_meeting_setting_host_mode"));
        cancelTv.setText(OemUtils.getTextName(mContext, R.string.in_meeting_setting_cancel, "in_meeting_setting_cancel"));
        freeModeTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Requests free mode (1) and closes the dialog at once; the label and switch
                // update through masterChangeMeetingModeListener.
                mConferenceSDK.masterChangeMeetingMode(1, masterChangeMeetingModeListener);
                meetingType = 1;
                dialog.dismiss();
            }
        });
        masterModeTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Requests host mode (2). As with free mode, the result arrives through the
                // listener.
                mConferenceSDK.masterChangeMeetingMode(2, masterChangeMeetingModeListener);
                meetingType = 2;
                dialog.dismiss();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (window != null) {

            // In landscape, the dialog is anchored to the bottom-end corner with a fixed width.
            // With that gravity, the x and y offsets are measured inward from the end and bottom
            // edges.
            if (isCurLandScape) {
                //横屏
                window.setGravity(Gravity.END | Gravity.BOTTOM);
                //设置dialog在屏幕底部
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams wl = window.getAttributes();
                wl.width = (int) mContext.getResources().getDimension(R.dimen.x422);
                wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
                wl.x = (int) mContext.getResources().getDimension(R.dimen.x75);
                wl.y = (int) mContext.getResources().getDimension(R.dimen.y30);
                window.setAttributes(wl);
            } else {
                //竖屏
                window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                //设置dialog在屏幕底部
                window.getDecorView().setPadding((int) mContext.getResources().getDimension(R.dimen.x19), 0, (int) mContext.getResources().getDimension(R.dimen.x19), (int) mContext.getResources().getDimension(R.dimen.x19));
                WindowManager.LayoutParams wl = window.getAttributes();
                wl.width = WindowManager.LayoutParams.MATCH_PARENT;
                wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(wl);
            }
            dialog.show();
        }
    }


    /**
     * 会议有没有密码
     *
     * @param tag
     */
    public void pwdNotify(String tag) {
        // Public, so callers outside the panel can push a password. A non-empty value sets
        // ishavepwd and shows the text; null or empty clears the flag. Example: "" turns the
        // switch off and hides the text.
        CustomLog.i(TAG, "pwdNotify(), hasPassword =" + !TextUtils.isEmpty(tag));
        if (!TextUtils.isEmpty(tag)) {
            ishavepwd = true;
            meetingPwdTv.setText(tag);
            meetingPwdTv.setVisibility(View.VISIBLE);
        } else {
            ishavepwd = false;
        }

        changeMeetingPwdUI();
    }

    /**
     * INVISIBLE rather than GONE keeps the password text's space in the layout when the switch
     * turns off.
     */
    private void changeMeetingPwdUI() {
        if (ishavepwd) {
            meetingRoomMenuMainViewEncryptIv.setImageResource(R.drawable.switch_true);
        } else {
            meetingRoomMenuMainViewEncryptIv.setImageResource(R.drawable.switch_false);
            meetingPwdTv.setText("");
            meetingPwdTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置密码
     *
     * @param pwd
     * @param flag 为true代表删除密码
     */
    private void setPwd(final String pwd, final boolean flag) {
        // Sends the password for this meeting; flag true means removal, and the only shown caller
        // passes "" with true. Setting success turns the switch on without showing the password
        // text. Removal success clears the flag and hides the text.
        CustomLog.i(TAG, "setPwd(), isRemove =" + flag);

        MeetingOuterManager.getInstance().onSetMeetingPwd(String.valueOf(mMeetingid), pwd, new ConferenceAgentListener.SetMeetingPwdListener() {
            @Override
            public void onSuccess() {
                CustomLog.d(TAG, "onSetMeetingPwd, onSuccess");
                if (!flag) {
                    CustomToast.show(mContext,
                            OemUtils.getTextName(mContext, R.string.toast_inner_set_meeting_pwd_success, "toast_inner_set_meeting_pwd_success"), Toast.LENGTH_LONG);
                    meetingRoomMenuMainViewEncryptIv.setImageResource(R.drawable.switch_true);
                    ishavepwd = true;
                    CustomLog.d(TAG, "ishavepwd---设置" + ishavepwd);
                } else {
                    CustomToast.show(mContext,
                            OemUtils.getTextName(mContext, R.string.toast_inner_cancel_meeting_pwd_success, "toast_inner_cancel_meeting_pwd_success"), Toast.LENGTH_LONG);
                    ishavepwd = false;
                    changeMeetingPwdUI();
                }

            }

            @Override
            public void onFailed(int reason, String description) {
                CustomLog.e(TAG, "onSetMeetingPwd, onFail, code =" + reason + ", msg =" + description);
                // Failure toasts the localized message with the numeric reason appended, then
                // reports fixed codes plus the reason and description to the SDK.
                if (!flag) {
                    CustomToast.show(
                            mContext,
                            OemUtils.getTextName(mContext, R.string.toast_inner_set_meeting_pwd_fail, "toast_inner_set_meeting_pwd_fail") + reason,
                            Toast.LENGTH_LONG);
                } else {
                    CustomToast.show(
                            mContext,
                            OemUtils.getTextName(mContext, R.string.toast_inner_cancel_meeting_pwd_fail, "toast_inner_cancel_meeting_pwd_fail") + reason,
                            Toast.LENGTH_LONG);
                }
                mConferenceSDK.reportAbnormalInfoAction(
                        1020, 2003,
                        reason, description);
            }
        });
    }

    /**
     * Unregisters the conference listener so SDK events stop reaching this panel's views.
     */
    @Override
    public void release() {
        super.release();
        if (mConferenceListener != null) {
            mConferenceSDK.removeConferenceListener(mConferenceListener);
        }
    }

    /**
     * Called by changeAllowOpenMicStateUI with the resolved mic permission, on every updateUI and
     * after each mute command or local toggle.
     */
    protected abstract void IsAllowOpenMicState(boolean allowOpenMic);

    /**
     * Called only when the audio-only switch is tapped, with the new local value.
     */
    protected abstract void isAllowShowNonVideoState(boolean nonVideoState);

    /**
     * 跳转至设置密码页面
     */
    protected abstract void showSetMeetingPwdView();

}
