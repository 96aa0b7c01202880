/*
 * Runs the meeting room's bottom toolbar: the mic, camera, share, member, cooperation and more
 * buttons, a pop-up more menu, a share menu and a raise-hand banner. The constructor binds the
 * widgets and registers a ConferenceListener with the ConferenceSDK. show and refreshUI re-read
 * speaker, share, role and hand state from the SDK, while the listener callbacks update single
 * widgets as events arrive. Taps in onClick become SDK requests, whose result listeners redraw
 * icons, or calls to abstract hooks that a subclass implements to open other views. Clicks and
 * callbacks share fields such as ismaster, isRaiseHand, raise_hand_list and cameraOpenToRestore,
 * and release unregisters the listener.
 */
package cn.obvolor.menuview.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import galnefen.net.conference.ConferenceListener;
import galnefen.net.conference.ConferenceSDK;
import galnefen.net.conference.data.BTUserInfo;
import galnefen.net.conference.uitl.MainHandler;

import cn.obvolor.dialog.CustomDialogListener;
import cn.obvolor.dialog.CustomDialogManager;
import cn.obvolor.jmeetingsdk.MeetingOuterManager;
import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.log.CustomLog;
import cn.obvolor.util.CustomToast;
import cn.obvolor.util.MResource;
import cn.obvolor.util.OemUtils;
import cn.obvolor.util.PermissionTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 底部菜单栏视图
 */

public abstract class FooterToolsView extends BaseMenuView implements
        View.OnClickListener {
    private static final String TAG = "RedMeeting_FooterToolsView";
    private Context mContext;
    private RelativeLayout updateUserName;
    private RelativeLayout meetingStartSpeakRl;
    private RelativeLayout meetingSettingRl;
    private RelativeLayout meetingRaisehandRl;
    private RelativeLayout meetingInviteRl;
    private RelativeLayout meetingImChatRl;
    private RelativeLayout meetingApplyHostRl;
    private LinearLayout moreLy;
    private TextView meetingStartSpeakTv;
    private TextView meetingSettingTv;
    private TextView meetingSpeakOrHandTv;
    private TextView meetingInviteTv;
    private TextView meetingImChat;
    private RelativeLayout micChangeRl;
    private ImageView micImg;
    private RelativeLayout viedoChangeRl;
    private ImageView cameraImg;
    private RelativeLayout memberRl;
    private RelativeLayout cooperationRl;
    private ImageView cooperationImg;
    private RelativeLayout moreRl;
    /**
     * Set together with moreLy's visibility by showMorePopLayout and hideAllCurrentView; the next
     * toggle reads this flag, not the view.
     */
    private boolean isMorePopShown = false;
    private TextView meetingRoomParticipatorcount;// 参会人人数显示
    private ImageView memberImg;// 底部菜单栏上的参会人图标
    private RelativeLayout raiseHandWindow;// 举手窗口布局
    private TextView raiseHandTv;// 举手窗口内容
    private TextView micHint;
    private TextView cameraHint;
    private TextView shareHint;
    private TextView memberHint;
    /**
     * True when the local user is treated as host. getMeetingInfo sets it only for the master,
     * while showRoleFooter also sets it for a co-host. memberimgchangeUI, the mic tap and
     * onUserHandStateChange read it.
     */
    private boolean ismaster = false;
    private boolean ismSpeak = true;
    private View footToolsViewBg;
    private TextView meetingApplyHostTv;

    private final int MAX_SPEAKING_PERSON = 9;
    /**
     * Returned by getMyMicphoneState and its camera twin when there is no SDK or the user is not
     * in the speaker list; handleMicUI and handleCameraUI draw any value other than 1 or 2 as
     * unusable.
     */
    private static final int MIC_UNUSABLE = -1;
    private static final int CAMERA_UNUSABLE = -1;
    /**
     * Last level passed to setVolumeLevel. Because it starts at -1, the first level from 0 to 6 is
     * always drawn.
     */
    private int lastLevelState = -1;
    private Dialog applySpeakDialog;
    private ConferenceSDK mConferenceSDK;
    private TextView meetingRaisehandTv;
    private String mAccountid;
    private TextView moreTv;
    private ImageView moreIv;
    private int mMeetingid;
    /**
     * True while the raise-hand banner is shown: WindowShow sets it, WindowGone clears it, and
     * getRaisehandState reports it.
     */
    private boolean ishaveWindow = false;
    /**
     * Participants whose isHandup flag is set, rebuilt in full by updateraisehandlist. Other
     * methods only read its size or first entry, so rebuild it first whenever the participants map
     * may have changed.
     */
    private List<BTUserInfo> raise_hand_list = new ArrayList<BTUserInfo>();
    private PermissionTool permissionTool;
    /**
     * Whether a plain member may unmute themselves. It is filled from the SDK allow flag, where 1
     * means allowed, in getMeetingInfo and onMeetingMuteStateChange, and again on each mic tap.
     */
    private boolean isAllowOpenMicState = true;
    /**
     * Local user's hand state as last reported. It decides whether the raise-hand button sends a
     * raise or a lower request, and only getMeetingInfo and the hand-state callback change it.
     */
    private boolean isRaiseHand = false;
    private int meetingMode = 1;
    private boolean isShowFooterView = false;
    private RelativeLayout shareLayout;
    private ImageView shareImageView;
    private ConstraintLayout shareOpLayout;
    private TextView whiteShareTV;
    private TextView screenShareTV;
    /**
     * Camera state to bring back when the user's own share ends; the share menu taps and the
     * camera result listeners write it, and onUserCloseShare reads it.
     */
    private boolean cameraOpenToRestore;
    private TextView unreadTv;
    private ImageView unreadDotIv1;
    private ImageView unreadDotIv2;

    /**
     * conferenceSDK must not be null. Field initializers, including mConferenceListener, run
     * before this body, so the listener exists when it is registered, and the widgets are bound
     * first because callbacks touch them. The mic and camera taps call equals on isAssistJoin, so
     * it must not be null either.
     */
    public FooterToolsView(Context context, ConferenceSDK conferenceSDK,
                           String accountid, int meetingid, String isAssistJoin) {
        super(context, R.layout.meeting_room_footer_tools_view);

        mContext = context;
        mConferenceSDK = conferenceSDK;
        this.mAccountid = accountid;
        this.mMeetingid = meetingid;
        this.mIsAssistJoin = isAssistJoin;
        initWidget();

        mConferenceSDK.addConferenceListener(mConferenceListener);
        permissionTool = new PermissionTool(context);
    }

    /**
     * 初始化控件
     */
    private void initWidget() {
        updateUserName = (RelativeLayout) findViewById(R.id.update_user_name);
        updateUserName.setOnClickListener(this);
        meetingStartSpeakRl = (RelativeLayout) findViewById(R.id.meeting_start_speak_rl);
        meetingStartSpeakRl.setOnClickListener(this);

        meetingSettingRl = (RelativeLayout) findViewById(R.id.meeting_setting_rl);
        meetingSettingRl.setOnClickListener(this);

        meetingRaisehandRl = (RelativeLayout) findViewById(R.id.meeting_raisehand_rl);
        meetingRaisehandRl.setOnClickListener(this);

        meetingInviteRl = (RelativeLayout) findViewById(R.id.meeting_invite_rl);
        meetingInviteRl.setOnClickListener(this);

        meetingImChatRl = (RelativeLayout) findViewById(R.id.meeting_im_chat_rl);
        meetingImChatRl.setOnClickListener(this);

        meetingApplyHostRl = (RelativeLayout) findViewById(R.id.meeting_apply_host_rl);
        meetingApplyHostRl.setOnClickListener(this);

        moreLy = (LinearLayout) findViewById(R.id.more_ly);

        meetingStartSpeakTv = (TextView) findViewById(R.id.meeting_start_speak_tv);
        meetingSettingTv = (TextView) findViewById(R.id.meeting_setting_tv);
        meetingSpeakOrHandTv = (TextView) findViewById(R.id.meeting_speakOrHand_tv);
        meetingInviteTv = (TextView) findViewById(R.id.meeting_invite_tv);
        meetingImChat = (TextView) findViewById(R.id.meeting_im_chat);

        micChangeRl = (RelativeLayout) findViewById(R.id.mic_change_rl);
        micChangeRl.setOnClickListener(this);
        micImg = (ImageView) findViewById(R.id.mic_img);

        viedoChangeRl = (RelativeLayout) findViewById(R.id.viedo_change_rl);
        viedoChangeRl.setOnClickListener(this);
        cameraImg = (ImageView) findViewById(R.id.camera_img);

        memberRl = (RelativeLayout) findViewById(R.id.member_rl);
        memberRl.setOnClickListener(this);

        cooperationRl = (RelativeLayout) findViewById(R.id.cooperation_rl);
        cooperationRl.setOnClickListener(this);
        // The cooperation button exists only when the outer manager reports plugin support;
        // WidgetShow repeats this check so that showing the bar again does not reveal it.
        if (MeetingOuterManager.getInstance().isSupportPlugin()) {
            cooperationRl.setVisibility(VISIBLE);
        } else {
            cooperationRl.setVisibility(GONE);
        }
        cooperationImg = (ImageView) findViewById(R.id.cooperation_img);

        memberImg = (ImageView) findViewById(R.id.member_img);
        moreRl = (RelativeLayout) findViewById(R.id.more_rl);
        moreRl.setOnClickListener(this);

        meetingRoomParticipatorcount = (TextView) findViewById(R.id.meeting_room_participatorcount);

        micHint = (TextView) findViewById(R.id.mic_hint);
        cameraHint = (TextView) findViewById(R.id.camera_hint);
        shareHint = (TextView) findViewById(R.id.share_hint);
        memberHint = (TextView) findViewById(R.id.member_hint);

        raiseHandWindow = (RelativeLayout) findViewById(R.id.raise_hand_window);
        raiseHandWindow.setOnClickListener(this);
        raiseHandTv = (TextView) findViewById(R.id.raise_hand_tv);
        footToolsViewBg = (View) findViewById(R.id.foot_tools_view_bg);
        meetingRaisehandTv = (TextView) findViewById(R.id.meeting_raisehand_tv);
        moreTv = (TextView) findViewById(R.id.tv_more);
        moreIv = (ImageView) findViewById(R.id.more_img);
        unreadTv = (TextView) findViewById(R.id.tv_unread_count);
        unreadDotIv1 = (ImageView) findViewById(R.id.iv_unread_dot_1);
        unreadDotIv2 = (ImageView) findViewById(R.id.iv_unread_dot_2);

        shareLayout = (RelativeLayout) findViewById(R.id.share_rl);
        shareLayout.setOnClickListener(this);
        shareImageView = findViewById(R.id.share_img);
        shareOpLayout = findViewById(R.id.share_op_layout);
        whiteShareTV = findViewById(R.id.white_share_tv);
        whiteShareTV.setOnClickListener(this);
        screenShareTV = findViewById(R.id.screen_share_tv);
        screenShareTV.setOnClickListener(this);
        meetingApplyHostTv = (TextView) findViewById(R.id.meeting_apply_host_tv);
        meetingStartSpeakTv.setText(OemUtils.getTextName(mContext, R.string.in_meeting_start_speak, "in_meeting_start_speak"));
        meetingSettingTv.setText(OemUtils.getTextName(mContext, R.string.in_meeting_more_set, "in_meeting_more_set"));
        meetingApplyHostTv.setText(OemUtils.getTextName(mContext, R.string.in_meeting_apply_host, "in_meeting_apply_host"));
        meetingSpeakOrHandTv.setText(OemUtils.getTextName(mContext, R.string.in_meeting_more_set_cancel_speak, "in_meeting_more_set_cancel_speak"));
        meetingRaisehandTv.setText(OemUtils.getTextName(mContext, R.string.in_meeting_hand_up, "in_meeting_hand_up"));
        meetingInviteTv.setText(OemUtils.getTextName(mContext, R.string.in_meeting_more_set_meeting_invite, "in_meeting_more_set_meeting_invite"));
        meetingImChat.setText(OemUtils.getTextName(mContext, R.string.in_meeting_more_set_chat, "in_meeting_more_set_chat"));
        micHint.setText(OemUtils.getTextName(mContext, R.string.in_meeting_bottom_menu_mic, "in_meeting_bottom_menu_mic"));
        cameraHint.setText(OemUtils.getTextName(mContext, R.string.in_meeting_bottom_menu_camera, "in_meeting_bottom_menu_camera"));
        shareHint.setText(OemUtils.getTextName(mContext, R.string.in_meeting_bottom_menu_share, "in_meeting_bottom_menu_share"));
        whiteShareTV.setText(OemUtils.getTextName(mContext, R.string.in_meeting_bottom_menu_whiteboard, "in_meeting_bottom_menu_whiteboard"));
        screenShareTV.setText(OemUtils.getTextName(mContext, R.string.in_meeting_bottom_menu_screen_share, "in_meeting_bottom_menu_screen_share"));
        memberHint.setText(OemUtils.getTextName(mContext, R.string.in_meeting_mode_master, "in_meeting_mode_master"));
        moreTv.setText(OemUtils.getTextName(mContext, R.string.in_meeting_bottom_menu_more, "in_meeting_bottom_menu_more"));

        // Screen sharing is hidden only when the mUseScreenShare flag is false and
        // isSupportScreenShare also returns false. The share menu is then shrunk to the y90
        // dimension and the whiteboard entry stretched to fill it, so the menu holds a single
        // item.
        if (!MeetingOuterManager.getInstance().mUseScreenShare && !MeetingOuterManager.getInstance().isSupportScreenShare()) {
            CustomLog.w(TAG, "未使用屏幕共享模块，隐藏屏幕共享按钮");
            screenShareTV.setVisibility(GONE);
            findViewById(R.id.share_line_view).setVisibility(GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) shareOpLayout.
                    getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.y90);
            shareOpLayout.setLayoutParams(layoutParams);
            whiteShareTV.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        }

    }

    /**
     * 获取会议状态相关信息，主持人还是与会人之类的
     */
    private void getMeetingInfo() {
        CustomLog.i(TAG, "getMeetingInfo()");
        String masterAccountId = mConferenceSDK.getMasterAccountId();
        Map<String, BTUserInfo> map = mConferenceSDK.getParticipantsMap();
        if (masterAccountId.equals(mAccountid)) {
            ismaster = true;
        } else {
            ismaster = false;
        }
        // The start-speak button appears only for isAssistJoin "0" in meeting mode 1;
        // askForSpeakListener hides it again and sets the flag to "1".
        if (!TextUtils.isEmpty(mIsAssistJoin) && "0".equals(mIsAssistJoin) && mConferenceSDK.getMeetingMode() == 1) {
            meetingStartSpeakRl.setVisibility(VISIBLE);
        } else {
            meetingStartSpeakRl.setVisibility(GONE);
        }
        if (ismaster) {
            meetingSettingRl.setVisibility(VISIBLE);
            meetingRaisehandRl.setVisibility(GONE);
            meetingApplyHostRl.setVisibility(GONE);
            memberHint.setText(OemUtils.getTextName(mContext, R.string.in_meeting_mode_master, "in_meeting_mode_master"));
        } else {
            // Co-host status is looked up by account id in the SDK's co-host list. Unlike
            // showRoleFooter, this path leaves ismaster false for a co-host.
            if (mConferenceSDK.getCoHostList().contains(mAccountid)) {
                meetingSettingRl.setVisibility(VISIBLE);
                meetingRaisehandRl.setVisibility(GONE);
                if (map.containsKey(masterAccountId)) {
                    meetingApplyHostRl.setVisibility(GONE);
                } else {
                    meetingApplyHostRl.setVisibility(VISIBLE);
                }

                memberHint.setText(OemUtils.getTextName(mContext, R.string.in_meeting_mode_master, "in_meeting_mode_master"));
            } else {
                meetingRaisehandRl.setVisibility(VISIBLE);
                if (map.containsKey(masterAccountId)) {
                    meetingApplyHostRl.setVisibility(GONE);
                } else {
                    meetingApplyHostRl.setVisibility(VISIBLE);
                }
                // The hand state is read from the SDK so that the button label is right after a
                // refresh, not only after a hand-state event.
                isRaiseHand = mConferenceSDK.getUserHandStauts(mAccountid);
                handleRaiseHandUI(isRaiseHand);
                memberHint.setText(OemUtils.getTextName(mContext, R.string.in_meeting_people, "in_meeting_people"));
            }
        }

        isAllowOpenMicState = (mConferenceSDK.getAllowOpenMicFlag() == 1) ? true : false;
        meetingMode = mConferenceSDK.getMeetingMode();
    }

    /**
     * 更新举手的列表
     */
    private void updateraisehandlist() {
        Map<String, BTUserInfo> map = mConferenceSDK.getParticipantsMap();
        raise_hand_list.clear();
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, BTUserInfo> entry : map.entrySet()) {
                if (entry.getValue().isHandup) {
                    raise_hand_list.add(entry.getValue());
                }
            }
        }
        CustomLog.i(TAG, "updateraisehandlist, raise_hand_list.size() =" + raise_hand_list.size());
    }

    @Override
    public void show() {
        CustomLog.d(TAG, "show()");
        initData();
        super.show();
    }

    /**
     * 初始化各个控件的数据
     */
    private void initData() {
        CustomLog.i(TAG, "initData");
        Map<String, BTUserInfo> map = mConferenceSDK.getParticipantsMap();
        if (map != null && map.size() > 0) {
            setParticipatorCount(map.size());
        }

        handleMicUI(getMyMicphoneState(mAccountid));
        handleCameraUI(getMyCameraState(mAccountid));
        // Share is drawn after the mic because handleMicUI forces the share button to state 3 for
        // any mic state other than 1 or 2; drawing it last lets getMyShareState's value stand.
        handleShareImageAndText(getMyShareState(mAccountid));
        getMeetingInfo();
        if (raise_hand_list.size() == 0) {
            memberImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_v3_members));
            memberHint.setTextColor(Color.WHITE);
            meetingRoomParticipatorcount.setTextColor(Color.WHITE);
        }
    }

    /**
     * Public entry to the same refresh that show performs, for callers that keep the footer
     * visible.
     */
    public void refreshUI() {
        CustomLog.i(TAG, "refreshUI()");
        initData();
    }

    /**
     * Restores the bar after WidgetGone. memberimgchangeUI first rebuilds the hand list and
     * recolours the member icon, and the more menu, share menu and banner are left as they are.
     */
    public void WidgetShow() {
        CustomLog.i(TAG, "WidgetShow()" + meetingMode);
        memberimgchangeUI();
        footToolsViewBg.setVisibility(VISIBLE);
        micChangeRl.setVisibility(VISIBLE);
        viedoChangeRl.setVisibility(VISIBLE);
        shareLayout.setVisibility(View.VISIBLE);
        memberRl.setVisibility(VISIBLE);
        if (MeetingOuterManager.getInstance().isSupportPlugin())
            cooperationRl.setVisibility(VISIBLE);
        moreRl.setVisibility(VISIBLE);

    }

    /**
     * Hides the background and the bar buttons, including cooperation whatever the plugin support;
     * the popup menus keep their state.
     */
    public void WidgetGone() {
        CustomLog.i(TAG, "WidgetGone()");
        footToolsViewBg.setVisibility(GONE);
        micChangeRl.setVisibility(GONE);
        viedoChangeRl.setVisibility(GONE);
        shareLayout.setVisibility(View.GONE);
        memberRl.setVisibility(GONE);
        cooperationRl.setVisibility(GONE);
        moreRl.setVisibility(GONE);
    }

    /**
     * Builds the banner text from raise_hand_list. An empty list sets no text, so the old text
     * stays. One entry gives the name plus the hand-up suffix, and several give the count plus the
     * plural suffix, e.g. 3 becomes "3" followed by the in_meeting_bottom_up_hands_size text.
     */
    private void WindowShow() {// 显示举手窗口
        CustomLog.i(TAG, "WindowShow()");
        memberimgchangeUI();
        if (raise_hand_list.size() != 0) {
            if (raise_hand_list.size() == 1) {
                char[] stringChar = raise_hand_list.get(0).accountName
                        .toCharArray();
                int count = 0;
                // The name gets a width budget of 10 units: any char at or above 0x0080 costs 2
                // and the others cost 1. "abcdefghijk" reaches 11 at i=10, which keeps the first
                // 10 letters plus "...". Six CJK chars reach 12 at i=5 and keep five. Five CJK
                // chars total exactly 10, so the full name is set on every pass. An empty name
                // skips the loop.
                for (int i = 0; i < stringChar.length; i++) {
                    if (stringChar[i] >= 0x2E80 && stringChar[i] <= 0xFE4F
                            || stringChar[i] >= 0xA13F
                            && stringChar[i] <= 0xAA40 || stringChar[i] >= 0x0080) {
                        // 双字节字符：汉字、日文、韩文
                        count = count + 2;
                    } else {
                        // 单字节字符
                        count = count + 1;
                    }
                    if (count > 10) { // 超过长度，将字符截断加省略号
                        String temp = raise_hand_list.get(0).accountName
                                .substring(0, i);
                        String truncatedText = temp
                                + "..."
                                + OemUtils.getTextName(mContext, R.string.in_meeting_bottom_up_hands, "in_meeting_bottom_up_hands");
                        raiseHandTv.setText(truncatedText);
                        break;
                    } else {
                        raiseHandTv
                                .setText(raise_hand_list.get(0).accountName
                                        + OemUtils
                                        .getTextName(
                                                mContext,
                                                R.string.in_meeting_bottom_up_hands,
                                                "in_meeting_bottom_up_hands"));
                    }
                }
            } else {
                raiseHandTv
                        .setText(raise_hand_list.size()
                                + OemUtils
                                .getTextName(
                                        mContext,
                                        R.string.in_meeting_bottom_up_hands_size,
                                        "in_meeting_bottom_up_hands_size"));
            }
        }

        // The banner is made visible even for an empty list, still showing its previous text.
        raiseHandWindow.setVisibility(VISIBLE);
        ishaveWindow = true;
    }

    /**
     * The footer of a master or co-host (ismaster: settings shown, no raising the hand) or of a
     * member. Losing the role hides the raise-hand banner, since only ismaster users are shown it.
     */
    private void showRoleFooter(boolean host) {
        ismaster = host;
        if (host) {
            meetingSettingRl.setVisibility(VISIBLE);
            meetingSettingTv.setVisibility(VISIBLE);
            meetingRaisehandRl.setVisibility(GONE);
            meetingRaisehandTv.setVisibility(GONE);
            memberHint.setText(OemUtils.getTextName(mContext, R.string.in_meeting_mode_master, "in_meeting_mode_master"));
        } else {
            // WindowGone also rebuilds the hand list and may reset the member icon, so a demoted
            // user does not keep the host highlight.
            WindowGone();
            meetingRaisehandRl.setVisibility(VISIBLE);
            meetingRaisehandTv.setVisibility(VISIBLE);
            memberHint.setText(OemUtils.getTextName(mContext, R.string.in_meeting_people, "in_meeting_people"));
        }
    }

    /**
     * Rebuilds the hand list and, only when no hands remain, resets the member icon: lock status 0
     * picks ic_v3_members and any other value ic_members_lock. With hands still up, the icon
     * colouring is left unchanged.
     */
    public void WindowGone() {// 隐藏举手窗口
        CustomLog.i(TAG, "WindowGone()");
        int meetingLockStauts = mConferenceSDK.getMeetingLockStauts();
        updateraisehandlist();
        if (raise_hand_list.size() == 0) {
            if (meetingLockStauts == 0) {
                memberImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_v3_members));
                memberHint.setTextColor(Color.WHITE);
                meetingRoomParticipatorcount.setTextColor(Color.WHITE);
            } else {
                memberImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_members_lock));
                memberHint.setTextColor(Color.WHITE);
                meetingRoomParticipatorcount.setTextColor(Color.WHITE);
            }
        }

        raiseHandWindow.setVisibility(GONE);
        ishaveWindow = false;
    }

    public boolean getRaisehandState() {
        return this.ishaveWindow;
    }

    /**
     * 根据麦克风状态处理UI： 1-打开，2-关闭，其他-不可用
     *
     * @param micState
     */
    private void handleMicUI(int micState) {
        CustomLog.i(TAG, "handleMicUI, micState =" + micState);
        if (micState == 1) {
            CustomLog.i(TAG, "当前麦克风已被打开");
            int idByName = MResource.getIdByName(mContext, "drawable", "mic_0");
            micHint.setTextColor(mContext.getResources().getColor(
                    R.color.white));
            micImg.setImageResource(idByName);
            micHint.setText(OemUtils
                    .getTextName(mContext, R.string.in_meeting_bottom_menu_mic,
                            "in_meeting_bottom_menu_mic"));
        } else if (micState == 2) {
            CustomLog.i(TAG, "当前麦克风已被关闭");
            int idByName = MResource.getIdByName(mContext, "drawable",
                    "icon_mic_close");
            micImg.setImageResource(idByName);
            micHint.setTextColor(mContext.getResources().getColor(R.color.red));
            micHint.setText(OemUtils
                    .getTextName(mContext, R.string.in_meeting_bottom_menu_mic,
                            "in_meeting_bottom_menu_mic"));
        } else {
            int idByName = MResource.getIdByName(mContext, "drawable",
                    "ic_mic_grey");
            micHint.setTextColor(Color.parseColor("#4DFFFFFF"));
            micImg.setImageResource(idByName);
            handleShareImageAndText(3);
        }
    }

    /**
     * 根据摄像头状态处理UI： 1-打开，2-关闭，其他-不可用
     *
     * @param cameraState
     */
    private void handleCameraUI(int cameraState) {
        CustomLog.d(TAG, "handleCameraUI cameraState=" + cameraState);
        if (cameraState == 1) {
            CustomLog.i(TAG, "当前摄像头已被打开");
            cameraImg.setImageResource(MResource.getIdByName(mContext,
                    "drawable", "ic_v3_camera"));
            cameraHint.setTextColor(mContext.getResources().getColor(
                    R.color.white));
            cameraHint.setText(OemUtils
                    .getTextName(mContext,
                            R.string.in_meeting_bottom_menu_camera,
                            "in_meeting_bottom_menu_camera"));
        } else if (cameraState == 2) {
            CustomLog.i(TAG, "当前摄像头已被关闭");

            cameraImg.setImageResource(MResource.getIdByName(mContext,
                    "drawable", "icon_camera_close"));
            cameraHint.setTextColor(mContext.getResources().getColor(R.color.red));
            cameraHint.setText(OemUtils
                    .getTextName(mContext,
                            R.string.in_meeting_bottom_menu_camera,
                            "in_meeting_bottom_menu_camera"));
        } else {
            cameraImg.setImageResource(MResource.getIdByName(mContext,
                    "drawable", "ic_camera_grey"));
            cameraHint.setTextColor(Color.parseColor("#4DFFFFFF"));
        }
    }

    /**
     * 根据是否发言处理UI： true-在发言，false-没有发言
     *
     * @param speaking
     */
    private void handleSpeakerUI(boolean speaking) {
        if (speaking) {
            meetingSpeakOrHandTv.setText(OemUtils
                    .getTextName(mContext,
                            R.string.in_meeting_more_set_cancel_speak,
                            "in_meeting_more_set_cancel_speak"));
        } else {
            meetingSpeakOrHandTv
                    .setText(OemUtils
                            .getTextName(mContext,
                                    R.string.in_meeting_more_set_speak,
                                    "in_meeting_more_set_speak"));
        }
    }

    /**
     * 根据举手状态处理UI ，true：已经举手
     *
     * @param raiseHand
     */
    private void handleRaiseHandUI(boolean raiseHand) {
        if (raiseHand) {
            meetingRaisehandTv.setText(OemUtils
                    .getTextName(mContext, R.string.in_meeting_hand_down,
                            "in_meeting_hand_down"));
        } else {
            meetingRaisehandTv.setText(OemUtils
                    .getTextName(mContext, R.string.in_meeting_hand_up,
                            "in_meeting_hand_up"));
        }
    }

    /**
     * State 1 means sharing is possible, 2 means the user is sharing now (stop label in red), and
     * 3 means disabled; any other value changes nothing. onClick compares the hint text set here
     * to choose between toggling the share menu and offering to stop. State 3 reuses the state-1
     * label.
     */
    private void handleShareImageAndText(int deviceState) {
        CustomLog.d(TAG, "handleShareImageAndText deviceState=" + deviceState);
        if (null != shareImageView) {
            if (deviceState == 1) {
                shareImageView.setImageResource(R.drawable.ic_v3_share);
            } else if (deviceState == 2) {
                shareImageView.setImageResource(R.drawable.ic_v3_stop_share);
            } else if (deviceState == 3) {
                shareImageView.setImageResource(R.drawable.ic_v3_share_disable);
            }
        }
        if (null != shareHint) {
            if (deviceState == 1) {
                shareHint
                        .setText(OemUtils
                                .getTextName(mContext,
                                        R.string.in_meeting_bottom_menu_share,
                                        "in_meeting_bottom_menu_share"));
                shareHint.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (deviceState == 2) {
                shareHint.setText(OemUtils.getTextName(mContext, R.string.in_meeting_bottom_menu_dnd_share, "in_meeting_bottom_menu_dnd_share"));
                shareHint.setTextColor(mContext.getResources().getColor(R.color.red));
            } else if (deviceState == 3) {
                shareHint.setText(OemUtils.getTextName(mContext, R.string.in_meeting_bottom_menu_share, "in_meeting_bottom_menu_share"));
                shareHint.setTextColor(Color.parseColor("#4DFFFFFF"));
            }
        }

    }

    /**
     * 设置未读消息数
     *
     * @param count
     */
    public void setNotReadCount(int count) {
        CustomLog.i(TAG, "setNotReadCount = " + count);

        if (count != 0) {
            meetingImChat.setTextColor(mContext.getResources().getColor(R.color.unread_msg_tip_color));
            moreTv.setTextColor(mContext.getResources().getColor(R.color.unread_msg_tip_color));
            moreIv.setImageResource(R.drawable.iv_more_red_color);
            if (count < 99) {
                meetingImChat.setText(OemUtils.getTextName(mContext, R.string.in_meeting_more_set_chat, "in_meeting_more_set_chat") + " " + count);
                unreadTv.setText("" + count);
                unreadDotIv1.setVisibility(GONE);
                unreadDotIv2.setVisibility(GONE);
                unreadTv.setVisibility(VISIBLE);
            } else {
                meetingImChat.setText(OemUtils.getTextName(mContext, R.string.in_meeting_more_set_chat, "in_meeting_more_set_chat"));
                unreadDotIv1.setVisibility(VISIBLE);
                unreadDotIv2.setVisibility(VISIBLE);
                unreadTv.setVisibility(GONE);
            }
        } else {
            meetingImChat.setText(OemUtils.getTextName(mContext, R.string.in_meeting_more_set_chat, "in_meeting_more_set_chat"));
            unreadDotIv1.setVisibility(GONE);
            unreadDotIv2.setVisibility(GONE);
            unreadTv.setVisibility(GONE);
            meetingImChat.setTextColor(mContext.getResources().getColor(R.color.white));
            moreTv.setTextColor(mContext.getResources().getColor(R.color.white));
            moreIv.setImageResource(R.drawable.ic_v3_more);
        }
    }

    /**
     * 气泡视图的显示或隐藏
     */
    private void showMorePopLayout() {
        if (!isMorePopShown) {
            moreLy.setVisibility(View.VISIBLE);
            isMorePopShown = true;
        } else {
            moreLy.setVisibility(View.GONE);
            isMorePopShown = false;
        }
        if (shareOpLayout.getVisibility() == View.VISIBLE) {
            shareOpLayout.setVisibility(View.GONE);
        }
        notifyMoreLayoutStatus(isMorePopShown);
    }

    /**
     * Closes both popups, resets their flags together, and tells the subclass that the more menu
     * is closed.
     */
    public void hideAllCurrentView() {
        isShowFooterView = false;
        isMorePopShown = false;
        moreLy.setVisibility(View.GONE);
        shareOpLayout.setVisibility(GONE);
        notifyMoreLayoutStatus(false);
    }

    @Override
    public void onClick(View v) {
        System.out.println("点击");
        if (v.getId() == R.id.meeting_setting_rl) {
            showMeetingSettingView();
        } else if (v.getId() == R.id.meeting_start_speak_rl) {
            // Sends the same askForSpeak request as the start-speak dialog's confirm button;
            // askForSpeakListener hides this button on success.
            if (mConferenceSDK != null) {
                mConferenceSDK.askForSpeak(askForSpeakListener, "");
            }

        } else if (v.getId() == R.id.meeting_invite_rl) {
            showInvitePersonView();
        } else if (v.getId() == R.id.meeting_im_chat_rl) {
            showIMChatRoomView();
        } else if (v.getId() == R.id.mic_change_rl) {
            CustomLog.d(TAG, "点击打开或者关闭麦克风 ");

            // 判断用户是否有麦克风权限
            boolean permission = permissionTool
                    .selfPermissionGranted(
                            mContext,
                            Manifest.permission.RECORD_AUDIO);
            // Mic states come from the speaker record, and a positive value means the user is a
            // speaker. State 1 asks to close. State 2 opens directly for the master or a co-host;
            // anyone else has the allow flag re-read and either asks to open or sees the
            // force-mute notice. Other positive values do nothing.
            if (permission) {
                // 麦克风可用
                if (getMyMicphoneState(mAccountid) > 0) {
                    // 当前麦克风是打开的，关闭麦克风
                    if (getMyMicphoneState(mAccountid) == 1) {
                        mConferenceSDK.askForCloseMic(mAskForcloseMicModeListener);
                    }
                    // 当前麦克风是关闭的，打开麦克风
                    else if (getMyMicphoneState(mAccountid) == 2) {
                        if (ismaster || mConferenceSDK.getCoHostList().contains(mAccountid)) {// 主持人直接打开
                            mConferenceSDK
                                    .askForOpenMic(mAskForopenMicModeListener);
                        } else {
                            if (mConferenceSDK.getAllowOpenMicFlag() == 1) {
                                isAllowOpenMicState = true;
                            } else {
                                isAllowOpenMicState = false;
                            }
                            // 不允许自行打开麦克风时弹框提示
                            if (isAllowOpenMicState) {
                                mConferenceSDK
                                        .askForOpenMic(mAskForopenMicModeListener);
                            } else {
                                showForceMuteDialog();
                            }
                        }
                    }
                }
                // 麦克风不可用
                else {
                    // 如果是观众再弹出申请窗口
                    if (mIsAssistJoin.equals("0") && mConferenceSDK.getMeetingMode() == 1) {
                        showStartSpeakDialog();
                    } else {
                        CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_inner_mic_unavailable_because_host, "toast_inner_mic_unavailable_because_host"), Toast.LENGTH_LONG);
                    }

                }

            } else {
                // Without RECORD_AUDIO, the explanation dialog is shown first, and the system
                // request starts only when the user confirms.
                CustomLog.e(TAG, "没有赋予麦克风权限，申请权限");
                // 申请麦克风权限
                obtainAllRights(MIC);
            }
        } else if (v.getId() == R.id.viedo_change_rl) {
            CustomLog.d(TAG, "点击打开或者关闭摄像头 ");

            // 判断用户是否有摄像头权限
            boolean permission = permissionTool.selfPermissionGranted(
                    mContext, Manifest.permission.CAMERA);
            // The camera follows the mic path without the host or allow-flag checks: state 1
            // closes, state 2 opens, and a non-speaker gets the start-speak dialog or a toast.
            if (permission) {
                // 摄像头可用
                if (getMyCameraState(mAccountid) > 0) {
                    if (getMyCameraState(mAccountid) == 1) {
                        CustomLog.i(TAG, "当前摄像头是打开的，点击后关闭");
                        mConferenceSDK
                                .askForCloseCamera(mAskForCloseCameraListener);
                    }
                    // 当前摄像头是关闭的
                    else if (getMyCameraState(mAccountid) == 2) {
                        CustomLog.i(TAG, "当前摄像头是关闭的，点击后打开");
                        mConferenceSDK
                                .askForOpenCamera(mAskForOpenCameraListener);
                    }

                } else {
                    if (mIsAssistJoin.equals("0") && mConferenceSDK.getMeetingMode() == 1) {
                        showStartSpeakDialog();
                    } else {
                        CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_inner_camera_unavailable_because_host, "toast_inner_camera_unavailable_because_host"), Toast.LENGTH_LONG);
                    }
                }

            } else {
                CustomLog.e(TAG, "没有赋予摄像头权限，申请权限");
                // 申请摄像头权限
                obtainAllRights(CAMERA);
            }
        } else if (v.getId() == R.id.share_rl) {
            CustomLog.i(TAG, "显示共享窗口");
            if (!isSpeaking()) {
                return;
            }
            String shareText = shareHint.getText().toString();
            // The branch is chosen by the hint's current text, which handleShareImageAndText sets.
            // The tap only toggles the menu or offers to stop while that text equals one of these
            // two labels; with any other text it only closes the more menu.
            if (TextUtils.equals(shareText, OemUtils.getTextName(mContext, R.string.in_meeting_bottom_menu_share, "in_meeting_bottom_menu_share"))) {
                if (shareOpLayout.getVisibility() == View.VISIBLE) {
                    shareOpLayout.setVisibility(GONE);
                } else {
                    shareOpLayout.setVisibility(View.VISIBLE);
                }
            } else if (TextUtils.equals(shareText, OemUtils.getTextName(mContext, R.string.in_meeting_bottom_menu_dnd_share, "in_meeting_bottom_menu_dnd_share"))) {
                showStopShareDialog();
            }
            // Any share tap that gets past the speaker check also closes the more menu.
            if (moreLy.getVisibility() == View.VISIBLE) {
                moreLy.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.member_rl) {
            showParticipatorListView();
        } else if (v.getId() == R.id.cooperation_rl) {
            showCooperationListView();
        } else if (v.getId() == R.id.more_rl) {
            showMorePopLayout();
        } else if (v.getId() == R.id.meeting_apply_host_rl) {
            showInputHostPswDialog();
        } else if (v.getId() == R.id.raise_hand_window) {
            showParticipatorListView();
        } else if (v.getId() == R.id.meeting_raisehand_rl) {
            // The request direction follows isRaiseHand. The success listeners only log, so the
            // flag and the label change only when onUserHandStateChange reports the user's own new
            // state.
            if (isRaiseHand) {
                mConferenceSDK.useAskForDownHand(mUseAskForDownHandListener);
            } else {
                mConferenceSDK.userAskForRaiseHand(mUserAskForRaiseHandListener);
            }
        } else if (v.getId() == R.id.white_share_tv) {
            CustomLog.d(TAG, "点击共享白板");
            shareOpLayout.setVisibility(GONE);
            // The camera state is recorded before the busy check, so it is updated even when the
            // request is refused. A non-empty share account id means someone is already sharing,
            // which gives a retry-later toast. Type 6 is the value that the stop dialog and stop
            // listener treat as whiteboard.
            cameraOpenToRestore = isCameraOpen(getMyCameraState(mAccountid));
            if (!TextUtils.isEmpty(mConferenceSDK.getShareAccountId())) {
                CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_inner_try_again_later, "toast_inner_try_again_later"), Toast.LENGTH_LONG);
                return;
            }

            // hideView runs before the whiteboard request is sent; the screen-share entry calls it
            // after starting.
            hideView();
            mConferenceSDK.askForStartScreenSharing(6,
                    mAskForStartScreenSharingListener);

        } else if (v.getId() == R.id.screen_share_tv) {
            CustomLog.d(TAG, "点击桌面共享");
            shareOpLayout.setVisibility(GONE);
            cameraOpenToRestore = isCameraOpen(getMyCameraState(mAccountid));
            // Screen sharing is started by the subclass through clickScreenShareBtn, with no busy
            // check in this class.
            clickScreenShareBtn();
            hideView();
        } else if (v.getId() == R.id.update_user_name) {
            System.out.println("展示");
            showMeetingUpdateNameView();
        }
    }

    /**
     * Keys that select which permission obtainAllRights asks for.
     */
    private static final int CAMERA = 0;
    private static final int MIC = 1;
    private Dialog commonDialog;

    /**
     * Shows the camera or mic explanation dialog and, on OK, asks the system for that one
     * permission under request code 10000 for the camera or 10001 for the mic. The cast needs
     * mContext to be an Activity, and any other type value does nothing.
     */
    private void obtainAllRights(int type) {
        switch (type) {
            case CAMERA:
                CustomDialogManager.getInstance().showCameraTip(mContext, new CustomDialogListener() {
                    @Override
                    public void clickOk() {
                        ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CAMERA}, 10000);
                    }
                });
                break;
            case MIC:
                CustomDialogManager.getInstance().showMicTip(mContext, new CustomDialogListener() {
                    @Override
                    public void clickOk() {
                        ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.RECORD_AUDIO}, 10001);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * commonDialog is shared with showStopShareDialog, and any one still showing is dismissed
     * before a new one is built, so at most one of them is on screen. This variant hides the
     * two-button row and shows a single confirm button that only dismisses.
     */
    private void showForceMuteDialog() {
        CustomLog.i(TAG, "showForceMuteDialog()");
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
        commonDialog = null;
        commonDialog = new Dialog(mContext, R.style.CommonDialogTheme);
        LayoutInflater mInflaterSetting = LayoutInflater.from(mContext);
        View dialogView = mInflaterSetting.inflate(R.layout.meeting_room_common_dialog_view,
                null);
        TextView tv_content = (TextView) dialogView.findViewById(R.id.tv_content);
        LinearLayout llTwoButton = (LinearLayout) dialogView.findViewById(R.id.ll_two_button);
        LinearLayout llOneButton = (LinearLayout) dialogView.findViewById(R.id.ll_one_button);
        Button btnLeft = (Button) dialogView.findViewById(R.id.btn_left);
        Button btnRight = (Button) dialogView.findViewById(R.id.btn_right);
        Button btnCenter = (Button) dialogView.findViewById(R.id.btn_center);
        tv_content.setText(OemUtils.getTextName(mContext, R.string.alert_unable_unmute, "alert_unable_unmute"));
        btnCenter.setText(OemUtils.getTextName(mContext, R.string.in_meeting_setting_encrypt_confirm, "in_meeting_setting_encrypt_confirm"));
        llTwoButton.setVisibility(View.GONE);// 隐藏两个按钮
        llOneButton.setVisibility(View.VISIBLE);
        btnCenter.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Back cancels the dialog but an outside touch does not. Its size comes from the x518 and
        // y269 dimensions, and it is shown only when a window exists.
        commonDialog.setContentView(dialogView);
        // 设置此Dialog能否被取消
        commonDialog.setCancelable(true);
        commonDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = commonDialog.getWindow();
        if (dialogWindow != null) {
            View v = dialogWindow.getDecorView();
            v.setPadding(0, 0, 0, 0);
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lps = dialogWindow.getAttributes();
            lps.width = (int) getResources().getDimension(R.dimen.x518);
            lps.height = (int) getResources().getDimension(R.dimen.y269);
            dialogWindow.setAttributes(lps);
            commonDialog.show();
        }
    }

    /**
     * 打开麦克风结果
     */
    private ConferenceSDK.AskForOpenMicListener mAskForopenMicModeListener = new ConferenceSDK.AskForOpenMicListener() {

        @Override
        public void onSuccess() {
            CustomLog.d(TAG, "开启麦克风状态成功");
            handleMicUI(1);
        }

        @Override
        public void onFailed(int code, String message) {
            CustomLog.d(TAG, "开启麦克风状态失败");
        }
    };

    /**
     * 关闭麦克风结果
     */
    private ConferenceSDK.AskForCloseMicListener mAskForcloseMicModeListener = new ConferenceSDK.AskForCloseMicListener() {

        @Override
        public void onSuccess() {
            CustomLog.d(TAG, "关闭麦克风状态成功");
            handleMicUI(2);
        }

        @Override
        public void onFailed(int code, String message) {
            CustomLog.d(TAG, "关闭麦克风状态失败");
        }
    };

    /**
     * 打开摄像头回调
     */

    private ConferenceSDK.AskForOpenCameraListener mAskForOpenCameraListener = new ConferenceSDK.AskForOpenCameraListener() {

        @Override
        public void onSuccess() {
            CustomLog.d(TAG, "开启摄像头状态成功");
            handleCameraUI(1);
            cameraOpenToRestore = true;
        }

        @Override
        public void onFailed(int code, String message) {
            CustomLog.d(TAG, "开启摄像头状态失败, code =" + code + ", msg =" + message);
            CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_inner_open_camera_fail, "toast_inner_open_camera_fail"), Toast.LENGTH_LONG);
        }
    };

    /**
     * 关闭摄像头回调
     */
    private ConferenceSDK.AskForCloseCameraListener mAskForCloseCameraListener = new ConferenceSDK.AskForCloseCameraListener() {

        @Override
        public void onSuccess() {
            CustomLog.d(TAG, "关闭摄像头状态成功");
            handleCameraUI(2);
            cameraOpenToRestore = false;
        }

        @Override
        public void onFailed(int code, String message) {
            CustomLog.d(TAG, "关闭摄像头状态失败, code =" + code + ", msg =" + message);
            CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_inner_close_camera_fail, "toast_inner_close_camera_fail"), Toast.LENGTH_LONG);
        }
    };

    /**
     * 用户申请举手结果回调
     */
    private ConferenceSDK.UserAskForRaiseHandListener mUserAskForRaiseHandListener = new ConferenceSDK.UserAskForRaiseHandListener() {

        @Override
        public void onSuccess() {
            CustomLog.d(TAG, "UserAskForRaiseHandListener  onSuccess: ");
        }

        @Override
        public void onFailed(int code, String msg) {
            CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_inner_hand_up_fail, "toast_inner_hand_up_fail"), Toast.LENGTH_SHORT);
            CustomLog.d(TAG, "UserAskForRaiseHandListener  onFailed: " + code + " " + msg);
        }
    };

    /**
     * 用户申请取消举手结果回调
     */
    private ConferenceSDK.UseAskForDownHandListener mUseAskForDownHandListener = new ConferenceSDK.UseAskForDownHandListener() {

        @Override
        public void onSuccess() {
            CustomLog.d(TAG, "UseAskForDownHandListener  onSuccess: ");
        }

        @Override
        public void onFailed(int code, String msg) {
            CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_inner_hand_down_fail, "toast_inner_hand_down_fail"), Toast.LENGTH_LONG);
            CustomLog.d(TAG, "UseAskForDownHandListener  onFailed: " + msg + " " + code);
        }
    };

    /**
     * Success only logs; the share button switches to its stop state in onUserOpenShare once the
     * SDK reports the share.
     */
    private ConferenceSDK.AskForStartScreenSharingListener mAskForStartScreenSharingListener = new ConferenceSDK.AskForStartScreenSharingListener() {
        @Override
        public void onSuccess() {
            CustomLog.d(TAG, "AskForStartScreenSharingListener, onSuccess");
        }

        @Override
        public void onFailed(int code, String msg) {
            CustomLog.e(TAG, "AskForStartScreenSharingListener, onFailed, code =" + code + ", msg =" + msg);
            CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_inner_start_share_fail, "toast_inner_start_share_fail"), Toast.LENGTH_LONG);
        }
    };

    /**
     * Failure shows a toast; after a successful stop, onUserCloseShare returns the share button to
     * state 1.
     */
    private ConferenceSDK.AskForStopScreenSharingListener mAskForStopScreenSharingListener = new ConferenceSDK.AskForStopScreenSharingListener() {
        @Override
        public void onSuccess() {
            CustomLog.d(TAG, "AskForStopScreenSharingListener, onSuccess");
            // 非白板共享结束时关闭本地视频
            if (mConferenceSDK.getShareType() != 6)
                mConferenceSDK.stopLocalVideo(3);
        }

        @Override
        public void onFailed(int code, String desc) {
            CustomLog.e(TAG, "AskForStopScreenSharingListener, onFailed, code =" + code + ", msg =" + desc);
            CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_inner_close_share_fail, "toast_inner_close_share_fail"), Toast.LENGTH_LONG);
        }
    };

    /**
     * 点击共享桌面
     */
    protected abstract void clickScreenShareBtn();

    /**
     * Uses the same commonDialog slot as showForceMuteDialog, here with two buttons. The message
     * depends on whether the share type is 6, and the confirm button dismisses the dialog before
     * sending the stop request.
     */
    private void showStopShareDialog() {
        CustomLog.i(TAG, "showStopShareDialog()");
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
        commonDialog = null;
        commonDialog = new Dialog(mContext, R.style.CommonDialogTheme);
        LayoutInflater mInflaterSetting = LayoutInflater.from(mContext);
        View dialogView = mInflaterSetting.inflate(R.layout.meeting_room_common_dialog_view,
                null);
        TextView tv_content = (TextView) dialogView.findViewById(R.id.tv_content);
        LinearLayout llTwoButton = (LinearLayout) dialogView.findViewById(R.id.ll_two_button);
        LinearLayout llOneButton = (LinearLayout) dialogView.findViewById(R.id.ll_one_button);
        Button btnLeft = (Button) dialogView.findViewById(R.id.btn_left);
        Button btnRight = (Button) dialogView.findViewById(R.id.btn_right);
        Button btnCenter = (Button) dialogView.findViewById(R.id.btn_center);
        if (mConferenceSDK.getShareType() == 6) {
            tv_content.setText(OemUtils.getTextName(mContext, R.string.alert_exit_whiteboard_warning, "alert_exit_whiteboard_warning"));
        } else {
            tv_content.setText(OemUtils.getTextName(mContext, R.string.alert_exit_screen_share_warning, "alert_exit_screen_share_warning"));
        }
        btnLeft.setText(OemUtils.getTextName(mContext, R.string.alert_cancel, "alert_cancel"));
        btnRight.setText(OemUtils.getTextName(mContext, R.string.in_meeting_bottom_menu_dnd_share, "in_meeting_bottom_menu_dnd_share"));
        llTwoButton.setVisibility(View.VISIBLE);
        llOneButton.setVisibility(View.GONE);
        btnLeft.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        btnRight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                mConferenceSDK.askForStopScreenSharing(mAskForStopScreenSharingListener);
            }
        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        commonDialog.setContentView(dialogView);
        // 设置此Dialog能否被取消
        commonDialog.setCancelable(true);
        commonDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = commonDialog.getWindow();
        if (dialogWindow != null) {
            View v = dialogWindow.getDecorView();
            v.setPadding(0, 0, 0, 0);
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lps = dialogWindow.getAttributes();
            lps.width = (int) getResources().getDimension(R.dimen.x518);
            lps.height = (int) getResources().getDimension(R.dimen.y269);
            dialogWindow.setAttributes(lps);
            commonDialog.show();
        }
    }

    /**
     * 获取麦克风状态： 1-打开，2-关闭，-1-不在发言列表
     *
     */
    private int getMyMicphoneState(String acountid) {
        if (mConferenceSDK != null) {
            if (mConferenceSDK.getSpeakerInfoById(acountid) != null) {
                return mConferenceSDK.getSpeakerInfoById(acountid)
                        .getMICStatus();
            } else {
                return MIC_UNUSABLE;
            }
        } else {
            return MIC_UNUSABLE;
        }
    }

    /**
     * 获取摄像头状态： 1-打开，2-关闭，-1-不在发言列表
     *
     */
    private int getMyCameraState(String acountid) {
        if (mConferenceSDK != null) {
            if (mConferenceSDK.getSpeakerInfoById(acountid) != null) {
                return mConferenceSDK.getSpeakerInfoById(acountid)
                        .getCamStatus();
            } else {
                return CAMERA_UNUSABLE;
            }
        } else {
            return CAMERA_UNUSABLE;
        }
    }

    /**
     * 获取自己的共享状态
     * 1：没有共享 2：我正在共享 3：没有发言
     *
     */
    private int getMyShareState(String acountid) {
        int result = 3;
        if (mConferenceSDK != null && mConferenceSDK.getSpeakerInfoById(acountid) != null) {
            String shareAccountId = mConferenceSDK.getShareAccountId();
            CustomLog.e(TAG, "shareAccountId =" + shareAccountId + ", mAccountId =" + acountid);
            // 有人开启共享，而且是自己
            if (!TextUtils.isEmpty(shareAccountId) && shareAccountId.equals(acountid)) {
                CustomLog.i(TAG, "当前存在共享，而且是我自己开启的共享");
                result = 2;
            } else {
                CustomLog.i(TAG, "当前自己没有开启共享");
                result = 1;
            }
        } else {
            CustomLog.i(TAG, "当前自己没有发言");
            result = 3;
        }
        return result;
    }

    /**
     * 判断自己是否含有在发言列表
     */
    private boolean isSpeaking() {
        boolean result = false;
        if (mConferenceSDK.getSpeakerInfoById(mAccountid) != null) {
            result = true;
        }
        return result;
    }

    // 设置参会人人数
    public void setParticipatorCount(int count) {
        if (count > 999) {
            String personCount = "999+";
            meetingRoomParticipatorcount.setText(personCount);
            meetingRoomParticipatorcount.setVisibility(VISIBLE);
        } else if (count > 0) {
            String personCount = "" + count;
            meetingRoomParticipatorcount.setText(personCount);
            meetingRoomParticipatorcount.setVisibility(VISIBLE);
        } else {
            meetingRoomParticipatorcount.setVisibility(INVISIBLE);
        }
    }

    /**
     * Rebuilds the hand list, then picks one of four looks. The icon is orange and highlighted
     * only when ismaster is set and at least one hand is up, otherwise white, and lock status 0
     * picks the unlocked drawable in both cases. A co-host counts as host here only after
     * showRoleFooter has set ismaster.
     */
    public void memberimgchangeUI() {// 图标状态切换
        CustomLog.i(TAG, "memberimgchangeUI()");
        updateraisehandlist();
        int meetingLockStauts = mConferenceSDK.getMeetingLockStauts();
        if (ismaster && raise_hand_list.size() != 0) {
            if (meetingLockStauts == 0) {
                memberImg.setImageDrawable(getResources().getDrawable(R.drawable.member_highlight));
                memberHint.setTextColor(Color.parseColor("#EF6A00"));
                meetingRoomParticipatorcount.setTextColor(Color.parseColor("#EF6A00"));
            } else {
                memberImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_members_lock_light));
                memberHint.setTextColor(Color.parseColor("#EF6A00"));
                meetingRoomParticipatorcount.setTextColor(Color.parseColor("#EF6A00"));
            }
        } else {
            if (meetingLockStauts == 0) {
                memberImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_v3_members));
                memberHint.setTextColor(Color.WHITE);
                meetingRoomParticipatorcount.setTextColor(Color.WHITE);
            } else {
                memberImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_members_lock));
                memberHint.setTextColor(Color.WHITE);
                meetingRoomParticipatorcount.setTextColor(Color.WHITE);
            }
        }

    }

    // 设置音量
    public void setVolumeLevel(int level) {

        CustomLog.d(
                TAG,
                "setVolumeLevel level="
                        + level);
        if (level == lastLevelState) {
            return;
        }

        lastLevelState = level;
        switch (level) {
            case 0:
                micImg.setImageDrawable(getResources().getDrawable(R.drawable.mic_0));
                break;
            case 1:
                micImg.setImageDrawable(getResources().getDrawable(R.drawable.mic_1));
                break;
            case 2:
                micImg.setImageDrawable(getResources().getDrawable(R.drawable.mic_2));
                break;
            case 3:
                micImg.setImageDrawable(getResources().getDrawable(R.drawable.mic_3));
                break;
            case 4:
                micImg.setImageDrawable(getResources().getDrawable(R.drawable.mic_4));
                break;
            case 5:
                micImg.setImageDrawable(getResources().getDrawable(R.drawable.mic_5));
                break;
            case 6:
                micImg.setImageDrawable(getResources().getDrawable(R.drawable.mic_6));
                break;
            default:
                break;
        }
    }

    @Override
    public void release() {
        super.release();
        if (mConferenceListener != null) {
            mConferenceSDK.removeConferenceListener(mConferenceListener);
        }
    }

    /**
     * 会议相关监听的统一回调
     */
    private ConferenceListener mConferenceListener = new ConferenceListener() {

        @Override
        public void onUserJoin(String AccountID, String userName) {
            CustomLog.d(TAG, "onUserJoin :: " + AccountID);
            // The count is not updated for a null or empty map.
            Map<String, BTUserInfo> map = mConferenceSDK.getParticipantsMap();
            if (map != null && map.size() > 0) {
                setParticipatorCount(map.size());

            }
        }

        @Override
        public void onUserLeave(String AccountID, String userName) {
            CustomLog.d(TAG, "onUserLeave :: " + AccountID);
            Map<String, BTUserInfo> map = mConferenceSDK.getParticipantsMap();
            if (map != null && map.size() > 0) {
                setParticipatorCount(map.size());// 设置参会人数量
            }
            // A participant who leaves may take a raised hand with them, so the list is rebuilt
            // and the banner hidden once no hands remain.
            updateraisehandlist();
            if (raise_hand_list.size() == 0) {
                WindowGone();// 隐藏举手窗口
            }
        }

        @Override
        public void onUserOpenMic(String accountID) {
            CustomLog.d(TAG, "onUserOpenMic :: " + accountID);
            // The mic state is read back from the speaker record rather than assumed, so the open
            // and close handlers share the same code.
            if (accountID.equals(mAccountid)) {
                handleMicUI(getMyMicphoneState(accountID));
            }

        }

        @Override
        public void onUserCloseMic(String accountID) {
            CustomLog.d(TAG, "onUserCloseMic :: " + accountID);
            if (accountID.equals(mAccountid)) {
                handleMicUI(getMyMicphoneState(accountID));
            }

        }

        @Override
        public void onUserOpenCamera(String accountID) {
            CustomLog.d(TAG, "onUserOpenCamera :: " + accountID);
            String shareAccountId = mConferenceSDK.getShareAccountId();
            if (accountID.equals(mAccountid)) {
                handleCameraUI(getMyCameraState(accountID));
            }
        }

        @Override
        public void onUserCloseCamera(String accountID) {
            CustomLog.d(TAG, "onUserCloseCamera :: " + accountID);
            String shareAccountId = mConferenceSDK.getShareAccountId();
            if (accountID.equals(mAccountid)) {
                handleCameraUI(getMyCameraState(accountID));
            }
        }

        @Override
        public void onStartSpeak(String accountID, String speakerName, int mode) {
            CustomLog.d(TAG, "onStartSpeak :: " + accountID);
            // Becoming a speaker redraws all three devices and marks sharing as available (state
            // 1); the speak label follows the SDK record.
            if (accountID.equals(mAccountid)) {
                handleSpeakerUI(mConferenceSDK.getSpeakerInfoById(accountID) != null ? true : false);
                handleMicUI(getMyMicphoneState(accountID));
                handleCameraUI(getMyCameraState(accountID));
                handleShareImageAndText(1);
            }

        }

        @Override
        public void onStopSpeak(String accountID, String speakerName, int mode) {
            CustomLog.d(TAG, "onStopSpeak :: " + accountID);
            // Leaving the speaker list forces the mic, camera and share to their unusable looks
            // without asking the SDK.
            if (accountID.equals(mAccountid)) {
                handleSpeakerUI(mConferenceSDK.getSpeakerInfoById(accountID) != null ? true : false);
                handleMicUI(MIC_UNUSABLE);
                handleCameraUI(CAMERA_UNUSABLE);
                handleShareImageAndText(3);
            }

        }

        @Override
        public void onMeetingCoHostChanged(String accountId, boolean isCoHost) {
            CustomLog.d(TAG, "onMeetingCoHostChanged, accountId =" + accountId + ", isCoHost = " + isCoHost);
            // A user who is promoted themselves gets the host footer. Otherwise the user stays
            // host if they are the master, or if the change was about someone else and they are
            // still a co-host. E.g. own id demoted: host only if master; another user promoted
            // while this user is co-host: host.
            if (isCoHost && accountId.equals(mAccountid)) {
                showRoleFooter(true);
            } else {
                showRoleFooter(mConferenceSDK.getMasterAccountId().equals(mAccountid)
                        || (!accountId.equals(mAccountid) && mConferenceSDK.getCoHostList().contains(mAccountid)));
            }
        }

        @Override
        public void onMasterIdChanged(String newMasterId, String newMasterName) {
            CustomLog.d(TAG, "newMasterId =" + newMasterId);
            // Host footer if this user is the new master or a co-host; the apply-host button is
            // not recomputed here.
            showRoleFooter(newMasterId.equals(mAccountid) || mConferenceSDK.getCoHostList().contains(mAccountid));
        }

        @Override
        public void onUserHandStateChange(final String accountID, int state) {
            CustomLog.d(TAG, "onUserHandStateChange, accountId =" + accountID + ", state =" + state + ", ismaster =" + ismaster);
            // A host rebuilds the list, calls the isHaveHand hook only for a raise (state 1), and
            // shows or hides the banner by list size; an empty account id clears the list and
            // hides the banner. Anyone else tracks only their own hand, and an empty id resets it
            // to lowered.
            updateraisehandlist();

            if (ismaster) {
                if (!TextUtils.isEmpty(accountID)) {
                    if (raise_hand_list.size() != 0) {
                        if (state == 1) {
                            isHaveHand();
                        }
                        WindowShow();
                    } else {
                        WindowGone();
                    }
                } else {
                    raise_hand_list.clear();
                    WindowGone();
                }

            } else {// 只是举手的 判断是否是自己
                if (!TextUtils.isEmpty(accountID)) {
                    if (accountID.equals(mAccountid)) {
                        if (state == 1) {
                            isRaiseHand = true;
                            handleRaiseHandUI(isRaiseHand);
                        } else {
                            isRaiseHand = false;
                            handleRaiseHandUI(isRaiseHand);
                        }
                    }
                } else {
                    isRaiseHand = false;
                    handleRaiseHandUI(isRaiseHand);
                }

            }
        }

        // 根据会议静音状态更新自己的麦克风UI
        @Override
        public void onMeetingMuteStateChange(int muteState, int allowOpenState) {
            CustomLog.d(TAG, "onMeetingMuteStateChange, muteState =" + muteState);
            // Draws the meeting-wide mute state, not the speaker record. For a speaker, muteState
            // 1 shows the mic closed and any other value shows it open, while a non-speaker gets
            // the unusable look. The allow flag is stored for the next mic tap.
            if (allowOpenState == 1) {// 允许
                isAllowOpenMicState = true;
            } else {// 不允许
                isAllowOpenMicState = false;
            }
            if (mConferenceSDK.getSpeakerInfoById(mAccountid) != null) {
                if (muteState == 1) {
                    handleMicUI(2);
                } else {
                    handleMicUI(1);
                }
            } else {
                handleMicUI(MIC_UNUSABLE);
            }
        }

        @Override
        public void onMeetingLockStateChange(int state) {
            // A lock change only swaps the member icon between its locked and unlocked drawables.
            super.onMeetingLockStateChange(state);
            memberimgchangeUI();
        }

        @Override
        public void onSpeakerVolumeChange(String accountID, int volume) {
            super.onSpeakerVolumeChange(accountID, volume);
            // Ignored while the footer is hidden and for other users, and a level reaches
            // setVolumeLevel only while the user's own mic state is 1. Exceptions in this check
            // are logged and dropped.
            if (!isShowing()) {
                return;

            }
            try {
                if (accountID.equals(mAccountid) && getMyMicphoneState(accountID) == 1) { // 麦克风打开了
                    setVolumeLevel(volume);
                }
            } catch (Exception e) {
                CustomLog.d(TAG, "onSpeakerVolumeChange 错误 e=" + e.toString());
            }

        }

        @Override
        public void onUserOpenShare(String accountId, int shareType, int sourceType) {
            super.onUserOpenShare(accountId, shareType, sourceType);
            CustomLog.d(TAG, "onUserOpenShare, accountId =" + accountId + ", shareType =" + shareType + ", sourceType =" + sourceType + ", sharingCameraType = " + cameraOpenToRestore);
            // Only the user's own share of type 5 or 6 closes the camera and switches the share
            // button to stop (state 2); other types leave both unchanged.
            if (!mAccountid.equals(accountId))
                return;
            if (shareType == 6 || shareType == 5) {
                // This close uses its own listener, not mAskForCloseCameraListener. That keeps
                // cameraOpenToRestore at the state recorded before sharing. The shared listener
                // would set it to false, and the camera would stay off when sharing ends.
                mConferenceSDK.askForCloseCamera(new ConferenceSDK.AskForCloseCameraListener() {
                    @Override
                    public void onSuccess() {
                        CustomLog.d(TAG, "askForCloseCamera, onSuccess()");
                    }

                    @Override
                    public void onFailed(int code, String desc) {
                        CustomLog.e(TAG, "askForCloseCamera, onFailed, code =" + code + ", msg =" + desc);
                    }
                });
                handleShareImageAndText(2);
            }
        }

        // 自己结束共享后，恢复共享前的摄像头状态
        @Override
        public void onUserCloseShare(String accountId) {
            super.onUserCloseShare(accountId);
            CustomLog.d(TAG, "onUserCloseShare, accountId =" + accountId + " sharingCameraType = " + cameraOpenToRestore);
            CustomLog.d(TAG, "onUserCloseShare mIsDealWith981=" + MeetingOuterManager.getInstance().mIsDealWith981);
            // Handles the user's own share only. While mIsDealWith981 is set, the handler returns
            // before redrawing the share button or touching the camera.
            if (!mAccountid.equals(accountId))
                return;
            if (MeetingOuterManager.getInstance().mIsDealWith981)
                return;
            handleShareImageAndText(1);
            // cameraOpenToRestore holds the camera state to restore when sharing ends. The share
            // menu taps record it, and the open and close camera listeners update it, so a camera
            // toggled during sharing is the state restored. If it already matches the current
            // state, nothing is requested.
            if (cameraOpenToRestore == isCameraOpen(getMyCameraState(mAccountid))) {
                CustomLog.e(TAG, "共享后期望的摄像头状态和当前摄像头状态一致，不作处理");
                return;
            }
            // Reopening the camera needs CAMERA permission; without it, the explanation dialog is
            // shown and no open request is sent.
            if (cameraOpenToRestore) {
                final boolean permission = permissionTool.selfPermissionGranted(mContext, Manifest.permission.CAMERA);
                if (!permission) {
                    CustomLog.e(TAG, "没有赋予摄像头权限，申请权限");
                    obtainAllRights(CAMERA);
                    return;
                }
                mConferenceSDK.askForOpenCamera(mAskForOpenCameraListener);
            } else {
                mConferenceSDK.askForCloseCamera(mAskForCloseCameraListener);
            }
        }

        @Override
        public void onMeetingModeChange(int mode) {
            super.onMeetingModeChange(mode);
            CustomLog.i(TAG, "onMeetingModeChange, mode =" + mode);
        }
    };
    /**
     * Set by the constructor and changed to "1" by askForSpeakListener. "0" together with meeting
     * mode 1 shows the start-speak button and makes mic and camera taps by a non-speaker offer the
     * start-speak dialog.
     */
    private String mIsAssistJoin;

    /**
     * Only state 1 counts as open; 2, -1 and any other value count as closed.
     */
    public boolean isCameraOpen(int cameraState) {
        if (cameraState == 1)
            return true;
        else
            return false;
    }

    /**
     * Called by both share menu entries, before the whiteboard request and after the screen-share
     * start.
     */
    protected abstract void hideView();

    /**
     * Called after a successful askForSpeak, once the start-speak button is hidden.
     */
    protected abstract void hideCallOutView();

    /**
     * Told each time the more menu opens or closes through showMorePopLayout or
     * hideAllCurrentView.
     */
    protected abstract void notifyMoreLayoutStatus(boolean show);

    /**
     * 弹出申请发言对话框
     */
    public void showStartSpeakDialog() {
        applySpeakDialog = new Dialog(mContext, R.style.CommonDialogTheme);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {

            }
        });
        View view = inflater.inflate(
                R.layout.meeting_room_common_dialog_view, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(OemUtils.getTextName(mContext, R.string.toast_inner_apply_speak_for_assist_join, "toast_inner_apply_speak_for_assist_join"));
        Button cancelButton = (Button) view.findViewById(R.id.btn_left);
        Button OkButton = (Button) view.findViewById(R.id.btn_right);
        cancelButton.setText("取消");
        OkButton.setText("开始发言");
        applySpeakDialog.setContentView(view);
        Window dialogWindow = applySpeakDialog.getWindow();
        WindowManager.LayoutParams lps = dialogWindow.getAttributes();
        lps.width = getResources().getDimensionPixelSize(R.dimen.x518);
        lps.height = getResources().getDimensionPixelSize(R.dimen.y269);
        dialogWindow.setAttributes(lps);
        applySpeakDialog.show();
        cancelButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                applySpeakDialog.dismiss();
                applySpeakDialog = null;
                CustomLog.d(TAG, "点击了取消按钮");
            }
        });
        OkButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                applySpeakDialog.dismiss();
                applySpeakDialog = null;
                CustomLog.d(TAG, "点击了确定按钮");
                if (mConferenceSDK != null) {
                    mConferenceSDK.askForSpeak(askForSpeakListener, "");
                }

            }
        });
    }


    /**
     * On success, auto-speak is turned off, the start-speak button is hidden and mIsAssistJoin
     * becomes "1", so later mic and camera taps by a non-speaker show toasts instead of the
     * dialog; then the subclass's hideCallOutView runs. Failure shows a toast.
     */
    private ConferenceSDK.AskForSpeakListener askForSpeakListener = new ConferenceSDK.AskForSpeakListener() {

        @Override
        public void onSuccess() {
            CustomLog.d(TAG, "AskForSpeakListener, onSuccess");
            mConferenceSDK.setAutoSpeak(false);
            meetingStartSpeakRl.setVisibility(GONE);
            mIsAssistJoin = "1";
            hideCallOutView();
        }

        @Override
        public void onFailed(int code, String desc) {
            CustomLog.e(TAG, "AskForSpeakListener, onFailed, code =" + code + ", msg =" + desc);
            CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_inner_apply_speak_fail, "toast_inner_apply_speak_fail"), Toast.LENGTH_LONG);
        }
    };

    /**
     * Subclass hooks: onClick calls the settings, invite, rename, chat, member list, host-password
     * and cooperation hooks, and isHaveHand runs when a host sees a new raised hand.
     */
    protected abstract void showMeetingSettingView();

    protected abstract void showInvitePersonView();

    protected abstract void showMeetingUpdateNameView();

    protected abstract void showIMChatRoomView();

    protected abstract void showParticipatorListView();

    protected abstract void showSpecifySpeakWindowView(String beOperatedAccountId);

    protected abstract void showInputHostPswDialog();

    protected abstract void showCooperationListView();

    protected abstract void isHaveHand();

    protected abstract void showAskForStopSpeakView();

}
