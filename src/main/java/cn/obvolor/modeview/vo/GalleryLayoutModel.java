/*
 * Works out which speaker views a paged gallery grid shows and where each one sits, and reports
 * the result to one registered OnLayoutStateChanged listener through show/hide and
 * slot-plus-layout-type callbacks. Each entry point (add, remove, page change, showing the mode,
 * zoom) first builds the eligible list with getVideoMultiViewList. When the management setting
 * hides attendees without a camera, that list drops them. The entry point then picks a
 * full-screen, two-view or four-per-page layout from the list's size. mShowViewList records the
 * account ids currently placed, and every path reads it to move views already on screen and then
 * updates it. Most paths do nothing until a listener is set, but some call it without that check.
 */
package cn.obvolor.modeview.vo;

import galnefen.net.conference.ConferenceSDK;

import cn.obvolor.jmeetingsdk.MeetingOuterManager;
import cn.obvolor.log.CustomLog;
import cn.obvolor.modeview.view.SpeakerItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多画面模式切换
 */
public class GalleryLayoutModel {
    private final String TAG = "GalleryLayoutModel";
    /**
     * Layout type codes sent as layoutType: 1 is a single view, 2 is two views side by side, and 3
     * is a grid of up to four per page.
     */
    private final int FULL_SCREEN = 1;
    private final int DOUBLE_SCREEN = 2;
    private final int FOUR_SCREEN = 3;

    /**
     * 1-based page number. Page p covers eligible-list positions (p-1)*4 to p*4-1, so page 2
     * covers positions 4 to 7.
     */
    private int mPageIndex = 1;
    private ConferenceSDK mConferenceSDK;
    private boolean isUserTwo = false;
    /**
     * Caller's full speaker list, held by reference and read again on every call, so any change
     * the caller makes to it shows up on the next call.
     */
    private List<SpeakerItemView> multiViewList;
    private final int CURRENT_PAGE_SIZE = 4;
    /**
     * Account put in slot 0 full screen, with its show state false, when no eligible speaker
     * remains but the speaker list holds more than one entry.
     */
    private String mAccountId;
    private boolean isShowModeView = false;
    private List<String> mShowViewList;//用来记录此时显示有者画面的accountId

    private OnLayoutStateChanged mLayoutChanged; //布局变化回调

    public GalleryLayoutModel(List<SpeakerItemView> multiViewList, ConferenceSDK conferenceSDK, String accountId) {
        this.multiViewList = multiViewList;
        this.mConferenceSDK = conferenceSDK;
        this.mAccountId = accountId;
        if (mShowViewList == null) {
            mShowViewList = new ArrayList<>();
        }
    }

    //批量变化时刷新当前页数据
    public void isFromBatchChange(List<SpeakerItemView> itemViewList) {
        CustomLog.d(TAG, "isFromBatchChange, itemViewList = " + itemViewList.size());
        if (mLayoutChanged == null) {
            return;
        }
        handleFromBatchChangeData();//刷新当前页
    }

    /**
     * Rebuilds the current page without changing mPageIndex.
     */
    public void handleFromBatchChangeData() {
        CustomLog.d(TAG, "handleFromBatchChangeData()");
        this.handleSwitchPageData(mPageIndex);
    }

    //进入发言人事件
    public void addSpeakerItemView(String accountId) {
        CustomLog.d(TAG, "addSpeakerItemView, accountId = " + accountId);
        handleAddData(accountId);
    }

    private void handleAddData(String accountId) {
        CustomLog.d(TAG, "addProcessData, accountId = " + accountId + ", multiViewList = " + multiViewList.size());
        if (mLayoutChanged == null) {
            CustomLog.d(TAG, "handleAddData mLayoutChanged为空不处理");
            return;
        }

        //管理后台配置隐藏非视频发言人功能
        if (MeetingOuterManager.getInstance().isHiddenAttendWithNoCam()) {
            for (int i = 0; i < multiViewList.size(); i++) {
                SpeakerItemView speakerItem = multiViewList.get(i);
                if (accountId.equals(speakerItem.getAccountId())) {
                    //摄像头状态 2：未开摄像头
                    if (mConferenceSDK != null && mConferenceSDK.getSpeakerInfoById(speakerItem.getAccountId()).getCamStatus() == 2) {
                        CustomLog.d(TAG, "handleAddData 不显示非视频参会方");
                        return;
                    }
                }
            }
        }

        List<SpeakerItemView> videoItemViews = getVideoMultiViewList();
        CustomLog.d(TAG, "addProcessData, accountId = " + accountId + ", videoItemViews = " + videoItemViews.size());
        // The branch depends on the eligible count, which already includes the new speaker if it
        // qualifies. 0 eligible puts the own account full screen, 1 gives that speaker full
        // screen, 2 gives the two-view layout, and more gives the grid.
        if (videoItemViews.size() == 0 && multiViewList.size() > 1) { //全屏模式处理
            mLayoutChanged.onShowStateChanged(mAccountId, false);
            mLayoutChanged.onLayoutIndexChanged(mAccountId, 0, FULL_SCREEN);
            mShowViewList.add(mAccountId);
        } else if (videoItemViews.size() == 1 && multiViewList.size() > 1) { //从全屏切换成1个人
            // Every recorded view found in the speaker list is taken off full screen, so the new
            // speaker becomes the only entry.
            for (int i = 0; i < multiViewList.size(); i++) {
                //退出全屏观看模式
                if (mShowViewList.contains(multiViewList.get(i).getAccountId())) {
                    mLayoutChanged.onShowStateChanged(multiViewList.get(i).getAccountId(), false);
                    mLayoutChanged.onLayoutIndexChanged(multiViewList.get(i).getAccountId(), -1, FULL_SCREEN);
                    mShowViewList.remove(multiViewList.get(i).getAccountId());
                }
            }

            mLayoutChanged.onShowStateChanged(accountId, true);
            mLayoutChanged.onLayoutIndexChanged(accountId, 0, FULL_SCREEN);
            mShowViewList.add(accountId);
        } else if (videoItemViews.size() == 2) { //从单人切换成双人
            // Both views take their eligible-list positions (0 or 1). The single view already
            // shown is re-sent under DOUBLE_SCREEN.
            int index = getCurrentPageIndex(accountId);
            if (mShowViewList.size() == 1) {
                int oldIndex = getCurrentPageIndex(mShowViewList.get(0));
                mLayoutChanged.onLayoutIndexChanged(mShowViewList.get(0), oldIndex, DOUBLE_SCREEN);
            }
            mLayoutChanged.onShowStateChanged(accountId, true);
            mLayoutChanged.onLayoutIndexChanged(accountId, index, DOUBLE_SCREEN);
            mShowViewList.add(accountId);
        } else {
            boolean isInCurrentPage = isInShowCurrentPage(accountId); //判断新增的发言人的Index和当前页的大小的关系
            // For example, eligible position 6 on page 2 gives slot 6 % 4 = 2.
            int index = getCurrentPageIndex(accountId) % CURRENT_PAGE_SIZE; //获取发言人在当前页布局的Index
            if (isInCurrentPage) {
                // Moving from two views to the grid re-sends each existing view at its record
                // position under FOUR_SCREEN.
                if (mShowViewList.size() == 2) { //从双人模式切换成多个人
                    for (int i = 0; i < mShowViewList.size(); i++) {
                        mLayoutChanged.onLayoutIndexChanged(mShowViewList.get(i), i, FOUR_SCREEN);
                    }
                }
                CustomLog.d(TAG, "showViewList = " + mShowViewList.size() + " index = " + index);
                mLayoutChanged.onShowStateChanged(accountId, true);
                mLayoutChanged.onLayoutIndexChanged(accountId, index, FOUR_SCREEN);
                mShowViewList.add(accountId);

                //隐藏非视频参会方时，新增参会方不在末位则重新排版当前页
                if (MeetingOuterManager.getInstance().isHiddenAttendWithNoCam()) {
                    // If the new slot falls before the end of the record, the speaker was inserted
                    // mid-page, so the page is rebuilt to restore eligible-list order.
                    if (index < mShowViewList.size()) {
                        handleFromBatchChangeData();
                    }
                }
            } else {
                CustomLog.d(TAG, "新增发言人不在当前页");
            }
        }
    }

    //删除发言人事件
    public void removeSpeakerItemView(String accountId, int index) {
        CustomLog.d(TAG, "removeSpeakerItemView, accountId = " + accountId + ", index = " + index);
        handleRemoveData(accountId, index);
    }

    /**
     * index is the speaker's position, compared against the current page's range. On page 2 that
     * range is 4 to 7, so index 2 counts as an earlier page and index 9 as a later page.
     */
    public void handleRemoveData(String accountId, int index) {
        CustomLog.d(TAG, "removeProcessData, accountId = " + accountId + ", index = " + index + ", pageIndex = " + mPageIndex);
        if (mLayoutChanged == null) {
            CustomLog.d(TAG, "handleRemoveData mLayoutChanged为空不处理");
            return;
        }
        int size = getVideoMultiViewList().size();
        int currentPageScope = mPageIndex * CURRENT_PAGE_SIZE; //当前页的范围
        // With attendees without video hidden, a stopped speaker's index counts the whole speaker
        // list, not the videos, so the page is told from this page: a shown speaker was on it, and
        // a video gone from an earlier page moves this page's first view back before its start.
        if (MeetingOuterManager.getInstance().isHiddenAttendWithNoCam()) {
            // Each forced value lands in exactly one branch below: the page start picks the
            // current-page branch, -1 picks the earlier-page branch, and currentPageScope picks
            // the later-page branch.
            if (mShowViewList.contains(accountId)) {
                index = (mPageIndex - 1) * CURRENT_PAGE_SIZE;
            } else if (!mShowViewList.isEmpty() && getCurrentPageIndex(mShowViewList.get(0)) < (mPageIndex - 1) * CURRENT_PAGE_SIZE) {
                index = -1;
            } else {
                index = currentPageScope;
            }
        }

        // A removal on an earlier page shifts this page back by one. The first shown view drops
        // off, the rest are renumbered from slot 0, and a view from the next page may fill the
        // last slot.
        if (index < (mPageIndex - 1) * CURRENT_PAGE_SIZE) { // 取消发言人在之前页
            CustomLog.d(TAG, "取消发言人在之前页 = " + accountId + ", index = " + index);
            if (!mShowViewList.isEmpty()) {
                mLayoutChanged.onShowStateChanged(mShowViewList.get(0), false);
                mLayoutChanged.onLayoutIndexChanged(mShowViewList.get(0), -1, FOUR_SCREEN);
                mShowViewList.remove(0);
            }
            for (int i = 0; i < mShowViewList.size(); i++) {
                mLayoutChanged.onLayoutIndexChanged(mShowViewList.get(i), i, FOUR_SCREEN);
            }
            CustomLog.d(TAG, "size = " + size + ", currentPageScope = " + currentPageScope);
            //之后页还有人时，把之后页第一个人补到当前页
            if (size > currentPageScope - 1) {
                processAfterPage();
            }
        } else if (index >= currentPageScope) { //取消发言人在之后页
            CustomLog.d(TAG, "取消发言人在之后页");
        } else { //取消发言人在当前页
            CustomLog.d(TAG, "取消发言人在当前页" + accountId + ", index = " + index);
            mLayoutChanged.onShowStateChanged(accountId, false);

            // The hide callback's layout type follows the eligible count: 1 (with more than one
            // speaker) gives FULL_SCREEN, 2 gives DOUBLE_SCREEN, and anything else gives
            // FOUR_SCREEN.
            if (size == 1 && multiViewList.size() > 1) {
                mLayoutChanged.onLayoutIndexChanged(accountId, -1, FULL_SCREEN);
            } else if (size == 2) {
                mLayoutChanged.onLayoutIndexChanged(accountId, -1, DOUBLE_SCREEN);
            } else {
                mLayoutChanged.onLayoutIndexChanged(accountId, -1, FOUR_SCREEN);
            }
            // The old position is read before removal so that the views after it know how far to
            // shift.
            int oldIndex = mShowViewList.indexOf(accountId);
            if (size == 1 && multiViewList.size() > 1) { //退的只剩一个人了
                mShowViewList.remove(accountId);
                //全屏
                for (int i = 0; i < mShowViewList.size(); i++) {
                    mLayoutChanged.onLayoutIndexChanged(mShowViewList.get(i), i, FULL_SCREEN);
                }
            } else if (size == 2) {
                mShowViewList.remove(accountId);
                //双人
                for (int i = 0; i < mShowViewList.size(); i++) {
                    mLayoutChanged.onLayoutIndexChanged(mShowViewList.get(i), i, DOUBLE_SCREEN);
                }
            } else {
                //退出者之后的画面依次前移一位
                for (int i = 0; i < mShowViewList.size(); i++) {
                    if (i > oldIndex) {
                        mLayoutChanged.onLayoutIndexChanged(mShowViewList.get(i), i - 1, FOUR_SCREEN);
                    }
                }
                // 老的显示列表中移除退出的人
                mShowViewList.remove(accountId);
            }

            //已没有视频参会方时重新排版当前页
            if (getVideoMultiViewList().size() == 0 && multiViewList.size() > 1) {
                setPageIndex(mPageIndex);
            }

            // An empty record means nothing is on the page, so no next-page view is pulled in.
            if (mShowViewList.size() == 0) {
                return;
            }
            CustomLog.d(TAG, "size = " + size + ", currentPageScope = " + currentPageScope);
            //之后页还有人时，把之后页第一个人补到当前页
            if (size > currentPageScope - 1) {
                processAfterPage();
            }
        }
    }

    /**
     * Shows the eligible entry at position p*4-1 in slot 3 of the grid and appends it to the
     * record. Callers check beforehand that this position exists.
     */
    private void processAfterPage() {
        CustomLog.d(TAG, "processAfterPage()");
        SpeakerItemView speakerItemView = getVideoMultiViewList().get(mPageIndex * CURRENT_PAGE_SIZE - 1); //获取之后页第一个人
        if (speakerItemView != null) {
            CustomLog.d(TAG, "获取之后页第一个人的参加到当前页 = " + speakerItemView.getAccountId());
            mLayoutChanged.onShowStateChanged(speakerItemView.getAccountId(), true);
            mLayoutChanged.onLayoutIndexChanged(speakerItemView.getAccountId(), 3, FOUR_SCREEN);
            mShowViewList.add(speakerItemView.getAccountId());
        }
    }

    //翻页，跳转
    public void setPageIndex(int pageIndex) {
        CustomLog.d(TAG, "setPageIndex(), pageIndex = " + pageIndex);
        this.mPageIndex = pageIndex;
        this.handleSwitchPageData(mPageIndex);
    }

    /**
     * Hides and clears everything recorded, then places the page again. For example, page 2 with 6
     * eligible views gives index 4 and num min(8, 6) = 6, so positions 4 and 5 land in slots 0 and
     * 1.
     */
    private void handleSwitchPageData(int pageIndex) {
        CustomLog.d(TAG, "handleSwitchPageData, pageIndex = " + pageIndex);
        if (mLayoutChanged == null) {
            CustomLog.d(TAG, "handleSwitchPageData mLayoutChanged为空不处理");
            return;
        }
        if (multiViewList.size() == 0) { //只有自己
            CustomLog.d(TAG, "handleShowModeViewData multiViewList.size() == 0，不处理");
            return;
        }

        List<SpeakerItemView> videoItemViews = getVideoMultiViewList();
        // With no eligible speaker, only page 1 is rebuilt, and other pages keep their current
        // layout.
        if (videoItemViews.size() == 0 && pageIndex != 1) {
            CustomLog.d(TAG, "handleShowModeViewData videoItemViews.size() == 0，不处理");
            return;
        }

        int size = videoItemViews.size();
        int index = (pageIndex - 1) * CURRENT_PAGE_SIZE;
        int num = Math.min(index + CURRENT_PAGE_SIZE, videoItemViews.size());

        CustomLog.d(TAG, "handleSwitchPageData MULTI_PAGE size = " + size + " index = " + index + " num = " + num + " pageIndex=" + pageIndex);

        for (int i = 0; i < mShowViewList.size(); i++) { //将所有的画面隐藏，在重新排版显示
            mLayoutChanged.onShowStateChanged(mShowViewList.get(i), false);
            mLayoutChanged.onLayoutIndexChanged(mShowViewList.get(i), -1, FOUR_SCREEN);
        }
        mShowViewList.clear();

        // With a single speaker in total, counts 0 and 1 fall through to the grid branch. A count
        // of 1 puts that view in slot 0 under FOUR_SCREEN, and a count of 0 shows nothing.
        if (size == 0 && multiViewList.size() > 1) { //没有视频参会方，自己全屏
            mLayoutChanged.onShowStateChanged(mAccountId, false);
            mLayoutChanged.onLayoutIndexChanged(mAccountId, 0, FULL_SCREEN);
            mShowViewList.add(mAccountId);
        } else if (size == 1 && multiViewList.size() > 1) {
            mLayoutChanged.onShowStateChanged(videoItemViews.get(0).getAccountId(), true);
            mLayoutChanged.onLayoutIndexChanged(videoItemViews.get(0).getAccountId(), 0, FULL_SCREEN);
            mShowViewList.add(videoItemViews.get(0).getAccountId());
        } else if (size == 2) {
            for (int i = 0; i < size; i++) {
                mLayoutChanged.onShowStateChanged(videoItemViews.get(i).getAccountId(), true);
                mLayoutChanged.onLayoutIndexChanged(videoItemViews.get(i).getAccountId(), i, DOUBLE_SCREEN);
                mShowViewList.add(videoItemViews.get(i).getAccountId());

            }
        } else {
            // Pages 1 to size/4+1 are accepted. With size 8, page 3 passes but gives index 8 and
            // num 8, so the record stays empty.
            if (pageIndex >= 1 && pageIndex <= (size / CURRENT_PAGE_SIZE) + 1) {
                for (int i = index; i < num; i++) {
                    int j = i % CURRENT_PAGE_SIZE;
                    mLayoutChanged.onShowStateChanged(videoItemViews.get(i).getAccountId(), true);
                    mLayoutChanged.onLayoutIndexChanged(videoItemViews.get(i).getAccountId(), j, FOUR_SCREEN);
                    mShowViewList.add(videoItemViews.get(i).getAccountId());
                }
            }
        }
        CustomLog.d(TAG, "handleSwitchPageData, showViewList = " + mShowViewList.size());

    }

    //显示多画面都需要处理
    public void showModeView(List<String> showViewList) {
        CustomLog.d(TAG, "showModeView, showViewList = " + showViewList.size());
        isShowModeView = true;
        handleDataShowModeView(showViewList);
    }

    /**
     * Resets to page 1. Any account in the given list that did not land on the new page is then
     * hidden with slot -1.
     */
    private void handleDataShowModeView(List<String> beforShowViewList) {
        CustomLog.d(TAG, "handleDataShowModeView(), beforShowViewList = " + beforShowViewList.size());
        mPageIndex = 1;
        handleSwitchPageData(1);

        for (String accountId : beforShowViewList) {
            if (mShowViewList.indexOf(accountId) < 0) {
                mLayoutChanged.onShowStateChanged(accountId, false); //隐藏之前显示、但不在第一页的画面
                mLayoutChanged.onLayoutIndexChanged(accountId, -1, FOUR_SCREEN);
            }
        }
    }

    /**
     * Clears the record without any callback, so views stay in whatever state the listener last
     * received.
     */
    public void hideModeView() {
        CustomLog.d(TAG, "hideModeView()");
        isShowModeView = false;
        if (mShowViewList != null) {
            mShowViewList.clear();
        }
    }

    /**
     * Returns the live record itself, so a change made by the caller changes the model's state.
     */
    public List<String> getShowViewList() {
        return mShowViewList;
    }

    /**
     * Returns the account's position in the whole eligible list, not within a page. An account
     * that is not found yields 0, which looks the same as the first position.
     */
    private int getCurrentPageIndex(String accountId) {
        CustomLog.d(TAG, "getCurrentPageIndex, accountId = " + accountId);
        int index = 0;
        List<SpeakerItemView> videoItemViews = getVideoMultiViewList();
        for (int i = 0; i < videoItemViews.size(); i++) {
            if (accountId.equals(videoItemViews.get(i).getAccountId())) {
                index = i;
                break;
            }
        }
        return index;
    }

    //判断当前新加入的发言人是否需要显示
    public boolean isInShowCurrentPage(String accountId) {
        CustomLog.d(TAG, "isInShowCurrentPage, accountId = " + accountId);

        //如果当前页面已经有了就直接返回true
        for (int i = 0; i < mShowViewList.size(); i++) {
            if (accountId.equals(mShowViewList.get(i))) {
                return true;
            }
        }

        List<SpeakerItemView> videoItemViews = getVideoMultiViewList();
        int oldIndex = -1;
        for (int i = 0; i < videoItemViews.size(); i++) {
            if (accountId.equals(videoItemViews.get(i).getAccountId())) {
                oldIndex = i;
            }
        }
        CustomLog.d(TAG, "oldIndex=" + oldIndex);
        if (oldIndex != -1) {
            int scopeMax = mPageIndex * CURRENT_PAGE_SIZE;
            int scopeMin = (mPageIndex - 1) * CURRENT_PAGE_SIZE;
            CustomLog.d(TAG, "scopeMin=" + scopeMin + " scopeMax=" + scopeMax);

            if (oldIndex >= scopeMin && oldIndex < scopeMax) { //在当前页
                return true;
            }
        }

        //当前页未满时也显示
        if (mShowViewList.size() < 4) {
            return true;
        }

        return false;
    }

    //监听布局状态变化
    public void addonLayoutStateChangeListener(OnLayoutStateChanged listener) {
        mLayoutChanged = listener;
    }

    //参会方界面退出
    public void removeSpeakerGalleryLayout() {
        //隐藏画面，下对应的Index
        CustomLog.d(TAG, "removeSpeakerGalleryLayout");
        for (int i = 0; i < mShowViewList.size(); i++) {
            mLayoutChanged.onShowStateChanged(mShowViewList.get(i), false);
            mLayoutChanged.onLayoutIndexChanged(mShowViewList.get(i), -1, FOUR_SCREEN);
        }
    }

    //获取新的集合，管理后台有隐藏未开摄像头的人员
    public List<SpeakerItemView> getVideoMultiViewList() {
        if (MeetingOuterManager.getInstance().isHiddenAttendWithNoCam()) {
            List<SpeakerItemView> videoItemViews = new ArrayList<>();
            for (int i = 0; i < multiViewList.size(); i++) {
                SpeakerItemView speakerItem = multiViewList.get(i);
                //摄像头状态 1：已开摄像头
                if (mConferenceSDK != null && mConferenceSDK.getSpeakerInfoById(speakerItem.getAccountId()) != null
                        && mConferenceSDK.getSpeakerInfoById(speakerItem.getAccountId()).getCamStatus() == 1) {
                    videoItemViews.add(speakerItem);
                }
            }
            return videoItemViews;
        } else {
            return multiViewList;
        }
    }

    //放大缩小某个窗口
    public void scaleWindow(boolean bFull, String accountId) {
        List<SpeakerItemView> videoItemViews = getVideoMultiViewList();
        /**
         * 视频参会方只剩0个或1个、且多画面不止一个人时，不放大缩小
         */
        if ((videoItemViews.size() == 0 || videoItemViews.size() == 1) && multiViewList.size() > 1) {
            return;
        }

        // Zooming in hides every video speaker, then shows the target at slot 0 full screen and
        // leaves it as the only entry of the record.
        if (bFull) { //放大
            for (int i = 0; i < videoItemViews.size(); i++) {
                mLayoutChanged.onShowStateChanged(videoItemViews.get(i).getAccountId(), false);
                mLayoutChanged.onLayoutIndexChanged(videoItemViews.get(i).getAccountId(), -1, FOUR_SCREEN);
            }
            mShowViewList.clear();
            mLayoutChanged.onShowStateChanged(accountId, true);
            mLayoutChanged.onLayoutIndexChanged(accountId, 0, FULL_SCREEN);
            mShowViewList.add(accountId);
        } else { //缩小
            mShowViewList.remove(accountId);
            setPageIndex(mPageIndex);
        }
    }

    /**
     * onShowStateChanged shows or hides one account's view. onLayoutIndexChanged gives its slot,
     * where -1 takes it out of the layout, together with one of the layout type codes.
     */
    public interface OnLayoutStateChanged {
        void onShowStateChanged(String accountId, boolean isShow);

        void onLayoutIndexChanged(String accountId, int index, int layoutType);
    }
}
