/*
 * Lays out a speaker mode with one large video window and one small floating window inside a
 * container, driven by a layout model that reports which account and media stream belongs to each
 * slot. The model's callbacks attach, size and detach speaker views, start or pause the matching
 * SDK subscriptions, and set SurfaceView z-order so the small window draws above the large one. A
 * conference listener reacts to camera, microphone, share, speaker and render events, updating
 * icons, backgrounds and stream subscriptions. Window sizes are computed once in updateScreenView;
 * width and height stay zero until then, so it should run before the model starts placing views. A
 * paint view adds whiteboard annotation controls when a primary share fills the large window.
 */
package cn.obvolor.modeview.view;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import galnefen.net.conference.ConferenceListener;
import galnefen.net.conference.ConferenceSDK;
import galnefen.net.conference.data.ComposeInfo;

import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.jmeetingsdk.MeetingOuterManager;
import cn.obvolor.log.CustomLog;
import cn.obvolor.modeview.vo.ModeEventListener;
import cn.obvolor.modeview.vo.ModeType;
import cn.obvolor.modeview.vo.SpeakLayoutModel;
import cn.obvolor.modeview.vo.SwitchType;

import java.util.ArrayList;
import java.util.List;

public class SpeakModeView extends MeetingModeBaseView {
    private final String TAG = "SpeakModeView";
    private PaintView mPaintView;
    /**
     * Checked in onVideoStartRender; when true and the rendering account is the current speaker,
     * the speaker id is pushed to the layout model again and the flag cleared.
     */
    private boolean mNeedRefresh = false;
    /**
     * Latest speaker id from onSpeakerIdChanged, stored even while this view is hidden so the
     * handler and the render callback read the current value.
     */
    private String speakerAccountId;
    private SpeakLayoutModel mSpeakLayoutModel;
    private int zoomOutLeftMargin = 0;//大流窗口左侧边距
    private int zoomOutTopMargin = 0;//大流窗口顶部边距
    /**
     * Small-window position; the left margin defaults to screen width minus small width minus
     * right margin, and setZoomInParam overwrites left and top with externally supplied values.
     */
    private int zoomInLeftMargin;
    private int zoomInRightMargin;
    private int zoomInTopMargin;
    /**
     * Large-window size after fitting the screen to a 16:9 box in updateScreenView; zero until
     * that method first runs.
     */
    private int width, height;
    /**
     * Small-window size: half the shorter screen side minus 30, at 16:9.
     */
    private int picWidth, picHeight;
    /**
     * True while annotation drawing is active; it suppresses click reporting and main-view
     * adjustment.
     */
    private boolean mStartDraw = false;
    /**
     * Account in the large slot; starts as an empty string rather than null so equals() calls on
     * it work before any slot is filled.
     */
    private String zoomOutAccount = "";
    /**
     * Account in the small slot, kept the same way as zoomOutAccount.
     */
    private String zoomInAccount = "";
    private String lastZoomOutAccount = "";
    private String lastZoomInAccount = "";
    /**
     * Account last sent to setBigStream from onUserOpenCamera; it starts empty, so the first match
     * comes from zoomOutAccount.
     */
    private String mBigStreamAccount = "";
    /**
     * Guards updateScreenView so the sizes are computed on the first call only.
     */
    private boolean hasInitScreenWH = false;
    /**
     * Whether the main menu is showing, forwarded to the small window by handleMainView and
     * handleZoomInAccount.
     */
    private boolean mIsShowMainView;
    private boolean mWindowChangeFlag = false; // 控制是否交换当前的大小流,true为主动交换
    /**
     * Pending delayed background reset for the local head-camera view; replaced on each render
     * start so only the newest one stays queued.
     */
    private Runnable mDelayRun;
    /**
     * Compose entries shared with the paint view; updateComposeList replaces the reference and
     * forwards it.
     */
    private List<ComposeInfo> composeInfoList = new ArrayList<ComposeInfo>();


    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs this view; it carries the speaker-change message and the delayed background
     * reset.
     */
    private Handler mCallBackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            String data = String.valueOf(msg.obj);
            switch (what) {
                // Posted by onSpeakerIdChanged; looks up the speaker's info from the SDK and logs
                // which of two cases holds: camera status 2, or the speaker being the local
                // account.
                case 999:
                    // 发言人id发生变化
                    if (mConferenceSDK == null) {
                        // release() sets mConferenceSDK to null, so a message still queued after
                        // release stops here.
                        CustomLog.w(TAG, "mConferenceSDK==null");
                        return;
                    }
                    final SpeakerInfo speakerInfo = mConferenceSDK.getSpeakerInfoById(speakerAccountId);
                    if (mSpeakLayoutModel != null) {
                        if (speakerInfo != null && speakerInfo.getCamStatus() == 2) {
                            CustomLog.d(TAG, "mCallBackHandler do setPageShow 1");
                        } else if (mAccountId.equals(speakerAccountId)) {
                            CustomLog.d(TAG, "mCallBackHandler do setPageShow 2");
                        }
                    }
                    break;
            }
        }
    };

    public SpeakModeView(Context context) {
        super(context);
    }

    public SpeakModeView(Context context,AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeakModeView(Context context,AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run before the view is used: registers the conference listener, builds the layout model
     * with the given speaker views and hooks its callbacks, seeds the presenter id, and creates
     * the paint view with the current compose list. The small-window right margin depends on
     * whether the physical screen is exactly 16:9 in either orientation.
     */
    public void init(Context context, ConferenceSDK conferenceSDK, ModeEventListener modeEventListener,
                              String accountId, List<SpeakerItemView> views) {
        super.init(context, conferenceSDK, modeEventListener, accountId);
        CustomLog.d(TAG, "SpeakModeView init");
        mConferenceSDK.addConferenceListener(mConferenceListener);
        // Created only on the first init; a later init keeps the existing model and its view list
        // but still calls addonLayoutStateChangeListener again.
        if (mSpeakLayoutModel == null) {
            mSpeakLayoutModel = new SpeakLayoutModel(mAccountId, views);
        }
        mSpeakLayoutModel.addonLayoutStateChangeListener(mOnLayoutStateChanged);
        if (mSpeakLayoutModel != null) {
            mSpeakLayoutModel.setPresenterAccountId(mConferenceSDK.getPresenterId());
        }
        if (mPaintView == null) {
            mPaintView = new PaintView(context, conferenceSDK, modeEventListener, accountId);
            mPaintView.updateComposeList(composeInfoList);
        }
        // 屏幕宽高取自屏幕而不是自己可用区域
        WindowManager mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = mWindowManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int screenWidth = point.x;
        int screenHeight = point.y;
        // Cross-multiplication tests for an exact 16:9 ratio without division: 1920x1080 gives
        // 1080*16 = 17280 = 1920*9, so the margin is 0; 2340x1080 gives 17280 against 21060 and
        // 9720 against 37440, so the margin is 80.
        if (screenHeight * 16 == screenWidth * 9 || screenHeight * 9 == screenWidth * 16) {
            zoomInRightMargin = 0;
        } else {
            zoomInRightMargin = 80;
        }
        CustomLog.d(TAG, "init() zoomInRightMargin = " + zoomInRightMargin + ",scrWidth =" +
                screenWidth + ",scrHeight =" + screenHeight + ",mScreenwidth =" + mScreenwidth);
        // picWidth is still 0 here unless updateScreenView ran earlier, in which case the left
        // margin is just screen width minus right margin; show() and updateScreenView recompute it
        // later.
        zoomInLeftMargin = screenWidth - picWidth - zoomInRightMargin;
        zoomInTopMargin = 0;
    }

    /**
     * Computes the large-window size as the largest 16:9 box fitting mScreenwidth x mScreenheight,
     * the small-window size and the centring margins, then re-lays out the current list if
     * visible. After the first call only the base-class update runs.
     */
    public void updateScreenView(boolean isLandScape) {
        super.updateScreenView(isLandScape);
        CustomLog.d(TAG, "updateScreenView(), isLandScape =" + isLandScape + ",mScreenwidth =" + mScreenwidth +
                ",mScreenheight =" + mScreenheight);
        // Once set, later orientation changes keep the sizes from the first computation.
        if (hasInitScreenWH) {
            CustomLog.d(TAG, "updateScreenView(), hasInitScreenWH =" + hasInitScreenWH);
            return;
        }
        width = mScreenwidth;
        height = mScreenheight;
        int cal_w = width;
        int cal_h = height;
        // 大窗采用16:9
        if (width > height) {
            cal_w = 16 * cal_h / 9;
            if (cal_w > width) {
                cal_w = width;
                cal_h = 9 * cal_w / 16;
            }
        } else {
            // Portrait example 1080x1920: cal_h = 9*1080/16 = 607 after integer division, which
            // fits, so the box is 1080x607.
            cal_h = 9 * cal_w / 16;
            if (cal_h > height) {
                cal_h = height;
                cal_w = 16 * cal_h / 9;
            }
        }
        width = cal_w;
        height = cal_h;
        // 小窗采用16:9，宽为屏幕短边的一半减30
        int min = Math.min(mScreenwidth, mScreenheight);
        picWidth = min / 2 - 30;
        picHeight = 9 * picWidth / 16;
        CustomLog.e(TAG, TAG + picWidth + "====" + picHeight + ",cal_w =" + cal_w + ",cal_h =" + cal_h);
        // 居中显示大窗的边距
        if (width > height) {
            zoomOutLeftMargin = (mScreenwidth - cal_w) / 2;
            zoomOutTopMargin = (mScreenheight - cal_h) / 2;
        } else {
            zoomOutLeftMargin = (mScreenwidth - cal_w) / 2;
            zoomOutTopMargin = (mScreenheight - cal_h) / 2;
        }
        if (mPaintView != null) {
            mPaintView.updateScreenView(isLandScape);
        }
        // Recomputed now that picWidth is known, e.g. 1920 - 570 - 80 = 1270 on a screen that is
        // not 16:9.
        zoomInLeftMargin = mScreenwidth - picWidth - zoomInRightMargin;
        zoomInTopMargin = 0;
        CustomLog.e(TAG, "SpeakModeView zoomInLeftMargin =" +
                zoomInLeftMargin + ",zoomInTopMargin =" + zoomInTopMargin +
                ",zoomOutLeftMargin =" + zoomOutLeftMargin + ",zoomOutTopMargin =" + zoomOutTopMargin);

        // Re-runs the model's layout with its current show list so attached views pick up the new
        // sizes; the second argument is true here, while showModeView and setAppState pass false.
        if (isShowing()) {
            if (mSpeakLayoutModel != null) {
                mSpeakLayoutModel.showModeView(mSpeakLayoutModel.getShowViewList(), true);
            }
        }
        // Set last, so the early-return guard applies from the next call on.
        hasInitScreenWH = true;
    }

    /**
     * Acts only when the state actually changes; the model is told only while this view is
     * showing, so a change made while hidden is kept in mStartDraw but not pushed to the model.
     */
    public void drawStateChange(boolean isDraw) {
        CustomLog.d(TAG, "drawStateChange isDraw=" + isDraw);
        if (mStartDraw != isDraw) {
            mStartDraw = isDraw;
            if (isShowing()) {
                if (mSpeakLayoutModel != null) {
                    mSpeakLayoutModel.setDrawState(mStartDraw);
                }
            }
        }
    }

    /**
     * Unregisters the conference listener before dropping the SDK reference, then releases the
     * paint view and drops it.
     */
    public void release() {
        super.release();
        if (mConferenceSDK != null) {
            mConferenceSDK.removeConferenceListener(mConferenceListener);
            mConferenceSDK = null;
        }
        if (mPaintView != null) {
            mPaintView.release();
            mPaintView = null;
        }
    }

    /**
     * Detaches every speaker view and the share view from this container and clears both slot
     * accounts, so the large and small windows are rebuilt by later layout callbacks; the small
     * window returns to its default top-right position.
     */
    public void show() {
        super.show();
        CustomLog.d(TAG, "show()");
        if (multiViewList != null) {
            for (int i = 0; i < multiViewList.size(); i++) {
                SpeakerItemView item = multiViewList.get(i);
                if (item != null) {
                    removeFromParent(item);
                }
            }
        }
        if (mShareDocView != null) {
            removeFromParent(mShareDocView);
        }
        zoomInLeftMargin = mScreenwidth - picWidth - zoomInRightMargin;
        zoomInTopMargin = 0;
        zoomInAccount = "";
        zoomOutAccount = "";
    }

    public void dismiss() {
        super.dismiss();
    }

    /**
     * Forwards the new list to the model only when noticeAdp is true.
     */
    public void updateSpeakerItemViewList(List<SpeakerItemView> lists, boolean noticeAdp) {
        super.updateSpeakerItemViewList(lists, noticeAdp);
        if (mSpeakLayoutModel != null && noticeAdp) {
            mSpeakLayoutModel.isFromBatchChange(lists);
        }
        if (multiViewList.size() == 1) {// 只剩下自己时，要重置窗口切换标志
            // Clearing the flag also restarts the zoom listener when a share view exists, and the
            // small window snaps back to its default position.
            setWindowChangeFlag(false);
            zoomInLeftMargin = mScreenwidth - picWidth - zoomInRightMargin;
            zoomInTopMargin = 0;
        }
    }

    /**
     * Passes false as the model's second argument, unlike the re-layout in updateScreenView.
     */
    public void showModeView(List<String> showViewList) {
        CustomLog.d(TAG, "showModeView , showViewList = " + showViewList.size());
        if (mSpeakLayoutModel != null) {
            mSpeakLayoutModel.showModeView(showViewList, false);
        }
    }

    public void hideModeView() {
        super.hideModeView();
        if (mSpeakLayoutModel != null) {
            mSpeakLayoutModel.hideModeView();
        }
    }

    public void openScreenShare(String accountId) {
        super.openScreenShare(accountId);
        if (mSpeakLayoutModel != null) {
            mSpeakLayoutModel.openScreenShare(accountId);
        }
    }

    public void closeScreenShare() {
        super.closeScreenShare();
        if (mSpeakLayoutModel != null) {
            mSpeakLayoutModel.closeScreenShare();
        }
    }

    /**
     * Returns a fresh empty list rather than null when no model exists, so callers can iterate
     * without a null check.
     */
    public List<String> getShowViewList() {
        if (mSpeakLayoutModel != null) {
            return mSpeakLayoutModel.getShowViewList();
        }
        return new ArrayList<String>();
    }

    /**
     * Only when a listener exists: cancels the pending delayed background reset, then asks the
     * listener to switch away from speak mode with the given switch type.
     */
    public void switchPage(SwitchType switchType) {
        super.switchPage(switchType);
        if (modeEventListener != null) {
            CustomLog.d(TAG, "switchPage type=" + switchType);
            removeBackgroundRunnable();
            modeEventListener.switchMode(ModeType.SpeakMode, switchType);
        }
    }

    /**
     * Clicks are not reported to the listener while drawing is active.
     */
    public void viewOnClick() {
        super.viewOnClick();
        CustomLog.d(TAG, "viewOnClick, mStartDraw =" + mStartDraw);
        if (modeEventListener != null && !mStartDraw) {
            modeEventListener.onViewClick(ModeType.SpeakMode);
        }
    }

    /**
     * Hands the model the container's share view field after the base-class update.
     */
    public void setShareDocView(SpeakerItemView shareDocView) {
        super.setShareDocView(shareDocView);
        if (mSpeakLayoutModel != null) {
            mSpeakLayoutModel.setSharedDocView(mShareDocView);
        }
    }

    public void removeShareDocView() {
        super.removeShareDocView();
        CustomLog.d(TAG, "removeShareDocView()");
        if (mSpeakLayoutModel != null) {
            mSpeakLayoutModel.setSharedDocView(null);
        }
    }

    /**
     * Stores externally supplied small-window margins; later placements into the small slot use
     * them until show(), a local start or stop of speaking, or a list shrinking to one view resets
     * them.
     */
    public void setZoomInParam(int marginLeft, int marginTop) {
        super.setZoomInParam(marginLeft, marginTop);
        zoomInLeftMargin = marginLeft;
        zoomInTopMargin = marginTop;
    }

    /**
     * 开始进行白板标注
     */
    public void startToDraw() {
        // Turns on drawing in the paint view and tells the model directly, without touching
        // mStartDraw; drawStateChange is the path that updates that field.
        CustomLog.i(TAG, "startToDraw()");
        if (mPaintView != null) {
            mPaintView.startToDraw();
        }
        if (mSpeakLayoutModel != null) {
            mSpeakLayoutModel.setDrawState(true);
        }
    }

    /**
     * Receives slot changes from the layout model: visibility changes start or pause streams,
     * window swaps detach old views, and index changes attach and size views into the large (index
     * 1) or small (index 2) slot.
     */
    private final SpeakLayoutModel.OnLayoutStateChanged mOnLayoutStateChanged = new SpeakLayoutModel.OnLayoutStateChanged() {
        @Override
        public void onShowStateChanged(String accountId, int mediaType, boolean isZoomOut, boolean isShow) {
            CustomLog.d(TAG, "onShowStateChanged, accountId = " + accountId + ", mediaType = " + mediaType + ", isShow = " + isShow);
            // Accounts without a speaker view are ignored, which also skips any subscription
            // change for them.
            SpeakerItemView item = getItemView(accountId);
            if (item == null) {
                CustomLog.e(TAG, "视讯号：" + accountId + " 的发言窗口不存在，return!");
                return;
            }
            // Hidden: the stream of the given media type is paused; media type 1 is the camera
            // stream, 3 the primary share and 5 the secondary share, the same choice made by
            // handlePaintView and setAppState.
            if (!isShow) {
                if (mediaType == 1) {
                    item.setBackGroundState(2);// 设置画面为待机
                    mConferenceSDK.pauseSubscribe(accountId, 1);
                    CustomLog.d(TAG, "当前不可见,取消订阅人像 = " + accountId);
                } else if (mediaType == 3) {
                    mConferenceSDK.pauseSubscribe(accountId, 3);
                    CustomLog.d(TAG, "当前不可见,取消订阅主数据共享 = " + accountId);
                } else if (mediaType == 5) {
                    mConferenceSDK.pauseSubscribe(accountId, 5);
                    CustomLog.d(TAG, "当前不可见,取消订阅副数据共享 = " + accountId);
                }
                // Clears a slot account only if it still names this account, so a slot already
                // reassigned to someone else is left intact.
                if (isZoomOut) {
                    if (accountId.equals(zoomOutAccount)) {
                        zoomOutAccount = "";
                    }
                } else {
                    if (accountId.equals(zoomInAccount)) {
                        zoomInAccount = "";
                    }
                }
            } else {
                // Visible: the camera or share stream is started on a surface and its requested
                // resolution is set to the slot size, full size for the large slot and picWidth x
                // picHeight for the small one.
                item.setBackGroundState(5);
                item.setViewOnTouchListener();
                if (isZoomOut) {
                    if (mediaType == 1) {
                        // A view without a surface takes a free pooled BTVideoView, or a new one
                        // with state 2 that is added to btVideoViewList, so surfaces are reused
                        // across subscriptions.
                        if (item.getSurfaceView() == null) {
                            BTVideoView btVideoView = getFreeBTVideoView();
                            if (btVideoView == null) {
                                btVideoView = new BTVideoView();
                                btVideoView.surfaceView = new SurfaceView(mContext);
                                btVideoView.state = 2;
                                btVideoViewList.add(btVideoView);
                            }
                            mConferenceSDK.startRemoteVideo(accountId, 1, btVideoView.surfaceView);
                            item.addSurfaceView(btVideoView);
                        }else{
                            mConferenceSDK.startRemoteVideo(accountId, 1, item.getSurfaceView());
                        }
                        // Requests the stream at the large-window size, e.g. 1920x1080 on a
                        // 1920x1200 screen.
                        mConferenceSDK.setVideoMode(accountId, 1, width, height);
                        CustomLog.d(TAG, "当前可见,恢复订阅大流 人像 = " + accountId);
                    } else if (mediaType == 3) {
                        // Share streams render into the single share-view surface, so
                        // mShareDocView must be set before the model reports a share slot.
                        mConferenceSDK.startRemoteVideo(accountId, 3, mShareDocView.getSurfaceView());
                        mConferenceSDK.setDocVideoDisplayMode(accountId);
                        mConferenceSDK.setVideoMode(accountId, 3, width, height);
                        CustomLog.d(TAG, "当前可见,恢复订阅大流 主数据共享 = " + accountId);
                    } else if (mediaType == 5) {
                        mConferenceSDK.startRemoteVideo(accountId, 5, mShareDocView.getSurfaceView());
                        mConferenceSDK.setSecondaryDocVideoDisplayMode(accountId);
                        mConferenceSDK.setVideoMode(accountId, 5, width, height);
                        CustomLog.d(TAG, "当前可见,恢复订阅大流 副数据共享 = " + accountId);
                    }

                } else {
                    if (mediaType == 1) {
                        if (item.getSurfaceView() == null) {
                            BTVideoView btVideoView = getFreeBTVideoView();
                            if (btVideoView == null) {
                                btVideoView = new BTVideoView();
                                btVideoView.surfaceView = new SurfaceView(mContext);
                                btVideoView.state = 2;
                                btVideoViewList.add(btVideoView);
                            }
                            mConferenceSDK.startRemoteVideo(accountId, 1, btVideoView.surfaceView);
                            item.addSurfaceView(btVideoView);
                        }else{
                            mConferenceSDK.startRemoteVideo(accountId, 1, item.getSurfaceView());
                        }
                        // Requests the small size, e.g. 570x320 on a 1920x1200 screen.
                        mConferenceSDK.setVideoMode(accountId, 1, picWidth, picHeight);
                        CustomLog.d(TAG, "当前可见,恢复订阅小流 人像 = " + accountId);
                    } else if (mediaType == 3) {
                        mConferenceSDK.startRemoteVideo(accountId, 3, mShareDocView.getSurfaceView());
                        mConferenceSDK.setDocVideoDisplayMode(accountId);
                        mConferenceSDK.setVideoMode(accountId, 3, picWidth, picHeight);
                        CustomLog.d(TAG, "当前可见,恢复订阅小流 主数据共享 = " + accountId);
                    } else if (mediaType == 5) {
                        mConferenceSDK.startRemoteVideo(accountId, 5, mShareDocView.getSurfaceView());
                        mConferenceSDK.setSecondaryDocVideoDisplayMode(accountId);
                        mConferenceSDK.setVideoMode(accountId, 5, picWidth, picHeight);
                        CustomLog.d(TAG, "当前可见,恢复订阅小流 副数据共享 = " + accountId);
                    }
                }
            }
        }

        @Override
        public void onChangeWindow(String accountId, int mediaType) {//控制界面交换大小流的状态
            // Detaches whatever currently shows this account: the share view for share media, the
            // local preview via handlePreview(false), or a remote view shrunk to 1x1 and removed,
            // so a later index callback can place them again.
            CustomLog.d(TAG, "onLayoutIndexStateChanged, accountId = " + accountId + ", mediaType = " + mediaType);
            SpeakerItemView item = getItemView(accountId);
            if (item == null) {
                CustomLog.e(TAG, "视讯号：" + accountId + " 的发言窗口不存在，return!");
                return;
            }
            if (mediaType != 1) {
                removeFromParent(mShareDocView);
            } else {
                if (accountId.equals(mAccountId)) {
                    handlePreview(false);
                } else {
                    if (item != null) {
                        item.setIsMove(false);
                        item.setSpeakerItemViewParams(1, 1, 0, 0, 0, 0);
                        removeFromParent(item);
                    }
                }
            }
        }

        @Override
        public void onLayoutIndexStateChanged(String accountId, int index, int mediaType) {
            // Index -1 removes the account from the layout, 1 places it in the large window and 2
            // in the small window; any other index only runs handleBigStreamAndIcon.
            CustomLog.d(TAG, "onLayoutIndexStateChanged, accountId = " + accountId + ", index = " + index + ", mediatype = " + mediaType);
            SpeakerItemView item = getItemView(accountId);
            if (item == null) {
                CustomLog.e(TAG, "视讯号：" + accountId + " 的发言窗口不存在，return!");
                return;
            }
            if (index == -1) {//从布局中移除
                if (mediaType != 1) {
                    removeFromParent(mShareDocView);
                } else {
                    if (accountId.equals(mAccountId)) {
                        handlePreview(false);
                    } else {
                        // Unlike onChangeWindow, removal also marks the view loading and drops its
                        // surface.
                        if (item != null) {
                            item.setIsMove(false);
                            item.setSpeakerItemViewParams(1, 1, 0, 0, 0, 0);
                            item.setLoadingStatus(true);
                            item.removeSurfaceView();
                            removeFromParent(item);
                        }
                    }
                }
            } else {
                if (index == 1) {//大流窗口
                    // Recorded before layout so handlePreview, handleCloseMicOrCam and
                    // changeZoomOutDraw read the new large-window account.
                    zoomOutAccount = accountId;
                    if (mediaType != 1) { // 大窗的成员开始共享
                        CustomLog.d(TAG, "当前大窗是:" + zoomOutAccount + "的文档流");
                        // The share view is added once; later placements only resize it.
                        if (mShareDocView.getParent() == null) {
                            addView(mShareDocView);
                        }
                        // Sized to the 16:9 box and centred using the zoom-out margins.
                        mShareDocView.setSpeakerItemViewParams(width, height, zoomOutLeftMargin, zoomOutTopMargin, zoomOutLeftMargin, zoomOutTopMargin);
                        // false keeps the share surface beneath the small window and clears
                        // isMove, which changeSmallAndBigWindow and handlePaintView read as being
                        // in the large window.
                        setSurfaceViewParams(mShareDocView, false);
                    } else {//大窗的成员变化
                        CustomLog.d(TAG, "当前大窗是:" + zoomOutAccount + "的人像流");
                        // The local camera is shown through handlePreview, because
                        // addSpeakerItemView refuses the local view.
                        if (zoomOutAccount.equals(mAccountId)) {
                            handlePreview(true);
                        } else {
                            addSpeakerItemView(item);
                            item.setSpeakerItemViewParams(width, height, zoomOutLeftMargin, zoomOutTopMargin, zoomOutLeftMargin, zoomOutTopMargin);
                            setSurfaceViewParams(item, false);
                            handleCloseMicOrCam(zoomOutAccount);
                        }
                    }
                    if (modeEventListener != null) {
                        modeEventListener.changeZoomOutDraw(zoomOutAccount, mediaType);
                    }
                } else if (index == 2) {//小流窗口
                    // Recorded so handleBigStreamAndIcon can find and raise the small window.
                    zoomInAccount = accountId;
                    if (mediaType != 1) { // 小窗的成员开始共享
                        CustomLog.d(TAG, "当前小窗是:" + zoomInAccount + "的文档流");
                        if (mShareDocView.getParent() == null) {
                            addView(mShareDocView);
                        }
                        // Sized picWidth x picHeight at the small-window margins; true marks it as
                        // moved and puts its surface on top.
                        mShareDocView.setSpeakerItemViewParams(picWidth, picHeight, zoomInLeftMargin, zoomInTopMargin, zoomInRightMargin, 0);
                        setSurfaceViewParams(mShareDocView, true);
                    } else {//小窗的成员变化
                        CustomLog.d(TAG, "当前小窗是:" + zoomInAccount + "的人像流");
                        // The camera view is only sized and flagged here; handleBigStreamAndIcon
                        // below re-attaches it through handleZoomInAccount because
                        // setSurfaceViewParams has just set isMove.
                        item.setSpeakerItemViewParams(picWidth, picHeight, zoomInLeftMargin, zoomInTopMargin, zoomInRightMargin, 0);
                        setSurfaceViewParams(item, true);
                    }
                }
                // Runs after each placement so icons, the paint toolkit and small-window stacking
                // match the new slots.
                handleBigStreamAndIcon();
            }
        }
    };


    /**
     * 将不属于自己且未添加的发言窗口加入布局
     *
     * @param view
     */
    private void addSpeakerItemView(SpeakerItemView view) {
        // Skips null views and views already in a parent, so a repeated call does not add a view
        // twice.
        if (view == null || view.getParent() != null) {
            return;
        }
        // The local preview is handled by handlePreview and onBringSelfViewToFront instead.
        if (!view.getAccountId().equals(mAccountId)) {
            CustomLog.d(TAG, "addSpeakerItemView accountId=" + view.getAccountId());
            addView(view);
        }
    }

    /**
     * 处理在交换了大小流之后发生会变化的显示，比如文档相关的，图标
     * 如果展示共享，小窗口的处理
     */
    private void handleBigStreamAndIcon() {
        CustomLog.i(TAG, "handleBigStreamAndIcon()");
        // Toolkit visibility depends on where the share view now sits, so it is re-evaluated after
        // each layout change.
        handlePaintView();
        // Marks the presenter's view and the locked-window view with their icons; accounts without
        // a view are skipped.
        SpeakerItemView view = getItemView(mConferenceSDK.getPresenterId());
        if (view != null) {
            view.showMeetingIcon(SpeakerItemView.IconType.MASTER);
        }
        view = getItemView(mConferenceSDK.getLockWindowId());
        if (view != null) {
            view.showMeetingIcon(SpeakerItemView.IconType.LOCK);
        }
        // 如果展示共享，小窗口的处理
        if (!TextUtils.isEmpty(zoomInAccount)) {
            // A share view in the small slot is re-flagged on top, raised above its siblings and
            // re-laid out with its own params.
            if (mShareDocView != null && mShareDocView.isMove()) {
                setSurfaceViewParams(mShareDocView, true);
                bringChildToFront(mShareDocView);
                ViewGroup.LayoutParams params = mShareDocView.getLayoutParams();
                updateViewLayout(mShareDocView, params);
            } else {
                // Otherwise the small camera view is re-attached only if it is flagged as moved,
                // that is, placed in the small slot.
                view = getItemView(zoomInAccount);
                if (view != null && view.isMove()) {
                    handleZoomInAccount(zoomInAccount);
                }
            }
        }
    }

    /**
     * 交换大小流状态
     */
    public void changeSmallAndBigWindow() {
        // Asks the model to swap the slots, then decides the zoom listener from where the share
        // view ended up: isMove false means the large window, true the small one.
        CustomLog.i(TAG, "changeSmallAndBigWindow(), curZoomInAccount =" +
                zoomInAccount + ", curZoomOutAccount =" + zoomOutAccount);
        if (mSpeakLayoutModel != null) {
            mSpeakLayoutModel.switchWindow();
        }
        // Compares the large-slot account with the share view's account to tell whether the share
        // fills the large window.
        if (mShareDocView != null && !mShareDocView.isMove() && zoomOutAccount.equals(mShareDocView.getAccountId())) {
            // 共享画面在大窗时，打开缩放监听
            if (modeEventListener != null) {
                modeEventListener.onStartZoomListener();
            }
        }

        // 如果小流窗口是共享，需要根据当前的大小流状态来控制是否监听缩放事件
        if (mShareDocView != null && zoomInAccount.equals(mShareDocView.getAccountId()) && mShareDocView.isMove()) {
            // 如果把共享画面切换到小窗口后，就需要停止缩放监听
            CustomLog.i(TAG, "把共享画面切换到小窗口后，就需要停止缩放监听");
            if (modeEventListener != null) {
                modeEventListener.onStopZoomListener();
            }
            // In the small window the share view gets the touch listener that ordinary speaker
            // views use and loses the annotation toolkit.
            mShareDocView.setViewOnTouchListener();
            // 隐藏掉绘制的控制按钮
            CustomLog.i(TAG, "当前把共享画面切换到小窗口后需要隐藏绘制工具包");
            if (mPaintView != null) {
                mPaintView.dismiss();
            }
        } else if (mShareDocView != null && zoomOutAccount.equals(mShareDocView.getAccountId()) && !mShareDocView.isMove()) {
            // 共享画面在大窗时，打开缩放监听
            CustomLog.i(TAG, "把共享画面切换到大窗口后，就需要开启缩放监听");
            if (modeEventListener != null) {
                modeEventListener.onStartZoomListener();
            }
        }
    }

    /**
     * Forwarded only while the paint view is showing.
     */
    public void notifyShowMorePopMenu(boolean isShowMorePop) {
        CustomLog.i(TAG, "notifyShowMorePopMenu(), isShowMorePop =" + isShowMorePop);
        if (mPaintView != null && mPaintView.isShowing()) {
            mPaintView.notifyShowMorePopMenu(isShowMorePop);
        }
    }

    /**
     * 用来控制是否交换当前的大小流,true为主动交换
     *
     * @param changeFlag
     */
    public void setWindowChangeFlag(boolean changeFlag) {
        // Clearing the flag with a share view present restarts the zoom listener; the flag is then
        // mirrored to the model.
        CustomLog.i(TAG, "setWindowChangeFlag(), changeFlag =" + changeFlag);
        mWindowChangeFlag = changeFlag;
        if (!mWindowChangeFlag && mShareDocView != null) {
            if (modeEventListener != null) {
                modeEventListener.onStartZoomListener();
            }
        }
        if (mSpeakLayoutModel != null) {
            mSpeakLayoutModel.setWindowChangeFlag(mWindowChangeFlag);
        }
    }

    //-----------------------专有方法-------------------------
    private void reLayoutSmallView() {
        CustomLog.i(TAG, "reLayoutSmallView()");
        // Skipped when one account fills both slots; otherwise a view must exist for
        // zoomInAccount, since its result is dereferenced directly.
        if (!zoomInAccount.equals(zoomOutAccount)) {
            SpeakerItemView item = getItemView(zoomInAccount);
            item.setDynamicItemViewParams();
        }
    }

    /**
     * Conference callbacks. Camera, mic, share, render, mute and master-media events return early
     * while this view is not showing; speak, presenter, lock, master and data-style changes are
     * handled even while hidden.
     */
    private ConferenceListener mConferenceListener = new ConferenceListener() {

        @Override
        public void onStartSpeak(String accountId, String accountName, int netState) {
            super.onStartSpeak(accountId, accountName, netState);
            CustomLog.d(TAG, "onStartSpeak accountId=" + accountId + " accountName=" + accountName);
            // 自己开始发言
            if (mAccountId.equals(accountId)) {
                // Local speaking may make annotation possible, so the toolkit is re-evaluated and
                // the small window returns to its default position.
                handlePaintView();
                zoomInLeftMargin = mScreenwidth - picWidth - zoomInRightMargin;
                zoomInTopMargin = 0;
            }
        }

        @Override
        public void onStopSpeak(String accountId, String accountName, int netState) {
            super.onStopSpeak(accountId, accountName, netState);
            CustomLog.d(TAG, "onStopSpeak accountId=" + accountId + " accountName=" + accountName);
            // Local stop: exits and hides an open toolkit and resets the small-window position.
            if (mAccountId.equals(accountId)) {
                if (mPaintView.isShowing()) {
                    CustomLog.d(TAG, "隐藏白板标注工具包");
                    mPaintView.exitDraw();
                    mPaintView.dismiss();
                }
                zoomInLeftMargin = mScreenwidth - picWidth - zoomInRightMargin;
                zoomInTopMargin = 0;
            }
            // 自己或者主持人结束发言之后，如果开启窗口切换则关闭
            if (accountId.equals(mAccountId) || accountId.equals(mConferenceSDK.getMasterAccountId())) {
                if (mWindowChangeFlag) {
                    setWindowChangeFlag(false);
                }
            }

        }

        @Override
        public void onUserOpenCamera(String accountId) {
            super.onUserOpenCamera(accountId);
            if (!SpeakModeView.this.isShowing()) {
                return;
            }
            // Camera events while the app is in the background are ignored; setAppState re-shows
            // the layout on return to the foreground.
            if (isInBackground) {
                CustomLog.d(TAG, "应用位于后台时打开相机不处理");
                return;
            }
            SpeakerItemView item = getItemView(accountId);
            CustomLog.d(TAG, "onUserOpenCamera accountId=" + accountId);
            if (item == null) {
                CustomLog.e(TAG, "onUserOpenCamera SpeakerItemView为空");
                return;
            }
            // If the view already has a surface, video restarts on it: local capture for the own
            // account, a remote subscription otherwise.
            SurfaceView view = item.getSurfaceView();
            if (view != null) {
                item.setBackGroundState(5);
                if (accountId.equals(mAccountId)) {
                    mConferenceSDK.startLocalVideo(1, view);
                } else {
                    mConferenceSDK.startRemoteVideo(accountId, 1, view);
                }
            }
            if (mSpeakLayoutModel != null) {
                CustomLog.d(TAG, "当前打开摄像头的id = " + accountId);
                //如果accountId不在大小窗口列表中，则不做处理，等待准入可见
                if (mSpeakLayoutModel.isInShowView(accountId) && !mAccountId.equals(accountId)) {//不是自己时才订阅远端人像流
                    // Same pooled-surface path as onShowStateChanged; the requested size then
                    // follows the slot the account occupies, and an account in neither slot keeps
                    // its current mode.
                    if (item.getSurfaceView() == null) {
                        BTVideoView btVideoView = getFreeBTVideoView();
                        if (btVideoView == null) {
                            btVideoView = new BTVideoView();
                            btVideoView.surfaceView = new SurfaceView(mContext);
                            btVideoView.state = 2;
                            btVideoViewList.add(btVideoView);
                        }
                        mConferenceSDK.startRemoteVideo(accountId, 1, btVideoView.surfaceView);
                        item.addSurfaceView(btVideoView);
                    } else{
                        mConferenceSDK.startRemoteVideo(accountId, 1, item.getSurfaceView());
                    }

                    if (accountId.equals(zoomOutAccount)) {
                        mConferenceSDK.setVideoMode(accountId, 1, width, height);
                    } else if (accountId.equals(zoomInAccount)) {
                        mConferenceSDK.setVideoMode(accountId, 1, picWidth, picHeight);
                    }
                } else {
                    CustomLog.d(TAG, "不在大小窗口打开相机不处理");
                }
            }
            handleCloseMicOrCam(accountId);

            // 更新大窗口的大流订阅
            if (accountId.equals(mBigStreamAccount) || accountId.equals(zoomOutAccount)) {
                mBigStreamAccount = accountId;
                List<String> mBigStreamList = new ArrayList<String>();
                mBigStreamList.add(mBigStreamAccount);
                mConferenceSDK.setBigStream(mBigStreamList);
            }
            // 是否隐藏无画面与会人员
            if (MeetingOuterManager.getInstance().isHiddenAttendWithNoCam()) {
                modeEventListener.refreshModeView();
            }
        }

        @Override
        public void onUserCloseCamera(String accountId) {
            super.onUserCloseCamera(accountId);
            if (!SpeakModeView.this.isShowing()) {
            	return;
            }
            // Updates icons and background for the closed camera through the shared status
            // handler.
            handleCloseMicOrCam(accountId);
            // 是否隐藏无画面与会人员
            if (MeetingOuterManager.getInstance().isHiddenAttendWithNoCam() && modeEventListener != null) {
                modeEventListener.refreshModeView();
            }
        }

        @Override
        public void onUserOpenMic(String accountId) {
            super.onUserOpenMic(accountId);
            if (!SpeakModeView.this.isShowing()) {
            	return;
            }
            // Opening a mic only sets the icon directly; closing goes through handleCloseMicOrCam,
            // which reads the full status from the SDK.
            SpeakerItemView item = getItemView(accountId);
            if (item != null) {
                item.setMicState(true);
            }

        }

        @Override
        public void onUserCloseMic(String accountId) {
            super.onUserCloseMic(accountId);
            if (!SpeakModeView.this.isShowing()) {
            	return;
            }
            handleCloseMicOrCam(accountId);
        }

        @Override
        public void onUserOpenShare(String accountId, int shareType, int id) {
            super.onUserOpenShare(accountId, shareType, id);
            if (!SpeakModeView.this.isShowing()) {
            	return;
            }
            // Own shares are ignored; share type 6 drops the loading state at once, and the stream
            // is subscribed as 3 or 5 depending on whether the share view is the secondary one.
            if (mShareDocView != null && !mAccountId.equals(accountId)) {
                mShareDocView.setShareType(shareType);
                CustomLog.d(TAG, "addDocSpeakerView shareType=" + shareType);
                if (shareType == 6) {
                    mShareDocView.setLoadingStatus(false);
                    mShareDocView.setBackGroundState(0);
                }
                SurfaceView view = mShareDocView.getSurfaceView();
                if (!mShareDocView.isSecondShareView()) {
                    mConferenceSDK.startRemoteVideo(accountId, 3, view);
                } else {
                    mConferenceSDK.startRemoteVideo(accountId, 5, view);
                }
            }
        }

        @Override
        public void onUserOpenSecondaryShare(String accountId, int shareType, int id) {
            super.onUserOpenSecondaryShare(accountId, shareType, id);
            if (!SpeakModeView.this.isShowing()) {
            	return;
            }
            // Same handling as onUserOpenShare; the stream number again follows isSecondShareView
            // rather than which callback fired.
            if (mShareDocView != null && !mAccountId.equals(accountId)) {
                mShareDocView.setShareType(shareType);
                CustomLog.d(TAG, "addDocSpeakerView shareType=" + shareType);
                if (shareType == 6) {
                    mShareDocView.setLoadingStatus(false);
                    mShareDocView.setBackGroundState(0);
                }
                SurfaceView view = mShareDocView.getSurfaceView();
                if (!mShareDocView.isSecondShareView()) {
                    mConferenceSDK.startRemoteVideo(accountId, 3, view);
                } else {
                    mConferenceSDK.startRemoteVideo(accountId, 5, view);
                }
            }
        }

        @Override
        public void onUserCloseShare(String accountId) {
            super.onUserCloseShare(accountId);
        }

        @Override
        public void onUserCloseSecondaryShare(String accountId) {
            super.onUserCloseSecondaryShare(accountId);
        }


        @Override
        public void onSpeakerIdChanged(String newSpeakerAccountId) {
            super.onSpeakerIdChanged(newSpeakerAccountId);
            CustomLog.d(TAG, "onSpeakerIdChanged accountId=" + newSpeakerAccountId);
            // Stored before the showing check so the value stays current for the handler and
            // onVideoStartRender.
            speakerAccountId = newSpeakerAccountId;
            if (!SpeakModeView.this.isShowing()) {
            	return;
            }
            // 无共享状态下，自己不响应语言激励
            if (mShareDocView == null && newSpeakerAccountId.equals(mAccountId)) {
                CustomLog.w(TAG, "onSpeakerIdChanged 无共享状态下，自己不响应语言激励!");
            } else {
                // 发言人id变化
                Message msg = new Message();
                // Handed to mCallBackHandler rather than handled inline, so the speaker lookup
                // runs later on the handler's looper.
                msg.what = 999;
                mCallBackHandler.sendMessage(msg);
            }
            // The model is told the new speaker even when the local account speaks without a
            // share.
            if (mSpeakLayoutModel != null) {
                mSpeakLayoutModel.setSpeakerAccountId(speakerAccountId);
            }
        }

        @Override
        public void onVideoStartRender(String accountId, int mediaType) {
            super.onVideoStartRender(accountId, mediaType);
            CustomLog.d(TAG, "onVideoStartRender, accountId =" + accountId + ", mediaType =" + mediaType);
            if (!SpeakModeView.this.isShowing()) {
            	return;
            }
            // Share media 3 or 5 clears the share view's loading state and background; any other
            // type is treated as camera video of the given account.
            if (mediaType == 3 || mediaType == 5) {
                CustomLog.i(TAG, "当前开启渲染的是共享流");
                if (mShareDocView != null) {
                    mShareDocView.setLoadingStatus(false);
                    mShareDocView.setBackGroundState(0);
                }
            } else {
                CustomLog.i(TAG, "当前开启渲染的是人像流");
                final SpeakerItemView tmpView = getItemView(accountId);
                if (tmpView != null) {
                    tmpView.setLoadingStatus(false);
                    // 自己使用头部摄像头时延时恢复窗口底色
                    if (mAccountId.equals(tmpView.getAccountId()) && MeetingOuterManager.getInstance().isUseHeadCamera()) {
                        // Cancels a previous pending reset so only the newest one runs, two
                        // seconds after this render start.
                        if (mDelayRun != null) {
                            CustomLog.d(TAG, "mDelayRun remove");
                            mCallBackHandler.removeCallbacks(mDelayRun);
                            mDelayRun = null;
                        }
                        mDelayRun = new Runnable() {
                            @Override
                            public void run() {
                                CustomLog.d(TAG, "mDelayRun");
                                tmpView.setBackGroundState(0);
                            }
                        };
                        mCallBackHandler.postDelayed(mDelayRun, 2000);
                    } else {
                        tmpView.setBackGroundState(0);//设置窗口默认底色
                    }
                }
            }

            // Re-sends the speaker id to the model once, when the awaited speaker's first frame
            // renders.
            if (mNeedRefresh && accountId != null && accountId.equals(speakerAccountId)) {
                CustomLog.d(TAG, "onVideoStartRender do updateViewData");
                if (mSpeakLayoutModel != null) {
                    mSpeakLayoutModel.setSpeakerAccountId(accountId);
                }
                mNeedRefresh = false;
            }
        }

        @Override
        public void onSpeakerVolumeChange(String accountId, int volume) {
            super.onSpeakerVolumeChange(accountId, volume);
        }

        @Override
        public void onMasterChangeUserMediaState(int mediaType, int state) {
            super.onMasterChangeUserMediaState(mediaType, state);
            if (!SpeakModeView.this.isShowing()) {
            	return;
            }
            // A master change to the local media state refreshes only the local view's icons.
            SpeakerItemView view = getItemView(mAccountId);
            if (view == null) {
                return;
            }
            handleCloseMicOrCam(mAccountId);
        }

        @Override
        public void onPresenterChange(String accountId) {
            super.onPresenterChange(accountId);
            CustomLog.d(TAG, "onPresenterChange(), accountId =" + accountId);
            if (mSpeakLayoutModel != null) {
                mSpeakLayoutModel.setPresenterAccountId(accountId);
            }
        }

        @Override
        public void onLockWindowChange(String accountId) {
            super.onLockWindowChange(accountId);
            CustomLog.d(TAG, "onLockWindowChange(), accountId =" + accountId);
            if (mSpeakLayoutModel != null) {
                mSpeakLayoutModel.setLockedAccountId(accountId);
            }
        }

        @Override
        public void onUserNetStateChange(String accountId, String accountName, boolean isInRoom, int netQuality) {
            super.onUserNetStateChange(accountId, accountName, isInRoom, netQuality);
        }

        @Override
        public void onMeetingMuteStateChange(int muteType, int state) {
            super.onMeetingMuteStateChange(muteType, state);
            if (!SpeakModeView.this.isShowing()) {
            	return;
            }
            // A meeting-wide mute can change every visible participant, so each account in the
            // show list is refreshed.
            List<String> showViewList = mSpeakLayoutModel.getShowViewList();
            for (int i = 0; i < showViewList.size(); i++) {
                handleCloseMicOrCam(showViewList.get(i));
            }
        }

        @Override
        public void onMasterIdChanged(String accountId, String masterName) {
            super.onMasterIdChanged(accountId, masterName);
            if (mSpeakLayoutModel != null) {
                mSpeakLayoutModel.setMasterAccountId(accountId);
            }

        }

        @Override
        public void OnDataVideoStyleChange(int style) {
            super.OnDataVideoStyleChange(style);
            CustomLog.d(TAG, "OnDataVideoStyleChange(), style =" + style);
            // Style 0 ends an active annotation session.
            if (style == 0) {
                if (mPaintView != null && mStartDraw) {
                    mPaintView.stopToDraw();
                }
            }

        }

    };

    /**
     * Moves the local preview in or out of the large window: showing re-adds it as the last child
     * at the large size and claims zoomOutAccount; hiding shrinks it to 1x1 at the small-window
     * margins and detaches it. Both paths then refresh its mic and camera state.
     */
    private void handlePreview(boolean isShow) {
        CustomLog.d(TAG, "handlePreview show=" + isShow);
        SpeakerItemView item = getItemView(mAccountId);
        if (item == null) {
            return;
        }
        if (isShow) {//需要显示大窗
            CustomLog.d(TAG, "handlePreview 自预览布局到大窗 setSpeakerItemViewParams");
            item.setIsMove(false);
            removeFromParent(item);
            addView(item);
            item.setSpeakerItemViewParams(width, height, zoomOutLeftMargin, zoomOutTopMargin, zoomOutLeftMargin, zoomOutTopMargin);
            zoomOutAccount = mAccountId;
        } else {
            CustomLog.d(TAG, "handlePreview 隐藏自预览窗口 setSpeakerItemViewParams");
            item.setIsMove(false);
            item.setSpeakerItemViewParams(1, 1, zoomInLeftMargin, zoomInTopMargin, zoomInRightMargin, 0);
            removeFromParent(item);
        }
        handleCloseMicOrCam(mAccountId);
    }

    /**
     * Brings the small-window account to the front: the local preview through the listener, a
     * remote view by detaching and re-adding it as the last child. It then resets z-order so the
     * large view's surface sits below and the small view's surface on top.
     */
    private void handleZoomInAccount(String accountId) {
        CustomLog.i(TAG, "handleZoomInAccount, newZoomInAccount =" + accountId);
        SpeakerItemView item = getItemView(accountId);
        if (item == null) {
            CustomLog.e(TAG, "参会方" + accountId + "没有发言");
            return;
        }
        // Passes the main-menu flag so the small window can adjust to the menu.
        item.isShowMainView(mIsShowMainView);
        if (mAccountId.equals(accountId)) {
            if (modeEventListener != null) {
                CustomLog.d(TAG, "handleZoomInAccount 自预览onBringSelfViewToFront 2");
                modeEventListener.onBringSelfViewToFront(true);
            }
        } else {
            removeFromParent(item);
            addSpeakerItemView(item);
        }
        handleCloseMicOrCam(accountId);
        SpeakerItemView largeItem = getItemView(zoomOutAccount);
        setSurfaceViewParams(largeItem, false);
        SpeakerItemView smallItem = getItemView(accountId);
        setSurfaceViewParams(smallItem, true);
    }

    /**
     * 设置surfaceView显示参数
     *
     * @param view
     * @param isOnTop
     */
    private void setSurfaceViewParams(SpeakerItemView view, boolean isOnTop) {
        // isOnTop true marks a small-window view: its surface is placed above other surfaces and
        // media overlays and isMove becomes true; false clears both for the large window. A view
        // without a surface still gets its isMove flag.
        if (view == null) {
            CustomLog.e(TAG, "setSurfaceViewParams view == null");
            return;
        }
        if (view.getSurfaceView() != null) {
            if (isOnTop) {
                view.setBackGroundState(1);    //交换大小流的时候设置画面为预览
            }
            view.getSurfaceView().setZOrderOnTop(isOnTop);
            view.getSurfaceView().setZOrderMediaOverlay(isOnTop);
        }
        view.setIsMove(isOnTop);
    }

    /**
     * Syncs a speaker view's mic and camera icons and background with the SDK's SpeakerInfo;
     * returns quietly for a null id, an account without a view, or missing info.
     */
    private void handleCloseMicOrCam(String accountId) {
        if (accountId == null) {
            return;
        }
        CustomLog.d(TAG, "handleCloseMicOrCam " + accountId);
        if (getItemView(accountId) == null) {
            return;
        }

        SpeakerInfo info = mConferenceSDK.getSpeakerInfoById(accountId);
        if (info == null) {
            return;
        }

        SpeakerItemView item = getItemView(accountId);

        int shareDocType = info.getScreenShareStatus();
        int micPhoneType = info.getMICStatus();
        int camType = info.getCamStatus();
        CustomLog.d(TAG, "setImageIconView shareDocType " + shareDocType + " micPhoneType " + micPhoneType + " camType " + camType);
        // Mic status 2 turns the icon off and 1 on, camera status 2 off and 1 on; any other value
        // leaves that icon and the background unchanged.
        if (item != null) {
            // 设置麦克风
            if (micPhoneType == 2) {
                item.setMicState(false);
            } else if (micPhoneType == 1) {
                item.setMicState(true);
            }

            // 设置摄像头 显示背景图，连接中，摄像头已关闭
            if (camType == 2) {
                item.setCameraState(false);
                CustomLog.d(TAG, "setImageIconView zoomOutAccount=" + zoomOutAccount);
                // 如果是自己就不设为待机，设置背景色为預览的背景色
                if(accountId.equals(mAccountId)){
                    item.setBackGroundState(1);
                    item.setSurfaceViewMathParent();
                }else {
                    item.setBackGroundState(2);// 设置画面为待机
                }
            } else if (camType == 1) {
                item.setCameraState(true);
                // 摄像头开启之后 自己不处理 其他人需要判断是否显示加载动画
                if (item.getAccountId().equals(mAccountId)) {
                    CustomLog.d(TAG, "setImageIconView remove preview background");
                } else {
                    // A remote view still loading gets background state 5, the same state set when
                    // a stream becomes visible in onShowStateChanged.
                    if (item.isLoading()) {
                        item.setBackGroundState(5);
                    }
                }

            }
        }
    }

    /**
     * Stores the flag for later small-window placement and applies it at once only while this view
     * is showing.
     */
    public void isShowMainView(boolean isShow) {
        mIsShowMainView = isShow;
        if (!isShow && zoomInTopMargin != 0) {
            CustomLog.d(TAG, "isShowMainView isShow=" + isShow + " marginTop=" + zoomInTopMargin);
        }

        if (isShowing()) {
            handleMainView();
        }
    }

    /**
     * 根据主界面菜单是否显示调整小窗
     * 如果是在显示共享，控制共享画面的跟随
     */
    public void handleMainView() {
        // Does nothing while drawing or when the small account has no view; if the share view is
        // in the small window it receives the flag instead of the camera view.
        CustomLog.d(TAG, "handleMainView isShow=" + mIsShowMainView + " zoomInAccount=" + zoomInAccount);
        SpeakerItemView view = getItemView(zoomInAccount);
        if (view != null && !mStartDraw) {
            if (mShareDocView != null && mShareDocView.isMove()) {
                CustomLog.i(TAG, "当前小窗口是共享视频，根据当前的底部菜单是否显示来控制小窗距离底部的高度");
                view = mShareDocView;
            }
            view.isShowMainView(mIsShowMainView);
        }
    }


    /**
     * 处理白板标注按钮显示、隐藏
     */
    private void handlePaintView() {
        CustomLog.i(TAG, "handlePaintView()");
        // The toolkit needs a primary share in the large window; inside this branch
        // isSecondShareView is false, so mediaType resolves to 3.
        if (mShareDocView != null && !mShareDocView.isMove() && !mShareDocView.isSecondShareView()) {
            int shareType = mShareDocView.getShareType();
            int mediaType = mShareDocView.isSecondShareView() ? 5 : 3;
            boolean isMultiDrawSource = mConferenceSDK.isEnableDraw(mShareDocView.getAccountId(), mediaType);
            SpeakerInfo info = mConferenceSDK.getSpeakerInfoById(mAccountId);
            int imgSrcType = mConferenceSDK.getSourceType();
            // Buttons show when the share type is 6 or the SDK reports drawing enabled for the
            // sharer's stream, and the SDK also has info for the local account; otherwise drawing
            // is exited and the toolkit hidden.
            if ((shareType == 6 || isMultiDrawSource) && info != null) {//支持标注且自己在发言时显示白板标注相关按钮
                CustomLog.i(TAG, "当前显示的是主数据共享，并且支持标注，并且自己是在发言的状态，显示白板标注工具包");
                removeFromParent(mPaintView);
                addView(mPaintView);
                mPaintView.setPaintBtnVisible(View.VISIBLE);
                mPaintView.show();
            } else {
                CustomLog.i(TAG, "当前显示的是主数据共享，但是不支持标注，或者自己没有发言，隐藏白板标注工具包");
                mPaintView.exitDraw();
                mPaintView.setPaintBtnVisible(View.GONE);
                mPaintView.dismiss();
            }
            // Source type 14 also shows the compose switch, which can show the paint view again
            // even when the annotation buttons were hidden above.
            if (imgSrcType == 14) {
                mPaintView.setChangeComposeVisible(View.VISIBLE);
                mPaintView.show();
            } else {
                mPaintView.setChangeComposeVisible(View.GONE);
            }
        } else {
            CustomLog.d(TAG, "当前没有共享，或者当前显示的是副数据共享，隐藏白板标注工具包");
            // With no share, a share in the small window, or a secondary share, drawing is always
            // exited; only a secondary share in the large window with source type 14 brings the
            // paint view back for the compose switch.
            mPaintView.exitDraw();
            mPaintView.setPaintBtnVisible(View.GONE);
            mPaintView.dismiss();
            if (mShareDocView != null && !mShareDocView.isMove() && mShareDocView.isSecondShareView()) {
                int imgSrcType = mConferenceSDK.getSecondarySourceType();
                if (imgSrcType == 14) {
                    mPaintView.setChangeComposeVisible(View.VISIBLE);
                    mPaintView.show();
                } else {
                    mPaintView.setChangeComposeVisible(View.GONE);
                }
            }

        }
    }

    public String getZoomInAccount() {
        return zoomInAccount;
    }

    public void changeDrawState() {
        CustomLog.i(TAG, "changeDrawState()");
        // Stops drawing only when a share view exists and drawing is active.
        if (mShareDocView != null && mStartDraw && mPaintView != null) {
            mPaintView.stopToDraw();
        }
    }

    public boolean isShowUser(String accountId) {
        // Accounts in either slot count as shown without asking the base class.
        if (accountId.equals(zoomOutAccount) || accountId.equals(zoomInAccount)) {
            return true;
        }
        return super.isShowUser(accountId);
    }

    public void setAppState(boolean isInBackground) {
        super.setAppState(isInBackground);
        CustomLog.d(TAG, "setAppState(), isBackground = " + isInBackground);
        // Reads the show list first; on return to the foreground the model gets the state and
        // re-shows the list, and on going to the background every listed account is shrunk and
        // paused.
        List<String> showViewList = mSpeakLayoutModel.getShowViewList();
        if (!this.isInBackground) {//进入前台
            if (mSpeakLayoutModel != null) {
                mSpeakLayoutModel.setAppState(this.isInBackground);
                mSpeakLayoutModel.showModeView(showViewList, false);
            }
        } else {//进入后台
            if (mSpeakLayoutModel != null) {
                mSpeakLayoutModel.setAppState(this.isInBackground);
                for (int i = 0; i < showViewList.size(); i++) {
                    SpeakerItemView item = getItemView(showViewList.get(i));
                    if (item != null) {
                        // Each listed view is shrunk to 1x1, marked loading and its camera
                        // subscription paused; remote views also drop their surface while the
                        // local view keeps its own.
                        item.setSpeakerItemViewParams(1, 1, 0, 0, 0, 0);
                        item.setLoadingStatus(true);
                    }
                    mConferenceSDK.pauseSubscribe(showViewList.get(i), 1);
                    if (item != null) {
                        item.setIsMove(false);
                        if(!showViewList.get(i).equals(mAccountId)){
                            item.removeSurfaceView();
                        }
                    }
                    CustomLog.d(TAG, "当前在后台, 取消订阅的人像流是 = " + showViewList.get(i));
                }
                // The share stream is paused by its own type, 5 for the secondary share view and 3
                // otherwise, and the share view is shrunk to 1x1.
                if (mShareDocView != null) {
                    if (mShareDocView.isSecondShareView()) {
                        mConferenceSDK.pauseSubscribe(mShareDocView.getAccountId(), 5);
                    } else {
                        mConferenceSDK.pauseSubscribe(mShareDocView.getAccountId(), 3);
                        CustomLog.d(TAG, "当前在后台, 取消订阅的文档流是 = " + mShareDocView.getAccountId());
                    }
                    mShareDocView.setSpeakerItemViewParams(1, 1, 0, 0, 0, 0);
                }
            }
        }
    }

    public void notifyStartSpeak(String accountId) {
        super.notifyStartSpeak(accountId);
        CustomLog.d(TAG, "notifyStartSpeak, accountId = " + accountId);
        // Asks the model to add the account to the speaker layout after the base-class update.
        if (mSpeakLayoutModel != null) {
            mSpeakLayoutModel.addSpeakerItemView(accountId);
        }
    }

    public void notifyStopSpeak(String accountId) {
        // Unlike notifyStartSpeak, this does not call the base class before removing the account
        // from the model.
        CustomLog.d(TAG, "notifyStopSpeak," + "accountId = " + accountId);
        if (mSpeakLayoutModel != null) {
            mSpeakLayoutModel.removeSpeakerItemView(accountId);
        }
    }

    public void removeBackgroundRunnable() {
        // Cancels the delayed background reset without clearing mDelayRun, so a later call targets
        // the same runnable.
        if (mDelayRun != null && mCallBackHandler != null) {
            mCallBackHandler.removeCallbacks(mDelayRun);
        }
    }

    public void updateComposeList(List<ComposeInfo> list) {
        // Keeps the caller's list reference and hands it to the paint view; before init creates
        // the paint view, the list is only stored and is passed on at creation.
        this.composeInfoList = list;
        if (mPaintView != null) {
            mPaintView.updateComposeList(composeInfoList);
        }
    }
}
