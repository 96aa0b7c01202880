/*
 * Decides which participant video or shared content fills the big window and which fills the small
 * window of the speaker-mode layout, and tells a registered OnLayoutStateChanged listener what to
 * show, hide, re-index or swap. Most layout-changing entry points store their new fact (lock,
 * presenter, speaker, shared view, draw state) and pass the needUpdateView gate. They then run
 * calculatePendingAccount to fill the pending pair, and handleZoomOutViewAndZoomInView compares it
 * with the current pair, sends the calls and commits pending as current. The participant list is
 * shared with the caller by reference and is only read here. Big-window calls carry index 1,
 * small-window calls index 2, and cleared windows index -1; media type 1 is camera video, and
 * shared content is 5 when the shared view reports isSecondShareView, otherwise 3.
 */
package cn.obvolor.modeview.vo;

import android.text.TextUtils;

import cn.obvolor.jmeetingsdk.MeetingOuterManager;
import cn.obvolor.log.CustomLog;
import cn.obvolor.modeview.view.SpeakerItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：大小窗布局逻辑处理模型
 * 1、大小窗渲染流程逻辑
 */
public class SpeakLayoutModel {
    private final String TAG = "SpeakLayoutModel";


    /**
     * The local account; it is left out of the speaker, host and fallback picks, and is placed in
     * the small window (or the big one after a swap) as the user's own preview.
     */
    private final String mAccountId;// 自己视讯号
    private String presenterAccountId; // 主讲人
    /**
     * The same list object the constructor received, not a copy, so entries the caller adds or
     * removes are seen by the next recalculation; getItemView and getShowAccountId search it and
     * calculatePendingAccount branches on its size.
     */
    private final List<SpeakerItemView> multiViewList;// 当前参会人
    private String lockedAccountId; // 锁定人
    private String masterAccountId; // 主持人
    /**
     * Non-null means a share is in progress; it switches calculatePendingAccount to the
     * shared-content layouts and supplies the sharer's account and whether type 5 or 3 is used.
     */
    private SpeakerItemView mSharedDocView;// 共享
    /**
     * While true and a share exists, the big window holds the shared content alone and the small
     * window stays empty.
     */
    private boolean mStartDraw = false; // 共享绘制状态
    private String speakerAccountId; // 正在说话人
    /**
     * The current pair is what the listener was last told to show, and it is what isInShowView,
     * getShowViewList, switchWindow and forceRefreshLayoutView read.
     */
    private SpeakItemInfo mCurrentZoomOutInfo = null;// 正在显示的大窗口信息
    private SpeakItemInfo mCurrentZoomInInfo = null;// 正在显示的小窗口信息
    /**
     * The pending pair is written only by calculatePendingAccount and read by
     * handleZoomOutViewAndZoomInView, which then copies it into the current pair.
     */
    private SpeakItemInfo mPendingZoomOutInfo = null;//即将要显示的大窗口信息
    private SpeakItemInfo mPendingZoomInInfo = null;//即将要显示的小窗口信息
    /**
     * Read by calculatePendingAccount and setDrawState to pick the swapped arrangement;
     * switchWindow itself never changes it.
     */
    private  boolean mWindowChangeFlag =false;//大小窗是否切换过
    private OnLayoutStateChanged mLayoutChanged;//布局状态改变
    /**
     * This flag and isShowModeView both feed needUpdateView; while either blocks, the setters
     * still store their values but send nothing.
     */
    private boolean isInBackground = false;//应用是否在后台
    private boolean isShowModeView = false;//演讲者模式视图是否显示
    /**
     * Empty means no secondary-stream screen share; when it equals mAccountId, needUpdateView
     * blocks every gated relayout.
     */
    private String mScreenShareAccountId = "";//当前共享辅流的视讯号

    /**
     * The list is kept by reference and no listener is set here, so addonLayoutStateChangeListener
     * has to be called before any method that reaches the listener.
     */
    public SpeakLayoutModel(String accountId, List<SpeakerItemView> speakerItemViewList){
        CustomLog.d(TAG,"accountId = "+accountId+"speakerItemViewList = "+speakerItemViewList);
        mAccountId = accountId;
        multiViewList = speakerItemViewList;
    }

    /**
     * 当前窗口信息同步完成回调
     * @param speakerItemViewList 当前视图列表
     */
    public void isFromBatchChange(List<SpeakerItemView> speakerItemViewList){
        // The argument is only logged; the computation reads multiViewList. This path checks only
        // the listener, not needUpdateView, so it also runs while mode view is hidden or the app
        // is in the background.
        CustomLog.d(TAG,"isFromBatchChange, itemViewList = "+speakerItemViewList.size());
        if(mLayoutChanged == null){
            return;
        }
        // Recomputation runs only while at least one window is empty, so a batch change fills a
        // gap but never replaces two existing occupants.
        if(mCurrentZoomOutInfo != null && mCurrentZoomInInfo != null){
            CustomLog.d(TAG,"isFromBatchChange "+"mCurrentZoomOutInfo = "+mCurrentZoomOutInfo.toString()+
                    ", mCurrentZoomInInfo = "+mCurrentZoomInInfo.toString());
            CustomLog.e(TAG,"isFromBatchChange, 大小窗都有人，不处理窗口变化");
            return;
        }
        //更新正在显示的大小窗口信息
        calculatePendingAccount();
        handleZoomOutViewAndZoomInView();
    }

    /**
     * 新增加视图数据处理
     * @param accountId 视讯号
     */
    public void addSpeakerItemView(String accountId){
        CustomLog.d(TAG,"addSpeakerItemView, accountId = "+accountId);
        if(!needUpdateView()){
            return;
        }
        // The accountId is not used in the decision; the recomputation relies on the new entry
        // already being in multiViewList.
        handleAddData(accountId);
    }

    /**
     * 处理新加入人员逻辑
     * @param accountId 视讯号
     */
    private void handleAddData(String accountId){
        CustomLog.d(TAG,"handleAddData, accountId = "+accountId);
        if(mLayoutChanged == null){
            CustomLog.e(TAG,"mLayoutChanged为空");
            return;
        }
        // Same rule as in isFromBatchChange: with big A and small B both set, adding C changes
        // nothing, even if C would now be the chosen account.
        if(mCurrentZoomOutInfo != null && mCurrentZoomInInfo != null){
            CustomLog.d(TAG,"handleAddData "+"mCurrentZoomOutInfo = "+mCurrentZoomOutInfo.toString()+
                    ", mCurrentZoomInInfo = "+mCurrentZoomInInfo.toString());
            CustomLog.w(TAG,"handleAddData, 大小窗都有人，不处理窗口变化");
            return;
        }
        //更新正在显示的大小窗口信息
        calculatePendingAccount();
        handleZoomOutViewAndZoomInView();
    }

    /**
     * 刷新视图窗口
     */
    private void handleZoomOutViewAndZoomInView(){
        CustomLog.i(TAG,"handleZoomOutViewAndZoomInView()");
        //处理大窗数据
        boolean needRedrawZoomOut = false;
        if(mPendingZoomOutInfo != null){
            CustomLog.d(TAG,"有即将要显示的大窗 = "+mPendingZoomOutInfo.toString());
            if(mCurrentZoomOutInfo == null){
                CustomLog.d(TAG,"之前大窗没有人");
                needRedrawZoomOut = true;
            }else {
                CustomLog.d(TAG,"之前大窗有人");
                // For example, the same account moving from camera type 1 to shared type 3 still
                // counts as a change, so the camera view is hidden and the share is shown.
                if(!mCurrentZoomOutInfo.getAccountId().equals(mPendingZoomOutInfo.getAccountId()) ||
                        (mCurrentZoomOutInfo.getMediaType() != mPendingZoomOutInfo.getMediaType())){
                    CustomLog.d(TAG,"之前大窗有人, 并且即将显示的大窗和之前的大窗不是同一个人");
                    // Entries whose account is empty get no hide call or index reset here.
                    if(!TextUtils.isEmpty(mCurrentZoomOutInfo.getAccountId())){
                        CustomLog.d(TAG,"取消订阅之前的大窗是 = "+mCurrentZoomOutInfo.toString());
                        //关闭原来的订阅人的大窗
                        mLayoutChanged.onShowStateChanged(mCurrentZoomOutInfo.getAccountId(),
                                mCurrentZoomOutInfo.getMediaType(),true,false);
                        //将原来订阅的视讯号的布局序号重置为-1
                        mLayoutChanged.onLayoutIndexStateChanged(mCurrentZoomOutInfo.getAccountId(),
                                -1,mCurrentZoomOutInfo.getMediaType());
                    }
                    needRedrawZoomOut = true;
                }
            }
        }else{
            CustomLog.e(TAG,"没有即将要显示的大窗,不处理大窗变化");
            // With no pending big entry the old occupant is hidden and its index reset, and the
            // commit below leaves the big window empty.
            if(mCurrentZoomOutInfo != null){
                CustomLog.d(TAG,"取消订阅之前的大窗是 = "+mCurrentZoomOutInfo.toString());
                mLayoutChanged.onShowStateChanged(mCurrentZoomOutInfo.getAccountId(),
                        mCurrentZoomOutInfo.getMediaType(),true,false);
                mLayoutChanged.onLayoutIndexStateChanged(mCurrentZoomOutInfo.getAccountId(),
                        -1,mCurrentZoomOutInfo.getMediaType());
            }
        }
        //处理小窗数据
        boolean needRedrawZoomIn = false;
        if(mPendingZoomInInfo != null){
            CustomLog.d(TAG,"有即将要显示的小窗 = "+mPendingZoomInInfo.toString());
            if(mCurrentZoomInInfo == null){
                CustomLog.d(TAG,"之前小窗没有人");
                needRedrawZoomIn = true;
            }else {
                CustomLog.d(TAG,"之前小窗有人");
                if(!mCurrentZoomInInfo.getAccountId().equals(mPendingZoomInInfo.getAccountId()) ||
                        (mCurrentZoomInInfo.getMediaType() != mPendingZoomInInfo.getMediaType())){
                    CustomLog.d(TAG,"之前小窗有人, 并且即将显示的小窗和之前的小窗不是同一个人");
                    if(!TextUtils.isEmpty(mCurrentZoomInInfo.getAccountId())){
                        CustomLog.d(TAG,"取消订阅之前的小窗是 = "+mCurrentZoomInInfo.toString());
                        //关闭原来的订阅人的小窗
                        mLayoutChanged.onShowStateChanged(mCurrentZoomInInfo.getAccountId(),
                                mCurrentZoomInInfo.getMediaType(),false,false);
                        //将原来订阅的视讯号的布局序号重置为-1
                        mLayoutChanged.onLayoutIndexStateChanged(mCurrentZoomInInfo.getAccountId(),
                                -1,mCurrentZoomInInfo.getMediaType());
                    }
                    needRedrawZoomIn = true;
                }
            }
        }else{
            CustomLog.e(TAG,"没有即将要显示的小窗,不处理小窗变化");
            if(mCurrentZoomInInfo != null){
                CustomLog.d(TAG,"取消订阅之前的小窗是 = "+mCurrentZoomInInfo.toString());
                mLayoutChanged.onShowStateChanged(mCurrentZoomInInfo.getAccountId(),
                        mCurrentZoomInInfo.getMediaType(),false,false);
                mLayoutChanged.onLayoutIndexStateChanged(mCurrentZoomInInfo.getAccountId(),
                        -1,mCurrentZoomInInfo.getMediaType());
            }
        }
        //通知布局重绘大窗
        if(needRedrawZoomOut){
            mLayoutChanged.onShowStateChanged(mPendingZoomOutInfo.getAccountId()
                    ,mPendingZoomOutInfo.getMediaType(),true,true);
            //大窗序号为1
            mLayoutChanged.onLayoutIndexStateChanged(mPendingZoomOutInfo.getAccountId(),
                    1,mPendingZoomOutInfo.getMediaType());
            CustomLog.d(TAG,"需要重新布局的大窗为："+mPendingZoomOutInfo.toString());
        }else{
            CustomLog.w(TAG,"大窗口不需要变动");
        }
        //通知布局重绘小窗
        if(needRedrawZoomIn){
            mLayoutChanged.onShowStateChanged(mPendingZoomInInfo.getAccountId(),
                    mPendingZoomInInfo.getMediaType(),false,true);
            //小窗序号为2
            mLayoutChanged.onLayoutIndexStateChanged(mPendingZoomInInfo.getAccountId(),
                    2,mPendingZoomInInfo.getMediaType());
            CustomLog.d(TAG,"需要重新布局的小窗为："+mPendingZoomInInfo.toString());
        }else{
            CustomLog.w(TAG,"小窗口不需要变动");
        }
        //将即将显示的大小窗信息设置为正在显示
        mCurrentZoomOutInfo = mPendingZoomOutInfo;
        // While a share is present the small entry is only kept while MeetingOuterManager reports
        // isShowZoomInView; otherwise the small window is recorded as empty.
        if(mSharedDocView != null){
            mCurrentZoomInInfo = MeetingOuterManager.getInstance().isShowZoomInView()?mPendingZoomInInfo:null;
        }else{
            mCurrentZoomInInfo = mPendingZoomInInfo;

        }

    }

    /**
     * 取消发言人
     * @param accountId 取消发言人视讯号
     */
    public void removeSpeakerItemView( String accountId) {
        CustomLog.d(TAG,"removeSpeakerItemView, accountId = "+accountId);
        if(!needUpdateView()){
            return;
        }
        handleRemoveData(accountId);
    }

    /**
     * 取消发言人处理
     * @param accountId 视讯号
     */
    private void handleRemoveData(String accountId) {
        CustomLog.d(TAG,"handleRemoveData , accountId = "+accountId);
        if(mLayoutChanged == null){
            CustomLog.e(TAG,"mLayoutChanged为空");
            return;
        }
        // Removing someone who is in neither window changes nothing; the check uses the current
        // entries, not the pending ones. Because the recalculation reads multiViewList, a removed
        // participant still in that list can be chosen again.
        if(!isInShowView(accountId)){
            CustomLog.d(TAG,"取消发言人不在大小窗内不处理");
            return;
        }
        //更新正在显示的大小窗口信息
        calculatePendingAccount();
        handleZoomOutViewAndZoomInView();
    }

    /**
     * 指定视讯号是否在大小窗内
     * @param accountId 视讯号
     * @return true 在大小窗内
     */
    public boolean isInShowView(String accountId) {
        // Null or empty returns false; otherwise it matches the account of either current window
        // regardless of media type, so a sharer counts as shown even when only their shared
        // content is visible.
        if(TextUtils.isEmpty(accountId)){
            return false;
        }
        String zoomOutId = "";
        if(mCurrentZoomOutInfo != null){
            zoomOutId = mCurrentZoomOutInfo.getAccountId();
        }
        String zoomInId = "";
        if(mCurrentZoomInInfo != null){
            zoomInId = mCurrentZoomInInfo.getAccountId();
        }
        if(accountId.equals(zoomOutId) || accountId.equals(zoomInId)){
            return true;
        }
        return false;
    }

    /**
     * 设置锁定人
     * @param accountId 视讯号
     */
    public void setLockedAccountId(String  accountId) {
        // The value is stored before the gate, so a lock set while updates are blocked still
        // applies at the next recalculation; the presenter and speaker setters follow the same
        // order.
        this.lockedAccountId = accountId;
        CustomLog.d(TAG, "setLockedAccountId, accountId = " + accountId);
        if(!needUpdateView()){
            return;
        }
        //更新正在显示的大小窗口信息
        calculatePendingAccount();
        // This path reaches the listener without checking it first, so it expects the listener to
        // be registered already.
        handleZoomOutViewAndZoomInView();
    }

    /**
     * 设置主讲人
     * @param accountId 视讯号
     */
    public void setPresenterAccountId( String accountId){
        CustomLog.d(TAG,"setPresenterAccountId , accountId = "+accountId);
         this.presenterAccountId =  accountId;
        if(!needUpdateView()){
            return;
        }
        //更新正在显示的大小窗口信息
        calculatePendingAccount();
        handleZoomOutViewAndZoomInView();
    }

    /**
     * 设置语音激励说话人
     * @param accountId 视讯号
     */
    public void setSpeakerAccountId( String accountId){
          this.speakerAccountId = accountId;
          CustomLog.d(TAG,"setSpeakerAccountId , accountId = "+speakerAccountId);
        if(!needUpdateView()){
            return;
        }
        //更新正在显示的大小窗口信息
        calculatePendingAccount();
        handleZoomOutViewAndZoomInView();
    }

    /**
     * 设置主持人
     * @param accountId 视讯号
     */
    public void setMasterAccountId(String accountId) {
        CustomLog.d(TAG,"setSpeakerAccountId, accountId = "+accountId);
        // Only stored; no relayout happens, so a new host takes effect at the next recalculation
        // triggered by another call.
        this.masterAccountId = accountId;
    }
    /**
     * 设置共享资源
     * 当有共享时，大窗显示共享画面，小窗口就显示主讲或者锁定或者语音激励者，或者共享者
     * 当没有共享时，大窗口显示主讲/锁定、语音激励，小窗口显示自己
     * 当切换过大小窗，大窗显示主讲/锁定、语音激励、共享者的人像，小窗显示共享画面
     * @param sharedDocView 共享视图
     */
    public void setSharedDocView(SpeakerItemView sharedDocView) {
        CustomLog.i(TAG, "setSharedDocView(), sharedDocView =" + sharedDocView+", mStartDraw = "+mStartDraw);
        // Passing null ends the share layouts; the next recalculation falls back to the
        // camera-only arrangements.
        this.mSharedDocView = sharedDocView;
        if(!needUpdateView()){
            return;
        }
        //更新正在显示的大小窗口信息
         calculatePendingAccount();
         handleZoomOutViewAndZoomInView();
    }

    /**
     * 设置共享绘制状态
     * 当开启共享自己绘制时，小窗口关闭
     * 当没有开启共享自己绘制时，小窗显示主讲/锁定、语音激励或共享者
     * @param drawState 是否显示共享绘制
     */
    public void  setDrawState(boolean drawState){
        //判断拿到当前画布状态是开启还是关闭
         this.mStartDraw = drawState;
         CustomLog.d(TAG,"setDrawState, drawState = "+drawState);
        if(!needUpdateView()){
            return;
        }
         // Starting to draw hides the small window at once without recalculating; the big window
         // keeps its current entry until a later recalculation.
         if(mStartDraw){
             CustomLog.d(TAG, "setDrawState 开启绘制, 隐藏小窗");
              //小窗口关闭
                if(mCurrentZoomInInfo != null){
                    mLayoutChanged.onShowStateChanged(mCurrentZoomInInfo.getAccountId(),
                            mCurrentZoomInInfo.getMediaType(),false,false);
                    mLayoutChanged.onLayoutIndexStateChanged(mCurrentZoomInInfo.getAccountId(),
                            -1,mCurrentZoomInInfo.getMediaType());
                }
                // Clearing the small entry lets the non-drawing branch show a new small entry
                // without first hiding an old one.
                mCurrentZoomInInfo = null;
            }else{
                // With no share, leaving draw mode runs the full recalculation.
                if(mSharedDocView == null){
                    //更新正在显示的大小窗口信息
                    calculatePendingAccount();
                    handleZoomOutViewAndZoomInView();
                }else{
                    // With a shared view, only the small window is rebuilt. The big window is not
                    // recalculated.
                    if(MeetingOuterManager.getInstance().isShowZoomInView()){
                        // Only the current small entry is rewritten, and the pending pair is left
                        // unchanged. For example, unswapped with a present locked participant L,
                        // the small window becomes L's camera (type 1) at index 2. Any small entry
                        // already shown is overwritten without a hide call.
                        String showAccountId = getShowAccountId();
                        // After a swap the small window gets the shared content; otherwise it gets
                        // the camera video of the chosen account.
                        mCurrentZoomInInfo = mWindowChangeFlag ? new SpeakItemInfo(mSharedDocView.getAccountId(),
                                mSharedDocView.isSecondShareView()?5:3) : new SpeakItemInfo(showAccountId,1);
                        CustomLog.d(TAG,"setDrawState 没有开启绘制, 显示小窗的为："+mCurrentZoomInInfo.toString());
                        mLayoutChanged.onShowStateChanged(mCurrentZoomInInfo.getAccountId(),
                                mCurrentZoomInInfo.getMediaType(),false,true);
                        mLayoutChanged.onLayoutIndexStateChanged(mCurrentZoomInInfo.getAccountId(),
                                2,mCurrentZoomInInfo.getMediaType());

                    }else{
                        mCurrentZoomInInfo = null;
                    }
                }
            }
    }

    /**
     * 应用在前后台切换调用
     * @param isBackground 是否在后台
     */
    public void setAppState( boolean isBackground) {
        this.isInBackground = isBackground;
        CustomLog.d(TAG, "setAppState, isBackground = " + isInBackground);
        // Going to the background forgets both windows without telling the listener. Returning to
        // the foreground recalculates nothing, so the next relayout sees empty windows, sends show
        // calls for both and no hide calls for the earlier occupants.
        if (isInBackground) {
            mCurrentZoomOutInfo = null;
            mCurrentZoomInInfo = null;
        }
    }

    /**
     * 外部显示演讲者模式窗口
     * @param showViewList 演讲者模式窗口中显示的视图list
     * @param sizeChange  是否横竖屏切换
     */
    public void showModeView( List<String> showViewList ,boolean sizeChange) {
        CustomLog.d(TAG,"showModeView(), showViewList = "+showViewList.size()+", updateScreen ="+sizeChange);
        // The flag is set before handling so that needUpdateView passes its mode-view check.
        isShowModeView = true;
        handleShowModeData(showViewList,sizeChange);
    }

    /**
     * 关闭演讲者模式的窗口
     */
    public void hideModeView() {
        CustomLog.d(TAG,"hideModeView()");
        isShowModeView = false;
        // As in background mode, only the current pair is forgotten: no hide calls are sent, and
        // the next showModeView redraws both windows from scratch.
        mCurrentZoomInInfo = null;
        mCurrentZoomOutInfo = null;
    }

    /**
     * 开启共享辅流
     * @param accountId 开启共享的对象视讯号
     */
    public void  openScreenShare( String accountId){
         CustomLog.i(TAG,"openScreenShare(), accountId ="+accountId);
         // Only recorded; when this is the own account, every later gated update is skipped until
         // closeScreenShare. Neither call redraws anything.
         mScreenShareAccountId = accountId;
    }
    /**
     * 关闭共享辅流
     */
    public void  closeScreenShare(){
        CustomLog.i(TAG,"closeScreenShare()");
        mScreenShareAccountId = "";
    }
    /**
     *  外部显示演讲者的模式布局处理
     * @param beforShowViewList  外部显示窗口
     * @param updateScreen 是否横竖屏切换
     */
    private void handleShowModeData(List<String> beforShowViewList ,boolean updateScreen){
        CustomLog.d(TAG,"showModeViewProcessData(), beforShowViewList"+beforShowViewList.size()+", updateScreen ="+updateScreen);
        // A screen-size change re-sends the current pair as it is, without needUpdateView or a
        // recalculation.
        if(updateScreen){
            CustomLog.i(TAG,"横竖屏切换后，强制刷新页面窗口");
            forceRefreshLayoutView();
        }else{
            if(!needUpdateView()){
                return;
            }
            //更新正在显示的大小窗口信息
            calculatePendingAccount();
            handleZoomOutViewAndZoomInView();
            // After the relayout, each id in the caller's list that is in neither window gets a
            // hide as a big-window camera (type 1) and index -1, whatever window or type it had;
            // for example, a caller list [A, B] with new windows [B, C] hides only A.
            List<String> beforList = getShowViewList();
            for(String showAccountId :beforShowViewList){
                if(beforList.indexOf(showAccountId) >= 0){
                    //已在大小窗中显示，不处理
                }else{
                    //不在大小窗中显示，关闭该视图
                    mLayoutChanged.onShowStateChanged( showAccountId
                            , 1,true,false);
                    mLayoutChanged.onLayoutIndexStateChanged(showAccountId
                            , -1,1);

                }
            }
        }
    }

    /**
     * 切换大小窗口
     */
    public void switchWindow() {
        CustomLog.d(TAG,"switchWindow()");
        changeSmallAndBigWindow();
    }

    /**
     * Each current occupant first gets onChangeWindow; then the entries are swapped and re-shown,
     * the old small at index 1 and the old big at index 2. No hide calls are sent and
     * needUpdateView is not checked. Since mWindowChangeFlag is not changed here, the next
     * recalculation uses the old arrangement unless setWindowChangeFlag is also called.
     */
    private void changeSmallAndBigWindow() {
        //通知之前的大小窗进行切换
        if(mCurrentZoomOutInfo != null){
            mLayoutChanged.onChangeWindow(mCurrentZoomOutInfo.getAccountId(),mCurrentZoomOutInfo.getMediaType());
        }
        if(mCurrentZoomInInfo != null){
            mLayoutChanged.onChangeWindow(mCurrentZoomInInfo.getAccountId(),mCurrentZoomInInfo.getMediaType());
        }
        SpeakItemInfo zoomOutInfo = mCurrentZoomOutInfo;
        SpeakItemInfo zoomInInfo = mCurrentZoomInInfo;
        //交换大小窗
        mCurrentZoomOutInfo = zoomInInfo;
        mCurrentZoomInInfo = zoomOutInfo;
        // If only one window was filled, the swap moves it: big A with an empty small becomes an
        // empty big with A at index 2.
        if(mCurrentZoomOutInfo != null){
            //通知布局重绘大窗
            mLayoutChanged.onShowStateChanged(zoomInInfo.getAccountId(),
                    mCurrentZoomOutInfo.getMediaType(),true,true);
            //大窗序号为1
            mLayoutChanged.onLayoutIndexStateChanged(mCurrentZoomOutInfo.getAccountId(),
                    1,mCurrentZoomOutInfo.getMediaType());
            CustomLog.d(TAG,"需要重新布局的大窗为："+mCurrentZoomOutInfo.toString());
        }
        //通知布局重绘小窗
        if(mCurrentZoomInInfo != null){
            mLayoutChanged.onShowStateChanged(mCurrentZoomInInfo.getAccountId(),
                    mCurrentZoomInInfo.getMediaType(),false,true);
            //小窗序号为2
            mLayoutChanged.onLayoutIndexStateChanged(mCurrentZoomInInfo.getAccountId(),
                    2,mCurrentZoomInInfo.getMediaType());
            CustomLog.d(TAG,"需要重新布局的小窗为："+mCurrentZoomInInfo.toString());
        }
    }

    /**
     * 当前页面显示视图列表
     * @return 当前页面显示视图
     */
    public List<String> getShowViewList() {
        // Lists the big window's account first, then the small one's; it holds ids only, so an
        // account shown in both windows appears twice.
        List<String> showViewList = new ArrayList<>();
        if(mCurrentZoomOutInfo != null){
            showViewList.add(mCurrentZoomOutInfo.getAccountId());
        }
        if(mCurrentZoomInInfo != null){
            showViewList.add(mCurrentZoomInInfo.getAccountId());
        }
        return showViewList;
    }

    /**
     * 设置是否切换过窗口
     */
    public void setWindowChangeFlag( boolean changeFlag){
        //true 表示大小窗切换过
        CustomLog.i(TAG,"setWindowChangeFlag(), changeFlag ="+changeFlag);
        // No relayout; the flag takes effect at the next recalculation.
        mWindowChangeFlag = changeFlag;
    }
    //-----------------------关于大小窗数据处理---------------------

    /**
     * 窗口数据计算
     */
    private void calculatePendingAccount() {
        CustomLog.i(TAG,"calculatePendingAccount()");
        // The chosen account is computed once and reused by every branch below.
        String showAccountId = getShowAccountId();
        String shareAccountId ;
        CustomLog.d(TAG,"显示视频视讯号为 showAccountId="+showAccountId);
        if(mSharedDocView != null){
            CustomLog.i(TAG,"当前会议中有共享，大窗口显示共享画面，小窗口就显示主讲或者锁定或者语音激励者，或者共享者");
            // Drawing over a share puts the share alone in the big window: sharer S with
            // isSecondShareView false gives big (S,3) and an empty small window.
            if(mStartDraw){
                shareAccountId = mSharedDocView.getAccountId();
                CustomLog.d(TAG, "calculatePendingAccount  有共享 shareAccountId="+shareAccountId);
                mPendingZoomOutInfo = new SpeakItemInfo(mSharedDocView.getAccountId(),
                        mSharedDocView.isSecondShareView()?5
                                :3);
                mPendingZoomInInfo = null;
            }else{
                // Unswapped share: the share goes to the big window and the chosen account's
                // camera to the small one. If getShowAccountId returned an empty string, the small
                // window still gets an entry with an empty account.
                if(!mWindowChangeFlag){
                    CustomLog.d(TAG,"未切换大小窗, 小窗显示的画面是主讲/锁定、语音激励、共享者");
                    mPendingZoomOutInfo = new SpeakItemInfo(mSharedDocView.getAccountId(),
                            mSharedDocView.isSecondShareView()?5
                                    :3);
                    if(MeetingOuterManager.getInstance().isShowZoomInView()){
                        mPendingZoomInInfo = new SpeakItemInfo(showAccountId,
                                1);
                    }else{
                        mPendingZoomInInfo = null;
                    }
                }else{
                    CustomLog.d(TAG,"切换了大小窗, 大窗显示主讲/锁定、语音激励、共享者的人像, 小窗显示共享画面, 小窗显示的是共享画面");
                    mPendingZoomOutInfo = new SpeakItemInfo(showAccountId,
                            1);
                    if(MeetingOuterManager.getInstance().isShowZoomInView()){
                        mPendingZoomInInfo = new SpeakItemInfo(mSharedDocView.getAccountId(),
                                mSharedDocView.isSecondShareView()?5:
                                        3);
                    }else{
                        mPendingZoomInInfo = null;
                    }
                }
            }
        }else{
            //当多人会议没有共享画面的时候 小窗就显示自己全屏就是显示主讲者或者锁定者
            if(!mWindowChangeFlag){
                CustomLog.i(TAG,"当前没有共享并且没有切换大小窗, 大窗显示主讲/锁定、语音激励, 小窗显示自己");
                // With two or more participants, e.g. self M and others A and B (A listed first),
                // and no lock, presenter, speaker or host set, the chosen account is A, so big is
                // (A,1) and small is (M,1) if M is in the list.
                if(multiViewList.size() >= 2){
                    if(!showAccountId.equals(mAccountId)){
                        CustomLog.d(TAG,"calculatePendingAccount setSpeakerItemViewParams " +
                                "无共享 处理显示视频到大窗 showAccountId="+showAccountId);
                        mPendingZoomOutInfo = new SpeakItemInfo(showAccountId,
                                1);
                        if( getItemView(mAccountId) != null){
                            CustomLog.d(TAG,"calculatePendingAccount setSpeakerItemViewParams " +
                                    "无共享 无显示视频 处理自预览到小窗 mAccountId="+mAccountId);
                            mPendingZoomInInfo = new SpeakItemInfo(mAccountId,
                                    1);
                        }else{
                            mPendingZoomInInfo = null;
                            CustomLog.e(TAG,"DATA_PAGE 自己未发言");
                        }
                    }else{
                        // The chosen account equals the own account only through a lock or
                        // presenter pointing at it, since the speaker, host and fallback picks
                        // exclude mAccountId; self then fills the big window alone.
                        CustomLog.d(TAG,"calculatePendingAccount 大于2个人发言 大窗口显示 自预览");
                        mPendingZoomOutInfo = new SpeakItemInfo(mAccountId,
                                1);
                        mPendingZoomInInfo = null;
                    }
                }else if(multiViewList.size() ==1){
                    //只有一个人的时候全屏显示大窗口信息
                    mPendingZoomOutInfo = new SpeakItemInfo(multiViewList.get(0).getAccountId(),
                            1);
                    // The sole entry fills the big window whether or not it is the own account,
                    // and the small window stays empty.
                    mPendingZoomInInfo = null;
                }else{
                    // An empty list leaves both pending entries null, so the apply step hides
                    // whatever was shown.
                    CustomLog.e(TAG,"当前参会方人数为0，没有需要显示的大小窗");
                    mPendingZoomOutInfo = null;
                    mPendingZoomInInfo = null;
                }
            }else{
                // Swapped with no share: self always fills the big window, even if the own account
                // is not in multiViewList, and the small window shows the chosen account when
                // there is one.
                CustomLog.i(TAG,"当前切换过大小窗, 大窗显示自己, 小窗显示主讲/锁定、语音激励");
                mPendingZoomOutInfo = new SpeakItemInfo(mAccountId,
                        1);
                if(!TextUtils.isEmpty(showAccountId)){
                    mPendingZoomInInfo = new SpeakItemInfo(showAccountId,
                            1);
                }else{
                    mPendingZoomInInfo = null;
                }
            }

        }
        if(mPendingZoomOutInfo != null){
            CustomLog.d(TAG, "mPendingZoomOutInfo = "+ mPendingZoomOutInfo.toString());
        }
        if(mPendingZoomInInfo != null){
            CustomLog.d(TAG, "mPendingZoomInInfo = "+ mPendingZoomInInfo.toString());
        }
    }

    /**
     * 计算是否需要进行窗口的刷新
     * @return true  需要刷新窗口，false 不需要刷新窗口
     */
    private boolean needUpdateView() {
        CustomLog.d(TAG,"needUpdateView()");
        // The checks run in this order: own screen share, mode view hidden, app in background; any
        // one of them blocks the relayout.
        if(!TextUtils.isEmpty(mScreenShareAccountId) && mScreenShareAccountId.equals(mAccountId)){
            CustomLog.w(TAG,"当前正在共享屏幕，不处理画面刷新");
            return false;
        }
        //如果当前演示者模式没有显示，就不处理画面刷新
        if(!isShowModeView){
            CustomLog.i(TAG,"当前演讲者模式未显示，不处理画面刷新");
            return false;
        }
        //当前应用在后台，不处理画面刷新
        if(isInBackground){
            CustomLog.d(TAG,"当前应用在后台，不处理画面刷新 ");
            return false;
        }
        return true;
    }

    /**
     * 计算当前需要显示的视讯号
     * @return 需要显示的视讯号
     */
    private String getShowAccountId(){
        CustomLog.d(TAG,"getShowAccountId() mutltiViewList = "+multiViewList.size());
        // 有锁定人时 不管有没有主讲人都显示锁定人的画面
        if(!TextUtils.isEmpty(lockedAccountId)&&
                lockedAccountId.length() == 8 && getItemView(lockedAccountId) != null){
            CustomLog.i(TAG,"showAccountId为锁定视讯号：" + lockedAccountId);
            return lockedAccountId;
        }//未锁定人 主讲人存在时 显示主讲人
        // The presenter counts only when no lock id is set at all. A lock on someone absent from
        // the list skips both lock and presenter: with lock X missing and presenter P and speaker
        // S present, S is chosen.
        if( TextUtils.isEmpty(lockedAccountId) && !TextUtils.isEmpty(presenterAccountId) &&
                presenterAccountId.length() == 8  && getItemView(presenterAccountId) != null){
            CustomLog.i(TAG,"showAccountId为主讲视讯号：" + presenterAccountId);
            return presenterAccountId;
        } //非锁定、非主讲人，当有其他人说话时显示当前说话的人
        else if(!TextUtils.isEmpty(speakerAccountId) && !TextUtils.isEmpty(speakerAccountId)  &&
                speakerAccountId.length() == 8 && !mAccountId.equals(speakerAccountId)
                && getItemView(speakerAccountId) != null){
            CustomLog.i(TAG,"showAccountId为当前说话人视讯号：" + speakerAccountId);
            return speakerAccountId;
           }//未共享时显示主持人，有共享时显示共享人的画面
       else if(mSharedDocView == null){
           if( getItemView(masterAccountId) != null && !mAccountId.equals(masterAccountId)){
                  CustomLog.i(TAG,"当前没有共享，showAccountId为主持人视讯号：" + masterAccountId);
                  return masterAccountId;
              }
          }else{
               if( getItemView(mSharedDocView.getAccountId()) != null){
                   CustomLog.i(TAG,"当前有共享，showAccountId为共享视讯号：" + mSharedDocView.getAccountId());
                   return mSharedDocView.getAccountId();
               }
            }
        //以上都没有时 随机选择一个非自己的人显示
            for (int i = 0; i < multiViewList.size(); i++) {
                SpeakerItemView speakerMultiItemView = multiViewList.get(i);
                if (speakerMultiItemView != null) {
                    if(!mAccountId.equals(speakerMultiItemView.getAccountId())) {
                        CustomLog.i(TAG, "showAccountId为随机一个人：" + speakerMultiItemView.getAccountId());
                        return speakerMultiItemView.getAccountId();
                    }
                }
            }
        return "";
    }
    // 根据视讯号获得页面视图
    private SpeakerItemView getItemView(String accountId) {
        // The loop has no break, so with duplicate accounts the last match wins; entries with a
        // null account never match, and a null argument returns null.
        SpeakerItemView itemView = null;
        for(int i = 0; i < multiViewList.size(); i++){
            if(multiViewList.get(i).getAccountId() != null && multiViewList.get(i).getAccountId().equals(accountId)){
                itemView = multiViewList.get(i);
            }
        }
        return itemView;
    }


    //--------------------------刷新画面-------------------------------

    /**
     * 强制刷新页面窗口
     */
    private void forceRefreshLayoutView() {
        // Re-sends show and index calls for the current pair only, with no hide calls and no
        // recalculation; it expects the listener to be registered.
        CustomLog.i(TAG,"forceRefreshLayoutView()");
        if(mCurrentZoomOutInfo != null){
            //通知布局需要刷新大窗
            mLayoutChanged.onShowStateChanged(mCurrentZoomOutInfo.getAccountId(),
                    mCurrentZoomOutInfo.getMediaType(),true,true);
            //大窗序号为1
            mLayoutChanged.onLayoutIndexStateChanged(mCurrentZoomOutInfo.getAccountId(),
                    1,mCurrentZoomOutInfo.getMediaType());
        }
        if(mCurrentZoomInInfo != null ){
            //通知布局需要刷新小窗
            mLayoutChanged.onShowStateChanged(mCurrentZoomInInfo.getAccountId(),
                    mCurrentZoomInInfo.getMediaType(),false,true);
            //小窗序号为2
            mLayoutChanged.onLayoutIndexStateChanged(mCurrentZoomInInfo.getAccountId(),
                    2,mCurrentZoomInInfo.getMediaType());
        }
    }

    //----------------------画面状态回调接口-----------------------------


    /**
     * 添加监听器
     * @param listener 布局状态监听器
     */
    public void addonLayoutStateChangeListener(OnLayoutStateChanged listener){
        // Replaces any earlier listener; only one is held.
        mLayoutChanged = listener;
    }

    /**
     * Receives the layout output: onShowStateChanged turns a window (the big one when isZoomOut)
     * on or off for an account and media type, onLayoutIndexStateChanged assigns 1 for big, 2 for
     * small and -1 for none, and onChangeWindow is sent for each occupied window just before a
     * swap.
     */
    public interface OnLayoutStateChanged {
        /**
         * 布局状态改变
         * @param accountId 视讯号
         * @param videoType 显示视频类型（摄像头 /一/二次共享）
         * @param isZoomOut 是否是大窗
         * @param showState true 显示 false 隐藏
         */
        void onShowStateChanged(String accountId, int videoType ,boolean isZoomOut ,  boolean showState);

        /**
         * 布局索引状态改变
         * @param accountId 视讯号
         * @param layoutIndex 布局序号
         * @param videoType 显示视频类型
         */
        void onLayoutIndexStateChanged(String accountId, int layoutIndex, int videoType);
        /**
         * 大小窗切换回调
         * @param accountId 视讯号
         * @param mediaType 类型  （摄像头 /一/二次共享）
         */
        void onChangeWindow(String accountId, int mediaType);
    }

}
