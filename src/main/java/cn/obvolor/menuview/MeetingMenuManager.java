/*
 * Hosts the in-meeting overlay UI. init builds the toolbars and the panels: participants,
 * settings, passwords, invite, chat room, QoS, speak request and barrage. Each panel is an
 * anonymous subclass whose callbacks open other panels, hide the toolbars, or forward to
 * MeetingMenuListener or the hosting MeetingRoomActivity. The flags isShowMainView, curModeType,
 * isCurLandScape, isshow and isInitFlag decide what is visible. A Handler runs a 5 s toolbar
 * auto-hide and a 60 s camera-control timeout. Calls must go constructor, then init, then release;
 * many public methods dereference child views unchecked. A camera-control request goes through a
 * loading overlay to askForCameraCtrl, then ends in success, failure, cancel or timeout.
 */
package cn.obvolor.menuview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import galnefen.net.conference.ConferenceSDK;

import cn.obvolor.butelopensdk.constconfig.ChatMessageInfo;
import cn.obvolor.butelopensdk.constconfig.PtzInfo;
import cn.obvolor.dialog.CooperationDialogManager;
import cn.obvolor.im.ChatroomView;
import cn.obvolor.jmeetingsdk.ConferenceSDKAgent;
import cn.obvolor.jmeetingsdk.MeetingOuterManager;
import cn.obvolor.jmeetingsdk.MeetingRoomActivity;
import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.log.CustomLog;
import cn.obvolor.menuview.view.CallOutView;
import cn.obvolor.menuview.view.ChatMsgUtil;
import cn.obvolor.menuview.view.FooterToolsView;
import cn.obvolor.menuview.view.HeaderToolsView;
import cn.obvolor.menuview.view.InviteView;
import cn.obvolor.menuview.view.MeetingSecretView;
import cn.obvolor.menuview.view.MeetingSettingPwdView;
import cn.obvolor.menuview.view.MeetingSettingView;
import cn.obvolor.menuview.view.MeetingShowHostPwdView;
import cn.obvolor.menuview.view.MeetingUpdateNameView;
import cn.obvolor.menuview.view.MicAndCameraSwitchView;
import cn.obvolor.menuview.view.ParticipatorListView;
import cn.obvolor.menuview.view.QosInfoView;
import cn.obvolor.menuview.view.QosWindowView;
import cn.obvolor.menuview.view.SpecifySpeakWindowView;
import cn.obvolor.menuview.view.TopMenuView;
import cn.obvolor.modeview.vo.ModeType;
import cn.obvolor.util.CommonUtil;
import cn.obvolor.util.CustomToast;
import cn.obvolor.util.OemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 会中菜单管理：头部/底部工具栏，以及参会人、会议设置、邀请、IM聊天室、弹幕等菜单视图
 */
public class MeetingMenuManager extends FrameLayout {

    private static final String TAG = "RedMeeting_MeetingMenuManager";

    /**
     * Set by the constructor and replaced in init. Several callbacks cast it to
     * MeetingRoomActivity, so it must be that activity.
     */
    private Context mContext;
    private DisplayMetrics mDisplayMetrics;
    /**
     * Set in init. When it is null, initMenus returns before creating any child view, so every
     * menu field stays null.
     */
    private ConferenceSDK mConferenceSDK;
    /**
     * 头部工具栏
     */
    private HeaderToolsView mHeaderToolsView;
    /**
     * Bottom toolbar. It opens most panels, and after opening each one it hides both toolbars with
     * formClick true.
     */
    private FooterToolsView mFooterToolsView;

    /* 切换麦克风模式View */
    private MicAndCameraSwitchView mMicAndCameraSwitchView;
    /**
     * 观众和参会者管理view
     */
    private ParticipatorListView mParticipatorListView;
    /**
     * 会议设置view
     */
    private MeetingSettingView mMeetingSettingView;
    /**
     * 会议设置密码状态更新popWindow
     */
    private MeetingSettingPwdView meetingSettingPwdView;
    private MeetingUpdateNameView meetingUpdateNameView; //修改会议名称

    /**
     * 会议设置秘密View
     */
    private MeetingSecretView mMeetingSecretView;
    /**
     * 输入主持密码界面
     */
    private MeetingShowHostPwdView meetingShowHostPwdView;
    /**
     * qos质量信息view
     */
    private QosInfoView mQosInfoView;
    /**
     * Floating QoS window. QosInfoView.sendQosInfoData feeds it, and it reports its visibility
     * back through isQosWindowViewShow.
     */
    private QosWindowView mqosWindowView;
    /**
     * Whether the QoS window should be visible. It starts from the outer manager's monitor-report
     * flag and is flipped by showQosWindowView. While it is true, showHeaderAndFooterView shows
     * the window again.
     */
    private boolean isshow = MeetingOuterManager.getInstance().isOpenMonitorReport;
    /**
     * 邀请参会人界面
     */
    private InviteView mInviteView;
    /**
     * IM会议聊天室界面
     */
    private ChatroomView mChatroomView;
    /**
     * 申请指定发言界面
     */
    private SpecifySpeakWindowView mSpecifySpeakWindowView;
    /**
     * Becomes true only at the end of init and false in release. checkNeedShowBarrageMsg and
     * isPortraitMenuOpen do nothing (or return false) while it is false, so callbacks fired during
     * setup are ignored.
     */
    private boolean isInitFlag = false;
    /**
     * Whether the toolbars count as shown. clickShow and the net-loading back view choose between
     * showing and hiding on this flag.
     */
    private boolean isShowMainView = false;

    /**
     * Last mode passed to clickShow. VoiceMode keeps only the header, never starts the auto-hide
     * timer, and hides the barrage.
     */
    private ModeType curModeType = ModeType.SpeakMode;

    /* 是否有UVC摄像头 */
    private boolean hasUVCCamera = false;
    /* 是否使用系统摄像头(否的话使用UVC摄像头) */
    private boolean selectSystemCamera = true;

    /**
     * In landscape, open panels do not hide the barrage and isPortraitMenuOpen returns false.
     */
    private boolean isCurLandScape = false;//true:横屏模式 false:竖屏模式

    private boolean isShowHeardAndFooterView = false;//标识是否显示头部和尾部工具条
    /**
     * 工具栏自动隐藏延时(毫秒)
     */
    private static final int DELAY_HIDE_MENU_TIME = 5000;
    /**
     * Account of the pending camera-control request, or empty when none is pending. onSuccess
     * compares against it to drop replies to a request that was already cancelled or timed out.
     */
    private String mCameraCtrlAccountId = "";

    /**
     * Created with no Looper argument, so it binds to the constructing thread's Looper. This class
     * only uses it for postDelayed and removeCallbacks on the two Runnables below.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            int what = msg.what;
        }
    };

    //当不再有操作时隐藏上面和下面的工具栏界面
    private Runnable hideTopAndFooterViewRunnable = new Runnable() {
        @Override
        public void run() {
            // Passes false because this hide comes from the timer rather than a tap, so a
            // raised-hand footer window is not collapsed.
            hideHeaderAndFooterView(false);
        }
    };

    /**
     * Timeout path for askForCameraCtrl. It does the same cleanup as the cancel button and also
     * shows a failure toast.
     */
    private Runnable failedRunnable = new Runnable() {
        @Override
        public void run() {
            removeCameraCtrlLoadingView();
            mConferenceSDK.cancelCameraCtrl(mCameraCtrlAccountId);
            // Clearing the id makes a reply that arrives after the timeout fail the account check
            // in onSuccess.
            mCameraCtrlAccountId = "";
            CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_inner_get_ptz_info_fail,
                    "toast_inner_get_ptz_info_fail"), Toast.LENGTH_LONG);
        }
    };

    public MeetingMenuManager(Context context) {
        this(context, null);
    }

    public MeetingMenuManager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is attached to this FrameLayout. Views added later in initMenus come after it in
     * child order, so they draw above it.
     */
    public MeetingMenuManager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.meeting_room_menu_manager_view, this, true);
    }
    /**
     * 初始化菜单
     *
     * @param context        Context
     * @param displayMetrics DisplayMetrics
     * @param accountId      用户账号ID
     * @param accountName    用户昵称
     * @param meetingId      会议Id
     * @param conferenceSDK  音视频SDK的接口引用
     */
    public void init(Context context, DisplayMetrics displayMetrics, String accountId, String accountName,
                     int meetingId, String isAssistJoin, ConferenceSDK conferenceSDK, MeetingMenuListener meetingMenuListener) {
        // Stores the arguments before building anything, because initMenus and the view
        // constructors read these fields.
        CustomLog.i(TAG, "init, accountId =" + accountId + ", accountName =" + accountName
                + ", meetingId =" + meetingId);
        mContext = context;
        mDisplayMetrics = displayMetrics;
        mAccountId = accountId;
        mAccountName = accountName;
        mMeetingId = meetingId;
        mConferenceSDK = conferenceSDK;
        mMeetingMenuListener = meetingMenuListener;
        mIsAssistJoin = isAssistJoin;

        // The two overlay views must exist before initMenus, which adds them to the layout. The
        // chat listener needs mBarrageView and mChatroomView, so it comes after initMenus.
        // isInitFlag is set last so barrage checks during setup return early.
        initCameraCtrlLoadingView(); //初始化摄像头操作状态
        initNetLoadingView(); //初始化网络状态
        initMenus();
        setChatMsgListen();
        isInitFlag = true;

    }

    private String mAccountId;
    private String mAccountName;
    private int mMeetingId;
    private MeetingMenuListener mMeetingMenuListener;
    private String mIsAssistJoin;

    //初始化对象
    private void initMenus() {

        CustomLog.i(TAG, "initMenus()");

        // Without the SDK no panel can be built, so the method returns here. Everything that needs
        // the child views then stays inert or fails on null.
        if (mConferenceSDK == null) {
            CustomLog.e(TAG, "mConferenceSDK为空，return!");
            return;
        }

        mTopMenuView = new TopMenuView(mContext, mConferenceSDK, mAccountId) {
        };

        // The floating window and the exit dialog are delegated to the activity. The QoS view
        // hides the toolbars except in VoiceMode, where clickShow shows only the header.
        mHeaderToolsView = new HeaderToolsView(mContext, mAccountId, mMeetingId,mConferenceSDK) {

            @Override
            protected void showFlotWindow() {
                // ========================== 小窗应用 ===============================//
                CustomLog.d(TAG, "showFlotWindow()");
                ((MeetingRoomActivity) mContext).showFlotWindow();
            }

            @Override
            protected void showExitMeetingDialog() {
                CustomLog.d(TAG, "showExitMeetingDialog()");
                ((MeetingRoomActivity) mContext).showExitMeetingDialog();
            }

            @Override
            protected void showQosView() {
                mQosInfoView.show();
                if (curModeType != ModeType.VoiceMode) {
                    hideHeaderAndFooterView(true);
                }
            }
        };



        // This view, and the settings, invite, participant and chat views, call back on visibility
        // changes. Opening or closing a panel then re-runs the barrage visibility rules.
        meetingUpdateNameView = new MeetingUpdateNameView(mContext) {
            @Override
            protected void visibilityChanged() {
                CustomLog.d(TAG, "visibilityChanged()");
                checkNeedShowBarrageMsg();
            }
        };
        // Camera and audio-mode requests go only to the listener and are skipped when no listener
        // is set.
        mMicAndCameraSwitchView = new MicAndCameraSwitchView(mContext, mAccountId, mConferenceSDK) {
            @Override
            protected void changeToCamera(int cameraType) {
                CustomLog.d(TAG, "changeToCamera(), cameraType =" + cameraType);
                if (mMeetingMenuListener != null) {
                    mMeetingMenuListener.changeToCamera(cameraType);
                }
            }

            @Override
            protected void showSwitchAudioModeDialog() {
                CustomLog.d(TAG, "showSwitchAudioModeDialog()");
                if (mMeetingMenuListener != null) {
                    mMeetingMenuListener.showSwitchAudioModeDialog();
                }
            }
        };

        // Once the host password is accepted, the participant list is told so it can update this
        // user's host state.
        meetingShowHostPwdView = new MeetingShowHostPwdView(mContext, mAccountId, mConferenceSDK) {
            @Override
            protected void hasAskedToBeMaster() {//主持人密码验证通过
                if (mParticipatorListView != null) {
                    mParticipatorListView.hasAskedToBeMaster();
                }
            }
        };


        // These callbacks read fields such as mParticipatorListView and mInviteView when they run,
        // not when this object is created. They work because the fields are assigned later in
        // initMenus, before any user action can fire them.
        mFooterToolsView = new FooterToolsView(mContext, mConferenceSDK, mAccountId, mMeetingId, mIsAssistJoin) {
            @Override
            protected void showParticipatorListView() {
                CustomLog.d(TAG, "showParticipatorListView()");
                mParticipatorListView.show();
                hideHeaderAndFooterView(true);
            }

            @Override
            protected void showCooperationListView() {// 接入交互插件
                String productid = "";
                String sid = "";
                String nickname = "";
                String nube = "";
                String role = "";
                String token = "";

                if (!TextUtils.isEmpty(MeetingOuterManager.getInstance().getInteractPluginsPage())) {
                    productid = ConferenceSDKAgent.getInstance().getmProductId();
                    // The nickname is Base64 encoded with NO_WRAP so it has no line breaks inside
                    // the query. If encoding throws, for example on a null name, nickname stays
                    // empty and the URL is still built.
                    try {
                        // 中文不能使用http协议传输，需要转码
                        nickname = Base64.encodeToString(mAccountName.getBytes(),Base64.NO_WRAP);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CustomLog.i(TAG, "昵称转换错误：" + e.toString());
                    }


                    sid = "";
                    nube = mAccountId;
                    String mid = mMeetingId + "";
                    // role is "admin" only when this account is the current master, and empty
                    // otherwise.
                    if (mConferenceSDK != null && TextUtils.equals(mAccountId, mConferenceSDK.getMasterAccountId())) {
                        role = "admin";
                    } else {
                        role = "";
                    }
                    token = ConferenceSDKAgent.getInstance().getUserToken();
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("productid=" + productid);
                    stringBuffer.append("&mid=" + mid);
                    stringBuffer.append("&sid=" + sid);
                    stringBuffer.append("&nickname=" + nickname);
                    stringBuffer.append("&nube=" + nube);
                    stringBuffer.append("&role=" + role);
                    stringBuffer.append("&token=" + token);
                    // Example: page "P", product "x", meeting 123, master account "7" gives
                    // "P?productid=x&mid=123&sid=&nickname=<base64>&nube=7&role=admin&token=<token>".
                    String url = MeetingOuterManager.getInstance().getInteractPluginsPage() + "?" + stringBuffer.toString();

                    CooperationDialogManager.getInstance().showCooperationDialog(mContext, url);
                    hideHeaderAndFooterView(true);
                }else {
                    // An empty plugin page address gives a toast and leaves the toolbars as they
                    // are.
                    CustomToast.show(mContext, "未配置互动插件首页地址", Toast.LENGTH_LONG);
                }
            }

            @Override
            protected void showMeetingSettingView() {
                CustomLog.d(TAG, "showMeetingSettingView()");
                mMeetingSettingView.show();
                hideHeaderAndFooterView(true);
            }

            @Override
            protected void showInvitePersonView() {
                CustomLog.d(TAG, "showInvitePersonView()");
                mInviteView.show();
                hideHeaderAndFooterView(true);
            }

            @Override
            protected void showIMChatRoomView() {
                CustomLog.d(TAG, "howIMChatRoomView");
                showChatRoom();
                hideHeaderAndFooterView(true);
            }

            // The footer's stop-speak request only hides the toolbars; no panel is opened here.
            @Override
            protected void showAskForStopSpeakView() {
                CustomLog.d(TAG, "showAskForStopSpeakView");
                hideHeaderAndFooterView(true);
            }

            // Raising a hand shows the toolbars again and restarts the 5 s auto-hide timer.
            @Override
            protected void isHaveHand() {
                CustomLog.d(TAG, "isHaveHand()");
                showHeaderAndFooterView();
            }

            // The more-popup state goes to both the mic/camera switch view and the listener, each
            // guarded by a null check.
            @Override
            protected void notifyMoreLayoutStatus(boolean isShowMorPop) {
                CustomLog.i(TAG, "notifyMoreLayoutStatus(), isShowMorPop =" + isShowMorPop);
                if (mMicAndCameraSwitchView != null) {
                    mMicAndCameraSwitchView.notifyShowMorePopMenu(isShowMorPop);
                }
                if (mMeetingMenuListener != null) {
                    mMeetingMenuListener.notifyShowMorePopMenu(isShowMorPop);
                }
            }

            @Override
            protected void showSpecifySpeakWindowView(String beOperatedAccountId) {
                CustomLog.d(TAG, "showSpecifySpeakWindowView(), beOperatedAccountId =" + beOperatedAccountId);
                // The pending account is set before show so the window knows which speaker the
                // request would replace.
                mSpecifySpeakWindowView.setPendingReplacedNube(beOperatedAccountId);
                mSpecifySpeakWindowView.show();
                hideHeaderAndFooterView(true);
            }

            @Override
            protected void hideView() {
                CustomLog.d(TAG, "hideView()");
                hideHeaderAndFooterView(true);
            }

            @Override
            protected void clickScreenShareBtn() {
                if (mMeetingMenuListener != null) {
                    mMeetingMenuListener.clickScreenShareBtn();
                }
            }

            @Override
            protected void showInputHostPswDialog() {//输入主持密码
                meetingShowHostPwdView.show();
                hideHeaderAndFooterView(true);
            }

            @Override
            protected void showMeetingUpdateNameView() {//修改会议名称
                CustomLog.d(TAG, "showMeetingUpdateNameView()");
                meetingUpdateNameView.show();
                hideHeaderAndFooterView(true);
            }

            @Override
            protected void hideCallOutView() {
                // The call-out view is created after the footer in initMenus, hence the null
                // check.
                if (mCallOutView != null) {
                    mCallOutView.dismiss();
                }
            }

        };
        // Unlike the footer, the participant list's openers do not hide the toolbars, because the
        // list itself is already covering them.
        mParticipatorListView = new ParticipatorListView(mContext, mAccountId, mConferenceSDK) {
            @Override
            protected void showSecretView() {
                CustomLog.d(TAG, "showSecretView");
                mMeetingSecretView.show();
            }

            @Override
            protected void showCameraControlPage(String remoteAccountId, ArrayList<PtzInfo> ptzInfos) {
                CustomLog.d(TAG, "showCameraControlPage, accountId =" + remoteAccountId + ", ptzInfos.size =" + ptzInfos.size());
                if (mMeetingMenuListener != null) {
                    mMeetingMenuListener.showCameraControlPage(remoteAccountId, ptzInfos);
                }
            }

            @Override
            protected void showAskForStopSpeakView() {
                CustomLog.d(TAG, "showAskForStopSpeakView");
            }

            @Override
            protected void showQosInfoView() {
                CustomLog.d(TAG, "showQosInfoView");
                mQosInfoView.show();
            }

            @Override
            protected void showMeetingSettingView() {
                CustomLog.d(TAG, "showMeetingSettingView()");
                mMeetingSettingView.show();
            }

            @Override
            protected void showSpecifySpeakWindowView(String beOperatedAccountId) {
                CustomLog.d(TAG, "showSpecifySpeakWindowView(), beOperatedAccountId =" + beOperatedAccountId);
                mSpecifySpeakWindowView.setPendingReplacedNube(beOperatedAccountId);
                mSpecifySpeakWindowView.show();
            }

            @Override
            protected void setIMSession(String returnedSession) {
                CustomLog.d(TAG, "setIMSession, session =" + returnedSession);
                // The returned session is applied, and the chat room opened, only when the chat
                // view exists.
                if (mChatroomView != null) {
                    mChatroomView.setSessionInfo(returnedSession);
                    showChatRoom();
                }
            }

            @Override
            protected void showQosWindowView() {//切换QosWindow的显示状态
                CustomLog.d(TAG, "showQosWindowView()");
                // Toggles the window and the shared isshow flag together, so the next
                // showHeaderAndFooterView honours the choice.
                if (isshow == false) {
                    mqosWindowView.show();
                    isshow = true;
                } else {
                    mqosWindowView.dismiss();
                    isshow = false;
                }
            }

            @Override
            protected void visibilityChanged() {
                CustomLog.d(TAG, "visibilityChanged()");
                checkNeedShowBarrageMsg();
            }

            @Override
            protected void showCameraCtrlReqView(String accountId, String accountName) { //选人界面申请控制摄像头

                CustomLog.d(TAG, "showCameraCtrlReqView");
                // The overlay is shown before the request, so the success, failure, timeout and
                // cancel paths all have a visible overlay to hide.
                showCameraCtrlLoadingView(accountName);
                askForCameraCtrl(accountId);
            }

        };


        mMeetingSettingView = new MeetingSettingView(mContext, mAccountId, mMeetingId, mConferenceSDK) {
            @Override
            protected void showSetMeetingPwdView() {
                CustomLog.d(TAG, "showSetMeetingPwdView()");
                meetingSettingPwdView.show();
            }

            @Override
            protected void IsAllowOpenMicState(boolean pAllowState) {
                CustomLog.d(TAG, "IsAllowOpenMicState(), isAllow =" + pAllowState);
                // The settings view's allow-open-mic switch is passed on to the participant list.
                mParticipatorListView.setAllowOpenMic(pAllowState);
            }

            @Override
            protected void visibilityChanged() {
                CustomLog.d(TAG, "visibilityChanged()");
                checkNeedShowBarrageMsg();
            }

            @Override
            protected void isAllowShowNonVideoState(boolean isAllow) {
                // Called with no null check, so init must receive a non-null listener for this
                // switch to work.
                mMeetingMenuListener.isAllowShowNonVideoState(isAllow);
            }
        };


        // Its QoS data is forwarded into the floating QoS window whenever that window exists.
        mQosInfoView = new QosInfoView(mContext, mConferenceSDK) {
            @Override
            public void sendQosInfoData(String cpuMemInfo, String rawQosData) {
                CustomLog.d(TAG, " sendQosInfoData()");
                if (mqosWindowView != null) {
                    mqosWindowView.getQosInfoData(cpuMemInfo, rawQosData);
                }
            }
        };
        // Runs right after construction, before the view is added to the layout.
        mQosInfoView.preInitQOSInfo();


        mChatroomView = new ChatroomView(mContext, mConferenceSDK) {

            @Override
            public void noticeShowBarrageMsg(ChatMessageInfo info) {
                CustomLog.d(TAG, "noticeShowBarrageMsg()");
                checkNeedShowBarrageMsg();
                // The barrage check runs before the message is handed to the barrage, so the
                // barrage's visibility is settled first.
                mBarrageView.checkMsg(info);
            }

            @Override
            public void haveNotReadCount(int count) {
                CustomLog.d(TAG, "haveNotReadCount(), count =" + count);
                if (mFooterToolsView != null) {
                    // The unread count is pushed to the footer badge.
                    mFooterToolsView.setNotReadCount(count);
                }
            }

            @Override
            public void needopenSelectPersonView() {
                CustomLog.d(TAG, "needopenSelectPersonView()");
                if (mParticipatorListView != null) {
                    mParticipatorListView.selectIMPerson();
                }
            }

            @Override
            protected void visibilityChanged() {
                CustomLog.d(TAG, "visibilityChanged()");
                checkNeedShowBarrageMsg();
            }

        };

        mSpecifySpeakWindowView = new SpecifySpeakWindowView(mContext, mAccountId, mConferenceSDK) {
        };

        mInviteView = new InviteView(mContext, mConferenceSDK, mAccountId, mMeetingId, mAccountName) {

            @Override
            protected void visibilityChanged() {
                CustomLog.d(TAG, "visibilityChanged()");
                checkNeedShowBarrageMsg();
            }

        };


        meetingSettingPwdView = new MeetingSettingPwdView(mContext, mAccountId, mMeetingId, mConferenceSDK) {
            @Override
            protected void pwdstyleNotify(String pwd) {
                // A changed password is sent to the settings view so it can update its password
                // state.
                mMeetingSettingView.pwdNotify(pwd);
            }
        };
        mqosWindowView = new QosWindowView(mContext, mConferenceSDK) {

            @Override
            public void isQosWindowViewShow(boolean isQosWindow) {
                // Tells QosInfoView whether the floating window is currently showing.
                mQosInfoView.setQosWindowType(isQosWindow);
            }

        };
        mBarrageView = new BarrageView(mContext, mConferenceSDK) {

            @Override
            public void showChatRoomView() {
                // Tapping the barrage opens the chat room and tells the activity to change its
                // draw state.
                showChatRoom();
                ((MeetingRoomActivity) mContext).changeDrawState();
            }
        };

        //会议加密view初始化
        mMeetingSecretView = new MeetingSecretView(mContext, mAccountId, mMeetingId, mConferenceSDK) {

        };
        mCallOutView = new CallOutView(mContext, mConferenceSDK, mAccountId);

        // Later children draw above earlier ones. So the toolbars sit above the loading overlays
        // and panels, and the QoS window and barrage are on top.
        addView(mTopMenuView);
        addView(mMicAndCameraSwitchView);
        addView(mParticipatorListView);
        addView(mMeetingSettingView);
        addView(meetingShowHostPwdView);
        addView(mQosInfoView);

        addView(mChatroomView);
        addView(mSpecifySpeakWindowView);
        addView(mInviteView);
        addView(meetingSettingPwdView);
        addView(mMeetingSecretView);
        addView(mNetLoadingView);
        addView(mCameraCtrlLoadingView);
        addView(mHeaderToolsView);//顶部工具条
        addView(mFooterToolsView);//底部工具条
        addView(meetingUpdateNameView);//修改会议名称
        addView(mqosWindowView);
        addView(mBarrageView);

        // Sends flags that were stored by setHasUVCCamera or setSelectSystemCamera before init
        // existed.
        mMicAndCameraSwitchView.setHasUVCCamera(hasUVCCamera);
        mMicAndCameraSwitchView.setSelectSystemCamera(selectSystemCamera);

        mTopMenuView.show();


    }

    /**
     * 设置Chat Msg Listen
     */
    public void setChatMsgListen() {
        CustomLog.i(TAG, "setChatMsgListen()");
        // ChatMsgUtil is a shared singleton, and release() releases it. Each new message first
        // re-checks barrage visibility, then goes to both the barrage and the chat room.
        ChatMsgUtil.getInstance().init(mContext, mConferenceSDK, new ChatMsgUtil.OnNewMsgArrivedListener() {
            @Override
            public void onReceivedChatMsg(ChatMessageInfo msgInfo) {
                CustomLog.d(TAG, "onReceivedChatMsg()");
                checkNeedShowBarrageMsg();
                mBarrageView.checkMsg(msgInfo);
                mChatroomView.checkMsg(msgInfo);
            }

        });
    }

    /**
     * Toggles the toolbars on a screen tap. In VoiceMode it shows only the header. Otherwise, when
     * isShowMainView is true it hides both bars, and when false it shows them.
     */
    public void clickShow(ModeType modeType) {
        CustomLog.i(TAG, "clickShow(), isShowMainView =" + isShowMainView + ", modeType =" + modeType);
        CustomLog.d(TAG, "获取到的共享者视讯号：" + mConferenceSDK.getShareAccountId());
        curModeType = modeType;
        if (modeType == ModeType.VoiceMode) {
            showOnlyHeaderView();
        } else {
            if (isShowMainView) {
                hideHeaderAndFooterView(true);
            } else {
                // While a hand is raised, the footer's popup window is collapsed before the bars
                // are shown.
                if (mFooterToolsView.getRaisehandState()) { //举手后不可点击，界面隐藏
                    mFooterToolsView.WindowGone();
                }
                showHeaderAndFooterView();
            }
        }
    }


    private void showHeaderAndFooterView() {
        CustomLog.i(TAG, "showHeaderAndFooterView()");
        isShowMainView = true;
        mHeaderToolsView.show();
        // false selects the full header; showOnlyHeaderView passes true for the voice-mode header.
        mHeaderToolsView.setHeaderModeShow(false);
        mFooterToolsView.show();
        mMicAndCameraSwitchView.show();
        mFooterToolsView.WidgetShow();
        if (isshow) {
            mqosWindowView.show();
        }
        // Removing the callback first restarts the 5 s timer, so repeated shows keep one pending
        // hide instead of stacking several.
        mHandler.removeCallbacks(hideTopAndFooterViewRunnable);
        mHandler.postDelayed(hideTopAndFooterViewRunnable, DELAY_HIDE_MENU_TIME);
        ((MeetingRoomActivity) mContext).isShowMainView(true);
        justBarrageViewPosition();
        isShowHeardAndFooterView = true;
    }


    /**
     * formClick is true for hides caused by a user action and false for the auto-hide timer and
     * dismissMenuView. Only user-action hides also collapse the raised-hand window.
     */
    public void hideHeaderAndFooterView(boolean formClick) {
        CustomLog.i(TAG, "hideHeaderAndFooterView(), formClick =" + formClick);
        isShowMainView = false;
        mHeaderToolsView.dismiss();

        mFooterToolsView.hideAllCurrentView();
        mFooterToolsView.WidgetGone();

        mMicAndCameraSwitchView.dismiss();
        if (formClick && mFooterToolsView.getRaisehandState()) { //举手后不可点击，界面隐藏
            mFooterToolsView.WindowGone();
        }

        // Cancels the pending auto-hide because the bars are already gone.
        mHandler.removeCallbacks(hideTopAndFooterViewRunnable);
        ((MeetingRoomActivity) mContext).isShowMainView(false);
        justBarrageViewPosition();
        isShowHeardAndFooterView = false;
    }

    /**
     * 仅显示header view，主要用于音频优先
     */
    private void showOnlyHeaderView() {
        // The pending hide is removed and no new one is posted, so the voice-mode header stays up
        // until another show or hide call.
        CustomLog.i(TAG, "showOnlyHeaderView()");
        isShowMainView = true;
        mHeaderToolsView.show();
        mHeaderToolsView.setHeaderModeShow(true);
        mHeaderToolsView.widgetGone();
        mFooterToolsView.hideAllCurrentView();
        mFooterToolsView.dismiss();
        mMicAndCameraSwitchView.dismiss();
        mHandler.removeCallbacks(hideTopAndFooterViewRunnable);
        ((MeetingRoomActivity) mContext).isShowMainView(true);
        justBarrageViewPosition();
    }

    public boolean getInitStatus() {
        return isInitFlag;
    }

    public void refreshUI() {
        CustomLog.i(TAG, "refreshUI()");
        // The header and the two panels are refreshed only while showing, but the footer is
        // refreshed whenever it exists. The header and panels must exist, because they are called
        // without null checks.
        if (mHeaderToolsView.isShowing()) {
            mHeaderToolsView.refreshUI();
        }
        if (mFooterToolsView != null) {
            mFooterToolsView.refreshUI();
        }
        if (mParticipatorListView.isShowing()) {
            mParticipatorListView.refreshUI();
        }
        if (mMeetingSettingView.isShowing()) {
            mMeetingSettingView.refreshUI();
        }
    }


    public void dismissMenuView() {
        CustomLog.i(TAG, "dismissMenuView()");
        // In VoiceMode the header is left alone, and only the participant list is closed.
        if (curModeType != ModeType.VoiceMode) {
            hideHeaderAndFooterView(false);
        }
        if (mParticipatorListView.isShowing()) {
            mParticipatorListView.dismiss();
        }
    }

    public void notifyKeyBoardShow() {
        CustomLog.i(TAG, "notifyKeyBoardShow()");
        if (mChatroomView != null) {
            // Keyboard changes are forwarded only while the chat room is visible.
            if (mChatroomView.isShowing()) {
                mChatroomView.notifyKeyBoardShow();
            }
        }
    }

    public void notifyKeyBoardHide() {
        CustomLog.i(TAG, "notifyKeyBoardHide()");
        if (mChatroomView != null) {
            if (mChatroomView.isShowing()) {
                mChatroomView.notifyKeyBoardHide();
            }
        }
    }

    public void release() {
        CustomLog.i(TAG, "release()");
        // Each child view is released and its field set to null, so later null-checked calls do
        // nothing.
        if (mHeaderToolsView != null) {
            mHeaderToolsView.release();
            mHeaderToolsView = null;
        }

        if (mMicAndCameraSwitchView != null) {
            mMicAndCameraSwitchView.release();
            mMicAndCameraSwitchView = null;
        }

        if (mFooterToolsView != null) {
            mFooterToolsView.release();
            mFooterToolsView = null;
        }

        if (mParticipatorListView != null) {
            mParticipatorListView.release();
            mParticipatorListView = null;
        }

        if (mMeetingSettingView != null) {
            mMeetingSettingView.release();
            mMeetingSettingView = null;
        }
        if (mQosInfoView != null) {
            mQosInfoView.release();
            mQosInfoView = null;
        }

        if (mInviteView != null) {
            mInviteView.release();
            mInviteView = null;

        }
        if (mChatroomView != null) {

            mChatroomView.release();
            mChatroomView = null;
        }
        if (mSpecifySpeakWindowView != null) {
            mSpecifySpeakWindowView.release();
            mSpecifySpeakWindowView = null;
        }
        if (meetingSettingPwdView != null) {
            meetingSettingPwdView.release();
            meetingSettingPwdView = null;
        }

        if (mqosWindowView != null) {
            mqosWindowView.release();
            mqosWindowView = null;
        }
        if (mBarrageView != null) {
            mBarrageView.release();
            mBarrageView = null;
        }

        if (mMeetingSecretView != null) {
            mMeetingSecretView.release();
            mMeetingSecretView = null;
        }

        // The shared dialog manager, the outer manager's state and the chat singleton are reset
        // along with this view.
        CooperationDialogManager.getInstance().releaseDialog();
        MeetingOuterManager.getInstance().resetStatus();

        removeAllViews();

        ChatMsgUtil.getInstance().release();

        // Both Runnables are removed so a pending auto-hide or 60 s timeout cannot fire after the
        // views are released.
        mHandler.removeCallbacks(hideTopAndFooterViewRunnable);
        mHandler.removeCallbacks(failedRunnable);
        isInitFlag = false;


    }

    /**
     * 检查是否需要显示弹幕
     */
    private void checkNeedShowBarrageMsg() {
        CustomLog.i(TAG, "checkNeedShowBarrageMsg()");
        if (!isInitFlag) {
            return;
        }

        // Rules: VoiceMode always hides the barrage. In landscape it shows regardless of panels.
        // In portrait it hides when the settings, invite, participant or chat panel is open.
        // Example: portrait, barrage showing, chat room opened gives hide; closing the chat room
        // gives show again.
        if (mBarrageView == null || mBarrageView.isShowing()) {
            if (curModeType == ModeType.VoiceMode) {
                hideBarrageView();

            } else if (!isCurLandScape) {
                if (mMeetingSettingView.isShowing() || mInviteView.isShowing() ||
                        mParticipatorListView.isShowing() || mChatroomView.isShowing()) {
                    hideBarrageView();
                }
            }

        } else {
            if (curModeType != ModeType.VoiceMode) {
                if (isCurLandScape || (!mMeetingSettingView.isShowing() && !mInviteView.isShowing()
                        && !mParticipatorListView.isShowing() && !mChatroomView.isShowing())) {
                    showBarrageView();
                }
            }
        }
    }

    public void showBarrageView() {
        CustomLog.i(TAG, "showBarrageView()");
        // Idempotent: nothing happens when the barrage is missing or already showing.
        if (mBarrageView != null && !mBarrageView.isShowing()) {
            mBarrageView.show();
            justBarrageViewPosition();
        }
    }

    private void justBarrageViewPosition() {
    }

    public void hideBarrageView() {
        CustomLog.i(TAG, "hideBarrageView()");
        if (mBarrageView != null && mBarrageView.isShowing()) {
            mBarrageView.dismiss();
        }
    }

    public void showParticipatorView() {
        CustomLog.i(TAG, "showParticipatorView()");
        if (mParticipatorListView != null) {
            // Opens the participant list without touching the toolbars.
            mParticipatorListView.show();
        }
    }


    public void showParticipatorNotIncludedIconsView() {
        CustomLog.i(TAG, "showParticipatorNotIncludedIconsView()");
        if (mParticipatorListView != null) {
            mParticipatorListView.selectParticipatorPerson();
        }
    }

    public void notifyCurMasterIdChanged() {
        CustomLog.i(TAG, "getCurMasterIdChanged()");
        if (mParticipatorListView != null) {
            mParticipatorListView.notifyCurMasterIdChanged();
        }
    }

    public void setHasUVCCamera(boolean hasFlag) {
        CustomLog.i(TAG, "setHasUVCCamera, hasFlag =" + hasFlag);
        // Stored as well as forwarded, so a call made before init is applied when initMenus
        // creates the switch view.
        hasUVCCamera = hasFlag;
        if (mMicAndCameraSwitchView != null) {
            mMicAndCameraSwitchView.setHasUVCCamera(hasUVCCamera);
        }
    }

    public boolean hasUVCCamera() {
        return hasUVCCamera;
    }

    public void setSelectSystemCamera(boolean useFlag) {
        CustomLog.i(TAG, "setSelectSystemCamera(), useFlag =" + useFlag);
        selectSystemCamera = useFlag;
        if (mMicAndCameraSwitchView != null) {
            mMicAndCameraSwitchView.setSelectSystemCamera(selectSystemCamera);
        }
    }

    public void updateScreenOrientation(boolean isLandScape) {
        CustomLog.i(TAG, "updateScreenOrientation(), isLandScape =" + isLandScape);
        // Stored for the barrage and portrait-menu checks. This does not re-run
        // checkNeedShowBarrageMsg by itself.
        isCurLandScape = isLandScape;
        if (mMeetingSettingView != null) {
            mMeetingSettingView.updateViewLayout(isLandScape);
        }

        if (mInviteView != null) {
            mInviteView.updateViewLayout(isLandScape);
        }

        if (mParticipatorListView != null) {
            mParticipatorListView.updateViewLayout(isLandScape);
        }

        if (mChatroomView != null) {
            mChatroomView.updateViewLayout(isLandScape);
        }
    }


    /**
     * 竖屏模式下是否有菜单打开
     */
    public boolean isPortraitMenuOpen() {
        // Before init, or in landscape, this reports false without reading the panels.
        if (isInitFlag && !isCurLandScape) {
            return mMeetingSettingView.isShowing() || mInviteView.isShowing() ||
                    mParticipatorListView.isShowing() || mChatroomView.isShowing();
        } else {
            return false;
        }
    }

    /**
     * 关闭竖屏模式下打开的菜单
     */
    public void closePortraitMenu() {
        // Does not check orientation and needs init to have run. The chat room goes through
        // hiddenChatRoom so it plays the slide-out animation.
        if (mMeetingSettingView.isShowing()) {
            mMeetingSettingView.dismiss();
        }
        if (mInviteView.isShowing()) {
            mInviteView.dismiss();
        }
        if (mParticipatorListView.isShowing()) {
            mParticipatorListView.dismiss();
        }
        if (mChatroomView.isShowing()) {
            hiddenChatRoom();
        }
    }

    /**
     * 网络状态视图
     */
    private View mNetLoadingView;

    public void initNetLoadingView() {
        CustomLog.i(TAG, "initNetLoadingView()");
        // Inflated with a null root; initMenus attaches it to this layout. The rotation animation
        // starts now, while the view is still GONE.
        mNetLoadingView = LayoutInflater.from(mContext).inflate(R.layout.jmeetingsdk_net_status_loading_dialog, null);
        View backView = (View) mNetLoadingView.findViewById(R.id.back_view);
        ImageView loadingIconView = (ImageView) mNetLoadingView.findViewById(R.id.iv_loading);
        loadingIconView.startAnimation(CommonUtil.getRotateAnimation());
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the overlay's background acts like a tap on the meeting screen and
                // toggles the toolbars.
                if (isShowMainView) {
                    dismissMenuView();
                } else {
                    clickShow(curModeType);
                }
            }
        });
        mNetLoadingView.setVisibility(View.GONE);
    }

    public void showNetLoadingView() {
        CustomLog.i(TAG, "showNetLoadingView()");
        // Both methods only change visibility when it differs, so repeated calls are harmless.
        if (mNetLoadingView != null && mNetLoadingView.getVisibility() != View.VISIBLE) {
            mNetLoadingView.setVisibility(View.VISIBLE);
        }
    }

    public void removeNetLoadingView() {
        CustomLog.i(TAG, "removeNetLoadingView()");
        if (mNetLoadingView != null && mNetLoadingView.getVisibility() == View.VISIBLE) {
            mNetLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 申请摄像头控制状态提示
     */
    private View mCameraCtrlLoadingView;
    private TopMenuView mTopMenuView;
    private BarrageView mBarrageView;
    private CallOutView mCallOutView;

    private void initCameraCtrlLoadingView() {
        CustomLog.i(TAG, "initCameraCtrlLoadingView()");
        mCameraCtrlLoadingView = LayoutInflater.from(mContext).inflate(R.layout.show_apply_camera_control_layout, null);
        TextView tv_cancle_title = (TextView) mCameraCtrlLoadingView.findViewById(R.id.apply_camera_control_cancel_title);
        Button btn_cancle = (Button) mCameraCtrlLoadingView.findViewById(R.id.apply_camera_control_cancel_btn);
        View backView = (View) mCameraCtrlLoadingView.findViewById(R.id.back_view);
        // An empty click listener makes the background clickable, so taps are consumed and do not
        // reach views under the overlay.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHandler != null) {
                    // The timeout is removed first so it cannot fire after the user has cancelled.
                    mHandler.removeCallbacks(failedRunnable);
                }
                removeCameraCtrlLoadingView();
                mConferenceSDK.cancelCameraCtrl(mCameraCtrlAccountId);
                mCameraCtrlAccountId = "";
            }
        });

        mCameraCtrlLoadingView.setVisibility(View.GONE);
    }

    private void showCameraCtrlLoadingView(String accountName) {
        CustomLog.i(TAG, "showCameraCtrlLoadingView()");
        // The title is set only when the overlay is hidden; a second request while it is visible
        // keeps the earlier account name.
        if (mCameraCtrlLoadingView != null && mCameraCtrlLoadingView.getVisibility() != View.VISIBLE) {
            TextView tv_cancle_title = (TextView) mCameraCtrlLoadingView.findViewById(R.id.apply_camera_control_cancel_title);
            tv_cancle_title.setText("正在向 " + accountName + " 申请摄像头控制...");
            mCameraCtrlLoadingView.setVisibility(View.VISIBLE);
        }
    }

    private void removeCameraCtrlLoadingView() {
        CustomLog.i(TAG, "removeCameraCtrlLoadingView()");
        if (mCameraCtrlLoadingView != null && mCameraCtrlLoadingView.getVisibility() == View.VISIBLE) {
            mCameraCtrlLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 从云台设备获取摄像头ptz信息
     *
     * @param accountId
     */
    private void askForCameraCtrl(final String accountId) {
        CustomLog.d(TAG, "askForCameraCtrl accountId=" + accountId);
        // The id is stored before sending, because the callbacks compare against it.
        mCameraCtrlAccountId = accountId;
        // The cast keeps the low 32 bits of the current time and uses them as this request's int
        // argument.
        mConferenceSDK.sendGetPtzInfoRequest(accountId, (int) System.currentTimeMillis(), new ConferenceSDK.GetPtzInfoListener() {
            @Override
            public void onSuccess(List<PtzInfo> ptzInfos) {
                CustomLog.d(TAG, "sendGetPtzInfoRequest, onSuccess");
                // Drops replies for an account that is no longer pending. Example: after cancel
                // sets the id to "", a late success for "A" returns here.
                if (!TextUtils.equals(mCameraCtrlAccountId, accountId)) {
                    return;
                }
                mHandler.removeCallbacks(failedRunnable);
                removeCameraCtrlLoadingView();
                // Entries with a negative id are dropped. Example: ids [0, -1, 2] become [0, 2].
                // If every id is negative, the listener still gets an empty list.
                if (ptzInfos != null && ptzInfos.size() > 0) {
                    List<PtzInfo> infos = new ArrayList<PtzInfo>();
                    for (int i = 0; i < ptzInfos.size(); i++) {
                        if (ptzInfos.get(i).id >= 0) {
                            infos.add(ptzInfos.get(i));
                        }
                    }
                    if (mMeetingMenuListener != null) {
                        mMeetingMenuListener.showCameraControlPage(accountId, infos);
                    }
                } else {
                    CustomLog.e(TAG, "获取的云台设备ptz摄像头数量为空");
                    CustomToast.show(mContext, OemUtils.getTextName(mContext,
                            R.string.toast_inner_facility_no_ptz, "toast_inner_facility_no_ptz"),
                            Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onFailed(int code) {
                CustomLog.d(TAG, "askForCameraCtrl fail code=" + code);
                CustomLog.e(TAG, "sendGetPtzInfoRequest, onFailed, code =" + code);
                mHandler.removeCallbacks(failedRunnable);
                removeCameraCtrlLoadingView();
            
                String msg = "对方拒绝了您的控制申请";
                // Codes 1 and 10003 keep the refusal text. Code 2 gives the data-closed text, and
                // 4, 10001 and 10002 give the permission-closed text. Any other code gives the
                // generic failure text.
                switch (code) {
                    case 1:
                    case 10003:
                        break;
                    case 2:
                        msg = "对方已关闭数据，不支持调节";
                        break;
                    case 4:
                    case 10001:
                    case 10002:
                        msg = "对方已关闭控制权限";
                        break;
                    default:
                        msg = "获取摄像头信息失败";
                        break;
                }
                CustomToast.show(mContext, msg, Toast.LENGTH_LONG);
            }
        });

        // Arms a 60000 ms (60 s) timeout for the PTZ request. onSuccess, onFailed and the cancel
        // button all remove failedRunnable first. If none of them runs within 60 s, failedRunnable
        // hides the overlay, cancels control of mCameraCtrlAccountId and shows a failure toast.
        mHandler.postDelayed(failedRunnable, 60000L);
    }


    public void showLocalNetState(int netState) {
        CustomLog.i(TAG, "showLocalNetState(), netState =" + netState);
        if (mHeaderToolsView != null) {
            mHeaderToolsView.showLocalNetState(netState);
        }
    }

    public void showCallOutView() {
        CustomLog.d(TAG, "showCallOutView");
        // No null check, so this must be called after init and before release.
        mCallOutView.show();
    }

    public void notifyDrawStateChange(boolean isDraw) {
        CustomLog.i(TAG, "notifyDrawStateChange(), isDraw =" + isDraw);
        if (mMicAndCameraSwitchView != null) {
            mMicAndCameraSwitchView.notifyDrawStateChange(isDraw);
        }
    }

    public void updateAudioMode(MeetingRoomActivity.AudioChannelMode channelMode) {
        // channelMode must be non-null, because the log line calls name() on it.
        CustomLog.i(TAG, "updateAudioMode(), channelMode =" + channelMode.name());
        if (mMicAndCameraSwitchView != null) {
            mMicAndCameraSwitchView.updateAudioMode(channelMode);
        }
    }

    public void showChatRoom() {
        // The view is shown before the slide-in animation starts, so the animation plays on a
        // visible view.
        Animation slideInLeft = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_left);
        mChatroomView.show();
        mChatroomView.startAnimation(slideInLeft);

    }

    public void hiddenChatRoom() {
        Animation slideOutRight = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_right);
        // Used by closePortraitMenu to close the chat room with the slide-out animation.
        mChatroomView.dismiss();
        mChatroomView.startAnimation(slideOutRight);
    }
}
