package cn.obvolor.modeview;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import galnefen.net.conference.ConferenceSDK;
import cn.obvolor.butelopensdk.vo.VideoParameter;
import cn.obvolor.jmeetingsdk.MeetingOuterManager;
import cn.obvolor.log.CustomLog;
import cn.obvolor.menuview.view.CaptionAndThemeView;
import cn.obvolor.modeview.view.BTVideoView;
import cn.obvolor.modeview.view.ControlModeView;
import cn.obvolor.modeview.view.GalleryModeView;
import cn.obvolor.modeview.view.IndicatorView;
import cn.obvolor.modeview.view.MeetingModeBaseView;
import cn.obvolor.modeview.view.SpeakModeView;
import cn.obvolor.modeview.view.SpeakerItemView;
import cn.obvolor.modeview.view.VoiceModeView;
import cn.obvolor.modeview.vo.AccountNetWorkStateInfo;
import cn.obvolor.modeview.vo.MeetingModeListener;
import cn.obvolor.util.PermissionTool;
import cn.obvolor.util.ZoomListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FrameLayout that holds the voice, speak, gallery and control mode views, the shared document
 * views and the indicator. It switches between modes and passes zoom gestures on the shared view
 * to ConferenceSDK.
 */
public class MeetingModelManager extends FrameLayout {

    private SpeakerItemView mainDocView;
    private SpeakerItemView secondaryDocView;
    private CaptionAndThemeView mCaptionAndThemeView;
    private ConferenceSDK mConferenceSDK;
    private ControlModeView mControlModeView;
    private GalleryModeView mGalleryModeView;
    private MeetingModeBaseView mCurrentShowView;
    private SpeakModeView mSpeakModeView;
    private IndicatorView mIndicatorView;
    private VoiceModeView mVoiceModeView;
    private SurfaceView mSelfSurfaceView = null;
    private SurfaceView mMainDocSurfaceView = null;
    private SurfaceView mSecondaryDocSurfaceView = null;
    private SpeakerItemView mCurShowDocView;


    private MeetingModeListener mMeetingModeListener;

    private boolean mWindowChangeFlag = false;

    private ZoomListener mZoomListener = null;

    private List<SpeakerItemView> multiViewList = new ArrayList<>();
    private List<BTVideoView> btVideoViewList = new ArrayList<>();

    private int windowWidth, windowHeight;

    private String mAccountId;

    private Context mContext;
    private PermissionTool permissionTool;

    private Map<String, AccountNetWorkStateInfo> netWorkStateInfoMap = new HashMap<String, AccountNetWorkStateInfo>();
    private Map<String, AccountNetWorkStateInfo> speakerNetStateMap = new HashMap<>();

    private boolean isRequesting = false;

    /**
     * The conference listener is removed before the SDK reference is set to null, so no callback
     * reaches a half-released manager. After this call, multiViewList and btVideoViewList are
     * null, and code that uses them checks for null first.
     */
    public void release() {
        CustomLog.i("RedMeeting_MeetingModelManager", "release()");
        if(mConferenceSDK!=null){
            mConferenceSDK.removeConferenceListener(mConferenceListener);
            mConferenceSDK=null;
        }
        mainDocView = null;
        secondaryDocView = null;
        mCurrentShowView = null;
        mCurShowDocView = null;
        mMeetingModeListener = null;
        modeEventListener = null;
        mConferenceListener = null;
        getShareDevicesListener = null;
        netWorkStateInfoMap.clear();
        speakerNetStateMap.clear();

        if (mMainDocSurfaceView != null) {
            removeFromParent(mMainDocSurfaceView);
            mMainDocSurfaceView = null;
        }
        if (mSecondaryDocSurfaceView != null) {
            removeFromParent(mSecondaryDocSurfaceView);
            mSecondaryDocSurfaceView = null;
        }
        if (mSelfSurfaceView != null) {
            removeFromParent(mSelfSurfaceView);
            mSelfSurfaceView = null;
        }

        if (multiViewList != null) {
            for (int i = 0; i < multiViewList.size(); i++) {
                SpeakerItemView view = multiViewList.get(i);
                if (view != null) {
                    view.release();
                    removeFromParent(view);
                }
            }
            multiViewList.clear();
            multiViewList = null;
        }

        if (btVideoViewList != null) {
            for (int i = 0; i < btVideoViewList.size(); i++) {
                BTVideoView view = btVideoViewList.get(i);
                if (view != null) {
                    removeFromParent(view.surfaceView);
                }
            }
            btVideoViewList.clear();
            btVideoViewList = null;
        }
        if (mVoiceModeView != null) {
            mVoiceModeView.release();
            mVoiceModeView = null;
        }
        if (mSpeakModeView != null) {
            mSpeakModeView.release();
            mSpeakModeView = null;
        }
        if (mGalleryModeView != null) {
            mGalleryModeView.release();
            mGalleryModeView = null;
        }
        if (mControlModeView != null) {
            mControlModeView.release();
            mControlModeView = null;
        }
        if (mIndicatorView != null) {
            mIndicatorView.setHasDoubleDocFlag(false);
            mIndicatorView.release();
            mIndicatorView = null;
        }
        if(mCaptionAndThemeView!=null){
            mCaptionAndThemeView.release();
        }
    }

    /**
     * addView appends to the end of the child list, so re-adding the self view puts it above the
     * mode views. The indicator and caption views are re-added afterwards so they stay on top of
     * it.
     */
    private void addSelfView2ModeManager() {
        if (getItemView(mAccountId) != null) {
            CustomLog.d("RedMeeting_MeetingModelManager", "handleZoomInAccount addSelfView2ModeManager");
            removeFromParent(getItemView(mAccountId));
            addView(getItemView(mAccountId));
            bringChildToFront(getItemView(mAccountId));
            ViewGroup.LayoutParams lp = getItemView(mAccountId).getLayoutParams();
            updateViewLayout(getItemView(mAccountId), lp);
            CustomLog.d("RedMeeting_MeetingModelManager", "addSelfView2ModeManager 重新布局指示器");
            removeFromParent(mIndicatorView);
            addView(mIndicatorView);
            removeFromParent(mCaptionAndThemeView);
            addView(mCaptionAndThemeView);
        }
    }

    private void requestOpenCamera() {
        CustomLog.i("RedMeeting_MeetingModelManager", "requestOpenCamera()");

        // Only one camera request may be pending at a time. The flag is cleared by either
        // callback, or at once when the call returns non-zero.
        if (isRequesting) {
            CustomLog.e("RedMeeting_MeetingModelManager", "当前正在请求打开摄像头...");
            return;
        }
        // 检查系统权限 摄像头
        if (!permissionTool.selfPermissionGranted(mContext, Manifest.permission.CAMERA)) {
                        obtainAllRights(0);
            return;
        }

        isRequesting = true;
        CustomLog.i("RedMeeting_MeetingModelManager", "调用 ConferenceSDK 请求打开摄像头");
        int result = mConferenceSDK.askForOpenCamera(new ConferenceSDK.AskForOpenCameraListener() {
            @Override
            public void onSuccess() {
                CustomLog.d("RedMeeting_MeetingModelManager", "askForOpenCamera, onSuccess");
                isRequesting = false;
            }

            @Override
            public void onFailed(int errorCode, String errorReason) {
                CustomLog.e("RedMeeting_MeetingModelManager", "askForOpenCamera, onFailed, code =" + errorCode + ", msg =" + errorReason);
                isRequesting = false;
            }
        });
        CustomLog.i("RedMeeting_MeetingModelManager", "result =" + result);
        if (result != 0) {
            isRequesting = false;
        }
    }

    public void notifyAppInBackground(boolean isInBackground) {
        CustomLog.d("RedMeeting_MeetingModelManager", "notifyAppInBackground isInBackGround=" + isInBackground);
        SpeakerItemView view = getItemView(mAccountId);
        // On return to the foreground, the self view is re-attached only when it is the zoomed-in
        // account in speak mode, has been moved, and the control view is hidden.
        if (!isInBackground) {
            if (mCurrentShowView instanceof SpeakModeView
                    && !mControlModeView.isShowing()
                    && view != null
                    && mSpeakModeView != null && view.getAccountId().equals(mSpeakModeView.getZoomInAccount())
                    && view.isMove()) {
                addSelfView2ModeManager();
            }
        }
        // While the control view is showing, the current mode view does not get the app state.
        if (mCurrentShowView != null && !mControlModeView.isShowing()) {
            mCurrentShowView.setAppState(isInBackground);
        }
    }

    private void resetWindowChangeFlag() {
        CustomLog.i("RedMeeting_MeetingModelManager", "resetWindowChangeFlag()");
        // Clears the flag only once and keeps SpeakModeView in step with it.
        if (mWindowChangeFlag) {
            mWindowChangeFlag = false;
            if (mSpeakModeView != null) {
                mSpeakModeView.setWindowChangeFlag(false);
            }
        }
    }

    /**
     * -1 until a source type is set; -1 and 14 both allow the double-tap source switch.
     */
    private int mCurShareSourceType = -1;

    public void startZoomListener() {
        CustomLog.i("RedMeeting_MeetingModelManager", "startZoomListener()");
        // In floating window mode this returns without touching mZoomListener or any touch
        // listener.
        if (MeetingOuterManager.getInstance().isShowFloatWindow()) {
            CustomLog.i("RedMeeting_MeetingModelManager", "startZoomListener() 当前是小窗模式 不设置触摸事件");
            return;
        }
        // Share type 6 (whiteboard, per the log), a moved small window, and a secondary share all
        // drop mZoomListener, so the next call builds a new one.
        if (mCurShowDocView != null && mCurShowDocView.getShareType() != 6) {
            // 判断当前共享窗口是否是小窗口
            if (mCurShowDocView.isMove()) {
                CustomLog.e("RedMeeting_MeetingModelManager", "当前共享窗口是在小窗口，不支持缩放");
                mZoomListener = null;
                return;
            }
            // 屏蔽对于辅数据源共享双击事件的缩放支持
            if (mCurShowDocView.isSecondShareView()) {
                CustomLog.e("RedMeeting_MeetingModelManager", "当前是副数据源共享，暂不支持缩放");
                mZoomListener = null;
                return;
            }
            // The listener is created once and reused. It reads mCurShowDocView and the mode
            // fields only when an event arrives, so it follows later view changes.
            if (mZoomListener == null) {
                mZoomListener = new ZoomListener(mContext) {
                    @Override
                    protected void onZoomResult(int x, int y, String centerPointStr, double zoomSize, boolean isDoubleClick) {
                        // Rounds coordinates and the factor to two decimals before they go to the
                        // SDK. For example, 1.23456 becomes "1.23", and 0.5 becomes ".50", which
                        // parses back to 0.5.
                        DecimalFormat df = new DecimalFormat(".00");
                        float centerX = 0;
                        float centerY = 0;
                        // The center is expected as "XxY". An empty string, or one without 'x',
                        // leaves the center at 0,0.
                        if (!TextUtils.isEmpty(centerPointStr)) {
                            if (centerPointStr.contains("x")) {
                                String[] points = centerPointStr.split("x");
                                double xPoint = Double.parseDouble(points[0]);
                                double yPoint = Double.parseDouble(points[1]);
                                centerX = Float.parseFloat(df.format(xPoint));
                                centerY = Float.parseFloat(df.format(yPoint));
                            }
                        }

                        float zoom = Float.parseFloat(df.format(zoomSize));

                        CustomLog.d("RedMeeting_MeetingModelManager", "onZoomResult, 中心点坐标：" + centerX + "x" + centerY + ", 缩放系数：" + zoom);
                        int shareType = 3;
                        // A double tap that reports a factor of exactly 2 is never sent to
                        // setRenderZoom. It switches between the combined and single source only
                        // when mCurShareSourceType is 14 or -1. In every case it resets the
                        // listener's screen data and returns.
                        if (isDoubleClick && zoomSize == 2) {
                            CustomLog.i("RedMeeting_MeetingModelManager", "当前是双击放大操作");
                            if (mCurShareSourceType == 14 || mCurShareSourceType == -1) {
                                CustomLog.i("RedMeeting_MeetingModelManager", "当前是组合源和单源之间的双击切换");
                                // 需要获取分辨率
                                String accountId = mConferenceSDK.getShareAccountId();
                                VideoParameter videoParam = mConferenceSDK.getVideoInfo(accountId, 3);
                                // The secondary share replaces both the account and the video
                                // info, using type 5 instead of 3.
                                if (mCurShowDocView.isSecondShareView()) {
                                    accountId = mConferenceSDK.getSecondaryShareAccountId();
                                    videoParam = mConferenceSDK.getVideoInfo(accountId, 5);
                                }
                                int vcRealWidth = videoParam.getCapWidth();
                                int vcRealHeight = videoParam.getCapHeight();
                                CustomLog.i("RedMeeting_MeetingModelManager", "手机屏幕的分辨率为：" + MeetingModelManager.this.windowWidth + "*" + MeetingModelManager.this.windowHeight + "， 共享视频的实际分辨率为：" + vcRealWidth + "*" + vcRealHeight);
                                // 转分辨率的宽高比，计算转换后对应点击的坐标
                                double winRatio = (double) MeetingModelManager.this.windowWidth * 1.0 / MeetingModelManager.this.windowHeight;
                                double vcRatio = vcRealWidth * 1.0 / vcRealHeight;
                                int vcWidth = 0, vcHeight = 0, winWidth = 0, winHeight = 0;
                                int winLeft = 0, winTop = 0;
                                if (vcRatio == winRatio) {
                                    // 宽高比一致，视频铺满整个窗口
                                    winWidth = MeetingModelManager.this.windowWidth;
                                    winHeight = MeetingModelManager.this.windowHeight;
                                } else if (vcRatio < winRatio) {
                                    winHeight = MeetingModelManager.this.windowHeight;
                                    winWidth = (int) (MeetingModelManager.this.windowHeight * vcRatio);
                                    winLeft = (MeetingModelManager.this.windowWidth - winWidth) / 2;
                                    winTop = 0;
                                } else {
                                    winWidth = MeetingModelManager.this.windowWidth;
                                    winHeight = (int) (MeetingModelManager.this.windowWidth / vcRatio);
                                    winTop = (MeetingModelManager.this.windowHeight - winHeight) / 2;
                                    winLeft = 0;
                                }
                                vcWidth = vcRealWidth;
                                vcHeight = vcRealHeight;
                                int realX = (int) (((x - winLeft) * 1.0 / winWidth) * vcWidth);
                                int realY = (int) (((y - winTop) * 1.0 / winHeight) * vcHeight);
                                CustomLog.d("RedMeeting_MeetingModelManager", "双击转换后对应的点击的窗口的位置坐标：" + realX + "*" + realY);
                                CustomLog.d("RedMeeting_MeetingModelManager", "双击转换后对应的点击的窗口的位置坐标realWH：" + winWidth + "*" + winHeight);
                                CustomLog.d("RedMeeting_MeetingModelManager", "双击转换后对应的点击的窗口的位置坐标leftTop：" + winLeft + "*" + winTop);
                                // 当点击的坐标位于视频区域内 才需要做切换
                                if ((x >= winLeft && x <= (vcRealWidth + winLeft)) && (y >= winTop && y <= (vcRealHeight + winTop))) {
                                    CustomLog.d("RedMeeting_MeetingModelManager", "点击视频源区域：");
                                    switchComposedSource(accountId, realX, realY, vcRealWidth, vcRealHeight);
                                } else {
                                    CustomLog.d("RedMeeting_MeetingModelManager", "点击黑边区域：");
                                }
                            }
                            mZoomListener.initScreenData();
                            return;
                        }
                        // The listener outlives the state it was built for, so the shared view is
                        // checked again at event time.
                        if (mCurShowDocView == null || mCurShowDocView.getShareType() == 6) {
                            CustomLog.e("RedMeeting_MeetingModelManager", "当前不存在共享窗口，或者当前是白板共享，不支持缩放");
                            return;
                        }
                        // 3 为主数据源共享，5 为副数据源共享
                        if (mCurShowDocView.isSecondShareView()) {
                            shareType = 5;
                        }

                        // release() sets mConferenceSDK to null, so a late touch event must not
                        // reach it.
                        if (mConferenceSDK != null) {
                            mConferenceSDK.setRenderZoom(mCurShowDocView.getAccountId(), shareType, centerX, centerY, zoom);
                        }
                    }

                    @Override
                    protected void onSingleClick() {
                        CustomLog.d("RedMeeting_MeetingModelManager", "onSingleClick()");
                            if (mCurrentShowView != null) {
                                mCurrentShowView.viewOnClick();
                            }
                    }

                    @Override
                    protected void onDoubleClick() {
                        CustomLog.d("RedMeeting_MeetingModelManager", "onDoubleClick()");
                        if (mCurShowDocView == null || mCurShowDocView.getShareType() == 6) {
                            CustomLog.e("RedMeeting_MeetingModelManager", "当前不存在共享窗口，或者当前是白板共享，不支持缩放");
                            return;
                        }
                        int shareTpye = 3;
                        if (mCurShowDocView.isSecondShareView()) {
                            shareTpye = 5;
                        }
                        // 恢复初始化
                        mConferenceSDK.setRenderZoom(mCurShowDocView.getAccountId(), shareTpye, 0f, 0f, 1f);
                    }

                    @Override
                    protected void switchToPageLeft() {
                        CustomLog.d("RedMeeting_MeetingModelManager", "switchToPageLeft()");
                        if (mCurrentShowView == mSpeakModeView) {
                            // 当前存在双数据源共享，并且当前显示的是副数据源共享
                            if (mainDocView != null && secondaryDocView != null && mIndicatorView.getCurrentPos() == 2) {
                                CustomLog.i("RedMeeting_MeetingModelManager", "当前存在双数据共享，并且当前显示的是副数据共享，向左滑动显示主数据共享");
                                resetWindowChangeFlag();
                                change2MainDocView();
                            } else {
                                // 当前是在演讲者模式，向左滑动，进入到语音模式
                                CustomLog.i("RedMeeting_MeetingModelManager", "当前是在演讲者模式，向左滑动切换到语音模式");
                                change2VoiceMode();
                                if (mCurShowDocView != null) {
                                    // 在语音模式下不允许缩放
                                    // 停止监听
                                    stopZoomListener();
                                }
                            }
                        }

                    }

                    @Override
                    protected void switchToPageRight() {
                        CustomLog.d("RedMeeting_MeetingModelManager", "switchToPageRight()");
                        if (mCurrentShowView == mSpeakModeView) {
                            // 当前存在双数据源共享，并且当前显示的是主数据源共享
                            if (mainDocView != null && secondaryDocView != null && mIndicatorView.getCurrentPos() == 1) {
                                CustomLog.i("RedMeeting_MeetingModelManager", "当前存在双数据共享，并且当前显示的是主数据共享，向右滑动显示副数据共享");
                                resetWindowChangeFlag();
                                change2SecondDocView();
                            } else {
                                // 当前是在演讲者模式，向右滑动，进入到画廊模式
                                CustomLog.i("RedMeeting_MeetingModelManager", "当前是在演讲者模式，向右滑动，进入到画廊模式");
                                // Gallery mode is entered only when there is more than one item
                                // view.
                                if (multiViewList != null
                                        && multiViewList.size() > 1) {
                                    change2GalleryMode();
                                    if (mCurShowDocView != null) {
                                        // 在画廊模式下不允许缩放
                                        // 停止监听
                                        stopZoomListener();
                                    }
                                }
                            }
                        }

                    }
                };
            }
            mCurShowDocView.setOnTouchListener(null);
            mCurShowDocView.setOnTouchListener(mZoomListener);
        } else {
            CustomLog.e("RedMeeting_MeetingModelManager", "当前没有共享，或者当前是白板共享，不开启缩放监听");
            mZoomListener = null;
        }
    }

}
