/*
 * Keeps one process-wide store of meeting settings and state for a host app, starts the meeting
 * room activity with those settings, and relays the room's broadcasts and agent requests to
 * registered listeners. init must come first: it stores the Context, creates the MeetingListener
 * list and registers a receiver for the start, end and operation broadcasts. That receiver updates
 * isMeeting and meetingID and fans each event out through callbackEvent. Requests such as custom
 * messages, exceptions, passwords and share links are forwarded to every ConferenceAgentListener.
 * A ConferenceSDK injected through setConferenceSDK backs getMeetingInfo and several setters.
 * release undoes init so it can be called again.
 */
package cn.obvolor.jmeetingsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;

import galnefen.net.conference.ConferenceSDK;
import galnefen.net.conference.data.CpuMemInfo;

import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.butelopensdk.vo.VideoParameter;
import cn.obvolor.entity.MeetingData;
import cn.obvolor.log.CustomLog;
import cn.obvolor.redmeeting.data.MeetingEvent;
import cn.obvolor.util.ReceiverUtil;
import cn.obvolor.util.float_window.FloatWindowManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Used as a singleton through getInstance. Its fields are read and written without locking, so
 * callers share one mutable state across every entry point.
 */
public class MeetingOuterManager {

    /**
     * Meeting type codes stored in meetingType and passed to the meeting room as the "meetingType"
     * extra; resetStatus returns the field to the video normal value, 1.
     */
    public final static int MEETING_TYPE_AUDIO_NORMAL_MEETING    = 0;
    public final static int MEETING_TYPE_VIDEO_NORMAL_MEETING    = 1;
    public final static int MEETING_TYPE_AUDIO_CALL_MEETING       = 2;
    public final static int MEETING_TYPE_VIDEO_CALL_MEETING       = 3;

    /**
     * Event codes handed to MeetingListener.onEvent. JOIN_MEETING is raised by the start
     * broadcast; the other codes arrive as the "eventCode" extra of end or operation broadcasts
     * and are passed through unchanged.
     */
    public static final int JOIN_MEETING                       = 1100;
    public static final int MEETINGID_DISABLED                 = 1101;
    public static final int MEETINGID_NET_DISABLED             = 1102;
    /**
     * Quit reasons sit in the 1000 range, with 1099 as the catch-all; eventCodeDes has no case for
     * QUIT_MEETING_CAMERA_FAILED, so it yields null for 1011.
     */
    public static final int QUIT_MEETING_OTHER_PROBLEM		   = 1099;
    public static final int QUIT_MEETING_INTERFACE             = 1001;
    public static final int QUIT_TOKEN_DISABLED              = 1002;
    public static final int QUIT_PHONE_CALL                  = 1003;
    public static final int QUIT_MEETING_BACK                  = 1004;
    public static final int QUIT_MEETING_SERVER_DESCONNECTED   = 1005;
    public static final int QUIT_MEETING_LOCKED                = 1006;
    public static final int QUIT_MEETING_LIBS_ERROR            = 1007;
    public static final int QUIT_MEETING_AS_MEETING_END        = 1008;
    public static final int QUIT_MEETING_NOTALLOW_USE_MOBILE_NET = 1009;
    public static final int QUIT_MEETING_AS_MESSAGE_INVITE     = 1010;
    public static final int QUIT_MEETING_CAMERA_FAILED         = 1011;

    /**
     * FORCE_OFF_LINE has no case in eventCodeDes either, so its description comes back null from
     * that method.
     */
    public static final int TOKEN_DISABLED                     = 1400;
    public static final int FORCE_OFF_LINE                     = 1401;
    public static final int MEETING_CRASH                      = 1500;
    public static final int RECOVERY_MEETING_CRASH             = 1501;

    /**
     * PHONE_RING itself has no description in eventCodeDes, while the three END_PHONE_RING codes
     * each have one.
     */
    public static final int PHONE_RING					       = 1200;
    public static final int END_PHONE_RING_AS_IGNORE           = 1201;
    public static final int END_PHONE_RING_AS_TIMEOUT          = 1202;
    public static final int END_PHONE_RING_AS_JOIN_MEETING     = 1203;

    /**
     * Codes for in-meeting UI actions; eventCodeDes describes each of them except
     * MEETING_CHANGECAMERA, 1614.
     */
    public static final int MEETING_MENU                       = 1601;
    public static final int MEETING_SPEAK                      = 1602;
    public static final int MEETING_STOP_SPEAK                 = 1603;
    public static final int MEETING_PARTICIPATERS              = 1604;
    public static final int MEETING_INVITE_CLICK               = 1605;
    public static final int MEETING_GIVE_MIC                   = 1606;
    public static final int MEETING_ADD_CONTACTS               = 1607;
    public static final int MEETING_INVITE_NUBE                = 1608;
    public static final int MEETING_INVITE_INVITELIST          = 1609;
    public static final int MEETING_LOCK                       = 1610;
    public static final int MEETING_UNLOCK                     = 1611;
    public static final int MEETING_SWITCHWINDOW               = 1612;
    public static final int MEETING_EXIT                       = 1613;
    public static final int MEETING_CHANGECAMERA               = 1614;
    public static final int MEETING_JOINMEETING                = 1615;

    /**
     * Holds the same value, 1001, as QUIT_MEETING_INTERFACE, so code that receives a bare int
     * cannot tell the two apart by value alone.
     */
    public static final int SHOW_CONTROL_QRCODE_REQUEST		   = 1001;

    /**
     * Public action and extra key names. None of them is used inside this class; the broadcasts
     * this class handles use the private meeting-room actions declared further down.
     */
    public static final String RECEIVE_MEETING_DATA_ACTION = "cn.obvolor.jmeetingsdk.action.meetingdata";
    public static final String INTENT_KEY_MEETING_DATA = "INTENT_KEY_MEETING_DATA";
    public static final String INTENT_KEY_MEETING_EVENT = "INTENT_KEY_MEETING_EVENT";
    public static final String REPORT_MEETING_EVENT_ACTION = "cn.obvolor.jmeetingsdk.action.reportevent";

    public static final int PROJECT_MEETING              = 1;             //投影仪

    /**
     * Stores the flag in the public field isOpenMonitorReport. Nothing else in this class reads
     * it, so any effect depends on code that reads the field.
     */
    public void setOpenMonitorReport(boolean openMonitorReport) {
        isOpenMonitorReport = openMonitorReport;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    //========全局私有变量=========
    private int meetingType = MEETING_TYPE_VIDEO_NORMAL_MEETING;
    private boolean isOpenCamera = false;          //入会是否自动打开摄像头
    private boolean isOpenMic  = true;           //入会是否自动打开麦克风
    private boolean isOpenToast = false;            //入会退会是否开启toast提示
    private boolean isHDMeetingEnable ;				//是否开启720P入会
    private boolean isMeetingAutoRespEnable ;			//是否开启自适应
    /**
     * 0 means no meeting is known. joinMeeting sets it, and the end broadcast, init and release
     * reset it. getMeetingInfo queries the SDK only while it is non-zero.
     */
    private int meetingID = 0;
    private String accountId="";
    private String accountName = "";
    private String phoneNumber;
    /**
     * Stays null until setConferenceSDK is called. updateMeetingInfo and getMeetingInfo
     * dereference it without a check, while the setters further down test it for null first.
     */
    private ConferenceSDK mConferenceSDK;
    /**
     * Created lazily by the first successful addConferenceAgentListener and set back to null by
     * release. Every forwarding method tests it for null, so forwarding before registration or
     * after release does nothing.
     */
    private List<ConferenceAgentListener> mConferenceAgentListenerList;
    private String rcUrl;
    private String[] qcTarget;
    public boolean isOpenMonitorReport = false;         //是否开启监控上报
    public String reportUrl = "";                        //上报地址
    private String cfgPath;								// conf文件路径
    private String logPath;		                        // 日志路径
    /**
     * Changed only by the start and end broadcasts and by release, not by joinMeeting. It
     * therefore stays false until the meeting room reports that it has started.
     */
    private boolean isMeeting=false;
    private boolean isAllowMobileNet = false;
    private boolean selectSystemCamera = true;
    /**
     * Created in init and cleared but kept non-null by release. addListener and removeListener
     * dereference it directly, so they need init to have run at least once.
     */
    private List<MeetingListener> meetingListenerList;
    private boolean isAutoSpeak = true;              //入会是否自动申请发言
    private boolean isMeetingRoomRunning = false;

    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static MeetingOuterManager mInstance;						// 单例对象
    /**
     * Supplied by init and never cleared. quitMeeting, the joins, resumeMeeting and
     * getCameraParameter dereference it, so they need init first.
     */
    private Context mContext;                                            //全局Application Context
    /**
     * Always resolves to "MeetingOuterManager", because getSimpleName reads the runtime class of
     * this singleton.
     */
    private final String TAG = getClass().getSimpleName().toString();

    /**
     * Private actions sent by the meeting room. registerBroadcast adds these two, plus a literal
     * operation action, to the receiver's filter.
     */
    private final String JMEETING_BROADCAST_STARTMEETING = "cn.obvolor.jmeetingsdk.meetingroom.startmeeting";
    private final String JMEETING_BROADCAST_ENDMEETING = "cn.obvolor.jmeetingsdk.meetingroom.endmeeting";
    /**
     * Guards init against running twice, which would register the receiver again and replace the
     * listener list. release clears it so that init can run once more.
     */
    private boolean isInit = false;
    /**
     * Loaded lazily from the "cameraSetting" preferences file by the first camera parameter call,
     * then reused.
     */
    private SharedPreferences cameraSetting = null;               //摄像头分辨率配置
    private boolean isEnableInviteBtn = true;                    //邀请功能是否可用
    private boolean isHardcodecEnable = false;                    //硬编硬解开关
    private boolean isSystemVersionEnable = false;
    private boolean isOpenMirror = true;                            // 本地摄像头镜像开关
    private boolean useHeadCamera = false;                            // 是否使用头部摄像头
    public boolean mUseScreenShare = false;
    public boolean mUseUvcCamera = false;

    /**
     * A single instance is reused. getMeetingInfo refreshes it in place, so a reference a caller
     * already holds changes on the next call.
     */
    private MeetingData mMeetingData = new MeetingData();
    public boolean mIsDealWith981 = false;
    public String mWxAppId = "";                                 //微信AppId
    private String isAssistJoin="1";                    //是否开启为他人入会
    private boolean isAutoOpenFloat = false;                       //会议中返回是否自动开启小窗口，默认不开启
    private boolean isHiddenAttendWithNoCam = false;                  //与会列表中，是否隐藏不打开摄像头的人，默认不隐藏
    private boolean isShowPicInPicState = false;                      //是否显示画中画状态下的观看模式
    private boolean isSupportPlugin = false;                          //是否支持插件
    private boolean isSupportPluginDialog = false;                          //是否支持插件弹窗按钮开关
    private boolean isSupportScreenShare = true;					//是否支持分享白板，默认支持
    private String interactPluginsPage="";                           //支持插件的页面
    private String mAssistAccount = "";
    // 横竖屏切换
    public static boolean enableOrientationSwitch = false;

    /**
     * 获取横竖屏标志，未开启横竖屏切换时返回true
     *
     * @return
     */
    public static boolean isLandScapeFlag() {
        // With switching off (the default, false) this returns true; setting
        // enableOrientationSwitch to true makes it return false.
        return !enableOrientationSwitch;
    }

    /**
     * Synchronized, so concurrent first calls still create exactly one instance. Later calls only
     * return the stored reference.
     */
    public static synchronized MeetingOuterManager getInstance() {
        if (mInstance == null) {
            mInstance = new MeetingOuterManager();
        }
        return mInstance;
    }

    /**
     * Receives each event code with a String payload: the meeting ID for JOIN_MEETING, otherwise
     * the description from MeetingEvent.eventCodeDes.
     */
    public static abstract interface MeetingListener {
        abstract void onEvent(int eventCode, Object data);
    }

    /**
     * 因为MeetingOuterManager被设计为单例，请使用getInstance方法来获取实例，外部不可访问本构造函数
     */
    private MeetingOuterManager() {
        // registerBroadcast adds the start, end and operation actions that the meeting room sends.
        MeetingManageReceiver = new BroadcastReceiver() {
            // The filter limits deliveries to three actions, so each arriving intent matches one
            // of the branches below.
            @Override
            public void onReceive(Context context, Intent intent) {
                CustomLog.i(TAG,"MeetingManageonReceive "+intent.getAction());
                String action = intent.getAction();
                if(action.equals(JMEETING_BROADCAST_STARTMEETING))
                {
                    // The start branch reports the meetingID stored by the last joinMeeting. For
                    // example, joining 123456 produces JOIN_MEETING with the payload "123456".
                    isMeeting = true;
                    callbackEvent(JOIN_MEETING, String.valueOf(meetingID));
                }
                else if(action.equals(JMEETING_BROADCAST_ENDMEETING))
                {
                    // State is cleared before listeners run. A listener that calls quitMeeting or
                    // getMeetingInfo from the callback therefore already sees 0 and no active
                    // meeting.
                    isMeeting = false;
                    meetingID = 0;
                    // Bundle.getInt returns 0 when "eventCode" is absent, so an end broadcast
                    // without that extra reaches listeners as event 0.
                    int eventCode = intent.getExtras().getInt("eventCode");
                    callbackEvent(eventCode, MeetingEvent.eventCodeDes(eventCode));
                }
                else if(action.equals("cn.obvolor.jmeetingsdk.meetingroom.operation"))
                {
                    // Operation broadcasts only relay an event and leave isMeeting and meetingID
                    // untouched.
                    int eventCode = intent.getExtras().getInt("eventCode");
                    callbackEvent(eventCode, MeetingEvent.eventCodeDes(eventCode));
                }
            }
        };
    }


    /**
     * 初始化MeetingOuterManager
     */
    public void init(Context context){
        CustomLog.i(TAG,"MeetingManager::init()");
        // A repeated call returns here, which keeps both the listener list and the single receiver
        // registration intact.
        if(isInit) {
            CustomLog.i(TAG,"MeetingManager已经初始化，不作处理");
            return;
        }
        meetingID = 0;
        this.mContext = context;
        // Replaces any previous list, so listeners added before an earlier release are not carried
        // over.
        meetingListenerList = new ArrayList<MeetingListener>();
        // Registration uses mContext, so the assignment to mContext above has to come first.
        registerBroadcast();
        isInit = true;
        // Takes the major version from the release string. "8.1.0" gives 8 and sets false; "9" or
        // "12" gives true. A first segment that is not a number makes Integer.parseInt throw a
        // NumberFormatException.
        String[] versionAry = Build.VERSION.RELEASE.split("\\.");
        if (versionAry != null && versionAry.length > 0 && Integer.parseInt(versionAry[0]) >= 9) {
            CustomLog.d(TAG,"系统大于9，默认开启硬编硬解");
            isSystemVersionEnable = true;
        }else{
            CustomLog.d(TAG,"系统小于9，默认开启软编软解");
            isSystemVersionEnable = false;
        }
    }

    /**
     * 添加会议代理回调
     * @param listener
     */
    public int addConferenceAgentListener(ConferenceAgentListener listener){
        // Returns 0 when the listener is added and -1 when it is null or already present, so a
        // listener is never stored twice.
        if(listener == null){
            CustomLog.e(TAG,"addConferenceAgentListener listener==null");
            return -1;
        }

        CustomLog.d(TAG,"addConferenceAgentListener listener="+listener.toString());
        if(mConferenceAgentListenerList != null){
            if(!mConferenceAgentListenerList.contains(listener)){
                mConferenceAgentListenerList.add(listener);
                return 0;
            }else{
                CustomLog.e(TAG,"addConferenceAgentListener listener已经添加");
                return -1;
            }
        }

        // Reached only when no list exists yet, either before the first add or after release.
        mConferenceAgentListenerList = new ArrayList<ConferenceAgentListener>();
        mConferenceAgentListenerList.add(listener);
        return 0;
    }

    /**
     * 移除会议代理回调
     * @param listener
     * @return
     */
    public int removeConferenceAgentListener(ConferenceAgentListener listener){
        CustomLog.d(TAG,"removeConferenceAgentListener");
        // Returns 0 when the listener is removed, -1 when it was never added, and -2 when no list
        // exists, either because nothing was added or because release cleared it.
        if(mConferenceAgentListenerList != null){
            if(mConferenceAgentListenerList.contains(listener)){
                mConferenceAgentListenerList.remove(listener);
                return 0;
            }else{
                CustomLog.e(TAG,"removeConferenceAgentListener error listener不存在");
                return -1;
            }
        }
        CustomLog.e(TAG,"removeConferenceAgentListener error null");
        return -2;
    }

    /**
     * 回调自定义消息
     * @param orgAccountId
     * @param msgData
     */
    public void onReceiveCustomMsg(String orgAccountId, String msgData){
        CustomLog.d(TAG,"onReceiveCustomMsg orgAccountId="+orgAccountId+" msgData="+msgData);
        // The null check and the size are read again on every pass. An agent listener added during
        // dispatch is therefore also called in the same loop.
        for (int i = 0; mConferenceAgentListenerList != null && i < mConferenceAgentListenerList.size(); i++) {
            mConferenceAgentListenerList.get(i).onReceiveCustomMsg(orgAccountId,msgData);
        }
    }

    /**
     * 回调异常
     * @param code
     * @param msg
     */
    public void onMeetingException(int code, String msg){
        CustomLog.d(TAG,"onMeetingException code="+code+" msg="+msg);
        for (int i = 0; mConferenceAgentListenerList != null && i < mConferenceAgentListenerList.size(); i++) {
            mConferenceAgentListenerList.get(i).onMeetingException(code,msg);
        }
    }

    /**
     * 会议结束回调
     */
    public void onMeetingFinish(){
        CustomLog.d(TAG,"onMeetingFinish");
        for (int i = 0; mConferenceAgentListenerList != null && i < mConferenceAgentListenerList.size(); i++) {
            mConferenceAgentListenerList.get(i).onMeetingFinish();
        }
    }

    /**
     * 被迫下线回调
     */
    public void onKickedOut(){
        CustomLog.d(TAG,"收到被迫下线通知");
        for (int i = 0; mConferenceAgentListenerList != null && i < mConferenceAgentListenerList.size(); i++) {
            mConferenceAgentListenerList.get(i).onKickedOut();
        }
    }

    /**
     * 被挤下线回调
     */
    public void onOffLine(){
        CustomLog.d(TAG,"收到被挤下线通知");
        for (int i = 0; mConferenceAgentListenerList != null && i < mConferenceAgentListenerList.size(); i++) {
            mConferenceAgentListenerList.get(i).onOffLine();
        }
    }

    /**
     * 设置会议密码
     * @param meetingId 会议号
     * @param meetingPwd 会议密码
     * @param listener 会议密码设置结果监听
     */
    public void onSetMeetingPwd(String meetingId, String meetingPwd, final ConferenceAgentListener.SetMeetingPwdListener listener){
        CustomLog.d(TAG,"onSetMeetingPwd meetingId="+meetingId);
        // Each registered agent receives the same password result listener, so with two agents
        // registered it is handed out twice.
        for (int i = 0; mConferenceAgentListenerList != null && i < mConferenceAgentListenerList.size(); i++) {
            mConferenceAgentListenerList.get(i).onSetMeetingPwd(meetingId,meetingPwd,listener);
        }
    }

    /**
     * 获取会议号详细信息
     * @param meetingId
     * @param listener
     */
    public void onGetMeetingInfo(String meetingId, final ConferenceAgentListener.GetMeetingInfoListener listener){
        CustomLog.d(TAG,"onGetMeetingInfo meetingId="+meetingId);
        // As with the password request, every agent receives the same info result listener.
        for (int i = 0; mConferenceAgentListenerList != null && i < mConferenceAgentListenerList.size(); i++) {
            mConferenceAgentListenerList.get(i).onGetMeetingInfo(meetingId,listener);
        }
    }
    /**
     * 获取会议分享H5 URL
     * @param meetingId 会议ID
     * @param listener URL获取结果监听
     */
    public void onGetMeetingShareUrl(String meetingId, final ConferenceAgentListener.GetMeetingShareUrlListener listener){
        CustomLog.d(TAG,"onGetMeetingShareUrl meetingId="+meetingId);
        for (int i = 0; mConferenceAgentListenerList != null && i < mConferenceAgentListenerList.size(); i++) {
            mConferenceAgentListenerList.get(i).onGetMeetingShareUrl(meetingId,listener);
        }
    }

    /**
     * 将微信分享请求分发给已注册的会议代理回调
     * @param content 微信分享的内容
     */
    public void onShareMeetingByWx(String content, final ConferenceAgentListener.ShareMeetingByWxListener listener) {
        CustomLog.d(TAG, "onShareMeetingByWx content=" + content);
        for (int i = 0; mConferenceAgentListenerList != null && i < mConferenceAgentListenerList.size(); i++) {
            mConferenceAgentListenerList.get(i).onShareMeetingByWx(content,listener);
        }
    }

    /**
     * 硬编硬解开关缓存
     *
     * @param hardCodeEnable 是否打开硬编硬解
     */
    public void setHardCodeEnable(boolean hardCodeEnable) {
        CustomLog.i(TAG, "setHardCodeEnable(), hardCodeEnable =" + hardCodeEnable);
        isHardcodecEnable = hardCodeEnable;
    }

    public boolean isHardcodecEnable(){
        return isHardcodecEnable;
    }
    public void setMeetingToastEnable(boolean isOpen){
        isOpenToast = isOpen;
    }

    public boolean isOpenJoinAndExitToast()
    {
        return this.isOpenToast;
    }

    /**
     * 释放资源
     */
    public void release(){
        CustomLog.i(TAG,"MeetingManager::release()");
        // Does nothing before init or after an earlier release. This keeps quitMeeting from
        // dereferencing a null mContext on that path.
        if(!isInit) return;
        // The quit broadcast goes out before the state is cleared. The later end broadcast will
        // not reach this class, because the receiver is unregistered just below.
        quitMeeting();
        isMeeting=false;
        meetingID = 0;
        isInit = false;
        // Any exception from unregistering is swallowed, so release continues even if the receiver
        // is no longer registered.
        try
        {
            ReceiverUtil.unregisterReceiver(mContext, MeetingManageReceiver);
        }
        catch(Exception e){}

        // The list object is kept and only emptied, so addListener after release still works and
        // the next init replaces the list.
        meetingListenerList.clear();

        // Dropping the SDK makes later SDK-backed setters return -1 or do nothing until
        // setConferenceSDK is called again.
        mConferenceSDK = null;

        if(mConferenceAgentListenerList != null){
            mConferenceAgentListenerList.clear();
            mConferenceAgentListenerList = null;
        }
    }

    /**
     * Always returns 0. The value goes into the "accountId" extra of joinMeeting and of the
     * head-camera join.
     */
    public int setAccountID(String accountID){
        this.accountId=accountID;
        return 0;
    }

    public String getAccountID(){
        return accountId;
    }

    public int setAccountName(String accountName) {
        this.accountName = accountName;
        return 0;
    }

    public String getAccountName() {
        return this.accountName;
    }

    /**
     * 加入获取其他状态回调的监听器
     *
     * @param listener listener
     */
    public void addListener(MeetingListener listener) {
        // The contains check keeps each listener at most once. Because of the ArrayList equality
        // check, a listener with an overridden equals is deduplicated by that equality.
        if (!meetingListenerList.contains(listener)) {
            meetingListenerList.add(listener);
        }
    }

    /**
     * 删除用户设置的监听器
     *
     * @param listener listener
     */
    public void removeListener(MeetingListener listener) {
        // Removing a listener that is absent does nothing. Doing it from inside onEvent would
        // disturb the iterator in callbackEvent.
        if (meetingListenerList.contains(listener)) {
            meetingListenerList.remove(listener);
        }
    }

    /**
     * 设置摄像头的分辨率，帧率，码率等参数
     *
     * @param parameter 分辨率，帧率，码率等参数
     * @param isSet
     *
     */
    public void setCameraParameter(VideoParameter parameter, boolean isSet) {

        // Before init this returns without writing anything, so the parameters are lost instead of
        // saved.
        if (mContext == null) {
            return;
        }
        if (cameraSetting == null) {
            cameraSetting = mContext.getSharedPreferences(
                    "cameraSetting", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = cameraSetting.edit();
        // The log line reads every getter of parameter, so parameter must be non-null even when
        // isSet is false.
        CustomLog.i(TAG, "setCameraParameter()  width: "
                + parameter.getCapWidth() + " hight: "
                + parameter.getCapHeight() + " fps: "
                + parameter.getCapFps() + " Bitrate: "
                + parameter.getEncBitrate() + " isSet: " + isSet);
        // isSet true writes the flag and four values with apply, which writes to disk
        // asynchronously. false wipes the whole file with a synchronous commit, so
        // getCameraParameter then returns null.
        if (isSet) {
            editor.putBoolean("isSet", isSet);
            editor.putInt("VIDEO_CAP_WIDTH", parameter.getCapWidth());
            editor.putInt("VIDEO_CAP_HEIGHT", parameter.getCapHeight());
            editor.putInt("VIDEO_CAP_FPS", parameter.getCapFps());
            editor.putInt("VIDEO_ENC_BITRATE", parameter.getEncBitrate());
            editor.apply();
        } else {
            editor.clear().commit();
        }
    }

    /**
     * 获取摄像头的分辨率，帧率，码率等参数
     */
    public VideoParameter getCameraParameter() {
        // Unlike the setter, this method has no mContext check, so it needs init first.
        if (cameraSetting == null) {
            cameraSetting = mContext.getSharedPreferences(
                    "cameraSetting", Context.MODE_PRIVATE);
        }
        VideoParameter parameter = new VideoParameter();
        // The defaults 640x360, 15 fps and 400 apply only to keys missing while "isSet" is true.
        // Saving 1280x720 at 30 fps and 1000 returns exactly those values.
        if (cameraSetting.getBoolean("isSet", false)) {
            parameter.setCapWidth(cameraSetting.getInt("VIDEO_CAP_WIDTH",
                    640));
            parameter.setCapHeight(cameraSetting.getInt("VIDEO_CAP_HEIGHT",
                    360));
            parameter.setCapFps(cameraSetting.getInt("VIDEO_CAP_FPS",
                    15));
            parameter.setEncBitrate(cameraSetting.getInt("VIDEO_ENC_BITRATE",
                    400));
            return parameter;
        } else {
            // Null means no parameters were saved, or they were cleared, so callers must handle a
            // null result.
            return null;
        }
    }

    /**
     * 执行获取其他状态回调的方法
     *
     * @param eventCode eventCode
     * @param data      data
     */
    private void callbackEvent(int eventCode, Object data) {
        // The null check covers broadcasts handled before init; in practice the receiver is only
        // registered by init.
        if (meetingListenerList != null) {
            // Uses the ArrayList iterator, so a listener that adds or removes listeners inside
            // onEvent makes the next iteration step throw ConcurrentModificationException.
            Iterator<MeetingListener> it = meetingListenerList.iterator();
            while (it.hasNext()) {
                MeetingListener listener = it.next();
                CustomLog.i(TAG, "MeetingManager::callbackEvent() code: "
                        + eventCode + " des:"
                        + MeetingEvent.eventCodeDes(eventCode));
                // Listeners run in the order they were added, on the thread that delivers the
                // broadcast. An exception in one listener stops delivery to the ones after it.
                listener.onEvent(eventCode, data);
            }
        }
    }

    /**
     * 注册部分广播
     */
    private void registerBroadcast() {
        // All three actions share one receiver. A new meeting-room action has to be added here as
        // well as in the receiver's branches.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(JMEETING_BROADCAST_STARTMEETING);
        intentFilter.addAction(JMEETING_BROADCAST_ENDMEETING);
        intentFilter.addAction("cn.obvolor.jmeetingsdk.meetingroom.operation");
        ReceiverUtil.registerReceiver(mContext, MeetingManageReceiver, intentFilter);
    }

    //会议状态广播接收
    private BroadcastReceiver MeetingManageReceiver;

    /**
     * 设置是否允许使用移动网络进行会议,默认为false
     *
     * @param isAllow 是否允许使用移动网络进行会议
     * @return 返回码
     */
    public int setIsAllowMobileNet(boolean isAllow) {
        CustomLog.i(TAG, "setIsAllowMobileNet " + isAllow);
        isAllowMobileNet = isAllow;
        return 0;
    }

    /**
     * 设置是否使用系统摄像头采集,默认为true
     *
     * @param isSelect 是否使用系统摄像头采集
     * @return 返回码
     */
    public int setSelectSystemCamera(boolean isSelect) {
        CustomLog.i(TAG, "setSelectSystemCamera " + isSelect);
        selectSystemCamera = isSelect;
        return 0;
    }

    /**
     * 设置是否使用头部摄像头采集,默认为false
     *
     * @param isSelect 是否使用头部摄像头采集
     * @return 返回码
     */
    public int setUseHeadCamera(boolean isSelect) {
        CustomLog.i(TAG, "setUseHeadCamera " + isSelect);
        useHeadCamera = isSelect;
        return 0;
    }

    /**
     * 获取是否使用头部摄像头采集
     *
     * @return
     */
    public boolean isUseHeadCamera() {
        return useHeadCamera;
    }

    /**
     * 设置微信AppId
     * @param appId 微信分享AppId
     */
    public void setWXAppId(String appId) {
        CustomLog.i(TAG, "setWXAppId: appId= " + appId);
        mWxAppId = appId;
    }

    /**
     * 加入会议
     *
     * @param accountID   用户ID（未使用）
     * @param accountName 用户名
     * @param meetingID 会议号
     * @param isOpenCamera     入会是否自动打开摄像头
     * @param isOpenMic        入会是否自动打开麦克风
     * @return 成功：0， 失败：-1
     */
    public int joinMeeting(String accountID, String accountName, int meetingID,boolean isOpenCamera,boolean isOpenMic,String meetingPwd) {
        // Drops accountID and reorders the arguments so that the password comes third. The stored
        // accountId from setAccountID is sent instead of the argument.
        return this.joinMeeting(accountName, meetingID,meetingPwd,isOpenCamera,isOpenMic);
    }

    /* 退出会议
     * @return 正在会议中时返回会议号，否则返回0
     */
    public int quitMeeting() {
        CustomLog.i(TAG, "quitMeeting ");
        CustomLog.i(TAG, "检查是否正在会议中 isMeeting " + isMeeting);
        // The request is broadcast even when no meeting is active; whatever receives it handles
        // the no-meeting case.
        Intent intent = new Intent("cn.obvolor.jmeetingsdk.meetingroom.requestquitmeeting");
        // setPackage restricts delivery to receivers inside this app's own package.
        intent.setPackage(mContext.getPackageName());
        ReceiverUtil.sendBroadcast(mContext, intent);

        // isMeeting is cleared only by the end broadcast, so right after the request this still
        // returns the current meeting ID, for example 123456, or 0 if the start broadcast never
        // arrived.
        if (isMeeting) {
            return meetingID;
        } else {
            return 0;
        }
    }

    public void setMeetingRoomRunningState(boolean flag) {
        CustomLog.i(TAG, "setMeetingRoomRunningState :" + flag);
        isMeetingRoomRunning = flag;
    }

    public void setMeetingHDAbility(boolean enable){
        isHDMeetingEnable = enable;
    }

    public void setMeetingAutoRespAbility(boolean enable){
        isMeetingAutoRespEnable = enable;
    }

    public  boolean isHDMeetingEnable(){
        return isHDMeetingEnable;
    }

    public boolean isMeetingAutoRespEnable(){
        return isMeetingAutoRespEnable;
    }

    public Context getmContext(){return mContext;}
    /*
     * 加入会议函数
     * accountName 用户名
     */
    public int joinMeeting(String accountName ,int meetingID,String meetingPwd,boolean isOpenCamera,boolean isOpenMic) {

        CustomLog.i(TAG, "joinMeeting "+" accountName:"+accountName+" meetingID:"+meetingID + " isOpenCamera:"+isOpenCamera+" isOpenMic:"+isOpenMic );

        // Returns -1 before init. Otherwise it returns 0 once the activity start is requested,
        // whatever the outcome of the join itself.
        if (mContext == null) return -1;
        // 设置用户名称
        setAccountName(accountName);
        // Every setting is copied into extras at this moment. Setters called after this, such as
        // setIsAllowMobileNet, do not reach a room that is already starting.
        Intent intent = new Intent(mContext, MeetingRoomActivity.class);
        intent.setPackage(mContext.getPackageName());
        // Needed because mContext may be an application context; starting an activity from outside
        // an activity requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("accountId", accountId);
        intent.putExtra("accountName", accountName);
        intent.putExtra("meetingId",meetingID);
        intent.putExtra("isAllowMobileNet", isAllowMobileNet);
        intent.putExtra("meetingPwd", meetingPwd);
        intent.putExtra("selectSystemCamera", selectSystemCamera);
        intent.putExtra("isAutoSpeak",this.isAutoSpeak);
        intent.putExtra("isAssistJoin",this.isAssistJoin);
        intent.putExtra("meetingType",this.meetingType);
        intent.putExtra("isOpenCamera",isOpenCamera);
        intent.putExtra("isOpenMic",isOpenMic);
        // meetingID is stored here so that the later start broadcast can report it in the
        // JOIN_MEETING event.
        this.meetingID = meetingID;
        this.meetingType = meetingType;
        this.isOpenCamera = isOpenCamera;
        this.isOpenMic = isOpenMic;
        // The camera and microphone choices stored just above are what resumeMeeting sends back
        // later.
        mContext.startActivity(intent);

        return 0;
    }

    /**
     * 进入测试头部摄像头的界面
     * @param accountName 名称
     * @param meetingID 会议号
     * @param meetingPwd
     * @param isOpenCamera
     * @param isOpenMic
     * @return
     */
    public int joinMeetingByTestHeadCamera(String accountName ,int meetingID,String meetingPwd,boolean isOpenCamera,boolean isOpenMic) {
        // Mirrors joinMeeting, but sends useHeadCamera instead of selectSystemCamera and adds
        // isHeadCameraTest set to true.
        CustomLog.i(TAG, "joinMeeting "+" accountName:"+accountName+" meetingID:"+meetingID + " isOpenCamera:"+isOpenCamera+" isOpenMic:"+isOpenMic );

        if (mContext == null) return -1;
        // 设置用户名称
        setAccountName(accountName);
        Intent intent = new Intent(mContext, MeetingRoomActivity.class);
        intent.setPackage(mContext.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("accountId", accountId);
        intent.putExtra("accountName", accountName);
        intent.putExtra("meetingId",meetingID);
        intent.putExtra("isAllowMobileNet", isAllowMobileNet);
        intent.putExtra("meetingPwd", meetingPwd);
        intent.putExtra("useHeadCamera", useHeadCamera);
        intent.putExtra("isAutoSpeak",this.isAutoSpeak);
        intent.putExtra("isAssistJoin",this.isAssistJoin);
        intent.putExtra("meetingType",this.meetingType);
        intent.putExtra("isOpenCamera",isOpenCamera);
        intent.putExtra("isOpenMic",isOpenMic);
        intent.putExtra("isHeadCameraTest",true);
        this.meetingID = meetingID;
        this.meetingType = meetingType;
        this.isOpenCamera = isOpenCamera;
        this.isOpenMic = isOpenMic;
        mContext.startActivity(intent);
        return 0;
    }


    /**
     * 获取会议类型
     *
     * @return
     */
    public int getMeetingType() {
        CustomLog.d(TAG, "getMeetingType:" + meetingType);
        return meetingType;
    }

    /**
     * 设置会议类型是音频会议还是视频会议
     *
     * @param type
     */
    public void setMeetingType(int type) {
        CustomLog.d(TAG, "setMeetingType:" + type);
        this.meetingType = type;
    }

    /**
     * 获取入会是否打开摄像头
     *
     * @return
     */
    public boolean getIsOpenCamera() {
        CustomLog.d(TAG, "getIsOpenCamera:" + isOpenCamera);
        return isOpenCamera;
    }
    /**
     * 设置是否启用本地镜像
     *
     * @param isOpenMirror
     */
    public void setIsOpenMirror(boolean isOpenMirror) {
        this.isOpenMirror = isOpenMirror;
    }

    /**
     * 获取本地镜像开关
     * @return
     */
    public boolean getIsOpenMirror(){
        return isOpenMirror;
    }
    /**
     * 重置状态，包括会议类型，摄像头、麦克风及toast开关
     *
     */
    public void resetStatus() {
        CustomLog.d(TAG, "resetStatus()");
        // Restores only the four field defaults: video normal meeting, camera off, microphone on
        // and toast off. Other settings, such as mirror and auto speak, keep their values.
        meetingType = MeetingOuterManager.MEETING_TYPE_VIDEO_NORMAL_MEETING;
        isOpenCamera = false;
        isOpenMic = true;
        isOpenToast = false;
    }

    /**
     * 更新当前会议相关数据
     */
    public void updateMeetingInfo(){
        CustomLog.i(TAG, "updateMeetingInfo()");

        // 状态值1表示已打开，取不到发言者信息时按2处理
        int camStatus = 2;
        // Any status other than 1 counts as closed. Mic 1 with camera 0 gives isMicOpen true and
        // isCameraOpen false.
        int micStatus = 2;
        // Needs setConferenceSDK first, because the SDK is dereferenced with no null check.
        SpeakerInfo info = mConferenceSDK.getSpeakerInfoById(accountId);
        if(info != null) {
            camStatus = info.getCamStatus();
            micStatus = info.getMICStatus();
        }
        // For example, mode 2 stores "host" and any other mode, such as 1, stores "free".
        int mode = mConferenceSDK.getMeetingMode();
        CustomLog.i(TAG, "当前会议模式："+mode);
        // 会议模式2为主持人模式，其余为自由模式
        String meetingMode = "free";
        if(mode == 2){
            meetingMode = "host";
        }

        // mMeetingData is created at field initialization and is never set to null here, so this
        // check passes when called through getMeetingInfo.
        if(mMeetingData != null) {
            mMeetingData.isCameraOpen = (camStatus == 1);
            mMeetingData.isMicOpen = (micStatus == 1);
            mMeetingData.mode = meetingMode;
        }
    }

    /**
     * 获取当前会议相关数据
     * @return
     */
    public MeetingData getMeetingInfo(){

        CustomLog.i(TAG, "getMeetingInfo()");
        if(mMeetingData == null){
            mMeetingData = new MeetingData();
        }

        // With no meeting ID the cached data is returned without asking the SDK, so it may still
        // hold values from the last meeting.
        if(meetingID != 0) {

            updateMeetingInfo();

            // CPU and memory figures are copied only when the SDK returns a result; otherwise the
            // previous values remain.
            CpuMemInfo cpuInfo = mConferenceSDK.getCpuMemInfo();

            if (cpuInfo != null) {
                mMeetingData.curProcessCpuUsePercent = cpuInfo.curProcessCpuUsePercent;
                mMeetingData.totalCpuUsePercent = cpuInfo.totalCpuUsePercent;
                mMeetingData.curProcessUseMemPercent = cpuInfo.curProcessUseMemPercent;
                mMeetingData.totalUseMemPercent = cpuInfo.totalUseMemPercent;
            }

            mMeetingData.HttpDNSConfig = mConferenceSDK.getHttpDNSJsonInfo();
        }
        // The same shared instance is returned each time, not a copy.
        return mMeetingData;
    }

    /**
     * 邀请功能是否可用
     * @return
     */
    public boolean isEnableInviteBtn() {
        return isEnableInviteBtn;
    }

    public void setEnableInviteBtn(boolean enableInviteBtn) {
        this.isEnableInviteBtn = enableInviteBtn;
    }

    public ConferenceSDK getConferenceSDK() {
        return mConferenceSDK;
    }

    public void setConferenceSDK(ConferenceSDK conferenceSDK) {
        CustomLog.d(TAG, "setConferenceSDK");
        this.mConferenceSDK = conferenceSDK;
    }

    /**
     * 获取包名，未初始化时返回空字符串
     * @return
     */
    public String getPackageName(){
        // Returns "" before init, which lets resumeMeeting's setPackage proceed without a context.
        return  mContext !=null?mContext.getPackageName():"";
    }

    /**
     * 恢复会议界面
     * @return
     */
    public int resumeMeeting(){
        CustomLog.i(TAG, "resumeMeeting");
        // 设置用户名称
        setAccountName(accountName);
        Intent intent = new Intent(mContext, MeetingRoomActivity.class);
        intent.setPackage(getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("accountName", accountName);
        intent.putExtra("isAllowMobileNet", isAllowMobileNet);
        intent.putExtra("selectSystemCamera", selectSystemCamera);
        intent.putExtra("isAutoSpeak",isAutoSpeak);
        intent.putExtra("isAssistJoin",isAssistJoin);
        intent.putExtra("meetingType",meetingType);
        // These are the camera and microphone choices cached by the last join, or by resetStatus
        // if it ran after that.
        intent.putExtra("isOpenCamera",this.isOpenCamera);
        intent.putExtra("isOpenMic",this.isOpenMic);
        mContext.startActivity(intent);

        return 0;
    }

    /**
     * 设置是否自动申请发言,默认为true自动申请发言
     *
     * @param isAuto
     */
    public void setAutoSpeak(boolean isAuto) {
        CustomLog.i(TAG, "setAutoSpeak()  autoSpeak:" + isAuto);
        this.isAutoSpeak = isAuto;
        // The value is cached for the next join's "isAutoSpeak" extra and also pushed to the SDK
        // at once if one is set.
        if(mConferenceSDK != null){
            mConferenceSDK.setAutoSpeak(isAuto);
        }
    }
    /**
     * 设置是否为他人入会，默认值为"1"
     *
     * @param strIsAssistJoin
     */
    public void setAssistJoin(String strIsAssistJoin) {
        CustomLog.i(TAG, "setAssistJoin()  isAssistJoin:" + strIsAssistJoin);
        this.isAssistJoin = strIsAssistJoin;

    }
    /**
     * 获取是否为他人入会
     */
    public String getIsAssistJoin(){
        return isAssistJoin;
    }
    /**
     *  当前是否显示会议悬浮小窗口
     */
    public boolean isShowFloatWindow() {
        CustomLog.i(TAG, "isShowFloatWindow()");
        // Delegates to FloatWindowManager; this class keeps no state of its own about the floating
        // window.
        return FloatWindowManager.Companion.isShowWindow();
    }

    /**
     * 关闭会议中悬浮小窗口
     *
     * @param isExitMeeting 退出会议=true; 显示会议界面=false
     */
    public void closeFloatWindow(boolean isExitMeeting) {
        CustomLog.i(TAG, "closeFloatWindow()  exitMeeting：" + isExitMeeting);
        // Passes mContext to FloatWindowManager's getInstance, so it needs init first.
        FloatWindowManager.Companion.getInstance(mContext).dismissWindow(isExitMeeting);
    }

    /**
     * 设置是否开启横竖屏切换
     *
     * @param state true：横竖屏切换；false：只有竖屏
     * @return 未设置ConferenceSDK时返回-1
     */
    public int setIsScreenSwitching(boolean state) {
        CustomLog.d(TAG, "setIsScreenSwitching isVertical=" + state);
        // Returns -1 without a ConferenceSDK; otherwise returns whatever code the SDK returns. The
        // state is not cached for later.
        if (mConferenceSDK == null)
            return -1;

        return mConferenceSDK.setIsScreenSwitching(state);

    }

    /**
     * 设置是否开启小窗 true:开启小窗 false:关闭小窗
     *
     * @param state true:开启小窗 false:关闭小窗
     * @return
     */
    public int changeFloatWindowState(boolean state) {
        CustomLog.d(TAG, "changeFloatWindowState isOpen=" + state);
        // Same contract as setIsScreenSwitching: -1 without an SDK, otherwise the SDK's own
        // result.
        if (mConferenceSDK == null)
            return -1;

        return mConferenceSDK.changeFloatWindowState(state);
    }

    /**
     * 设置会议中是否自动开启小窗，默认为false
     *
     * @param isOpen
     */
    public void setAutoOpenFloatMeeting(boolean isOpen) {
        CustomLog.i(TAG, "openFloatMeeting() isAutoOpenFloat=" + isOpen);

        isAutoOpenFloat = isOpen;
    }

    /**
     * 返回是否自动开启小窗，默认为false
     *
     * @return true:自动打开小窗 false:不自动打开
     */
    public boolean isAutoOpenFloat() {
        return isAutoOpenFloat;
    }

    /*
     * 设置是否开启自适应码率
     * @param isAutoAdapter
     */
    public void setNetAdapterState(boolean isAutoAdapter) {
        CustomLog.i(TAG, "setNetAdapterState() isAutoAdapter=" + isAutoAdapter);
        // Without an SDK the request is dropped silently and not stored, so it has to be repeated
        // after setConferenceSDK.
        if (mConferenceSDK == null)
            return;
        mConferenceSDK.setCurrentAdaptState(isAutoAdapter);
    }

    /**
     * 设置与会列表中，不打开摄像头的人，是否显示
     * @param show true:不显示 false:显示
     */
    public void setHiddenAttendWithNoCam(boolean show) {
        CustomLog.i(TAG, "setHiddenAttendWithNoCam() show=" + show);

        // true means attendees without a camera are hidden, so the parameter name show has the
        // opposite sense.
        isHiddenAttendWithNoCam = show;
    }

    /**
     * 设置是否显示画中画状态下的观看模式
     *
     * @param show
     */
    public void setShowPicInPicView(boolean show) {
        CustomLog.i(TAG, "setShowPicInPicView() show=" + show);

        isShowPicInPicState = show;
    }

    /**
     * 开启关闭互动插件按钮
     *
     * @param isSupport
     */
    public void setSupportPlugin(boolean isSupport) {
        isSupportPlugin = isSupport;
    }

    /**
     * 开启关闭互动插件小窗口按钮
     *
     * @param isSupport
     */
    public void setSupportPluginDialog(boolean isSupport) {
        isSupportPluginDialog = isSupport;
    }


    /**
     * 是否支持会议中分享白板，默认支持
     * @param isSupport true，支持，false不支持
     */
    public void setSupportScreenShare(boolean isSupport) {
        isSupportScreenShare = isSupport;
    }

    /**
     * 配置互动页面
     *
     * @param pages
     */
    public void setInteractPluginsPage(String pages) {
        interactPluginsPage = pages;
    }

    /**
     * 是否隐藏不打开摄像头的人
     */
    public boolean isHiddenAttendWithNoCam() {
        return isHiddenAttendWithNoCam;
    }

    /**
     * 是否显示画中画状态下的观看模式
     */
    public boolean isShowZoomInView() {
        return isShowPicInPicState;
    }

    /**
     * 是否支持互动插件
     */
    public boolean isSupportPlugin() {

        return isSupportPlugin;
    }

    /**
     * 是否显示插件小窗口按钮
     */
    public boolean isSupportPluginDialog() {

        return isSupportPluginDialog;
    }


    /**
     * 获取是否支持会议中分享白板
     * @return true：支持，false：不支持
     */
    public boolean isSupportScreenShare() {
        return isSupportScreenShare;
    }

    /**
     * 获取配置互动页面
     *
     * @return
     */
    public String getInteractPluginsPage() {
        return interactPluginsPage;
    }

    /**
     * 设置为他人入会时，被他人代入会的账号
     *
     * @param assistAccount
     */
    public void setAssistAccount(String assistAccount) {
        CustomLog.d(TAG, "setAssistAccount assistAccount=" + assistAccount);
        this.mAssistAccount = assistAccount;
    }

    /**
     * 获取被他人代入会的账号
     *
     * @return
     */
    public String getAssistAccount() {
        return mAssistAccount;
    }

    /**
     * 设置qcTarget
     *
     * @param qcTarget
     */
    public void setQcTarget(String[] qcTarget) {
        // Stores the array reference itself, so later changes to the caller's array are visible
        // through getQcTarget.
        this.qcTarget = qcTarget;
    }

    /**
     * 获取qcTarget
     *
     * @return
     */
    public String[] getQcTarget() {
        return qcTarget;
    }

    public static String eventCodeDes(int eventcode) {
        // Codes without a case leave des null. For example, JOIN_MEETING (1100) and
        // MEETING_CHANGECAMERA (1614) both return null, so callers must allow for that.
        String des = null;
        switch (eventcode) {
            case MEETINGID_DISABLED:
                des = "会诊号无效";
                break;
            case MEETINGID_NET_DISABLED:
                des = "网络差，会诊号查询失败";
                break;
            case QUIT_MEETING_INTERFACE:
                des = "主动调用退出接口退出会诊";
                break;
            case QUIT_TOKEN_DISABLED:
                des = "会诊过程中token失效";
                break;
            case QUIT_PHONE_CALL:
                des = "会诊中收到用户来电";
                break;
            case QUIT_MEETING_BACK:
                des = "会诊中点击返回按钮";
                break;
            case QUIT_MEETING_SERVER_DESCONNECTED:
                des = "会诊中出现网络异常";
                break;
            case QUIT_MEETING_LOCKED:
                des = "会诊已锁定";
                break;
            case QUIT_MEETING_LIBS_ERROR:
                des = "基础库异常";
                break;
            case QUIT_MEETING_AS_MEETING_END:
                des = "会诊已结束";
                break;
            case QUIT_MEETING_NOTALLOW_USE_MOBILE_NET:
                des = "不允许使用移动网络进行会诊";
                break;
            case QUIT_MEETING_AS_MESSAGE_INVITE:
                des = "点击短信邀请退出会诊";
                break;
            case TOKEN_DISABLED:
                des = "操作过程中token失效";
                break;
            case MEETING_CRASH:
                des = "极会诊进程崩溃";
                break;
            case RECOVERY_MEETING_CRASH:
                des = "极会诊进程从崩溃中恢复";
                break;
            case END_PHONE_RING_AS_IGNORE:
                des = "点击忽略按钮结束振铃";
                break;
            case END_PHONE_RING_AS_TIMEOUT:
                des = "未执行任何操作振铃结束";
                break;
            case MEETING_MENU:
                des = "会诊菜单";
                break;
            case MEETING_SPEAK:
                des = "发言";
                break;
            case MEETING_STOP_SPEAK:
                des = "停止发言";
                break;
            case MEETING_PARTICIPATERS:
                des = "参会列表";
                break;
            case MEETING_INVITE_CLICK:
                des = "会诊邀请";
                break;
            case MEETING_GIVE_MIC:
                des = "传麦";
                break;
            case MEETING_ADD_CONTACTS:
                des = "会诊添加联系人";
                break;
            case MEETING_INVITE_NUBE:
                des = "极讯号添加联系人";
                break;
            case MEETING_INVITE_INVITELIST:
                des = "邀请列表添加联系人";
                break;
            case MEETING_LOCK:
                des = "会诊加锁";
                break;
            case MEETING_UNLOCK:
                des = "会诊解锁";
                break;
            case MEETING_SWITCHWINDOW:
                des = "切换窗口";
                break;
            case MEETING_EXIT:
                des = "退出会诊";
                break;
            case END_PHONE_RING_AS_JOIN_MEETING:
                des = "点击加入会诊按钮结束振铃";
                break;
            case MEETING_JOINMEETING:
                des = "加入会诊";
                break;
            case QUIT_MEETING_OTHER_PROBLEM:
                des = "会诊中出现其他异常";
                break;
            default:
                break;
        }

        // This static lookup is separate from MeetingEvent.eventCodeDes, which is the one the
        // receiver and callbackEvent use.
        return des;
    }


}
