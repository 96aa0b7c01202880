package cn.obvolor.modeview;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.Toast;
import galnefen.net.conference.ConferenceSDK;
import cn.obvolor.jmeetingsdk.MeetingOuterManager;
import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.log.CustomLog;
import cn.obvolor.menuview.view.CaptionAndThemeView;
import cn.obvolor.modeview.view.GalleryModeView;
import cn.obvolor.modeview.view.IndicatorView;
import cn.obvolor.modeview.view.MeetingModeBaseView;
import cn.obvolor.modeview.view.ScreenShareView;
import cn.obvolor.modeview.view.SpeakModeView;
import cn.obvolor.modeview.view.SpeakerItemView;
import cn.obvolor.modeview.view.VoiceModeView;
import cn.obvolor.modeview.vo.MeetingModeListener;
import cn.obvolor.modeview.vo.ModeEventListener;
import cn.obvolor.modeview.vo.ModeType;
import cn.obvolor.modeview.vo.SwitchType;
import cn.obvolor.util.CustomToast;
import cn.obvolor.util.OemUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * @title 会议模式的管理类
 * @description 主要负责会议模式的切换以及对外的一些显示切换控制、响应监听等操作。
 */
public class MeetingModelManager extends FrameLayout {

    /**
     * Own account id. Used to refuse self-locking and to find the self view.
     */
    private String mAccountId;

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * 当前锁定视频的id
     */
    private String lockedAccountId = "";

    /**
     * Empty means no presenter. Video locking is handled only while this is empty.
     */
    private String presenterAccountId = "";

    private CaptionAndThemeView mCaptionAndThemeView;

    private ScreenShareView mScreenShareView;
    private IndicatorView mIndicatorView;
    private SpeakModeView mSpeakModeView;
    private MeetingModeListener mMeetingModeListener;

    /**
     * 总画廊页数
     */
    private int mGalleryTotalPage;

    private MeetingModeBaseView mCurrentShowView;
    
    /**
     * 主数据共享
     */
    private SpeakerItemView mainDocView;
    
    /**
     * 副数据共享
     */
    private SpeakerItemView secondaryDocView;
    
    /**
     * 当前正在显示的数据共享
     */
    private SpeakerItemView mCurShowDocView;

    private List<SpeakerItemView> multiViewList = new ArrayList<>();

    private ConferenceSDK mConferenceSDK;

    /**
     * 切换至驾驶模式之前摄像头的状态
     */
    private int cameraStatusBeforeChangeToVoice = 1;

    /**
     * Callbacks from the mode views. They route swipes, dot clicks, lock requests and draw-state
     * changes to mode switches.
     */
    private ModeEventListener modeEventListener = new ModeEventListener() {

        @Override
        public void refreshModeView() {
            super.refreshModeView();
            CustomLog.d("RedMeeting_MeetingModelManager", "refreshModeView()");
            if (MeetingOuterManager.getInstance().isHiddenAttendWithNoCam()) {
                refreshMeetingModeView(false);
            }
        }

        @Override
        public void switchMode(ModeType modeType, SwitchType direction) {
            super.switchMode(modeType, direction);
            CustomLog.d("RedMeeting_MeetingModelManager", "switchMode modeType=" + modeType + " direction=" + direction);
            // With one view or none there is no gallery to page through, so the gallery page count
            // is forced to 0.
            if(multiViewList.size()<=1){
        		mGalleryTotalPage = 0;
        	}
        	if(modeType == ModeType.SpeakMode){
        		//演讲者模式
        		if(direction == SwitchType.Left){
	        		//向左滑动显示驾驶模式
					 if(multiViewList.size()>0){
						 // With two shares, position 2 means the secondary share is showing. A
						 // left swipe then goes back to the main share instead of leaving for
						 // voice mode.
						 if(mainDocView!=null&&secondaryDocView!=null&&mIndicatorView.getCurrentPos() == 2){
							 CustomLog.i("RedMeeting_MeetingModelManager","当前存在双数据共享，并且当前显示的是副数据共享，向左滑动显示主数据共享");
							 resetWindowChangeFlag();
							 change2MainDocView();
						 }else{
							 CustomLog.i("RedMeeting_MeetingModelManager","当前在演讲者模式，向左滑动进入驾驶模式");
						 	 change2VoiceMode();
						 	 if(mCurShowDocView!=null){
						 		 stopZoomListener();
						 	 }
						 }
					 }
            	}else if(direction == SwitchType.Right){
            		//向右滑动显示画廊模式
            		if(mainDocView!=null&&secondaryDocView!=null&&mIndicatorView.getCurrentPos() == 1){
           			 CustomLog.i("RedMeeting_MeetingModelManager","当前存在双数据共享，并且当前显示的是主数据共享，向右滑动显示副数据共享");
          			 resetWindowChangeFlag();
          			 change2SecondDocView();
          		 	}else{
          		 		CustomLog.i("RedMeeting_MeetingModelManager","当前在演讲者模式，向右滑动进入画廊模式");
          		 		// The gallery is entered only when there is more than one view. Otherwise
          		 		// a right swipe does nothing.
          		 		if(multiViewList.size()>1){
		        		 	change2GalleryMode();
		        		 	if(mCurShowDocView!=null){
		        		 		stopZoomListener();
		        		 	}
          		 	}
        		  }
            	}
        	}else if(modeType == ModeType.VoiceMode){
        		//驾驶模式
        		if(direction == SwitchType.Right){
	        		//退出驾驶模式
        			resetWindowChangeFlag();
	        		 // Leaving voice mode with two shares lands on the main share, not the plain
	        		 // speaker view.
	        		 if(mainDocView!=null&&secondaryDocView!=null){
		       			 CustomLog.i("RedMeeting_MeetingModelManager","当前存在双数据共享，滑动到第二页显示主数据共享");
		       			 change2MainDocView();
		       		 }else{
		       			 change2SpeakerMode();
		       		 }
	        		 if(mMeetingModeListener!=null){
	        			 mMeetingModeListener.onViewClick(ModeType.SpeakMode);
	        		 }
	        		 // The camera is reopened only if its status was 1 before voice mode was
	        		 // entered.
	        		 if(cameraStatusBeforeChangeToVoice==1){
						 requestOpenCamera();
						}
	        		 if(mCurShowDocView!=null){
	        			 startZoomListener();
						}
            	}
        	}else if(modeType == ModeType.GalleryMode){
        		//画廊模式，退出画廊模式
        		if(direction == SwitchType.Left){
        			resetWindowChangeFlag();
        			 // Leaving the gallery leftwards with two shares lands on the secondary share,
        			 // the page next to the gallery.
        			 if(mainDocView!=null&&secondaryDocView!=null){
		       			 change2SecondDocView();
		       		 }else{
		       			 change2SpeakerMode();
		       		 }
        			if(mCurShowDocView!=null){
        				startZoomListener();
					}
        		}
			}
        }

        @Override
        public void onModeExit(ModeType modeType, SwitchType direction) {
            super.onModeExit(modeType, direction);
        }

        @Override
        public void onSpeakerLocked(String accountId) {
        	super.onSpeakerLocked(accountId);
        	CustomLog.d("RedMeeting_MeetingModelManager", "onSpeakerLocked lockedId=" + accountId);
        	// Locking your own video is refused with a toast before any view lookup or SDK call.
        	if (accountId.equals(mAccountId)) {
     	       CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_inner_unable_lock_video_yourself,"toast_inner_unable_lock_video_yourself"), Toast.LENGTH_SHORT);
     		   return;
     	   }
     	   
     	   SpeakerItemView item = getItemView(accountId);
     	   
     	   if(item == null){
     		  CustomLog.e("RedMeeting_MeetingModelManager", "onSpeakerLocked SpeakerItemView为空");
     		  return;
     	   }
     	   
     	   // A lock request is acted on only while no presenter is set. Re-locking the account
     	   // that is already locked shows a toast instead of calling the SDK again.
     	   if("".equals(presenterAccountId)){
     		   //锁定视频
		       if(accountId.equals(lockedAccountId)){
					  SpeakerItemView itemView = getItemView(lockedAccountId);
					  if (itemView == null) {
	       		  			return;
	       		  		}
					  String memberName = itemView.getName();
					  CustomLog.w("RedMeeting_MeetingModelManager",  "您已锁定" + memberName);
       		          CustomToast.show(mContext, "您已锁定" + memberName, Toast.LENGTH_SHORT);
				}else{
					mConferenceSDK.lockLocalWindow(accountId);
				}
     	   }else if(presenterAccountId.length()==8){
               CustomLog.e("RedMeeting_MeetingModelManager", "当前主讲视频为:"+presenterAccountId+" 不支持设置锁定视频");
        	   CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_inner_unable_lock_video,"toast_inner_unable_lock_video"), Toast.LENGTH_SHORT);
           }
     	   
        }

        @Override
        public void onViewClick(ModeType modeType) {
            super.onViewClick(modeType);
            if (null != mMeetingModeListener) {
            	CustomLog.d("RedMeeting_MeetingModelManager", "onViewClick modeType=" + modeType);
                mMeetingModeListener.onViewClick(modeType);
            }
        }

		@Override
		public void onGalleryModeIndexChange(int page) {
			super.onGalleryModeIndexChange(page);
			CustomLog.d("RedMeeting_MeetingModelManager", "onGalleryModeIndexChange  pageIndex=" + page);
			mIndicatorView.updateCurPageIndex(mGalleryTotalPage, page);
        	if(!mScreenShareView.isShowing()){
        		mIndicatorView.show();
        	}
		}

		@Override
		public void onIndicatorViewClick(int position) {
			super.onIndicatorViewClick(position);
		
			CustomLog.d("RedMeeting_MeetingModelManager", "onIndicatorViewClick  index="+position);
			// Dot 1 is voice mode. Clicking it while already in voice mode is ignored.
			if(position == 1 && !(mCurrentShowView instanceof VoiceModeView)){
				change2VoiceMode();
				if(mCurShowDocView!=null){
	        		stopZoomListener();
				}
			}else if(position==2 && mIndicatorView.getCurrentPos() != 1){
				// Recorded before switching, so the test applies to the view shown when the dot
				// was clicked.
				boolean isStartCameraList = false;
				if(mCurrentShowView instanceof VoiceModeView){
					isStartCameraList = true;
					CustomLog.i("RedMeeting_MeetingModelManager", "从驾驶模式点击分页圆点切换到演讲者模式，需要恢复摄像头的状态");
				}
				resetWindowChangeFlag();
				if(mainDocView!=null&&secondaryDocView!=null){
					CustomLog.i("RedMeeting_MeetingModelManager","当前存在双数据共享，点击第二页显示主数据共享");
					change2MainDocView();
				}else{
					change2SpeakerMode();
				}
				if(isStartCameraList){
					if(cameraStatusBeforeChangeToVoice==1){
						 requestOpenCamera();
					} 
					if(null != mMeetingModeListener){
						mMeetingModeListener.onViewClick(ModeType.SpeakMode);
					}
				}
				 if(mCurShowDocView!=null){
	        			startZoomListener();
				}
			}else if(position==3){
				boolean isStartCameraList = false;
				if(mCurrentShowView instanceof VoiceModeView){
					isStartCameraList = true;
					CustomLog.i("RedMeeting_MeetingModelManager", "从驾驶模式点击分页圆点切换到画廊模式，需要恢复摄像头的状态");
				}
				if(mainDocView!=null&&secondaryDocView!=null){
					CustomLog.i("RedMeeting_MeetingModelManager","当前存在双数据共享，点击第三页显示副数据共享");
					// Already on the secondary share, so the switch is skipped. The zoom listener
					// is still started.
					if(mIndicatorView.getCurrentPos() != 2){
						resetWindowChangeFlag();
						change2SecondDocView();
						if(isStartCameraList&&null != mMeetingModeListener){
							mMeetingModeListener.onViewClick(ModeType.SpeakMode);
						}
					}
					 if(mCurShowDocView!=null){
		        			startZoomListener();
					}
				}else{
					// Without two shares, dot 3 is the first gallery page, and the gallery has no
					// zoom listening.
					change2GalleryMode();
					if(isStartCameraList&&null != mMeetingModeListener){
						mMeetingModeListener.onViewClick(ModeType.GalleryMode);
					}
					stopZoomListener();
				}
				if(isStartCameraList){
					if(cameraStatusBeforeChangeToVoice==1){
						 requestOpenCamera();
					} 
				}
			}else if(position==4){
				boolean isStartCameraList = false;
				if(mCurrentShowView instanceof VoiceModeView){
					isStartCameraList = true;
					CustomLog.i("RedMeeting_MeetingModelManager", "从驾驶模式点击分页圆点切换到画廊模式，需要恢复摄像头的状态");
				}
				change2GalleryMode();
				stopZoomListener();
				if(isStartCameraList){
					if(cameraStatusBeforeChangeToVoice==1){
						 requestOpenCamera();
					}
					if(null != mMeetingModeListener){
						mMeetingModeListener.onViewClick(ModeType.GalleryMode);
					}
				}
				
			}
			
		}
		
		@Override
		public void onBringSelfViewToFront(boolean isMultiWindow) {
			super.onBringSelfViewToFront(isMultiWindow);
			CustomLog.d("RedMeeting_MeetingModelManager", "handleZoomInAccount onBringSelfViewToFront");
			if(isMultiWindow){
				addSelfView2ModeManager();
			}else{
				SpeakerItemView tempView = getItemView(mAccountId);
				// The self view is raised only when it is a direct child of this manager.
				if(tempView!=null&&tempView.getParent()instanceof MeetingModelManager){
					CustomLog.d("RedMeeting_MeetingModelManager", "handleZoomInAccount bringChildToFront");
					bringChildToFront(tempView);
					updateViewLayout(tempView, tempView.getLayoutParams());
				}
			}
		}
		
		@Override
		public void onDrawStateChange(boolean isDraw) {
			super.onDrawStateChange(isDraw);
			CustomLog.d("RedMeeting_MeetingModelManager", "onDrawStateChange(), isDraw ="+isDraw);
			if (null != mSpeakModeView) {
				mSpeakModeView.drawStateChange(isDraw);
			}
			
			if (null != mIndicatorView) {
				mIndicatorView.drawStateChange(isDraw);
			}
			
			if (mCaptionAndThemeView != null) {
				if(isDraw){
					CustomLog.d("RedMeeting_MeetingModelManager", "onDrawStateChange mCaptionAndThemeView  dismiss()");
					mCaptionAndThemeView.dismiss();
				}else{
					CustomLog.d("RedMeeting_MeetingModelManager", "onDrawStateChange mCaptionAndThemeView  show()");
					// addView throws IllegalStateException if the view already has a parent, so it
					// is detached first. Re-adding also places it above the other children.
					removeFromParent(mCaptionAndThemeView);
					addView(mCaptionAndThemeView);
					mCaptionAndThemeView.show();
				}
			}
			
			if (null != mMeetingModeListener) {
				mMeetingModeListener.StartDraw(isDraw);
			}
			
			if(isDraw){
        		// Draw mode takes touch away from the shown share, so pinch zoom stops until
        		// drawing ends.
        		mCurShowDocView.setOnTouchListener(null);
             	if (mIndicatorView != null){
             		mIndicatorView.dismiss();
             		CustomLog.d("RedMeeting_MeetingModelManager", "隐藏分页圆点");
             	}
			}else{
				// In voice mode, ending draw mode restores neither the zoom listener nor the
				// indicator dots.
				if(mCurrentShowView instanceof VoiceModeView){
					return;
				}
				
				 startZoomListener();
				 
				if(mIndicatorView==null){
					return;
				}
				if(mCurrentShowView instanceof SpeakModeView){
					if(mainDocView!=null&&secondaryDocView!=null){
            			if(mCurShowDocView==mainDocView){
                			// The dot count is two fixed pages plus the gallery pages. For
                			// example, mGalleryTotalPage = 3 gives 5 dots.
                			mIndicatorView.updateDotView(2+mGalleryTotalPage, 1, true);
            			}else if(mCurShowDocView==secondaryDocView){
                			mIndicatorView.updateDotView(2+mGalleryTotalPage, 2, true);
            			}
            		}else{
            			mIndicatorView.updateDotView(2+mGalleryTotalPage, 1, true);
            		}
				}else if(mCurrentShowView instanceof GalleryModeView){
					if(mainDocView!=null&&secondaryDocView!=null){
            			mIndicatorView.updateDotView(2+mGalleryTotalPage, 3, true);
            		}else{
            			mIndicatorView.updateDotView(2+mGalleryTotalPage, 2, true);
            		}
				}
				// The indicator stays hidden while the screen share view is showing.
				if(!mScreenShareView.isShowing()){
            		mIndicatorView.show();
            	}
				
				CustomLog.d("RedMeeting_MeetingModelManager", "显示分页圆点");
			}
		}

		@Override
		public void onStartZoomListener() {
			super.onStartZoomListener();
			CustomLog.d("RedMeeting_MeetingModelManager", "onStartZoomListener()");
			startZoomListener();
		}

		@Override
		public void onStopZoomListener() {
			super.onStopZoomListener();
			CustomLog.d("RedMeeting_MeetingModelManager", "onStopZoomListener()");
			stopZoomListener();
		}

		@Override
		public void backFromCameraControlView() {
			super.backFromCameraControlView();
			CustomLog.d("RedMeeting_MeetingModelManager", "backFromCameraControlView()");
			resetWindowChangeFlag();
			// Restores the current mode view with the current view list when returning from camera
			// control.
			if (mCurrentShowView != null) {
				mCurrentShowView.show();
				mCurrentShowView.showModeView(getShowViewList());
			}
			if (null != mIndicatorView) {
				mIndicatorView.isShowControlView(false);
				if(!mScreenShareView.isShowing()){
					mIndicatorView.show();
				}
			}
			if (null != mMeetingModeListener) {
				mMeetingModeListener.showParticipatorView();
			}
		}

		@Override
		public void changeZoomOutDraw(String accountId,int index) {
			super.changeZoomOutDraw(accountId,index);
			if (null != mMeetingModeListener) {
				mMeetingModeListener.changeZoomOutDraw(accountId,index);
			}
			
		}


		@Override
		public void hideMenus() {
			super.hideMenus();
			if (null != mMeetingModeListener) {
				mMeetingModeListener.hideMenuView();
			}
		}

    };
}
