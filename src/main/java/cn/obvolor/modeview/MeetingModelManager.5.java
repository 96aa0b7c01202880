package cn.obvolor.modeview;
import android.content.Context;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import galnefen.net.conference.ConferenceSDK;
import galnefen.net.conference.data.BTUserInfo;
import cn.obvolor.jmeetingsdk.MeetingOuterManager;
import cn.obvolor.log.CustomLog;
import cn.obvolor.modeview.view.ControlModeView;
import cn.obvolor.modeview.view.GalleryModeView;
import cn.obvolor.modeview.view.IndicatorView;
import cn.obvolor.modeview.view.MeetingModeBaseView;
import cn.obvolor.modeview.view.ScreenShareView;
import cn.obvolor.modeview.view.SpeakModeView;
import cn.obvolor.modeview.view.SpeakerItemView;
import cn.obvolor.modeview.view.VoiceModeView;
import cn.obvolor.modeview.vo.ModeType;
import cn.obvolor.util.CustomToast;
import java.util.ArrayList;
import java.util.List;

/**
 * This is a frame layout which manager one or multi model view.
 * <p>
 * By using the function which this class provide, the model view will very convenient to
 * manager such as remove video.
 */
public class MeetingModelManager extends FrameLayout {

    /**
     * 页面指示器
     */
    private IndicatorView mIndicatorView;
    /**
     * 多人view
     */
    private List<SpeakerItemView> multiViewList = new ArrayList<SpeakerItemView>();
    /**
     * 当前显示的view
     */
    private MeetingModeBaseView mCurrentShowView;
    /**
     * 计算得出的宽度
     */
    private int cal_w;
    /**
     * 计算得出的高度
     */
    private int cal_h;
    /**
     * 上下文结构
     */
    private Context mContext;

    // 发言模式
    private SpeakModeView mSpeakModeView;

    // 画廊模式
    private GalleryModeView mGalleryModeView;

    // 语音模式
    private VoiceModeView mVoiceModeView;

    // 控制模式
    private ControlModeView mControlModeView;

    private String mAccountId;

    private SpeakerItemView mPollSpeakerItemView;

    /**
     * viewpager 一共占多少页
     */
    private int mGalleryTotalPage;

    private ConferenceSDK mConferenceSDK;
    
    private SurfaceView mSelfSurfaceView = null;
    private SurfaceView mMainDocSurfaceView = null;
    private SurfaceView mSecondaryDocSurfaceView = null;
    private boolean mWindowChangeFlag = false;//大小窗口是否已切换
    private SpeakerItemView mCurShowDocView;
    private ScreenShareView mScreenShareView;
    /**
     * 主数据共享类型
     */
    private int mShareType;
    private int mSecondaryShareType;
    private SpeakerItemView mainDocView;
    private SpeakerItemView secondaryDocView;
    private int mCurShareSourceType = -1;//当前共享的来源类型

    /**
     * Shows the main document share, carried on media stream 3. A view for the same account is
     * reused, and a different sharer replaces the old view. Returns early without changes when our
     * own desktop share (type 5) is already on screen.
     */
    public void addShareDocView(String shareAccountId, String name,
                                boolean needControlCamera) {
        mShareType = mConferenceSDK.getShareType();
        mCurShareSourceType = mConferenceSDK.getSourceType();
        CustomLog.i("RedMeeting_MeetingModelManager", "addShareDocView，" + " 共享者：" + shareAccountId
                + ", 昵称：" + name + ", 共享类型：" + mShareType+", 共享源类型："+mCurShareSourceType);
        //共享源类型为14时获取合成列表信息
        if(mCurShareSourceType == 14){
        	// Source type 14 also fetches the compose list for the sharer before the view is
        	// built.
        	getComposeListInfo(shareAccountId);
        }
        if (mShareType == 5
                && mScreenShareView.isShowing() && mAccountId.equals(mConferenceSDK.getShareAccountId())) {
            CustomLog.w("RedMeeting_MeetingModelManager", "当前是自己已经开启了桌面共享，不处理addShareDocView逻辑");
         // 当前窗口与自己共享的一致，不处理
        } else {
            if (mShareType != 6
                    && !MeetingOuterManager.getInstance().isShowFloatWindow()) {
                CustomToast.show(mContext, "两指撑开放大", 1);
            }

            // Tears down the previous sharer with refresh false, which also stops that sharer's
            // video before the new one is shown.
            if (mainDocView != null
                    && !mainDocView.getAccountId().equals(shareAccountId)) {// 当前窗口与自己共享的不一致，也不为空，先清除之前的数据，再重新显示共享
                removeShareDocView(mainDocView.getAccountId(), name, false);
            }
            if (mMainDocSurfaceView == null) { 
            	mMainDocSurfaceView = new SurfaceView(mContext);
            }
            // createView runs only when the view is first built. Calling again for the same
            // account keeps the existing view and its original name.
            if (mainDocView == null) {
            	mainDocView = new SpeakerItemView(mContext, cal_w, cal_h) {
                    @Override
                    public void viewParam(String accountId, int zoomHeight, int zoomWidth, int x, int y) {
                        super.viewParam(accountId, zoomHeight, zoomWidth, x, y);
                        // Zoom events go to the active mode view, so mCurrentShowView must be set
                        // before the user can zoom.
                        mCurrentShowView.setZoomInParam(zoomWidth, zoomHeight);
                    }
                    @Override
                    public void onWindowSwitch() {
                        super.onWindowSwitch();
                        CustomLog.d("RedMeeting_MeetingModelManager", "onWindowSwitch，" + " 收到小窗口的点击事件");
                        //切换大小窗口
                        mWindowChangeFlag = !mWindowChangeFlag;
                        if(mSpeakModeView != null){
                        	mSpeakModeView.setWindowChangeFlag(mWindowChangeFlag);
                        	mSpeakModeView.changeSmallAndBigWindow();
                        }    
                    }
                };
            	mainDocView.createView(mMainDocSurfaceView, shareAccountId, name, true, true, false);
            }
            
            if(mConferenceSDK.getSpeakerInfoById(shareAccountId) != null){
    			// Mic status 2 marks the share tile as muted. Any other status leaves the mic
    			// state unchanged.
    			if(mConferenceSDK.getSpeakerInfoById(shareAccountId).getMICStatus() == 2){
        			mainDocView.setMicState(false);
    			}
    		}
            if (needControlCamera) {
            	// For our own share, local capture on stream 3 starts only for share type 6. Other
            	// own share types start nothing here.
            	if (mAccountId != null && mAccountId.equals(shareAccountId)) {
                	if(mConferenceSDK.getShareType() == 6){
                		mConferenceSDK.startLocalVideo(
                        		3,
                        		mMainDocSurfaceView);
                	}
                } else {
                	mConferenceSDK.startRemoteVideo(shareAccountId, 3,
                    		mMainDocSurfaceView);
                }
            }

            //刷新遥控图标
            BTUserInfo btUserInfo = (BTUserInfo)mConferenceSDK.getParticipantsMap().get(shareAccountId);
            if(btUserInfo != null){
            	// Control icons apply only when the control targets media type 3, the main
            	// document stream.
            	if(btUserInfo.simulationControlStatus == 1
            			&& btUserInfo.simulationControlMediaType == 3){
            		mainDocView.showSimulationIcon();
            	}
            	if(btUserInfo.cameraControlStatus == 1
            			&& btUserInfo.cameraControlMediaType == 3){
            		mainDocView.showCameraCtrlIcon();
            	}
            }
            
            // 存储自己打开的共享类型
            mainDocView.setShareType(mShareType);
            mainDocView.setShareFlag(true);
            if(mShareType == 6){
            	 mainDocView.getSurfaceView().setBackground(null);
				 mainDocView.setLoadingStatus(false);
				 mainDocView.setBackGroundState(0);
            }
            mainDocView.setSpeakerItemViewParams(1, 1, 0, 0, 0, 0);

            mCurShowDocView = mainDocView;
            mVoiceModeView.setShareDocView(mainDocView);
            mSpeakModeView.setShareDocView(mainDocView);
            mGalleryModeView.setShareDocView(mainDocView);
            mControlModeView.setShareDocView(mainDocView);

            // Pinch zoom is not enabled while the floating window is shown.
            if(!MeetingOuterManager.getInstance().isShowFloatWindow()){
                startZoomListener();
            }

            //更新指示器-开始共享
            if(mainDocView != null && secondaryDocView != null){//数据+数据
                CustomLog.i("RedMeeting_MeetingModelManager", "当前存在双数据共享");
                mIndicatorView.setHasDoubleDocFlag(true);
                //暂停订阅副数据
                mConferenceSDK.pauseSubscribe(secondaryDocView.getAccountId(), 5);
                secondaryDocView.setSpeakerItemViewParams(1, 1, 0, 0, 0, 0);
            }else {
                CustomLog.i("RedMeeting_MeetingModelManager", "当前只存在主数据据共享");
                mIndicatorView.setHasDoubleDocFlag(false);
            }
            if (mIndicatorView != null
                    && !(mCurrentShowView instanceof VoiceModeView)) {
                // Dot count is gallery pages plus 2. For example, 3 gallery pages gives 5 dots,
                // with dot 1 selected.
                mIndicatorView.updateDotView(mGalleryTotalPage + 2, 1, true);
                if (!mScreenShareView.isShowing()) {
                    mIndicatorView.show();
                }
            }
            // 打开数据共享，进入画板模式
            if (mShareType == 6
                    && mAccountId.equals(mainDocView.getAccountId())) {
            	mSpeakModeView.startToDraw();
            }
        }
    }

    /**
     * 宣布移除数据共享。
     * @param accountId
     * @param name
     * @param refresh  true 表示界面刷新，不停止视频；false，表示共享真的停止了
     */
    public void removeShareDocView(String accountId, String name,
                                   boolean refresh) {
    	// refresh true keeps capture and subscriptions running and only tears down the view. Null
    	// accountId or no main view makes this a no-op.
    	CustomLog.d("RedMeeting_MeetingModelManager", "removeShareDocView(), accountId =" + accountId +  ", name =" + name + ", refresh =" + refresh); 
        if(accountId == null){
            return;
        }
        if (mainDocView == null) {
            return;
        } 
        if (mAccountId != null && mAccountId.equals(accountId)) {
        	//界面刷新时不停止采集视频
        	if (!refresh) {
        		mConferenceSDK.stopLocalVideo(3);
    		}
        } else {
        	 if (!refresh) {
        		 mConferenceSDK
                  .stopRemoteVideo(accountId,
                          3,
                          mainDocView.getSurfaceView());
        	 }
        }
        // The zoom listener stops before release. It restarts only if a secondary share takes
        // over.
        stopZoomListener();
        mainDocView.release();
        removeFromParent(mainDocView);
        mainDocView = null;
        
        //多个数据的处理-移除共享文档
        if(secondaryDocView != null){
            CustomLog.i("RedMeeting_MeetingModelManager", "当前存在副数据共享，关闭主数据共享后就需要继续显示副数据共享");
            mVoiceModeView.setShareDocView(secondaryDocView);
            mSpeakModeView.setShareDocView(secondaryDocView);
            mGalleryModeView.setShareDocView(secondaryDocView);
            mControlModeView.setShareDocView(secondaryDocView);
            mCurShowDocView = secondaryDocView;
            startZoomListener();
        }else{
            CustomLog.i("RedMeeting_MeetingModelManager", "当前不存在副数据共享，关闭主数据共享后所有的共享移除");
            mShareType = -1;
            mSecondaryShareType = -1;
            mCurShowDocView = null;
            mVoiceModeView.removeShareDocView();
            mSpeakModeView.removeShareDocView();
            mGalleryModeView.removeShareDocView();
            mControlModeView.removeShareDocView();
        }

        // The double-share flag is always cleared, because at most one share remains.
        mIndicatorView.setHasDoubleDocFlag(false);
    }

    /**
     * Shows the secondary share on media stream 5. The share type is fixed at 5 no matter what the
     * SDK reports.
     */
    public void addSecondShareDocView(String shareAccountId, String name,
                                      boolean needControlCamera) {

        mSecondaryShareType = 5;
        // Overwrites the source type written by addShareDocView, so this field holds whichever
        // share was added last.
        mCurShareSourceType = mConferenceSDK.getSecondarySourceType();
        CustomLog.i("RedMeeting_MeetingModelManager", "addSecondShareDocView，" + " 共享者：" + shareAccountId
                + ", 昵称：" + name + ", 共享类型：" + mSecondaryShareType);
        //共享源类型为14时获取合成列表信息
        if(mCurShareSourceType == 14){
        	getComposeListInfo(shareAccountId);
        }
        if (secondaryDocView != null
                && !secondaryDocView.getAccountId().equals(shareAccountId)) {// 当前窗口与自己共享的不一致，也不为空，先清除之前的数据，再重新显示共享
        	removeSecondShareDocView(secondaryDocView.getAccountId(), name, false);
        }
        if (mSecondaryDocSurfaceView == null) { 
        	mSecondaryDocSurfaceView = new SurfaceView(mContext);
        }
        if (secondaryDocView == null) {
        	secondaryDocView = new SpeakerItemView(mContext, cal_w, cal_h) {
                @Override
                public void viewParam(String accountId, int zoomHeight, int zoomWidth, int x, int y) {
                    super.viewParam(accountId, zoomHeight, zoomWidth, x, y);
                    mCurrentShowView.setZoomInParam(zoomWidth, zoomHeight);
                }
                @Override
                public void onWindowSwitch() {
                    super.onWindowSwitch();
                    CustomLog.d("RedMeeting_MeetingModelManager", "onWindowSwitch，" + " 收到小窗口的点击事件");
                    //切换大小窗口
                    mWindowChangeFlag = !mWindowChangeFlag;
                    if(mSpeakModeView != null){
                    	mSpeakModeView.setWindowChangeFlag(mWindowChangeFlag);
                    	mSpeakModeView.changeSmallAndBigWindow();
                    }         
                }
            };
        	 secondaryDocView.createView(mSecondaryDocSurfaceView, shareAccountId, name, true, true, true);
        }
        
        if(mConferenceSDK.getSpeakerInfoById(shareAccountId) != null){
			if(mConferenceSDK.getSpeakerInfoById(shareAccountId).getMICStatus() == 2){
				 secondaryDocView.setMicState(false);
			}
		}
        if (needControlCamera) {
            // Unlike the main share, our own secondary share always starts local capture on stream
            // 5.
            if (mAccountId != null && mAccountId.equals(shareAccountId)) {
            	mConferenceSDK.startLocalVideo(
                		5,
                		mSecondaryDocSurfaceView);
            }  else {
            	mConferenceSDK.startRemoteVideo(shareAccountId, 5,
            			mSecondaryDocSurfaceView);
            }
        }

        //刷新遥控图标
        BTUserInfo btUserInfo = (BTUserInfo)mConferenceSDK.getParticipantsMap().get(shareAccountId);
        if(btUserInfo != null){
        	if(btUserInfo.simulationControlStatus == 1
        			&& btUserInfo.simulationControlMediaType == 5){
        		secondaryDocView.showSimulationIcon();
        	}
        	if(btUserInfo.cameraControlStatus == 1
        			&& btUserInfo.cameraControlMediaType == 5){
        		secondaryDocView.showCameraCtrlIcon();
        	}
        }
        
        // 存储自己打开的共享类型
        secondaryDocView.setShareType(mSecondaryShareType);
        secondaryDocView.setShareFlag(true);
        if(mSecondaryShareType == 6){
        	secondaryDocView.getSurfaceView().setBackground(null);
        	secondaryDocView.setLoadingStatus(false);
        	secondaryDocView.setBackGroundState(0);
        }
        secondaryDocView.setSpeakerItemViewParams(1, 1, 0, 0, 0, 0);

        // The main share keeps display priority. The secondary view is shown only when no main
        // view exists.
        if(mainDocView == null){
            mCurShowDocView = secondaryDocView;//副数据默认显示
            mVoiceModeView.setShareDocView(secondaryDocView);
            mSpeakModeView.setShareDocView(secondaryDocView);
            mGalleryModeView.setShareDocView(secondaryDocView);
            mControlModeView.setShareDocView(secondaryDocView);
        }

        // Started even when the floating window is shown, unlike addShareDocView.
        startZoomListener();

        if(mainDocView != null && secondaryDocView != null){//数据+数据
            CustomLog.i("RedMeeting_MeetingModelManager", "当前存在双数据共享");
            mIndicatorView.setHasDoubleDocFlag(true);
        }else {
            CustomLog.i("RedMeeting_MeetingModelManager", "当前只存在副数据据共享");
            mIndicatorView.setHasDoubleDocFlag(false);
        }
        // 更新指示器-开始共享
        if (mIndicatorView != null
                && !(mCurrentShowView instanceof VoiceModeView)) {
            mIndicatorView.updateDotView(mGalleryTotalPage + 2, 1, true);
            if (!mScreenShareView.isShowing()) {
                mIndicatorView.show();
            }
        }
        // 打开数据共享，进入画板模式
        if (mSecondaryShareType == 6
                && mAccountId.equals(secondaryDocView.getAccountId())) {
            mSpeakModeView.startToDraw();
        }
    }

    public void removeSecondShareDocView(String accountId, String name,
                                         boolean refresh) {
    	CustomLog.d("RedMeeting_MeetingModelManager", "removeSecondShareDocView(), accountId =" + accountId +  ", name =" + name + ", refresh =" + refresh);
        if(accountId == null){
            return;
        }
        if (secondaryDocView == null) {
            return;
        }
        // For our own account, local capture on stream 5 stops even when refresh is true. refresh
        // only spares remote subscriptions.
        if (mAccountId != null && mAccountId.equals(accountId)) {
        	mConferenceSDK.stopLocalVideo(
            		5);
        } else {
        	
        	if (!refresh) {
        		mConferenceSDK
                .stopRemoteVideo(accountId,
                        5,
                        secondaryDocView.getSurfaceView());
        	}
        }
        stopZoomListener();
        secondaryDocView.release();
        removeFromParent(secondaryDocView);
        secondaryDocView = null;
        
        //多个数据的处理-移除共享文档
        if(mainDocView != null){
            CustomLog.i("RedMeeting_MeetingModelManager", "当前存在主数据共享，关闭副数据共享后就需要继续显示主数据共享");
            mVoiceModeView.setShareDocView(mainDocView);
            mSpeakModeView.setShareDocView(mainDocView);
            mGalleryModeView.setShareDocView(mainDocView);
            mControlModeView.setShareDocView(mainDocView);
            mCurShowDocView = mainDocView;
            startZoomListener();
        }else{
            CustomLog.i("RedMeeting_MeetingModelManager", "当前不存在主数据共享，关闭副数据共享后所有的共享移除");
            mShareType = -1;
            mSecondaryShareType = -1;
            mCurShowDocView = null;
            mVoiceModeView.removeShareDocView();
            mSpeakModeView.removeShareDocView();
            mGalleryModeView.removeShareDocView();
            mControlModeView.removeShareDocView();
        }

        mIndicatorView.setHasDoubleDocFlag(false);
    }

    /**
     * 添加轮询发言者画面
     */
    public void addPollSpeakerView() {
        CustomLog.i("RedMeeting_MeetingModelManager", "addPollSpeakerView()");
        // Only one polling view may exist. A second call logs an error and leaves the current one
        // in place.
        if (mPollSpeakerItemView == null) {
            mPollSpeakerItemView = new SpeakerItemView(mContext, cal_w, cal_h);
            SurfaceView pollSurfaceView = new SurfaceView(mContext);
            // The polling tile is labelled with our own account and name. It is added straight
            // onto this layout, not into a mode view.
            mPollSpeakerItemView.createView(pollSurfaceView, MeetingOuterManager.getInstance().getAccountID(),
                    MeetingOuterManager.getInstance().getAccountName(), true, false, false);
            mPollSpeakerItemView.setSpeakerItemViewParams(1, 1, 0, 0, 0, 0);
            addView(mPollSpeakerItemView);
            mConferenceSDK.startRenderPollingVideo(pollSurfaceView);
        } else {
            CustomLog.e("RedMeeting_MeetingModelManager", "addPollSpeakerView 异常，mPollSpeakerItemView != null");
        }
    }

    /**
     * 移除轮询发言者画面
     */
    public void removePollSpeakerView() {
        CustomLog.d("RedMeeting_MeetingModelManager", "removePollSpeakerView()");
        // Polling render stops even when no polling view exists, so repeated calls are harmless.
        if (mConferenceSDK != null) {
            mConferenceSDK.stopRenderPollingVideo();
        }
        if (mPollSpeakerItemView != null) {
            mPollSpeakerItemView.setVisibility(View.GONE);
            removeView(mPollSpeakerItemView);
            mPollSpeakerItemView = null;
        }
    }

    /**
     * 当前多窗口控制视图的获取
     */
    public SpeakerItemView getItemView(String accountId) {
        SpeakerItemView speakerItem = null;
        // Entries with a null account are skipped. If several entries match, the last one wins,
        // and null is returned when none match.
        for (int i = 0; i < multiViewList.size(); i++) {
            if (multiViewList.get(i).getAccountId() != null
                    && multiViewList.get(i).getAccountId().equals(accountId)) {
                speakerItem = multiViewList.get(i);
            }
        }
        return speakerItem;
    }

    /**
     * 从父布局移除自己
     */
    private void removeFromParent(View view) {
        // No-op for a null or detached view, so callers may pass views that were never attached.
        if (view != null) {
            ViewGroup viewParent = (ViewGroup) view.getParent();
            if (viewParent != null && viewParent instanceof ViewGroup) {
                viewParent.removeView(view);
            }
        }
    }

    /**
     * 当前page的类型
     */
    public ModeType getCurrentPageType() {
        if (mCurrentShowView instanceof VoiceModeView) {
            return ModeType.VoiceMode;
        } else if (mCurrentShowView instanceof GalleryModeView) {
            return ModeType.GalleryMode;
        } else {
            return ModeType.SpeakMode;
        }
    }
    
    /**
     * 轻拍画面，显隐主画面：评论框，共享控制按钮等
     * @param isShow
     */
    public void isShowMainView(boolean isShow) {
        if(mSpeakModeView != null){
        	mSpeakModeView.isShowMainView(isShow);
        }   
    }

    /**
     * Rebuilds the layout, logging when a share of our own was active. Shares are removed with
     * refresh true so their streams keep running. Afterwards the current mode view is reshown with
     * no participants, so mCurrentShowView must not be null.
     */
    public void refreshUI() {

    	CustomLog.i("RedMeeting_MeetingModelManager", "refreshUI()");
    	if (multiViewList != null ) {
    		for (int index = 0; index < multiViewList.size() ; index++) {
    			
    			// Each surface is detached before its item view so both leave their parents. The
    			// list is emptied afterwards.
    			multiViewList.get(index).removeSurfaceView();
    			removeFromParent(multiViewList.get(index));
    		}
    		multiViewList.clear();
    	}
    	
        if (mCurShowDocView != null && mCurShowDocView.getShareType() == 6
        		&& mCurShowDocView.getAccountId().equals(mAccountId)) {
            CustomLog.e("RedMeeting_MeetingModelManager", "重连加会之前自己有开启过白板共享");
        }
        if (mainDocView != null) {
            // Each share view is removed before the surfaces are detached, so removal can still
            // reach each view's surface.
            removeShareDocView(mainDocView.getAccountId(), mainDocView.getName(), true);
        }
        if (secondaryDocView != null) {
            removeSecondShareDocView(secondaryDocView.getAccountId(), secondaryDocView.getName(), true);
        }
        if (mSelfSurfaceView != null) {
        	removeFromParent(mSelfSurfaceView);
		}
		if (mMainDocSurfaceView != null) {
			removeFromParent(mMainDocSurfaceView);
		}
		if (mSecondaryDocSurfaceView != null) {
			removeFromParent(mSecondaryDocSurfaceView);
		}
		// Hide runs before show so the mode view starts from an empty layout.
		mCurrentShowView.hideModeView();
        mCurrentShowView.showModeView(new ArrayList<>());
    }
}
