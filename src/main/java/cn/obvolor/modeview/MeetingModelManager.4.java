package cn.obvolor.modeview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import galnefen.net.conference.ConferenceSDK;
import galnefen.net.conference.data.BTUserInfo;
import galnefen.net.conference.data.ComposeInfo;
import galnefen.net.conference.data.VideoDeviceInfo;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.jmeetingsdk.MeetingOuterManager;
import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.log.CustomLog;
import cn.obvolor.menuview.view.CaptionAndThemeView;
import cn.obvolor.modeview.view.BTVideoView;
import cn.obvolor.modeview.view.ControlModeView;
import cn.obvolor.modeview.view.GalleryModeView;
import cn.obvolor.modeview.view.IndicatorView;
import cn.obvolor.modeview.view.MeetingModeBaseView;
import cn.obvolor.modeview.view.ScreenShareView;
import cn.obvolor.modeview.view.SpeakModeView;
import cn.obvolor.modeview.view.SpeakerItemView;
import cn.obvolor.modeview.view.VoiceModeView;
import cn.obvolor.modeview.vo.AccountNetWorkStateInfo;
import cn.obvolor.modeview.vo.MeetingModeListener;
import cn.obvolor.util.PermissionTool;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosts the four mode views, the screen share view and the caption view in one FrameLayout. Later
 * children draw on top, so views are removed and re-added to move them to the front. init must run
 * before any other method, since every field it sets is used without a null check.
 */
public class MeetingModelManager extends FrameLayout {

    /**
     * Holds one item per account, because addSpeakerView ignores ids that already have an item.
     * The same list instance is passed to the speak and gallery modes, so adding or removing here
     * is seen by both.
     */
    private List<SpeakerItemView> multiViewList = new ArrayList<SpeakerItemView>();
    /**
     * addSpeakerView stops creating new entries once there are four, and then only reuses existing
     * ones. Entries are never removed from this list here.
     */
    private List<BTVideoView> btVideoViewList = new ArrayList<BTVideoView>();
    private Context mContext;
    private ConferenceSDK mConferenceSDK;
    private DisplayMetrics mDisplayMetrics; // 屏幕信息
    private int windowWidth;   // 屏幕的宽度
    private int windowHeight;  //  屏幕的高度

	/*
     * 四个模式
	 * */

    private VoiceModeView mVoiceModeView;       // 语音激励模式
    private SpeakModeView mSpeakModeView;
    private GalleryModeView mGalleryModeView;   // 画廊模式
    private ControlModeView mControlModeView;

    private MeetingModeBaseView mCurrentShowView;   // 当前正在显示的模式
    private CaptionAndThemeView mCaptionAndThemeView;
    private ScreenShareView mScreenShareView;

    // 指示器
    private IndicatorView mIndicatorView;
    private int picWidth;
    private int picHeight;
    private String mAccountId; // 自己的账号
    /**
     * An empty string means no one holds this role. The ids are compared with equals, so they must
     * never be null.
     */
    private String speakerAccountId = ""; // 当前主讲人账号
    private String presenterAccountId = "";
    private String lockedAccountId = "";
    private SurfaceView mSelfSurfaceView = null;  // 自预览的surfaceview
    private boolean mWindowChangeFlag = false; // 是否切换了窗口标志
    // 控制入口的回调
    private MeetingModeListener mMeetingModeListener;

    // 主共享文档窗口
    private SpeakerItemView mainDocView;
    // 第二共享文档窗口
    private SpeakerItemView secondaryDocView;
    private int cal_w;
    private int cal_h;
    private int mGalleryTotalPage;      // 画廊目前有多少页
    private PermissionTool permissionTool;
    /**
     * Keyed by accountId and filled only by local (isRemote false) updates. A record is created on
     * first use and then updated one media type at a time.
     */
    private Map<String, AccountNetWorkStateInfo> speakerNetStateMap = new HashMap<String, AccountNetWorkStateInfo>();
    private boolean isRequesting = false;
    // 获取共享设备列表的回调，成功后更新组合源列表
    private ConferenceSDK.GetShareDevicesListener getShareDevicesListener = new ConferenceSDK.GetShareDevicesListener() {
        @Override
        public void onSuccess(List<VideoDeviceInfo> deviceList, List<ComposeInfo> composeList) {
            CustomLog.d("RedMeeting_MeetingModelManager", "获取到的组合源列表 = " + composeList);
            if (mSpeakModeView != null) {
                mSpeakModeView.updateComposeList(composeList);
            }
        }

        @Override
        public void onFailed(int errorCode, String bodyMsg) {
        }
    };


    public MeetingModelManager(Context context) {
        this(context, null);
    }

    public MeetingModelManager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeetingModelManager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param context     上下文 Context
     * @param displayMetrics 屏幕的尺寸信息
     * @param conferenceSDK  ConferenceSDK 实例
     * @param accountId   用户自己的账号
     */
    public void init(Context context, DisplayMetrics displayMetrics, ConferenceSDK conferenceSDK, String accountId, MeetingModeListener listener) {
        // Attaching the layout to this view is what lets findViewById in initModeView find the
        // mode views.
        LayoutInflater.from(context).inflate(R.layout.meeting_room_mode_manager_view, this, true);

        mContext = context;
        mConferenceSDK = conferenceSDK;
        mAccountId = accountId;
        mDisplayMetrics = displayMetrics;

        mMeetingModeListener = listener;

        permissionTool = new PermissionTool(mContext);

        if (multiViewList == null) {
            multiViewList = new ArrayList<SpeakerItemView>();
        }

        CustomLog.d("RedMeeting_MeetingModelManager", "init addConferenceListener");
        mConferenceSDK.addConferenceListener(mConferenceListener);
        initWindowSize();
        // initModeView reads windowWidth and windowHeight, so it runs after initWindowSize.
        initModeView();
    }

    private void initModeView() {

        // Example: a shorter side of 1080 gives 1080 / 2 - 30 = 510 wide, and 510 * 9 / 16 = 286
        // high (integer division).
        picWidth = (Math.min(windowWidth, windowHeight) / 2) - 30;
        // 计算显示大小
        picHeight = picWidth * 9 / 16;

        mVoiceModeView = (VoiceModeView) findViewById(R.id.meeting_mode_voice_mode_view);
        mVoiceModeView.init(mContext, mConferenceSDK, modeEventListener, mAccountId);

        mSpeakModeView = (SpeakModeView) findViewById(R.id.meeting_mode_speak_mode_view);
        mSpeakModeView.init(mContext, mConferenceSDK, modeEventListener, mAccountId, multiViewList);

        mGalleryModeView = (GalleryModeView) findViewById(R.id.meeting_mode_gallery_mode_view);
        mGalleryModeView.init(mContext, mConferenceSDK, modeEventListener, mAccountId, multiViewList);

        mControlModeView = (ControlModeView) findViewById(R.id.meeting_mode_control_mode_view);
        mControlModeView.init(mContext, mConferenceSDK, modeEventListener, mAccountId);

        mIndicatorView = (IndicatorView) findViewById(R.id.meeting_mode_indicator_view);
        mIndicatorView.init(mContext, modeEventListener);
        mIndicatorView.dismiss();

        mScreenShareView = new ScreenShareView(mContext);
        mScreenShareView.init(mContext, mConferenceSDK, modeEventListener, mAccountId);

        mCaptionAndThemeView = new CaptionAndThemeView(mContext, mConferenceSDK);
        // The caption view is added before the screen share view, so the screen share draws above
        // it.
        this.addView(mCaptionAndThemeView);

        this.addView(mScreenShareView);
        // All modes start hidden. Speak mode is then shown as the default.
        this.mVoiceModeView.dismiss();
        this.mSpeakModeView.dismiss();
        this.mGalleryModeView.dismiss();
        this.mControlModeView.dismiss();

        mCurrentShowView = mSpeakModeView;
        mCurrentShowView.show();
    }
    
    /**
     * @param isRemote      是否是远端用户
     * @param accountId     用户id
     * @param netState      网络状态
     * @param mediaType 1：视频，2：音频，3：共享桌面,4：共享桌面音频
     */
    private void setItemViewNetStatus(boolean isRemote, String accountId, int netState, int mediaType) {

        CustomLog.i("RedMeeting_MeetingModelManager", "setItemViewNetStatus(), isRemote =" + isRemote + ", accountId =" + accountId +
                ", netState =" + netState + ", mediaType =" + mediaType);

        // Types 3 and 5 also update the matching document window. They do not return early, so
        // they still fall through to the per-user update below.
        if (mediaType == 3) {
            // 主共享窗口
            if (null != mainDocView) {
                mainDocView.setNetState(netState, mediaType);
                mainDocView.showNetState(mainDocView.docVideoNetState);
            }

        } else if (mediaType == 5) {
            // 辅共享窗口
            if (null != secondaryDocView) {
                secondaryDocView.setNetState(netState, mediaType);
                secondaryDocView.showNetState(secondaryDocView.docVideo2NetState);
            }
        }

        // 远端用户或者本地用户网络状态变化
        SpeakerItemView speakerItemViewNetStateShow = null;
        // A local update is stored under the given accountId, but the item view it changes is the
        // one for mAccountId.
        if (!isRemote) {
            AccountNetWorkStateInfo accountNetWorkStateInfo;
            if (speakerNetStateMap.containsKey(accountId)) {
                accountNetWorkStateInfo = speakerNetStateMap.get(accountId);
            } else {
                accountNetWorkStateInfo = new AccountNetWorkStateInfo();
                accountNetWorkStateInfo.accountId = accountId;
            }
            if (null != accountNetWorkStateInfo) {
                if (mediaType == 1) {
                    accountNetWorkStateInfo.videoNetState = netState;
                } else if (mediaType == 2) {
                    accountNetWorkStateInfo.audioNetState = netState;
                } else if (mediaType == 3) {
                    accountNetWorkStateInfo.docVideoNetState = netState;
                } else if (mediaType == 4) {
                    accountNetWorkStateInfo.docAudioNetState = netState;
                } else if (mediaType == 5) {
                    accountNetWorkStateInfo.docVideo2NetState = netState;
                }
                speakerNetStateMap.put(accountId, accountNetWorkStateInfo);
            }
			
			SpeakerItemView localItemView = getItemView(mAccountId);
            if (null != localItemView) {
                localItemView.setNetState(netState, mediaType);
                speakerItemViewNetStateShow = localItemView;
                // 获取本地用户的媒体网络最差状态
                netState = getLocalWorstNetState();

                if (null != mMeetingModeListener) {
                    // 更新本地网络状态标识
                    mMeetingModeListener.showLocalNetState(netState);
                }
            }
        } else {

            SpeakerItemView speakerItemView = getItemView(accountId);
            if (null != speakerItemView) {
                speakerItemView.setNetState(netState, mediaType);
                speakerItemViewNetStateShow = speakerItemView;
                // 获取该用户的媒体网络最差状态
                netState = speakerItemView.getWorstNetState();
            }
        }

        if (null != speakerItemViewNetStateShow) {
            speakerItemViewNetStateShow.showNetState(netState);
        }
        // Runs on every call, even when no item view was found for the account.
        configNetLoadingStatus(accountId);
    }


    /**
     * 添加业务流的时候， 创建 view 并加进来
     * @param cameraControlAccountId     要加载视图的用户
     * @param nickname    要加载视图的用户昵称
     * @param controlFlag    是否开始播放该用户的视频
     */
    public void addSpeakerView(String cameraControlAccountId, String nickname, boolean controlFlag) {

        CustomLog.d("RedMeeting_MeetingModelManager", "addSpeakerView " + cameraControlAccountId + " " + nickname);
    	
        // A null id is ignored. A second call for the same account is also a no-op, so the first
        // nickname and controlFlag win.
        if (null == cameraControlAccountId) {
            return;
        }

        // 已存在该用户的窗口则不重复添加
        SpeakerItemView msv = getItemView(cameraControlAccountId);
        if (null != msv) {
            return;
        }

        if (nickname == null || nickname.equals("")) {
            nickname = "未命名";
        }

        // 由一个 SpeakItem 负责缓存帐号与之对应的 nickname
        final SpeakerItemView smallSpeakItem = new SpeakerItemView(mContext, cal_w, cal_h) {
            // 传递放大参数
            @Override
            public void viewParam(String accountId, int type, int viewx, int viewy,
                                  int viewWidth) {
                super.viewParam(accountId, type, viewx, viewy, viewWidth);
                // Reads mCurrentShowView when the event fires, so it goes to whichever mode is
                // showing then, not the one at creation.
                mCurrentShowView.setZoomInParam(viewx, type);
            }

            @Override
            public void onWindowSwitch() {
                super.onWindowSwitch();

                CustomLog.d("RedMeeting_MeetingModelManager", "onWindowSwitch， 收到小窗口的点击事件");
                mWindowChangeFlag = !mWindowChangeFlag;

                if (null != mSpeakModeView) {
                    // 先更改当前播放的模式
                    mSpeakModeView.changeSmallAndBigWindow();
                    // 再更新标志位 方便后续使用
                    mSpeakModeView.setWindowChangeFlag(mWindowChangeFlag);
                }
            }
        };

        // 区分是自己还是要渲染的用户
        BTVideoView btVideoView = null;
        SurfaceView surface = null;

        // Self preview always uses the one shared SurfaceView. It is detached from its old parent
        // first, because Android rejects adding a view that already has a parent.
        if (mAccountId.equals(cameraControlAccountId)) {	// 要渲染的是自己, 使用全局的 surfaceview
            if (mSelfSurfaceView == null) {
                mSelfSurfaceView = new SurfaceView(mContext);
                surface = mSelfSurfaceView;
            } else {
                removeFromParent(mSelfSurfaceView);
                surface = mSelfSurfaceView;
            }

            CustomLog.d("RedMeeting_MeetingModelManager", "自预览，使用全局Surfaceview");
            smallSpeakItem.createView(surface, cameraControlAccountId, nickname, true, false,
                    false);
        } else {	// 要渲染的是其他用户，获取一个缓存的 BTVideoView

            // 缓存达到四个时，复用状态为 1 的 BTVideoView
            if (btVideoViewList.size() >= 4) {
                for (int i = 0; i < btVideoViewList.size(); i++) {
                    BTVideoView candidate = btVideoViewList.get(i);
                    if (candidate != null) {
                        if (candidate.state == 1) {
                            btVideoView = candidate;
                            break;
                        }
                    }
                }
            } else {
                btVideoView = new BTVideoView();
                surface = new SurfaceView(mContext);
                btVideoView.surfaceView = surface;
                btVideoView.state = 2;
                btVideoViewList.add(btVideoView);
            }

            if (btVideoView == null) {
                CustomLog.d("RedMeeting_MeetingModelManager", "暂无可用的Surfaceview");
            }

            smallSpeakItem.setAccountId(cameraControlAccountId);
            smallSpeakItem.setName(nickname);
            smallSpeakItem.setBTVideoView(btVideoView);

        }
        smallSpeakItem.setShareFlag(false);

        BTUserInfo userInfo = (BTUserInfo) mConferenceSDK.getParticipantsMap()
                .get(cameraControlAccountId);
        if (userInfo != null) {
            // 设置模拟控制图标
            if (userInfo.simulationControlStatus == 1 && userInfo.simulationControlMediaType == 1) {
                smallSpeakItem.showSimulationIcon();
            }
            // 设置摄像头控制图标
            if (userInfo.cameraControlStatus == 1 && userInfo.cameraControlMediaType == 1) {
                smallSpeakItem.showCameraCtrlIcon();
            }
        }

        // 把组装好的小变窗加入 list
        multiViewList.add(smallSpeakItem);

        // 根据标志判断是否要更新业务流
        if (controlFlag) {
            if (mAccountId != null && mAccountId.equals(cameraControlAccountId)) {
                // 播放本地摄像头
                mConferenceSDK.startLocalVideo(1, surface);
                SpeakerInfo speakerInfo =   mConferenceSDK.getSpeakerInfoById(mAccountId);
                if(  speakerInfo != null && speakerInfo.getStreamInfoByMediaType(1) == null ){
                    CustomLog.d("RedMeeting_MeetingModelManager","音频会议或摄像头默认关闭，给butelopensdk设置自己的surfaceview");
                    // The camera icon is turned off only when the SDK has no video stream for self
                    // and the outer manager reports the camera as not opened.
                    if(MeetingOuterManager.getInstance().getIsOpenCamera() == false){
                        smallSpeakItem.setCameraState(false);
                    }
                }
                if(  speakerInfo != null && speakerInfo.getStreamInfoByMediaType(2) == null ){
                    smallSpeakItem.setMicState(false);
                }
            } else {
                // 播放远端视频
                mConferenceSDK.startRemoteVideo(cameraControlAccountId, 1,
                        surface);
                // A camera status of 2 is treated as camera off. The item is then switched to its
                // default background state.
                if(mConferenceSDK.getSpeakerInfoById(cameraControlAccountId) != null && mConferenceSDK.getSpeakerInfoById(cameraControlAccountId).getCamStatus() == 2){
                    smallSpeakItem.setCameraState(false);
                    //如果摄像头关闭，换成默认头像
                    if( getItemView(cameraControlAccountId) != null){
                        if(cameraControlAccountId.equals(mAccountId)){
                            getItemView(cameraControlAccountId).setBackGroundState(1);
                        }else{
                            getItemView(cameraControlAccountId).setBackGroundState(2);
                        }
                    }
                }
            }
        }

        // Every remote item ends up with background state 5. This is set after the camera check
        // above.
        if (!cameraControlAccountId.equals(mAccountId)) {
            smallSpeakItem.setBackGroundState(5);
        }

        // 刷新布局
        refreshMeetingModeView(false);
        // In speak mode the self item is moved to the front of this layout, so it draws over the
        // mode view.
        if (mCurrentShowView instanceof SpeakModeView
                && cameraControlAccountId.equals(mAccountId)) {
            removeFromParent(smallSpeakItem);
            addView(smallSpeakItem);
        }

        // 第一次添加窗口， 按需刷新指示器
        if (multiViewList.size() == 1) {
            CustomLog.d("RedMeeting_MeetingModelManager", "addSpeakerView 重新布局指示器");
            removeFromParent(mIndicatorView);
            addView(mIndicatorView);
        }
    }


    /**
     * 刷新当前显示模式
     * @param moveFlag 是否需要移动
     */
    public void refreshMeetingModeView(boolean moveFlag) {
        CustomLog.d("RedMeeting_MeetingModelManager", "refreshMeetingModeView 刷新布局");
        // 刷新视图
        if (!mScreenShareView.isShowing()) {
            mCurrentShowView.updateBTVideoViewList(btVideoViewList);
            mCurrentShowView.updateSpeakerItemViewList(multiViewList, moveFlag);
        }
        if (multiViewList.size() == 0) {
            // 视频数量为 0
            mGalleryTotalPage = 0;
            mIndicatorView.dismiss();
        } else if (multiViewList.size() == 1) {
            // 视频数为 1
            mGalleryTotalPage = 0;
            CustomLog.d("RedMeeting_MeetingModelManager", "refreshMeetingModeView 重新布局指示器");
            removeFromParent(mIndicatorView);
            addView(mIndicatorView);
            if (mCurrentShowView instanceof SpeakModeView) {
                mIndicatorView.updateDotView(mGalleryTotalPage + 2, 1, true);
                if (!mScreenShareView.isShowing()) {
                    mIndicatorView.show();
                }
            }
        } else {
            // Pages are the view count divided by 4, rounded up; the indicator shows pages + 2
            // dots. Example: 5 views give 2 pages and 4 dots, and 8 views give 2 pages. With 0 or
            // 1 views the page count is 0.
            if (multiViewList.size() % 4 == 0) {
                mGalleryTotalPage = multiViewList.size() / 4;
            } else {
                mGalleryTotalPage = multiViewList.size() / 4 + 1;
            }

            if (mCurrentShowView instanceof SpeakModeView) {
                // 视频人数多于一人, 按画廊页数更新指示器
                mIndicatorView.updateDotView(mGalleryTotalPage + 2, 1, true);
                if (!mScreenShareView.isShowing()) {
                    mIndicatorView.show();
                }
            } else if (mCurrentShowView instanceof GalleryModeView) {
                mIndicatorView.updateTotalDot(mGalleryTotalPage + 2);
                if (!mScreenShareView.isShowing()) {
                    mIndicatorView.show();
                }
            }
        }

        // 设置主讲标记
        if (mConferenceSDK.getPresenterId() != null && mConferenceSDK.getPresenterId().length() > 0) {
            CustomLog.d("RedMeeting_MeetingModelManager", "刚进会发现有主讲，显示主讲图标");
            SpeakerItemView msvOld = getItemView(presenterAccountId);
            if (null != msvOld) {
                msvOld.disMissMeetingIcon();
            }
            presenterAccountId = mConferenceSDK.getPresenterId();
            SpeakerItemView msvNew = getItemView(presenterAccountId);
            if (null != msvNew) {
                msvNew.showMeetingIcon(SpeakerItemView.IconType.MASTER);
            }
        }
    }

    /**
     * 移除 SpeakItemView 实例
     * @param cameraControlAccountId 需要移除的用户 accountId
     * @param nickname 需要移除的用户的昵称
     */
    public void removeSpeakerView(String cameraControlAccountId, String nickname) {
        // 如果是null
        if (null == cameraControlAccountId) {
            return;
        }

        // Document windows owned by this account are torn down before its own video item.
        SpeakerItemView msvMainShare = mainDocView;
        if (null != msvMainShare && cameraControlAccountId.equals(msvMainShare.getAccountId())) {
            removeShareDocView(cameraControlAccountId, nickname, false);
        }

        SpeakerItemView msvSecondaryShare = secondaryDocView;
        if (null != msvSecondaryShare
                && cameraControlAccountId.equals(msvSecondaryShare.getAccountId())) {
            removeSecondShareDocView(cameraControlAccountId, nickname, false);
        }

        SpeakerItemView smallSpeakItem = getItemView(cameraControlAccountId);

        if (smallSpeakItem != null) {   // 找到了这个用户窗口
            // The item is released before its video is stopped. Stopping remote video passes the
            // item's own surface.
            smallSpeakItem.release();   // 释放这个窗口

            if (mAccountId != null && mAccountId.equals(cameraControlAccountId)) {
                // 是自己
                mConferenceSDK.stopLocalVideo(1);
                // 删除自己的窗口
                removeFromParent(smallSpeakItem);
            } else {
                // 是远端用户
                mConferenceSDK
                        .stopRemoteVideo(cameraControlAccountId, 1,
                                smallSpeakItem.getSurfaceView());
                removeFromParent(smallSpeakItem);
            }

            mAccountId.equals(cameraControlAccountId);
            multiViewList.remove(smallSpeakItem);
        }
        // Clears any role this account held, so later equals checks no longer match it.
        if (cameraControlAccountId.equals(speakerAccountId))
            speakerAccountId = "";
        if (cameraControlAccountId.equals(presenterAccountId)) {
            presenterAccountId = "";
            // 当前主持人是本人时取消主讲
            if (mAccountId.equals(mConferenceSDK.getMasterAccountId())) {
                CustomLog.d("RedMeeting_MeetingModelManager", "清空主讲视频");
                mConferenceSDK.masterCancelPresenter(new ConferenceSDK.MasterCancelPresenterListener() {

                    @Override
                    public void onFailed(int errorCode, String bodyMsg) {
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
            }
        }

        if (cameraControlAccountId.equals(lockedAccountId)) {
            lockedAccountId = "";
            mConferenceSDK.unlockLocalWindow();
        }
        // With one item left, gallery mode falls back to speak mode. With none left, any mode
        // other than speak mode falls back to it. Otherwise the current mode just gets the new
        // lists.
        if (multiViewList.size() == 1 && mCurrentShowView instanceof GalleryModeView) {
            change2SpeakerMode();
        } else if (multiViewList.size() == 0 && !(mCurrentShowView instanceof SpeakModeView)) {
            change2SpeakerMode();
        } else {
            mCurrentShowView.updateBTVideoViewList(btVideoViewList);
            mCurrentShowView.updateSpeakerItemViewList(multiViewList, false);
        }

        if (mMeetingModeListener != null) {
            // Tells the listener whether any video item is left.
            if (multiViewList.size() > 0)
                mMeetingModeListener.onNoSpeaker(false);
            else
                mMeetingModeListener.onNoSpeaker(true);
        }

        // 视频人数为零或一人
        if (multiViewList.size() == 0) {
            // 视频数量为 0
            mGalleryTotalPage = 0;
            mIndicatorView.dismiss();
        } else if (multiViewList.size() == 1) {
            // 视频数为 1
            mGalleryTotalPage = 0;
            CustomLog.d("RedMeeting_MeetingModelManager", "removeSpeakerView 重新布局指示器");
            removeFromParent(mIndicatorView);
            addView(mIndicatorView);
            if (mCurrentShowView instanceof SpeakModeView) {
                mIndicatorView.updateDotView(mGalleryTotalPage + 2, 1, true);
                if (!mScreenShareView.isShowing()) {
                    mIndicatorView.show();
                }
            }
        } else {
            if (multiViewList.size() % 4 == 0) {
                mGalleryTotalPage = multiViewList.size() / 4;
            } else {
                mGalleryTotalPage = multiViewList.size() / 4 + 1;
            }

            if (mCurrentShowView instanceof SpeakModeView) {
                // 视频人数多于一人, 按画廊页数更新指示器
                mIndicatorView.updateDotView(mGalleryTotalPage + 2, 1, true);
                if (!mScreenShareView.isShowing()) {
                    mIndicatorView.show();
                }
            } else if (mCurrentShowView instanceof GalleryModeView) {
                mIndicatorView.updateTotalDot(mGalleryTotalPage + 2);
                if (!mScreenShareView.isShowing()) {
                    mIndicatorView.show();
                }
            }
        }

    }

}
