/*
 * Shows meeting participants' video tiles as a gallery. Tiles are laid out in pages of up to four
 * inside the largest 16:9 area that fits the screen, with separate layouts for two tiles side by
 * side and for one large tile. GalleryLayoutModel decides which accounts are on the current page
 * and reports this through mOnLayoutStateChanged. This view then pauses or resumes each account's
 * subscription, positions the tile, and refreshes the divider and icons. ConferenceListener events
 * keep the mic and camera state of visible tiles in sync. init must run before use, and a
 * double-click puts one tile in full screen (isScaled), which freezes page updates.
 */
package cn.obvolor.modeview.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;

import galnefen.net.conference.ConferenceListener;
import galnefen.net.conference.ConferenceSDK;

import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.jmeetingsdk.MeetingOuterManager;
import cn.obvolor.listener.DoubleClickListener;
import cn.obvolor.log.CustomLog;
import cn.obvolor.modeview.vo.GalleryLayoutModel;
import cn.obvolor.modeview.vo.ModeEventListener;
import cn.obvolor.modeview.vo.ModeType;
import cn.obvolor.modeview.vo.SwitchType;

import java.util.ArrayList;
import java.util.List;

public class GalleryModeView extends MeetingModeBaseView {
    private final String TAG = GalleryModeView.class.getSimpleName();

    private GalleryLayoutModel mGalleryLayoutModel;
    private GalleryDividerView mGalleryDividerView;
    /**
     * Current page, counted from 1. show resets it to 1, updateSpeakerItemViewList lowers it when
     * the page count shrinks, and switchPage keeps it within 1..page count.
     */
    private int pageIndex = 1;
    /**
     * Tiles per page. It is used both for page counts and for layoutIndex % 4, which picks the
     * quadrant in onLayoutIndexChanged.
     */
    private final int CURRENT_PAGE_SIZE = 4;
    /**
     * Page count computed in updateSpeakerItemViewList and used there only to clamp pageIndex.
     */
    private int galleryTotalPage = 0;

    /**
     * Screen size captured on the first updateScreenView call and never refreshed afterwards.
     * Long-press hit testing and the two-up left offset use it.
     */
    private int width;
    private int height;
    /**
     * Size of one quadrant tile, which is half of cal_w by cal_h.
     */
    private int normalWidth;
    private int normalHeight;
    /**
     * Largest 16:9 area that fits the screen. The single-tile layout fills it, and the quadrants
     * are centred inside it.
     */
    private int cal_w;
    private int cal_h;
    private int zoomInLeftMargin;
    private int zoomInTopMargin;
    /**
     * Posts the delayed background reset for the local head-camera preview. mDelayRun holds the
     * pending runnable so that a newer one can cancel it.
     */
    private Handler mHandler = new Handler();
    private Runnable mDelayRun;
    /**
     * Account that scaleWindow last toggled. It starts empty and is overwritten on both entering
     * and leaving full screen.
     */
    private String fullScreenAccountId = "";

    /**
     * Width passed to setVideoMode, chosen from the size of multiViewList (all tiles, not only
     * video ones). More than two gives cal_w/2, exactly two gives half the screen width, and
     * otherwise normalWidth, which is also cal_w/2. Example: cal_w 1920 gives 960.
     */
    private int getModeWidth(){

        int mVideoMultiSize = multiViewList.size();

        if (mVideoMultiSize > 2) {
            return cal_w / 2;
        } else if(mVideoMultiSize == 2){
            return mScreenwidth / 2;
        }else{
            return normalWidth;
        }
    }
    /**
     * Height counterpart of getModeWidth. With exactly two entries the height is half the screen
     * width at 16:9, e.g. mScreenwidth 1920 gives 960*9/16 = 540. Integer division happens left to
     * right.
     */
    private int getModeHight(){
        int mVideoMultiSize = multiViewList.size();

        if (mVideoMultiSize > 2) {
            return cal_h / 2;
        }else if(mVideoMultiSize == 2){
            return mScreenwidth / 2 * 9 / 16;
        }else{
            return normalHeight;
        }
    }

    /**
     * Registers the conference listener and creates the divider and layout model only on the first
     * call. Later calls reuse them, so the model keeps the itemViewList from the first init.
     * isShowUser, setAppState and updateItemViewAndIndex use mGalleryLayoutModel without a null
     * check, so init must come first.
     */
    public void init(Context context, ConferenceSDK conferenceSDK, ModeEventListener listener, String accountId, List<SpeakerItemView> itemViewList) {
        super.init(context, conferenceSDK, listener, accountId);
        CustomLog.d(TAG, "GalleryModeView init");

        mConferenceSDK.addConferenceListener(mConferenceListener);

        if (mGalleryDividerView == null) {
            mGalleryDividerView = new GalleryDividerView(context, conferenceSDK, listener, accountId);
        }

        if (mGalleryLayoutModel == null) {
            mGalleryLayoutModel = new GalleryLayoutModel(itemViewList, mConferenceSDK, mAccountId);
        }

        mGalleryLayoutModel.addonLayoutStateChangeListener(mOnLayoutStateChanged);
    }

    public GalleryModeView(Context context) {
        super(context);
    }

    public GalleryModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalleryModeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set at the end of the first updateScreenView and never cleared, so the sizes computed then
     * stay in force after any later call, including a rotation.
     */
    private boolean hasInitScreenWH2;

    /**
     * Fits the largest 16:9 box on screen: it takes the full short side and derives the other
     * side, then falls back to the full long side if the box overflows. Example: 2340x1080 gives w
     * 1920, h 1080, so the quadrants are 960x540. Portrait 1080x2340 gives w 1080, h 1080*9/16 =
     * 607.
     */
    @Override
    public void updateScreenView(boolean isLandscape) {
        super.updateScreenView(isLandscape);

        CustomLog.d(TAG, "updateScreenView(), isLandScape =" + isLandscape);
        if (hasInitScreenWH2) {
            CustomLog.d(TAG, "updateScreenView(), hasInitScreenWH =" + hasInitScreenWH2);
            return;
        }
        width = mScreenwidth;
        height = mScreenheight;

        int w;
        int h;

        if (width > height) {
            h = height;
            w = height * 16 / 9;

            if (w > width) {
                w = width;
                h = width * 9 / 16;
            }
        } else {
            w = width;
            h = width * 9 / 16;

            if (h > height) {
                h = height;
                w = height * 16 / 9;
            }
        }

        normalWidth = w / 2;
        normalHeight = h / 2;
        cal_w = w;
        cal_h = h;

        CustomLog.d(TAG, "updateScreenView setSpeakerItemViewParams2 设备屏幕 mScreenwidth =" + mScreenwidth + ",mScreenheight =" + mScreenheight);
        CustomLog.d(TAG, "updateScreenView setSpeakerItemViewParams2 四分屏,normalWidth =" + normalWidth + ",normalHeight =" + normalHeight);
        CustomLog.d(TAG, "updateScreenView setSpeakerItemViewParams2 最大屏,cal_w =" + cal_w + ",cal_h =" + cal_h);
        // The divider gets the whole screen size, not the 16:9 area.
        mGalleryDividerView.setWindowSize(width, height);

        // Re-lays the current page only when the app is in the foreground and this mode is
        // showing. Otherwise the layout waits for setAppState or another setPageIndex call.
        if (!isInBackground) {
            CustomLog.d(TAG, "isInBackground = " + isInBackground);
            if (this.isShowing() && mGalleryLayoutModel != null) {
                CustomLog.d(TAG, "前台isInBackground = " + isInBackground);
                mGalleryLayoutModel.setPageIndex(pageIndex);
            }
        } else {
            CustomLog.d(TAG, "后台isInBackground = " + isInBackground);
        }

        // Set even when the relayout was skipped in the background, so later calls still return
        // early.
        hasInitScreenWH2 = true;
    }

    @Override
    public void release() {
        super.release();

        if (mConferenceSDK != null) {
            mConferenceSDK.removeConferenceListener(mConferenceListener);
            mConferenceSDK = null;
        }

        if (mGalleryDividerView != null) {
            mGalleryDividerView.release();
            mGalleryDividerView = null;
        }
    }

    @Override
    public void show() {
        super.show();

        CustomLog.d(TAG, "show()");

        if (multiViewList != null) {
            for (int i = 0; i < multiViewList.size(); i++) {
                SpeakerItemView itemView = multiViewList.get(i);
                if (itemView != null) {
                    removeFromParent(itemView);
                }
            }
        }
        //进入画廊模式也移除文档分享及文档分享镜像
        if (null != mShareDocView) {
            removeFromParent(mShareDocView);
        }
        pageIndex = 1;

        // The shared-document subscription is paused with media type 3 for the main share view and
        // 5 for the second one, and the view is shrunk to 1x1.
        if (null != mShareDocView) {
            if (!mShareDocView.isSecondShareView()) {
                mConferenceSDK.pauseSubscribe(mShareDocView.getAccountId(), 3);
            } else {
                mConferenceSDK.pauseSubscribe(mShareDocView.getAccountId(), 5);
            }
            mShareDocView.setSpeakerItemViewParams(1, 1, 0, 0, 0, 0);
        }

        isInBackground = false;
        if(isScaled){
            isScaled = false;
        }
    }

    @Override
    public void showModeView(List<String> showViewList) {
        CustomLog.d(TAG, "showModeView , showViewList = " + showViewList.size());
        if (mGalleryLayoutModel != null) {
            mGalleryLayoutModel.showModeView(showViewList);
        }
    }


    @Override
    public void hideModeView() {
        super.hideModeView();

        if (mGalleryLayoutModel != null) {
            mGalleryLayoutModel.hideModeView();
        }
    }

    @Override
    public List<String> getShowViewList() {
        if (mGalleryLayoutModel != null) {
            return mGalleryLayoutModel.getShowViewList();
        }
        return new ArrayList<>();
    }

    /**
     * Only stores the index, with no range check and no relayout. It takes effect at the next
     * setPageIndex call, such as from updateTotalPage, setAppState or switchPage, and
     * updateSpeakerItemViewList may clamp it first.
     */
    public void changePageIndex(int index) {
        CustomLog.d(TAG, "切换到指定页 index=" + index);
        pageIndex = index;
    }

    @Override
    public void updateSpeakerItemViewList(List<SpeakerItemView> itemViewList, boolean isFocusChanged) {
        super.updateSpeakerItemViewList(itemViewList, isFocusChanged);

        CustomLog.d(TAG, "updateSpeakerItemViewList(), itemViewList.size() =" + itemViewList.size() + ", isFromBatchChange =" + isFocusChanged);

        if(isScaled){
            CustomLog.d(TAG, "全屏状态不更新页面");
            return;
        }
        List<SpeakerItemView> mVideoMultiViewList = getVideoMultiViewList();

        if (mVideoMultiViewList.size() == 1) {
            galleryTotalPage = 0;
        } else if (mVideoMultiViewList.size() % CURRENT_PAGE_SIZE == 0) {
            galleryTotalPage = mVideoMultiViewList.size() / CURRENT_PAGE_SIZE;
        } else {
            galleryTotalPage = mVideoMultiViewList.size() / CURRENT_PAGE_SIZE + 1;
        }

        CustomLog.d(TAG, "更新发言者列表 当前页数：" + pageIndex + " 总页数：" + galleryTotalPage);
        // Clamps only when there is at least one page. Example: on page 3 with six videos left,
        // the total is 2, so pageIndex becomes 2 and the model re-shows that page.
        if (galleryTotalPage > 0 && pageIndex > galleryTotalPage) {
            CustomLog.w(TAG, "当前页数大于总页数，更新当前页数为总页数值。");
            pageIndex = galleryTotalPage;

            if (mGalleryLayoutModel != null) {
                mGalleryLayoutModel.setPageIndex(pageIndex);
            }
        }

        // The full item list, not only the video tiles, goes to the model when the focus changed.
        if (mGalleryLayoutModel != null && isFocusChanged) {
            mGalleryLayoutModel.isFromBatchChange(itemViewList);
        }
    }

    @Override
    public void switchPage(SwitchType type) {
        super.switchPage(type);
        CustomLog.d(TAG, "switchPage type=" + type);

        if (null == modeEventListener) {
            return;
        }
        List<SpeakerItemView> mVideoMultiViewList = getVideoMultiViewList();
        int pageCount;
        if (mVideoMultiViewList.size() == 1) {
            pageCount = mVideoMultiViewList.size() / CURRENT_PAGE_SIZE;
        } else if (mVideoMultiViewList.size() % CURRENT_PAGE_SIZE == 0) {
            pageCount = mVideoMultiViewList.size() / CURRENT_PAGE_SIZE;
        } else {
            pageCount = mVideoMultiViewList.size() / CURRENT_PAGE_SIZE + 1;
        }

        if (type == SwitchType.Right) {
            pageIndex++;
            CustomLog.i(TAG, "switchPage Right pageIndex =" + pageIndex + " size =" + pageCount);

            if (pageIndex >= 1 && pageIndex <= pageCount) {
                if (mGalleryLayoutModel != null) {
                    mGalleryLayoutModel.setPageIndex(pageIndex);
                }
            } else {
                pageIndex--;
            }
        } else if (type == SwitchType.Left) {
            pageIndex--;
            CustomLog.i(TAG, "switchPage Left pageIndex =" + pageIndex + " size =" + pageCount);

            // Reaching page 0 clears the gallery layout and the pending background runnable, then
            // asks the listener to switch away from gallery mode. pageIndex is reset to 1
            // afterwards. A value still above pageCount after decrementing is kept as is.
            if (pageIndex >= 1 && pageIndex <= pageCount) {
                CustomLog.d(TAG, "switchPage PAGE_RIGHT 0 do setPageShow");
                if (mGalleryLayoutModel != null) {
                    mGalleryLayoutModel.setPageIndex(pageIndex);
                }
            } else if (pageIndex == 0) {
                CustomLog.d(TAG, "switchPage switchMode");
                if (mGalleryLayoutModel != null) {
                    mGalleryLayoutModel.removeSpeakerGalleryLayout();
                }

                removeBackgroundRunnable();

                modeEventListener.switchMode(ModeType.GalleryMode, type);
            }

            if (pageIndex == 0) {
                pageIndex = 1;
            }
        }
    }

    @Override
    public void viewOnClick() {
        super.viewOnClick();

        if (null != modeEventListener) {
            CustomLog.d(TAG, "viewOnClick");
            modeEventListener.onViewClick(ModeType.GalleryMode);
        }
    }

    @Override
    public void viewOnLongClick(int x, int y) {
        super.viewOnLongClick(x, y);
        if (null == modeEventListener) {
            CustomLog.e(TAG, "viewOnLongClick modeEventListener为空不处理！");
            return;
        }

        CustomLog.d(TAG, "viewOnLongClick width=" + width + " height=" + height);
        CustomLog.d(TAG, "viewOnLongClick x=" + x + " y=" + y);

        try {
            List<String> showViewList = mGalleryLayoutModel.getShowViewList();

            // With exactly two videos the tiles sit side by side, so only the band from height/4
            // to 3*height/4 counts. The left half picks the first and anything else the second.
            if (getVideoMultiViewList().size() == 2) {
                if (y > height / 4 && y < height / 4 * 3) {
                    if (x > 0 && x < width / 2) {
                        CustomLog.d(TAG, "2个人左边 onSpeakerLocked id=" + showViewList.get(0));
                        modeEventListener.onSpeakerLocked(showViewList.get(0));
                    } else {
                        CustomLog.d(TAG, "2个人右边 onSpeakerLocked id=" + showViewList.get(1));
                        modeEventListener.onSpeakerLocked(showViewList.get(1));
                    }
                }
            } else if (showViewList.size() == 1) {
                if (x > 0 && x < width / 2 && y > 0 && y < height / 2) {
                    CustomLog.d(TAG, "左上 onSpeakerLocked id=" + showViewList.get(0));
                    modeEventListener.onSpeakerLocked(showViewList.get(0));
                }
            } else if (showViewList.size() == 2) {
                if (y > 0 && y < height / 2) {
                    if (x > 0 && x < width / 2) {
                        CustomLog.d(TAG, "左上 onSpeakerLocked id=" + showViewList.get(0));
                        modeEventListener.onSpeakerLocked(showViewList.get(0));
                    } else {
                        CustomLog.d(TAG, "右上 onSpeakerLocked id=" + showViewList.get(1));
                        modeEventListener.onSpeakerLocked(showViewList.get(1));
                    }
                }
            } else if (showViewList.size() == 3) {
                if (y > 0 && y < height / 2) {
                    if (x > 0 && x < width / 2) {
                        CustomLog.d(TAG, "左上 onSpeakerLocked id=" + showViewList.get(0));
                        modeEventListener.onSpeakerLocked(showViewList.get(0));
                    } else {
                        CustomLog.d(TAG, "右上 onSpeakerLocked id=" + showViewList.get(1));
                        modeEventListener.onSpeakerLocked(showViewList.get(1));
                    }
                } else {
                    if (x > 0 && x < width / 2) {
                        CustomLog.d(TAG, "左下 onSpeakerLocked id=" + showViewList.get(2));
                        modeEventListener.onSpeakerLocked(showViewList.get(2));
                    }
                }
            } else {
                if (y > 0 && y < height / 2) {
                    if (x > 0 && x < width / 2) {
                        CustomLog.d(TAG, "左上 onSpeakerLocked id=" + showViewList.get(0));
                        modeEventListener.onSpeakerLocked(showViewList.get(0));
                    } else {
                        CustomLog.d(TAG, "右上 onSpeakerLocked id=" + showViewList.get(1));
                        modeEventListener.onSpeakerLocked(showViewList.get(1));
                    }
                } else {
                    if (x > 0 && x < width / 2) {
                        CustomLog.d(TAG, "左下 onSpeakerLocked id=" + showViewList.get(2));
                        modeEventListener.onSpeakerLocked(showViewList.get(2));
                    } else {
                        CustomLog.d(TAG, "右下 onSpeakerLocked id=" + showViewList.get(3));
                        modeEventListener.onSpeakerLocked(showViewList.get(3));
                    }
                }
            }
        } catch (Exception e) {
            CustomLog.d(TAG, "viewOnLongClick 处理失败 e=" + e.toString());
        }
    }

    /**
     * The argument is only logged. This re-applies the current pageIndex to the model unless a
     * tile is in full screen.
     */
    public void updateTotalPage(int totalpage) {
        CustomLog.i(TAG, "updateTotalPage totalpage = " + totalpage);
        if (isScaled) {
            CustomLog.d(TAG, "全屏状态不更新页面");
            return;
        }
        if (mGalleryLayoutModel != null) {
            mGalleryLayoutModel.setPageIndex(pageIndex);
        }
    }

    /**
     * Adds the tile only when it has no parent, so repeated layout callbacks do not add it twice.
     */
    private void addSpeakerItemView(SpeakerItemView view) {
        if (view != null && null == (ViewGroup) view.getParent()) {
            addView(view);
        }
    }

    /**
     * Copies the SDK's mic and camera status for one account onto its tile and returns early when
     * the account, tile or speaker info is missing. Mic 2 turns the icon off and 1 on. Camera 2
     * turns it off, giving background 1 with a parent-sized surface for the own account and 2 for
     * others. Camera 1 sets background 0 for the own account without the head camera, or 5 while
     * loading. Any other status leaves the tile unchanged.
     */
    private void handleCloseMicOrCam(String accountId) {
        if (null == accountId) {
            return;
        }

        CustomLog.d(TAG, "handleCloseMicOrCam " + accountId);

        if (null == getItemView(accountId)) {
            return;
        }

        SpeakerInfo speakerInfo = mConferenceSDK.getSpeakerInfoById(accountId);
        if (null == speakerInfo) {
            return;
        }

        SpeakerItemView itemView = getItemView(accountId);

        if (null == itemView) {
            return;
        }

        // The share status is read only for the log line.
        int shareDocType = speakerInfo.getScreenShareStatus();
        int micPhoneType = speakerInfo.getMICStatus();
        int camType = speakerInfo.getCamStatus();

        CustomLog.d(TAG, "handleCloseMicOrCam shareDocType " + shareDocType + " micPhoneType " + micPhoneType + " camType " + camType);

        if (itemView != null) {
            if (micPhoneType == 2) {
                itemView.setMicState(false);
            } else if (micPhoneType == 1) {
                itemView.setMicState(true);
            }

            if (camType == 2) {
                itemView.setCameraState(false);
                if (accountId.equals(mAccountId)) {
                    itemView.setBackGroundState(1);
                    itemView.setSurfaceViewMathParent();
                } else {
                    itemView.setBackGroundState(2);
                }
            } else if (camType == 1) {
                itemView.setCameraState(true);

                if (itemView.getAccountId().equals(mAccountId) && !MeetingOuterManager.getInstance().isUseHeadCamera()) {
                    itemView.setBackGroundState(0);
                } else if (itemView.isLoading()) {
                    itemView.setBackGroundState(5);
                }
            }
        }
    }

    private void setCloseCameraView(String accountId) {
        SpeakerInfo speakerInfo = mConferenceSDK.getSpeakerInfoById(accountId);

        if (null == speakerInfo) {
            return;
        }

        SpeakerItemView itemView = getItemView(accountId);
        int camType = speakerInfo.getCamStatus();
        CustomLog.d(TAG, "setCloseCameraView camType=" + camType);
        if (itemView != null && camType == 2) {
            CustomLog.d(TAG, "setCloseCameraView meetingroom_close_camera_s accountId=" + accountId);
            if (accountId.equals(mAccountId)) {
                itemView.setBackGroundState(1);
            } else {
                itemView.setBackGroundState(2);
            }
        }
    }

    @Override
    public boolean isShowUser(String accountId) {
        List<String> list = mGalleryLayoutModel.getShowViewList();

        if (list == null || list.size() == 0) {
            return super.isShowUser(accountId);
        }

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(accountId)) {
                return true;
            }
        }

        return super.isShowUser(accountId);
    }

    @Override
    public void setAppState(boolean isBackground) {
        super.setAppState(isBackground);
        CustomLog.d(TAG, "setAppState(), isBackground = " + isBackground);

        if (!isInBackground) {
            if (mGalleryLayoutModel != null) {
                CustomLog.d(TAG, "回到前台了 = " + isInBackground);
                mGalleryLayoutModel.setPageIndex(pageIndex);
                if(isScaled){
                    setItemTouchListener(getItemView(fullScreenAccountId),fullScreenAccountId);
                    if (mGalleryLayoutModel != null) {
                        mGalleryLayoutModel.scaleWindow(true,fullScreenAccountId);
                    }
                }
            }
        } else {
            CustomLog.d(TAG, "切到后台了 = " + isInBackground + " isScaled=" + isScaled);
            if(isScaled){
                if (mGalleryLayoutModel != null) {
                    mGalleryLayoutModel.scaleWindow(false,fullScreenAccountId);
                }
            }
            // In the background each shown tile is shrunk to 1x1, marked loading and unsubscribed
            // with media type 1. Every remote tile also loses its surface, while the own account
            // keeps its surface for the local preview.
            List<String> showList = mGalleryLayoutModel.getShowViewList();
            for (int i = 0; i < showList.size(); i++) {
                SpeakerItemView item = getItemView(showList.get(i));
                if (item != null) {
                    item.setSpeakerItemViewParams(1, 1, 0, 0, 0, 0);
                    item.setLoadingStatus(true);
                }
                mConferenceSDK.pauseSubscribe(showList.get(i), 1);
                if (item != null) {
                    item.setIsMove(false);
                    if (!showList.get(i).equals(mAccountId)) {
                        item.removeSurfaceView();
                    }
                }
                CustomLog.d(TAG, "当前取消订阅的是 = " + showList.get(i));
            }
        }
    }

    @Override
    public void notifyStartSpeak(String accountId) {
        super.notifyStartSpeak(accountId);

        CustomLog.d(TAG, "notifyStartSpeak, accountId = " + accountId);

        if (isInBackground) {
            CustomLog.d(TAG, "后台新增发言人不处理");
            return;
        }
        if (isScaled) {
            CustomLog.d(TAG, "全屏状态新增发言人不处理");
            return;
        }
        if (!isVideoMultiView(accountId)) {//处理开启隐藏非视频参会方后出现的未开摄像头发言人不处理
            CustomLog.d(TAG, "开启隐藏非视频参会方 未开摄像头新增发言人不处理");
            return;
        }

        if (mGalleryLayoutModel != null) {
            mGalleryLayoutModel.addSpeakerItemView(accountId);
        }
    }

    /**
     * Same background and full-screen guards as notifyStartSpeak, without the video check. The
     * index is passed through to the model unchanged.
     */
    public void notifyStopSpeak(String accountId, int index) {
        CustomLog.d(TAG, "notifyStopSpeak, accountId = " + accountId + ", index = " + index);

        if (isInBackground) {
            CustomLog.d(TAG, "后台取消发言人不处理");
            return;
        }
        if (isScaled) {
            CustomLog.d(TAG, "全屏状态取消发言人不处理");
            return;
        }

        if (mGalleryLayoutModel != null) {
            mGalleryLayoutModel.removeSpeakerItemView(accountId, index);
        }
    }

    /**
     * Runs after each visible tile is positioned. It re-adds the divider as the last child so it
     * draws above the tiles, shows it only for two or more videos outside full screen, reports the
     * page index, and marks the presenter and locked tiles when they are on the current page.
     */
    private void updateItemViewAndIndex() {
        CustomLog.d(TAG, "updateItemViewAndIndex");

        removeFromParent(mGalleryDividerView);

        List<SpeakerItemView> mVideoMultiViewList = getVideoMultiViewList();

        addView(mGalleryDividerView);
        mGalleryDividerView.updateSpeakerItemViewList(mVideoMultiViewList, false);

        if (mVideoMultiViewList.size() > 1 && !isScaled) {
            //两个及以上视频参会方且非全屏时才显示分隔视图
            mGalleryDividerView.show();
        } else {
            mGalleryDividerView.dismiss();
        }

        if (modeEventListener != null) {
            modeEventListener.onGalleryModeIndexChange(pageIndex);
        }

        SpeakerItemView presentView = getItemView(mConferenceSDK.getPresenterId());
        SpeakerItemView lockView = getItemView(mConferenceSDK.getLockWindowId());
        List<String> showList = mGalleryLayoutModel.getShowViewList();

        if (presentView != null && presentView.getAccountId().length() > 0) {
            for (int i = 0; i < showList.size(); i++) {
                if (showList.get(i).equals(presentView.getAccountId())) {
                    presentView.showMeetingIcon(SpeakerItemView.IconType.MASTER);
                }
            }
        }

        if (lockView != null && lockView.getAccountId().length() > 0) {
            for (int i = 0; i < showList.size(); i++) {
                if (showList.get(i).equals(lockView.getAccountId())) {
                    lockView.showMeetingIcon(SpeakerItemView.IconType.LOCK);
                }
            }
        }
    }

    /**
     * Reacts to conference events, and every handler that changes the view first returns when this
     * mode is not showing.
     */
    private ConferenceListener mConferenceListener = new ConferenceListener() {

        @Override
        public void onUserOpenCamera(String accountId) {
            super.onUserOpenCamera(accountId);
            CustomLog.d(TAG, "onUserOpenCamera accountId=" + accountId + ", isInBackground = " + isInBackground);

            if (!isShowing()) {
                return;
            } else if (isInBackground) {
                CustomLog.d(TAG, "打开相机后台不处理");
                return;
            }

            SpeakerItemView itemView = getItemView(accountId);

            if (itemView == null) {
                CustomLog.e(TAG, "onUserOpenCamera SpeakerItemView为空");
                return;
            }

            SurfaceView surfaceView = itemView.getSurfaceView();
            if (surfaceView != null) {
                if (accountId.equals(mAccountId)) {
                    itemView.setBackGroundState(5);
                    mConferenceSDK.startLocalVideo(1, surfaceView);
                } else {
                    itemView.setBackGroundState(5);
                    mConferenceSDK.startRemoteVideo(accountId, 1, surfaceView);
                }
            }

            if(isScaled && !fullScreenAccountId.equals(accountId)){
                CustomLog.d(TAG, "全屏状态打开摄像头不是当前全屏者不处理");
                return;
            }

            if (mGalleryLayoutModel != null) {
                if (mGalleryLayoutModel.isInShowCurrentPage(accountId)) {
                    // Reuses a free pooled BTVideoView, or creates one with state 2 and adds it to
                    // btVideoViewList for later reuse.
                    if(itemView.getSurfaceView() == null){
                        BTVideoView btVideoView = getFreeBTVideoView();
                        if (btVideoView == null) {
                            btVideoView = new BTVideoView();
                            btVideoView.surfaceView = new SurfaceView(mContext);
                            btVideoView.state = 2;
                            btVideoViewList.add(btVideoView);
                        }

                        mConferenceSDK.startRemoteVideo(accountId, 1, btVideoView.surfaceView);
                        itemView.addSurfaceView(btVideoView);
                    }else{
                        mConferenceSDK.startRemoteVideo(accountId, 1, itemView.getSurfaceView());
                    }

                    mConferenceSDK.setVideoMode(accountId, 1, getModeWidth(), getModeHight());

                    handleCloseMicOrCam(accountId);
                }
                // When attendees without a camera are hidden, a newly opened camera makes the
                // account eligible for the page, so it is added and the mode view refreshed.
                if (MeetingOuterManager.getInstance().isHiddenAttendWithNoCam()) {

                    mGalleryLayoutModel.addSpeakerItemView(accountId);
                    modeEventListener.refreshModeView();
                }
            }
        }

        @Override
        public void onUserCloseCamera(String accountId) {
            super.onUserCloseCamera(accountId);
            if (!isShowing()) {
                return;
            }
            if (isScaled && fullScreenAccountId.equals(accountId) && MeetingOuterManager.getInstance().isHiddenAttendWithNoCam()) {//全屏状态关闭当前全屏者摄像头，是隐藏非视频参会方模式，退出全屏
                CustomLog.d(TAG, "全屏状态关闭当前全屏者摄像头，且是隐藏非视频参会方模式，退出全屏");
                scaleWindow(accountId);
                return;
            } else if(isScaled && !fullScreenAccountId.equals(accountId)){
                CustomLog.d(TAG, "全屏状态关闭摄像头不是当前全屏者不处理");
                return;
            }
            handleCloseMicOrCam(accountId);

            int removePosition = -1;

            if (mGalleryLayoutModel != null && MeetingOuterManager.getInstance().isHiddenAttendWithNoCam()) {
                for (int i = 0; i < tmpVideoMultiViewList.size(); i++) {
                    if (tmpVideoMultiViewList.get(i).getAccountId().equals(accountId)) {
                        removePosition = i;
                        break;
                    }
                }
            }

            if (mGalleryLayoutModel != null && MeetingOuterManager.getInstance().isHiddenAttendWithNoCam()) {
                CustomLog.d(TAG, "onUserCloseCamera index=" + removePosition);

                mGalleryLayoutModel.removeSpeakerItemView(accountId, removePosition);
                modeEventListener.refreshModeView();
            }
        }

        @Override
        public void onUserOpenMic(String accountId) {
            super.onUserOpenMic(accountId);
            if (!isShowing()) {
                return;
            }

            SpeakerItemView itemView = getItemView(accountId);

            if (null != itemView) {
                itemView.setMicState(true);
            }
        }

        @Override
        public void onUserCloseMic(String accountId) {
            super.onUserCloseMic(accountId);
            if (!isShowing()) {
                return;
            }

            handleCloseMicOrCam(accountId);
        }

        @Override
        public void onVideoStartRender(String accountId, int type) {
            super.onVideoStartRender(accountId, type);
            if (!isShowing()) {
                return;
            }
            CustomLog.d(TAG, "onVideoStartRender accountId=" + accountId + " mediaType=" + type);

            if (type == 3) {
                if (mShareDocView != null) {
                    mShareDocView.setLoadingStatus(false);
                    mShareDocView.setBackGroundState(0);
                }
            } else {
                final SpeakerItemView tmpView = getItemView(accountId);
                if (null != tmpView) {
                    tmpView.setLoadingStatus(false);

                    if (mAccountId.equals(tmpView.getAccountId()) && MeetingOuterManager.getInstance().isUseHeadCamera()) {//使用头部摄像头时本地画面背景延迟2s关闭
                        // A pending reset is cancelled and replaced, so a burst of render events
                        // leaves only the last 2000 ms reset to run.
                        if (mDelayRun != null) {
                            CustomLog.d(TAG, "mDelayRun remove");
                            mHandler.removeCallbacks(mDelayRun);
                            mDelayRun = null;
                        }
                        mDelayRun = new Runnable() {
                            @Override
                            public void run() {
                                CustomLog.d(TAG, "mDelayRun");
                                tmpView.setBackGroundState(0);
                            }
                        };

                        mHandler.postDelayed(mDelayRun, 2000);
                    } else {
                        tmpView.setBackGroundState(0);
                    }
                }
            }
        }

        @Override
        public void onSpeakerVolumeChange(String accountId, int volume) {
            super.onSpeakerVolumeChange(accountId, volume);
        }

        @Override
        public void onMasterChangeUserMediaState(int type, int state) {
            super.onMasterChangeUserMediaState(type, state);
            if (!isShowing()) {
                return;
            } else if (getItemView(mAccountId) == null) {
                return;
            }

            handleCloseMicOrCam(mAccountId);
        }

        @Override
        public void onNetworkStateChange(String accountId, int netEvel, int speakerPostion) {
            super.onNetworkStateChange(accountId, netEvel, speakerPostion);
        }

        @Override
        public void onUserNetStateChange(String userId, String strOprName, boolean bFlag, int oprType) {
            super.onUserNetStateChange(userId, strOprName, bFlag, oprType);
        }

        @Override
        public void onMeetingMuteStateChange(int muteType, int muteState) {
            super.onMeetingMuteStateChange(muteType, muteState);

            if (!isShowing()) {
                return;
            }

            List<String> list = mGalleryLayoutModel.getShowViewList();
            for (int i = 0; i < list.size(); i++) {
                handleCloseMicOrCam(list.get(i));
            }
        }
    };

    /**
     * Cancels a pending delayed background reset. mDelayRun keeps its reference, so a later render
     * event still removes it before posting a new one.
     */
    public void removeBackgroundRunnable() {
        if (mDelayRun != null && mHandler != null) {
            mHandler.removeCallbacks(mDelayRun);
        }
    }

    /**
     * Toggles full screen for the account. It does nothing without a model, and the account is
     * recorded even when leaving full screen.
     */
    private void scaleWindow(String accountId) {//切换全屏与非全屏
        if (mGalleryLayoutModel != null) {
            isScaled = !isScaled;
            fullScreenAccountId = accountId;
            mGalleryLayoutModel.scaleWindow(isScaled, accountId);
        }
    }

    /**
     * Replaces any touch listener on the tile with a double-click detector that toggles full
     * screen for this account. It is installed when a tile becomes visible and cleared when it is
     * hidden.
     */
    private void setItemTouchListener(final SpeakerItemView itemView,final String accountId) {
        itemView.setOnTouchListener(new DoubleClickListener(mContext, new DoubleClickListener.DoubleClick() {

            @Override
            public void doubleClick() {
                CustomLog.d(TAG, "doubleClick accountId:" + accountId + " isScaled：" + isScaled);
                scaleWindow(accountId);
            }
        }));
    }

    @Override
    public void changeMode() {
        super.changeMode();
        List<SpeakerItemView> videoMultiViewList = getVideoMultiViewList();
        if(videoMultiViewList.size() < 2){
            switchPage(SwitchType.Left);
        }
    }

    @Override
    public void setShareDocView(SpeakerItemView view){
        super.setShareDocView(view);
        if(isScaled){
            isScaled = false;
        }
    }

    /**
     * Callbacks from the layout model. The first resumes or pauses a tile's stream, and the second
     * positions the tile or parks it.
     */
    private final GalleryLayoutModel.OnLayoutStateChanged mOnLayoutStateChanged = new GalleryLayoutModel.OnLayoutStateChanged() {
        @Override
        public void onShowStateChanged(String accountId, boolean isShow) {
            CustomLog.d(TAG, "onShowStateChanged, accountId = " + accountId + ", isShow = " + isShow);
            SpeakerItemView speakerItemView = getItemView(accountId);

            if (null == speakerItemView) {
                return;
            }

            if (!isShow) {
                CustomLog.d(TAG, "当前不可见,取消订阅 = " + accountId);
                speakerItemView.setBackGroundState(2);
                speakerItemView.setOnTouchListener(null);
                mConferenceSDK.pauseSubscribe(accountId, 1);
            } else {
                CustomLog.d(TAG, "当前可见,恢复订阅 = " + accountId);
                speakerItemView.setIsMove(false);
                speakerItemView.setBackGroundState(5);
                setItemTouchListener(speakerItemView, accountId);

                if(speakerItemView.getSurfaceView() == null){
                    BTVideoView btVideoView = getFreeBTVideoView();
                    if (btVideoView == null) {
                        btVideoView = new BTVideoView();
                        btVideoView.surfaceView = new SurfaceView(mContext);
                        btVideoView.state = 2;
                        btVideoViewList.add(btVideoView);
                    }
                    mConferenceSDK.startRemoteVideo(accountId, 1, btVideoView.surfaceView);
                    speakerItemView.addSurfaceView(btVideoView);
                }else{
                    mConferenceSDK.startRemoteVideo(accountId, 1, speakerItemView.getSurfaceView());
                }
                mConferenceSDK.setVideoMode(accountId, 1, getModeWidth(), getModeHight());
                handleCloseMicOrCam(accountId);
            }
        }

        @Override
        public void onLayoutIndexChanged(String accountId, int layoutIndex, int layoutType) {
            CustomLog.d(TAG, "onLayoutIndexChanged, accountId = " + accountId + ", index = " + layoutIndex + ", type = " + layoutType);

            SpeakerItemView speakerItemView = getItemView(accountId);

            if (null == speakerItemView) {
                return;
            }

            // Index -1 parks the tile at 1x1 in the loading state. Every tile except the own
            // account loses its surface, which keeps the local preview surface.
            if (-1 == layoutIndex) {
                CustomLog.d(TAG, "当前不可见 = " + accountId);
                speakerItemView.setSpeakerItemViewParams(1, 1, 0, 0, 0, 0);
                speakerItemView.setLoadingStatus(true);
                speakerItemView.setIsMove(false);

                if (!accountId.equals(mAccountId)) {
                    speakerItemView.removeSurfaceView();
                }
            } else {
                CustomLog.d(TAG, "当前可见 = " + accountId);
                addSpeakerItemView(speakerItemView);

                // Offsets that centre the 16:9 area on screen. Example: 2340x1080 with cal
                // 1920x1080 gives diff_x 210 and diff_y 0.
                int diff_x = (mScreenwidth - cal_w) / 2;
                int diff_y = (mScreenheight - cal_h) / 2;
                // Layout type 1 fills the whole 16:9 area with one tile. The mic and name
                // parameter is turned off when zero or one tile has video but more than one tile
                // exists.
                if (layoutType == 1) {
                    List<SpeakerItemView> mVideoMultiViewList = getVideoMultiViewList();
                    CustomLog.d(TAG, "当前可见 =  videoItemViews = " + mVideoMultiViewList.size() + ", multiViewList = " + multiViewList.size());
                    speakerItemView.setSpeakerItemViewParams(cal_w, cal_h, diff_x, diff_y, diff_x, diff_y);

                    if ((mVideoMultiViewList.size() == 0 || mVideoMultiViewList.size() == 1) && multiViewList.size() > 1) {
                        speakerItemView.setMicAndNameParam(false);
                    }
                } else if (layoutType == 2) {
                    int w_2 = mScreenwidth / 2;
                    int h_2 = w_2 * 9 / 16;
                    // left2 uses the width captured at the first updateScreenView, while the tile
                    // size uses the current mScreenwidth.
                    int left2 = (width - 2 * w_2) / 2;
                    int top2 = (mScreenheight - h_2) / 2;
                    CustomLog.d(TAG, "setSpeakerItemViewParams accountId =" + accountId + ",w_2 =" + w_2 + ",h_2 =" + h_2 + ",left2 = " + left2 + ",top2 =" + top2);
                    if (layoutIndex == 0) {
                        speakerItemView.setSpeakerItemViewParams(w_2, h_2, left2, top2, 0, 0);
                    } else if (layoutIndex == 1) {
                        speakerItemView.setSpeakerItemViewParams(w_2, h_2, left2 + w_2, top2, 0, 0);
                    }
                } else {
                    // The position within the page picks the quadrant. Example: layoutIndex 6
                    // gives 6 % 4 = 2, bottom-left, so left is diff_x 210 and top is normalHeight
                    // 540 + diff_y 0 = 540.
                    int result = layoutIndex % CURRENT_PAGE_SIZE;
                    //0:左上、1:右上、2:左下、3:右下
                    int top = 0, left = 0;
                    if (result == 0) {
                        left = diff_x;
                        top = diff_y;
                    } else if (result == 1) {
                        left = normalWidth + diff_x;
                        top = diff_y;
                    } else if (result == 2) {
                        top = normalHeight + diff_y;
                        left = diff_x;
                    } else if (result == 3) {
                        left = normalWidth + diff_x;
                        top = normalHeight + diff_y;
                    }

                    CustomLog.d(TAG, "setSpeakerItemViewParams accountId =" + accountId + ",normalWidth =" + normalWidth
                            + ",normalHeight =" + normalHeight + ",leftMargin = " + left + ",topMargin =" + top + ",result =" + result);
                    speakerItemView.setSpeakerItemViewParams(normalWidth, normalHeight, left, top, 0, 0);
                }

                // After any visible placement, the divider, page index and presenter or lock icons
                // are refreshed.
                updateItemViewAndIndex();
            }
        }
    };
}
