/*
 * Runs a FrameLayout that hosts the meeting's mode views (speaker, gallery, voice and camera
 * control), a screen-share backdrop, a caption view and a page indicator, and keeps one of the
 * first three as the current view. Conference SDK callbacks arrive through mConferenceListener.
 * They add or remove SpeakerItemView tiles in multiViewList and the main and secondary
 * shared-content views, then switch modes or update the indicator dots. Swipes, dot taps, drawing
 * and zoom events from the child views arrive through modeEventListener and become mode switches.
 * Per-account media network states in speakerNetStateMap and toast flags in netWorkStateInfoMap
 * drive net icons, loading overlays and one-time toasts. init must run first, because it sets the
 * SDK, the own account id and the child views that most methods dereference; release unregisters
 * from the SDK and nulls that state, so nothing should be called afterwards.
 */
package cn.obvolor.modeview;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import galnefen.net.conference.ConferenceSDK;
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
import cn.obvolor.util.ZoomListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.widget.Toast;
import cn.obvolor.jmeetingsdk.MeetingOuterManager;
import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.log.CustomLog;
import cn.obvolor.modeview.vo.ModeEventListener;
import cn.obvolor.modeview.vo.ModeType;
import cn.obvolor.modeview.vo.SwitchType;
import cn.obvolor.util.CustomToast;
import cn.obvolor.util.OemUtils;
import android.text.TextUtils;
import galnefen.net.conference.ConferenceListener;
import galnefen.net.conference.data.BTUserInfo;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import java.util.Collections;
import java.util.Comparator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import galnefen.net.conference.data.ComposeInfo;
import galnefen.net.conference.data.VideoDeviceInfo;
import android.view.View;
import android.view.ViewGroup;
import android.Manifest;
import cn.obvolor.butelopensdk.vo.VideoParameter;
import java.text.DecimalFormat;
import cn.obvolor.butelopensdk.constconfig.PtzInfo;
import cn.obvolor.util.CommonUtil;
import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;
import androidx.core.app.ActivityCompat;
import cn.obvolor.dialog.CustomDialogListener;
import cn.obvolor.dialog.CustomDialogManager;

/**
 * Meeting mode container view: holds the mode views, display and window sizing,
 * the accounts being watched or speaking, and the network state maps.
 *
 * Hosts the meeting mode views and the indicator as children and drives them from conference SDK
 * callbacks through mConferenceListener. The callbacks call equals on mAccountId, so it must be
 * non-null before the listener can fire.
 *
 * Hosts the four mode views, the screen share view and the caption view in one FrameLayout. Later
 * children draw on top, so views are removed and re-added to move them to the front. init must run
 * before any other method, since every field it sets is used without a null check.
 *
 * This is a frame layout which manager one or multi model view.
 * <p>
 * By using the function which this class provide, the model view will very convenient to
 * manager such as remove video.
 *
 * FrameLayout that holds the voice, speak, gallery and control mode views, the shared document
 * views and the indicator. It switches between modes and passes zoom gestures on the shared view
 * to ConferenceSDK.
 *
 * Holds the meeting mode views (speaker, gallery, voice, PTZ control, screen share) and switches
 * the single current one. It also tracks per-account network state, keyed by account id, for the
 * tile indicators.
 *
 * @title 会议模式的管理类
 * @description 主要负责会议模式的切换以及对外的一些显示切换控制、响应监听等操作。
 */
public class MeetingModelManager extends FrameLayout 
{
	
	private static final String TAG = "RedMeeting_MeetingModelManager";
	/**
	 * Set by init and nulled by release. Callbacks, mode switches and shared-view code call it
	 * without a null check; only removePollSpeakerView, getComposeListInfo and the zoom result
	 * check it first.
	 */
	private ConferenceSDK mConferenceSDK;
	/**
	 * Full-screen tile for the polled video. It is non-null only between addPollSpeakerView and
	 * removePollSpeakerView, and that is what makes addPollSpeakerView refuse a second add.
	 */
	private SpeakerItemView mPollSpeakerItemView;
	private List<String> currentWatchAccountList = new ArrayList<String>();
	/**
	 * Share type of the secondary content stream. addSecondShareDocView sets it to 5, and both
	 * remove methods reset it to -1 once no shared view is left.
	 */
	private int mSecondaryShareType;
	private DisplayMetrics mDisplayMetrics;
	
	// 屏幕的宽/高
	private int windowWidth = 0;
	/**
	 * windowWidth and windowHeight hold the default display size. initWindowSize copies them as
	 * reported; reConfigScreenSize reorders them so that in landscape the longer side is the
	 * width. The double-tap mapping in the zoom listener divides by both, so they must be non-zero
	 * once zoom is active.
	 */
	private int windowHeight = 0;
	/**
	 * Makes reConfigScreenSize a one-shot: it becomes true after that method's first full run, and
	 * every later call returns before any size is touched.
	 */
	private boolean hasInitScreenWH = false;

    /**
     * Stamp of the latest composed-source request made in switchComposedSource. The permission
     * callback acts only while it is above zero, and a failed permission check sets it back to
     * zero.
     */
    public long timestamp = 0;
	/**
	 * A single SurfaceView reused for the main shared view across successive shares. It is created
	 * on the first addShareDocView and detached from its parent in refreshUI and release.
	 */
	private SurfaceView mMainDocSurfaceView = null;
	/**
	 * Secondary-share counterpart of mMainDocSurfaceView, created on the first
	 * addSecondShareDocView and reused after that.
	 */
	private SurfaceView mSecondaryDocSurfaceView = null;
	
	//切换画面排列方式标志
	private boolean mWindowChangeFlag = false;
	
	private String smallWindowAccount = "";
	
	//画面是否是横竖屏
	private boolean isCurLandScape = false;
	/**
	 * picWidth and picHeight are derived once in initModeView from the window size and are not
	 * read again by the code shown.
	 */
	private int picWidth;
	private int picHeight;
	
	/**
	 * Created lazily by startZoomListener and set to null whenever zoom is stopped or not allowed.
	 * A null value here therefore means no gesture handling is attached to the shown shared view.
	 */
	private ZoomListener mZoomListener = null;
	/**
	 * Per-account record of which network-quality toasts were already shown, keyed by account id
	 * (local reports use the own id). Entries leave only on onUserLeave or release, so each
	 * quality level is toasted at most once per account while it stays in the meeting.
	 */
	private Map<String,AccountNetWorkStateInfo> netWorkStateInfoMap = new HashMap<String,AccountNetWorkStateInfo>();
	/**
	 * Created in init; requestOpenCamera uses it to check the camera permission before asking the
	 * SDK.
	 */
	private PermissionTool permissionTool;

    /**
     * Own account id from init. Callbacks and helpers call equals on it without a null check, so
     * it must be set before the SDK listener can fire.
     */
    private String mAccountId;

    /**
     * 当前锁定视频的id
     */
    private String lockedAccountId = "";
    
    /**
     * 主数据共享
     */
    private SpeakerItemView mainDocView;
    
    /**
     * 副数据共享
     */
    private SpeakerItemView secondaryDocView;

    /**
     * 切换至驾驶模式之前摄像头的状态
     */
    private int cameraStatusBeforeChangeToVoice = 1;

    /**
     * Given to every mode view and to the indicator in initModeView. It turns their swipes, dot
     * taps, lock requests, drawing changes and zoom requests into calls on this manager.
     */
    private ModeEventListener modeEventListener = new ModeEventListener() {

        @Override
        public void refreshModeView() {
            super.refreshModeView();
            CustomLog.d("RedMeeting_MeetingModelManager", "refreshModeView()");
            // The tiles are re-laid out only when the outer manager hides attendees who have no
            // camera; in any other case the refresh request is ignored here.
            if (MeetingOuterManager.getInstance().isHiddenAttendWithNoCam()) {
                refreshMeetingModeView(false);
            }
        }

        @Override
        public void switchMode(ModeType modeType, SwitchType direction) {
            super.switchMode(modeType, direction);
            CustomLog.d("RedMeeting_MeetingModelManager", "switchMode modeType=" + modeType + " direction=" + direction);
            // With one tile or none there is no gallery page, so the page count is cleared before
            // the switch decides what to show next.
            if(multiViewList.size()<=1){
        		mGalleryTotalPage = 0;
        	}
        	if(modeType == ModeType.SpeakMode){
        		//演讲者模式
        		if(direction == SwitchType.Left){
	        		//向左滑动显示驾驶模式
					 if(multiViewList.size()>0){
						 // Indicator position 2 while both shared views exist means the secondary
						 // one is on screen. A left swipe then steps back to the main shared view
						 // instead of leaving speaker mode.
						 if(mainDocView!=null&&secondaryDocView!=null&&mIndicatorView.getCurrentPos() == 2){
							 CustomLog.i("RedMeeting_MeetingModelManager","当前存在双数据共享，并且当前显示的是副数据共享，向左滑动显示主数据共享");
							 resetWindowChangeFlag();
							 change2MainDocView();
						 }else{
							 CustomLog.i("RedMeeting_MeetingModelManager","当前在演讲者模式，向左滑动进入驾驶模式");
						 	 // Otherwise the page left of speaker mode is voice mode.
						 	 // change2VoiceMode records the camera status first, and zoom is
						 	 // detached because voice mode does not show the shared view.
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
          			 // Position 1 with both shared views present means the main one is showing, so
          			 // a right swipe moves to the secondary shared view before reaching any
          			 // gallery page.
          			 change2SecondDocView();
          		 	}else{
          		 		CustomLog.i("RedMeeting_MeetingModelManager","当前在演讲者模式，向右滑动进入画廊模式");
          		 		// Gallery mode needs at least two tiles; with one or none the right swipe
          		 		// is ignored.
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
	        		 // Leaving voice mode returns to the page just right of it: the main shared
	        		 // view when both shares exist, speaker mode otherwise.
	        		 if(mainDocView!=null&&secondaryDocView!=null){
		       			 CustomLog.i("RedMeeting_MeetingModelManager","当前存在双数据共享，滑动到第二页显示主数据共享");
		       			 change2MainDocView();
		       		 }else{
		       			 change2SpeakerMode();
		       		 }
	        		 // The outer listener is told the view is back in speaker mode, matching what
	        		 // the dot-tap path does.
	        		 if(mMeetingModeListener!=null){
	        			 mMeetingModeListener.onViewClick(ModeType.SpeakMode);
	        		 }
	        		 // The camera is asked to reopen only when change2VoiceMode had recorded
	        		 // status 1 for it, so a camera that was off before voice mode stays off.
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
        			// Leaving gallery to the left lands on the secondary shared view when both
        			// shares exist, because that page sits between speaker and gallery; otherwise
        			// it lands on speaker mode.
        			resetWindowChangeFlag();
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
        	// Locking one's own video is refused with a toast before any tile lookup.
        	if (accountId.equals(mAccountId)) {
     	       CustomToast.show(mContext, OemUtils.getTextName(mContext, R.string.toast_inner_unable_lock_video_yourself,"toast_inner_unable_lock_video_yourself"), Toast.LENGTH_SHORT);
     		   return;
     	   }
     	   
     	   SpeakerItemView item = getItemView(accountId);
     	   
     	   // Only accounts that have a tile in multiViewList can be locked.
     	   if(item == null){
     		  CustomLog.e("RedMeeting_MeetingModelManager", "onSpeakerLocked SpeakerItemView为空");
     		  return;
     	   }
     	   
     	   // With no presenter set the user may lock locally. Choosing the account that is already
     	   // locked only toasts its name; any other account is passed to lockLocalWindow.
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
			// The dots take the current gallery page count and are shown unless the screen-share
			// backdrop is up.
			mIndicatorView.updateCurPageIndex(mGalleryTotalPage, page);
        	if(!mScreenShareView.isShowing()){
        		mIndicatorView.show();
        	}
		}

		@Override
		public void onIndicatorViewClick(int position) {
			super.onIndicatorViewClick(position);
		
			CustomLog.d("RedMeeting_MeetingModelManager", "onIndicatorViewClick  index="+position);
			// Position 1 is the voice page; tapping it while already in voice mode does nothing.
			if(position == 1 && !(mCurrentShowView instanceof VoiceModeView)){
				change2VoiceMode();
				if(mCurShowDocView!=null){
	        		stopZoomListener();
				}
			}else if(position==2 && mIndicatorView.getCurrentPos() != 1){
				// Set only when leaving voice mode, since only then must the camera status
				// recorded by change2VoiceMode be restored and the listener told of the return.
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
					// The switch is skipped when the secondary view is already current, but zoom
					// is restarted in either case.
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
					change2GalleryMode();
					if(isStartCameraList&&null != mMeetingModeListener){
						mMeetingModeListener.onViewClick(ModeType.GalleryMode);
					}
					// Gallery mode shows no zoomable shared view, so the zoom listener is
					// detached.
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
			// In multi-window mode the own tile is re-added with the indicator and caption after
			// it, so all three draw on top. Otherwise the own tile is only raised, and only when
			// this layout is its direct parent.
			if(isMultiWindow){
				addSelfView2ModeManager();
			}else{
				SpeakerItemView tempView = getItemView(mAccountId);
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
				// While drawing, the caption is hidden. When drawing ends it is removed and
				// re-added so it lies above the other children, then shown.
				if(isDraw){
					CustomLog.d("RedMeeting_MeetingModelManager", "onDrawStateChange mCaptionAndThemeView  dismiss()");
					mCaptionAndThemeView.dismiss();
				}else{
					CustomLog.d("RedMeeting_MeetingModelManager", "onDrawStateChange mCaptionAndThemeView  show()");
					removeFromParent(mCaptionAndThemeView);
					addView(mCaptionAndThemeView);
					mCaptionAndThemeView.show();
				}
			}
			
			if (null != mMeetingModeListener) {
				mMeetingModeListener.StartDraw(isDraw);
			}
			
			// Starting to draw detaches the zoom touch listener from mCurShowDocView, which
			// assumes a shared view is showing, and hides the dots.
			if(isDraw){
        		mCurShowDocView.setOnTouchListener(null);
             	if (mIndicatorView != null){
             		mIndicatorView.dismiss();
             		CustomLog.d("RedMeeting_MeetingModelManager", "隐藏分页圆点");
             	}
			}else{
				// After drawing ends, voice mode needs neither zoom nor dots, so the method stops
				// here.
				if(mCurrentShowView instanceof VoiceModeView){
					return;
				}
				
				 startZoomListener();
				 
				if(mIndicatorView==null){
					return;
				}
				// The active dot is worked out from what is on screen. In speaker mode it is 1 for
				// the main shared view and 2 for the secondary one when both exist; in gallery
				// mode it is 3 with two shares and 2 otherwise. Example: five tiles give 2 gallery
				// pages, so 4 dots.
				if(mCurrentShowView instanceof SpeakModeView){
					if(mainDocView!=null&&secondaryDocView!=null){
            			if(mCurShowDocView==mainDocView){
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
			// Leaving the camera control view shows again the mode view that showCameraControlView
			// had hidden, with the tile list that view reports.
			resetWindowChangeFlag();
			if (mCurrentShowView != null) {
				mCurrentShowView.show();
				mCurrentShowView.showModeView(getShowViewList());
			}
			if (null != mIndicatorView) {
				// The indicator leaves its control-view state before it can be shown again.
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

    private String presenterAccountId = "";
    private int lastGalleryTotalPage;
    private int mCurShareSourceType = -1;

    /**
     * Registered on the SDK in init and removed in release. Handlers call equals on mAccountId,
     * and most use the mode views, screen-share view and indicator without null checks, so init
     * must have completed.
     */
    private ConferenceListener mConferenceListener = new ConferenceListener() {
        @Override
        public void onStartSpeak(String accountId, String accountName, int speakerType) {
            super.onStartSpeak(accountId, accountName, speakerType);
            CustomLog.d("RedMeeting_MeetingModelManager", "onStartSpeak accountId=" + accountId + " accountName=" + accountName);
            // Only the own account's video is started when its tile is created (controlFlag true).
            // Remote tiles are added without starting their video here.
            if (accountId.equals(mAccountId)) {
                addSpeakerView(accountId, accountName, true);
            } else {
                addSpeakerView(accountId, accountName, false);
            }
            // The current mode view hears of the new speaker only after the tile is in
            // multiViewList.
            if (mCurrentShowView != null) {
                mCurrentShowView.notifyStartSpeak(accountId);
            }
        }

        @Override
        public void onStopSpeak(String accountId, String accountName, int stopReason) {
            super.onStopSpeak(accountId, accountName, stopReason);
            CustomLog.d("RedMeeting_MeetingModelManager", "onStopSpeak " + accountId + " accountName=" + accountName);
            // Stop reason 2 for the own account also takes down the screen-share backdrop if it is
            // up.
            if (stopReason == 2) {
                if (accountId.equals(mAccountId)) {
                    if (mScreenShareView.isShowing()) {
                        setScreenShareViewDismiss();
                    }
                }
            }
            // A big/small window swap is undone when the own account stops speaking.
            if (accountId.equals(mAccountId)) {
                if (mWindowChangeFlag) {
                    resetWindowChangeFlag();
                }
            }

            // The account's network state is dropped before recalculation. Scene 0 resets no
            // fields, so reConfigLocalNetState only recomputes the local worst state and the
            // loading overlays without this account.
            speakerNetStateMap.remove(accountId);
            reConfigLocalNetState(accountId, 0);


            // The tile's index is read before removeSpeakerView takes it out of the list, because
            // the gallery view needs the old position. If the account has no tile the index stays
            // 0.
            int orderId = 0;
            for (int i = 0; i < multiViewList.size(); i++) {
                if (accountId.equals(multiViewList.get(i).getAccountId())) {
                    orderId = i;
                    break;
                }
            }
            removeSpeakerView(accountId, accountName);

            if (mCurrentShowView instanceof GalleryModeView) {
                if (mGalleryModeView != null) {
                    CustomLog.d("RedMeeting_MeetingModelManager", "画廊模式取消发言人");
                    mGalleryModeView.notifyStopSpeak(accountId, orderId);
                }
                CustomLog.d("RedMeeting_MeetingModelManager", "lastGalleryTotalPage = " + lastGalleryTotalPage + ", mGalleryTotalPage = " + mGalleryTotalPage);
                // removeSpeakerView may have changed mGalleryTotalPage, and the gallery view is
                // told only when the value differs from the last one sent. Example: going from 5
                // tiles to 4 drops the page count from 2 to 1.
                if (lastGalleryTotalPage != mGalleryTotalPage) {
                    lastGalleryTotalPage = mGalleryTotalPage;
                    mGalleryModeView.updateTotalPage(lastGalleryTotalPage);
                }
            }

            if (mCurrentShowView instanceof SpeakModeView) {
                if (mSpeakModeView != null) {
                    CustomLog.d("RedMeeting_MeetingModelManager", "演讲者模式取消发言人");
                    mSpeakModeView.notifyStopSpeak(accountId);
                }
            }


            // If the departing speaker owned the shared view on screen, drawing is turned off in
            // speaker mode and in the indicator, and the dots go back to the speaker page.
            if (mCurShowDocView != null && accountId.equals(mCurShowDocView.getAccountId())) {
                if (mSpeakModeView != null) {
                    mSpeakModeView.drawStateChange(false);
                }
                if (mIndicatorView != null) {
                    mIndicatorView.drawStateChange(false);
                    mIndicatorView.updateDotView(mGalleryTotalPage + 2, 1, true);
                    boolean isShowScreenShare = mScreenShareView.isShowing();
                    if (!isShowScreenShare) {
                        mIndicatorView.show();
                    }
                }
            }
        }


        @Override
        public void onUserOpenMic(String accountId) {
            super.onUserOpenMic(accountId);
            CustomLog.d("RedMeeting_MeetingModelManager", "onUserOpenMic(), accountId =" + accountId);
        }

        @Override
        public void onUserCloseMic(String accountId) {
            super.onUserCloseMic(accountId);
            CustomLog.d("RedMeeting_MeetingModelManager", "onUserCloseMic(), accountId =" + accountId);
            // Scene 1 clears the account's audio network state in the map and on its tile.
            reConfigLocalNetState(accountId, 1);
        }

        @Override
        public void onUserOpenCamera(String accountId) {
            super.onUserOpenCamera(accountId);
            CustomLog.d("RedMeeting_MeetingModelManager", "onUserOpenCamera(), accountId =" + accountId);
        }

        @Override
        public void onUserCloseCamera(String accountId) {
            super.onUserCloseCamera(accountId);
            CustomLog.d("RedMeeting_MeetingModelManager", "onUserCloseCamera(), accountId =" + accountId);
            // Scene 2 clears the account's video network state in the map and on its tile.
            reConfigLocalNetState(accountId, 2);
        }

        @Override
        public void onUserOpenShare(String accountId, int shareType, int sourceType) {
            super.onUserOpenShare(accountId, shareType, sourceType);
            CustomLog.d("RedMeeting_MeetingModelManager", "onUserOpenShare, accountId =" + accountId + ", shareType =" + shareType + ", sourceType =" + sourceType);
            // Type and source are stored before branching, though addShareDocView reads both again
            // from the SDK.
            mShareType = shareType;
            mCurShareSourceType = sourceType;
            resetWindowChangeFlag();
            // Own shares split by type. Type 6 builds a shared view as for anyone else. Type 5,
            // the desktop share, hides the mode view behind the screen-share backdrop. Other types
            // reach the gallery check without building a view.
            if (mAccountId.equals(accountId)) {
                // 6: 文档共享, 5: 桌面共享
                if (shareType == 6) {
                    String sName = mConferenceSDK.getSpeakerInfoById(accountId).getAccountName();
                    addShareDocView(accountId, sName, true);
                } else if (shareType == 5) {
                    CustomLog.i("RedMeeting_MeetingModelManager", " onUserOpenShare 显示桌面共享底图");
                    // getItemView must find the own tile here, because the result is used without
                    // a null check.
                    getItemView(mAccountId).setSpeakerItemViewParams(1, 1, 0, 0, 0, 0);
                    mCurrentShowView.dismiss();
                    mCurrentShowView.hideModeView();
                    mCurrentShowView.openScreenShare(accountId);
                    mScreenShareView.show();
                    // Every tile gets the (1, 1, 0, 0, 0, 0) params that also park hidden shared
                    // views. Remote video subscriptions (type 1) are paused and remote surfaces
                    // detached, while the own surface stays attached.
                    for (int i = 0; i < multiViewList.size(); i++) {
                        CustomLog.d("RedMeeting_MeetingModelManager", "setPageShow VOICE_PAGE setSpeakerItemViewParams");
                        multiViewList.get(i).setSpeakerItemViewParams(1, 1, 0, 0, 0, 0);
                        multiViewList.get(i).setLoadingStatus(true);
                        mConferenceSDK.pauseSubscribe(multiViewList.get(i).getAccountId(), 1);
                        multiViewList.get(i).setIsMove(false);
                        if (!multiViewList.get(i).getAccountId().equals(mAccountId)) {
                            multiViewList.get(i).removeSurfaceView();
                        }
                    }
                    // The dots are hidden and the method returns early, so an own desktop share
                    // never triggers the gallery-to-speaker switch below.
                    mIndicatorView.dismiss();
                    return;
                }
            } else {
                // A remote share is built with needControlCamera false, so addShareDocView does
                // not start its stream.
                String sName = mConferenceSDK.getSpeakerInfoById(accountId).getAccountName();
                addShareDocView(accountId, sName, false);
            }

            // Shared content is shown in speaker mode, so a current gallery view switches there
            // when a share opens.
            if (mCurrentShowView instanceof GalleryModeView) {
                change2SpeakerMode();
            }
        }

        @Override
        public void onUserOpenSecondaryShare(String accountId, int shareType, int sourceType) {
            super.onUserOpenSecondaryShare(accountId, shareType, sourceType);
            CustomLog.d("RedMeeting_MeetingModelManager", "onUserOpenSecondaryShare, accountId =" + accountId + ", shareType =" + shareType + ", sourceType =" + sourceType);
            mSecondaryShareType = shareType;
            mCurShareSourceType = sourceType;
            resetWindowChangeFlag();
            // Only the own secondary share passes true and has its stream started in
            // addSecondShareDocView; a remote one is built without starting video.
            if (mAccountId.equals(accountId)) {
                String sName = mConferenceSDK.getSpeakerInfoById(accountId).getAccountName();
                addSecondShareDocView(accountId, sName, true);
            } else {
                String sName = mConferenceSDK.getSpeakerInfoById(accountId).getAccountName();
                addSecondShareDocView(accountId, sName, false);
            }

            if (mCurrentShowView instanceof GalleryModeView) {
                change2SpeakerMode();
            }
        }

        @Override
        public void onUserCloseShare(String accountId) {
            super.onUserCloseShare(accountId);
            CustomLog.d("RedMeeting_MeetingModelManager", "onUserCloseShare, accountId =" + accountId);
            resetWindowChangeFlag();
            // If the backdrop was up, the mode view comes back and shows the tiles it lists.
            if (mScreenShareView.isShowing()) {
                mScreenShareView.dismiss();
                mCurrentShowView.closeScreenShare();
                mCurrentShowView.show();
                mCurrentShowView.showModeView(getShowViewList());
            }

            String sName = "";
            // The SDK is asked for the sharer's entry; a missing entry or an empty name leaves
            // sName empty.
            if (mConferenceSDK.getSpeakerInfoById(accountId) != null && !TextUtils.isEmpty(mConferenceSDK.getSpeakerInfoById(accountId).getAccountName())) {
                sName = mConferenceSDK.getSpeakerInfoById(accountId).getAccountName();
            }
            removeShareDocView(accountId, sName, false);
            if (mSpeakModeView != null) {
                mSpeakModeView.drawStateChange(false);
            }
            if (mIndicatorView != null) {
                mIndicatorView.drawStateChange(false);
                if (mCurrentShowView instanceof SpeakModeView) {
                    mIndicatorView.updateDotView(mGalleryTotalPage + 2, 1, true);
                    boolean isShowScreenShare = mScreenShareView.isShowing();
                    if (!isShowScreenShare) {
                        mIndicatorView.show();
                    }
                }
            }

            // Scene 3 clears the account's document audio and document video network states.
            reConfigLocalNetState(accountId, 3);
        }

        @Override
        public void onUserCloseSecondaryShare(String accountId) {
            super.onUserCloseSecondaryShare(accountId);
            CustomLog.d("RedMeeting_MeetingModelManager", "onUserCloseSecondaryShare, accountId =" + accountId);
            resetWindowChangeFlag();
            String sName = mConferenceSDK.getSpeakerInfoById(accountId).getAccountName();
            removeSecondShareDocView(accountId, sName, false);
            if (mIndicatorView != null) {
                mIndicatorView.drawStateChange(false);
                if (mCurrentShowView instanceof SpeakModeView) {
                    mIndicatorView.updateDotView(mGalleryTotalPage + 2, 1, true);
                    boolean isShowScreenShare = mScreenShareView.isShowing();
                    if (!isShowScreenShare) {
                        mIndicatorView.show();
                    }
                }
            }

            // Scene 4 clears the account's secondary document video network state.
            reConfigLocalNetState(accountId, 4);
        }

        @Override
        public void onLockWindowChange(String accountId) {
            super.onLockWindowChange(accountId);
            CustomLog.d("RedMeeting_MeetingModelManager", "onLockWindowChange accountId=" + accountId);
            resetWindowChangeFlag();
            // An empty id means the local lock was lifted. The lock icon leaves the old tile and
            // lockedAccountId goes back to empty.
            if ("".equals(accountId)) {
                SpeakerItemView oldLockedView = getItemView(lockedAccountId);
                if (oldLockedView != null) {
                    oldLockedView.disMissMeetingIcon();
                }
                lockedAccountId = "";
            } else {
                SpeakerItemView oldLockedView = getItemView(lockedAccountId);
                if (oldLockedView != null) {
                    //设置旧的锁定视频非锁定状态
                    oldLockedView.disMissMeetingIcon();
                }
                lockedAccountId = accountId;
                SpeakerItemView lockedView = getItemView(lockedAccountId);
                if (lockedView != null) {
                    lockedView.showMeetingIcon(SpeakerItemView.IconType.LOCK);
                    CustomToast.show(mContext, "已锁定" + getItemView(accountId).getName() + "的视频", Toast.LENGTH_SHORT);
                    // A new lock switches to speaker mode if another mode is current, and resets
                    // the dots to the speaker page.
                    if (!(mCurrentShowView instanceof SpeakModeView)) {
                        //锁定当前视图，需要切换到主讲者模式
                        change2SpeakerMode();
                        mIndicatorView.updateDotView(mGalleryTotalPage + 2, 1, true);
                        boolean isShowScreenShare = mScreenShareView.isShowing();
                        if (!isShowScreenShare) {
                            mIndicatorView.show();
                        }
                    }
                }
            }
        }

        @Override
        public void onPresenterChange(String accountId) {
            super.onPresenterChange(accountId);
            CustomLog.d("RedMeeting_MeetingModelManager", "onPresenterChange accountId=" + accountId);
            resetWindowChangeFlag();
            // An empty id clears the presenter. Otherwise any local lock is released first, then
            // the master icon moves from the old presenter's tile to the new one.
            if ("".equals(accountId)) {
                SpeakerItemView oldPresenterView = getItemView(presenterAccountId);
                if (oldPresenterView != null) {
                    //设置旧的非主讲者视频状态
                    oldPresenterView.disMissMeetingIcon();
                }
                presenterAccountId = "";

            } else {
                //主讲锁定本地视频时，切换主讲视频，需要取消本地锁屏
                if (!"".equals(lockedAccountId)) {
                    CustomLog.d("RedMeeting_MeetingModelManager", "onPresenterChange 设置主讲视频，取消本地锁定");
                    mConferenceSDK.unlockLocalWindow();
                }
                SpeakerItemView oldPresenterView = getItemView(presenterAccountId);
                if (oldPresenterView != null) {
                    //设置旧的非主讲者视频状态
                    oldPresenterView.disMissMeetingIcon();
                }
                presenterAccountId = accountId;
                SpeakerItemView presenterView = getItemView(presenterAccountId);
                if (presenterView != null) {
                    presenterView.showMeetingIcon(SpeakerItemView.IconType.MASTER);
                }
            }
            CustomLog.d("RedMeeting_MeetingModelManager", "onPresenterChange 重新布局指示器");
            // Re-adding the indicator moves it above every other child of this layout.
            removeFromParent(mIndicatorView);
            addView(mIndicatorView);
        }

        @Override
        public void onSpeakersStateBatchChange(int speakerType) {
            super.onSpeakersStateBatchChange(speakerType);
            CustomLog.d("RedMeeting_MeetingModelManager", "onSpeakersStateBatchChange 收到批量发言消息");
            // Only speakerType 1 is handled. Participants with speakSeq 0 are collected, sorted by
            // joinSeq ascending, added as tiles without starting video, and then laid out in one
            // refresh with moveFlag true.
            if (speakerType == 1) {
                List<BTUserInfo> list = new ArrayList<BTUserInfo>();
                for (Map.Entry<String, BTUserInfo> infoEntry : mConferenceSDK.getParticipantsMap().entrySet()) {
                    BTUserInfo btUserInfo = infoEntry.getValue();
                    if (btUserInfo != null) {
                        if (btUserInfo.speakSeq == 0) {
                            list.add(btUserInfo);
                        }
                    }
                }
                Collections.sort(list, new Comparator<BTUserInfo>() {
                    @Override
                    public int compare(BTUserInfo o1, BTUserInfo o2) {
                        // The difference is cast to int. Example: joinSeq 7 and 3 give 4, so the
                        // participant with 3 sorts first.
                        return (int) (o1.joinSeq - o2.joinSeq);
                    }
                });

                //每人添加发言人
                for (int i = 0; i < list.size(); i++) {
                    BTUserInfo info = list.get(i);
                    if (info != null) {
                        addSpeakerView(info.accountId, info.accountName, false);
                    }
                }
                refreshMeetingModeView(true);
            }
        }


        @Override
        public void onMasterWillStarPolling() {
            super.onMasterWillStarPolling();
            CustomLog.d("RedMeeting_MeetingModelManager", "onMasterWillStarPolling()");
            CustomToast.show(mContext, "您即将被主会场轮询", Toast.LENGTH_LONG);
        }

        @Override
        public void onMasterStartPolling() {
            super.onMasterStartPolling();
            CustomLog.d("RedMeeting_MeetingModelManager", "onMasterStartPolling()");
            CustomToast.show(mContext, "您正在被主会场轮询", Toast.LENGTH_LONG);
            addPollSpeakerView();
        }

        @Override
        public void onMasterStopPolling() {
            super.onMasterStopPolling();
            CustomLog.d("RedMeeting_MeetingModelManager", "onMasterStopPolling()");
            removePollSpeakerView();
        }

        @Override
        public void onNetworkStateChange(String accountId, int state, int level) {
            super.onNetworkStateChange(accountId, state, level);
            CustomLog.d("RedMeeting_MeetingModelManager", "onNetworkStateChange() accountId = " + accountId + " state = " + state);
        }

        @Override
        public void onUserNetStateChange(String accountId, String accountName, boolean isRemote, int netState) {
            super.onUserNetStateChange(accountId, accountName, isRemote, netState);
            CustomLog.d("RedMeeting_MeetingModelManager", "onUserNetStateChange() accountId = " + accountId + " accountName =" + accountName + " isRemote = " + isRemote
                    + " netState = " + netState + " ModeType =" + getCurrentPageType());
        }

        @Override
        public void onUserNetStateChange(String accountId, String accountName, boolean isRemote, int level, int streamType) {
            super.onUserNetStateChange(accountId, accountName, isRemote, level, streamType);
            CustomLog.d("RedMeeting_MeetingModelManager", "onUserNetStateChange() accountId = " + accountId + " accountName =" + accountName + " isRemote = " + isRemote
                    + " netState = " + level + " mediaType =" + streamType);
            // With more than 30 participants the whole toast path is skipped, including its
            // setItemViewNetStatus call, so tile net icons are not updated for this report either.
            boolean ret = checkParticipantNumMoreThanThirty();
            if (ret) {
                CustomLog.d("RedMeeting_MeetingModelManager", "当前会议内人数大于30， 不展示Toast， 远端/本端");
            } else {
                showNetChangeToast(accountId, accountName, isRemote, level, streamType);
            }
        }

        /**
         * 检测会议内人数是否大于30， 大于30 即为true, 否则false
         */
        public boolean checkParticipantNumMoreThanThirty() {
            // Counts the keys of the SDK's participant map; exactly 30 still returns false.
            int num = mConferenceSDK.getParticipantsMap().keySet().size();
            if (num > 30) {
                CustomLog.d("RedMeeting_MeetingModelManager", "人数 > 30， num = " + num);
                return true;
            }
            return false;
        }

        public void showNetChangeToast(String accountId, String accountName, boolean isRemote, int netState, int mediaType) {
            // Local reports are keyed by the own id. A remote report whose account id is "0" is
            // also filed under the own id.
            String mAccountIdTemp = isRemote ? accountId : mAccountId;
            if (isRemote && accountId.equals("0")) {
                mAccountIdTemp = mAccountId;
            }
            // Icons are updated before the toast decision, so they change even when no toast is
            // shown.
            setItemViewNetStatus(isRemote, accountId, netState, mediaType);
            boolean containsAccount = false;
            containsAccount = netWorkStateInfoMap.containsKey(mAccountIdTemp);
            long currentTime = System.currentTimeMillis();
            AccountNetWorkStateInfo info = null;
            // An existing record means the account was reported before. A new record is stored
            // only once a toast is actually shown.
            if (containsAccount) {
                info = netWorkStateInfoMap.get(mAccountIdTemp);
            } else {
                info = new AccountNetWorkStateInfo(mAccountIdTemp, currentTime);
            }
            // Level 0 shows nothing. Level 1 toasts good quality, but only for media types 3 and
            // 5. Levels 2 and 3 toast poor and very poor quality for any media type. Each level's
            // flag stops a repeat toast for the same account.
            if (netState == 0) {
                // 状态0不提示
            } else if (netState == 1) {
                if (containsAccount) {//已存在则不是首次
                    if (info == null || info.hasToastNetNormal) {
                        CustomLog.d("RedMeeting_MeetingModelManager", mAccountIdTemp + "已经提示过网络质量良");
                        return;
                    }
                }
                CustomLog.d("RedMeeting_MeetingModelManager", mAccountIdTemp + "没有提示过网络质量良");
                //可以根据情况组合mediaType后展示Toast
                if (mediaType == 3 || mediaType == 5) {
                    // Local quality always toasts. Remote quality toasts only when that user is
                    // speaking or is shown by the current mode view.
                    if (!isRemote) {
                        CustomLog.d("RedMeeting_MeetingModelManager", "本地网络质量良 accountId = " + mAccountIdTemp);
                        CustomToast.show(mContext, "本地网络质量良", Toast.LENGTH_LONG);
                        info.hasToastNetNormal = true;
                        netWorkStateInfoMap.put(mAccountIdTemp, info);
                    } else {
                        if (mConferenceSDK.isUserSpeaking(mAccountIdTemp)) {
                            CustomLog.d("RedMeeting_MeetingModelManager", "当前说话人网络质量良 accountId = " + mAccountIdTemp);
                            CustomToast.show(mContext, accountName + "网络质量良", Toast.LENGTH_LONG);
                            info.hasToastNetNormal = true;
                            netWorkStateInfoMap.put(mAccountIdTemp, info);
                        } else {
                            if (mCurrentShowView.isShowUser(mAccountIdTemp)) {
                                CustomLog.d("RedMeeting_MeetingModelManager", "是当前画面正在显示的参会方画面 提示 网络质量良 accountId = " + mAccountIdTemp);
                                CustomToast.show(mContext, accountName + "网络质量良", Toast.LENGTH_LONG);
                                info.hasToastNetNormal = true;
                                netWorkStateInfoMap.put(mAccountIdTemp, info);
                            } else {
                                CustomLog.d("RedMeeting_MeetingModelManager", "非说话人和当前显示参会方 不提示accountId = " + mAccountIdTemp);
                            }
                        }
                    }
                }
            } else {
                // showState starts as the poor label and becomes the very-poor label at level 3.
                // Levels above 3 reach neither branch below, so they show nothing.
                String showState = "差";
                if (netState == 2) {
                    showState = "差";
                } else if (netState == 3) {
                    showState = "极差";
                }
                if (netState == 2) {
                    if (containsAccount) {//已存在则不是首次
                        if (info == null || info.hasToastNetBad) {
                            CustomLog.d("RedMeeting_MeetingModelManager", mAccountIdTemp + "已经提示过网络质量" + showState);
                            return;
                        }
                    }
                    CustomLog.d("RedMeeting_MeetingModelManager", mAccountIdTemp + "没有提示过网络质量" + showState);
                    if (!isRemote) {
                        CustomLog.d("RedMeeting_MeetingModelManager", "本地网络质量" + showState + ", accountId = " + mAccountIdTemp);
                        CustomToast.show(mContext, "本地网络质量" + showState, Toast.LENGTH_LONG);
                        info.hasToastNetBad = true;
                        netWorkStateInfoMap.put(mAccountIdTemp, info);
                    } else {
                        if (mConferenceSDK.isUserSpeaking(mAccountIdTemp)) {
                            CustomLog.d("RedMeeting_MeetingModelManager", "当前说话人网络质量" + showState + ",  accountId = " + mAccountIdTemp);
                            CustomToast.show(mContext, accountName + "网络质量" + showState, Toast.LENGTH_LONG);
                            info.hasToastNetBad = true;
                            netWorkStateInfoMap.put(mAccountIdTemp, info);
                        } else {
                            if (mCurrentShowView.isShowUser(mAccountIdTemp)) {
                                CustomLog.d("RedMeeting_MeetingModelManager", "是当前画面正在显示的参会方画面 提示 网络质量" + showState + ",  accountId = " + mAccountIdTemp);
                                CustomToast.show(mContext, accountName + "网络质量" + showState, Toast.LENGTH_LONG);
                                info.hasToastNetBad = true;
                                netWorkStateInfoMap.put(mAccountIdTemp, info);
                            } else {
                                CustomLog.d("RedMeeting_MeetingModelManager", "非说话人和当前显示参会方 不提示" + "accountId = " + mAccountIdTemp);
                            }
                        }
                    }
                } else if (netState == 3) {
                    if (containsAccount) {//已存在则不是首次
                        if (info == null || info.hasToastNetWorst) {
                            CustomLog.d("RedMeeting_MeetingModelManager", mAccountIdTemp + "已经提示过网络质量" + showState);
                            return;
                        }
                    }
                    CustomLog.d("RedMeeting_MeetingModelManager", mAccountIdTemp + "没有提示过网络质量" + showState);
                    if (!isRemote) {
                        CustomLog.d("RedMeeting_MeetingModelManager", "本地网络质量" + showState + ", accountId = " + mAccountIdTemp);
                        CustomToast.show(mContext, "本地网络质量" + showState, Toast.LENGTH_LONG);
                        info.hasToastNetWorst = true;
                        netWorkStateInfoMap.put(mAccountIdTemp, info);
                    } else {
                        if (mConferenceSDK.isUserSpeaking(mAccountIdTemp)) {
                            CustomLog.d("RedMeeting_MeetingModelManager", "当前说话人网络质量" + showState + ",  accountId = " + mAccountIdTemp);
                            CustomToast.show(mContext, accountName + "网络质量" + showState, Toast.LENGTH_LONG);
                            info.hasToastNetWorst = true;
                            netWorkStateInfoMap.put(mAccountIdTemp, info);
                        } else {
                            if (mCurrentShowView.isShowUser(mAccountIdTemp)) {
                                CustomLog.d("RedMeeting_MeetingModelManager", "是当前画面正在显示的参会方画面 提示 网络质量" + showState + ",  accountId = " + mAccountIdTemp);
                                CustomToast.show(mContext, accountName + "网络质量" + showState, Toast.LENGTH_LONG);
                                info.hasToastNetWorst = true;
                                netWorkStateInfoMap.put(mAccountIdTemp, info);
                            } else {
                                CustomLog.d("RedMeeting_MeetingModelManager", "非说话人和当前显示参会方 不提示" + "accountId = " + mAccountIdTemp);
                            }
                        }
                    }
                }
            }
        }


        @Override
        public void onUserLeave(String accountId, String name) {
            super.onUserLeave(accountId, name);
            // A leaving user's toast flags and media states are dropped, and the local worst state
            // is recomputed without them.
            if (netWorkStateInfoMap.containsKey(accountId)) {
                netWorkStateInfoMap.remove(accountId);
            }
            speakerNetStateMap.remove(accountId);
            reConfigLocalNetState(accountId, 0);
        }

        @Override
        public void onRelayConnectStateChanged(int state, int reason) {
            super.onRelayConnectStateChanged(state, reason);
        }

        /**
         * 用户云台控制状态改变，按被控设备类型更新各画面上的云台控制图标
         */
        @Override
        public void onUserCameraControlStatusChanged(String accountId, int status, String controlAccountId) {
            super.onUserCameraControlStatusChanged(accountId, status, controlAccountId);
            CustomLog.i("RedMeeting_MeetingModelManager", "onUserCameraControlStatusChanged, accountId = " + accountId + ", status = " + status
                    + ", mainControlAccount = " + controlAccountId);
            //判断被控设备类型
            BTUserInfo btUserInfo = mConferenceSDK.getParticipantsMap().get(accountId);
            // Participants the SDK does not know are ignored; the controlled stream type comes
            // from their record.
            if (btUserInfo == null) {
                return;
            }
            // Media type selects the views. When control ends, types 0 and 1 clear the icon on the
            // tile and both shared views, 3 clears the tile and the main view, 5 clears the tile
            // and the secondary view. When control starts, 1 marks the tile, 3 the main view and 5
            // the secondary view.
            int mediaType = btUserInfo.cameraControlMediaType;
            CustomLog.d("RedMeeting_MeetingModelManager", "onUserCameraControlStatusChanged mediaType=" + mediaType);
            SpeakerItemView speakerItemView = getItemView(accountId);

            if (status == 0) {//不处于外控状态
                if (mediaType == 0) {
                    if (speakerItemView != null) {
                        speakerItemView.dismissCameraCtrlIcon();
                    }

                    if (mainDocView != null) {
                        mainDocView.dismissCameraCtrlIcon();
                    }

                    if (secondaryDocView != null) {
                        secondaryDocView.dismissCameraCtrlIcon();
                    }

                } else if (mediaType == 1) {
                    if (speakerItemView != null) {
                        speakerItemView.dismissCameraCtrlIcon();
                    }

                    if (mainDocView != null) {
                        mainDocView.dismissCameraCtrlIcon();
                    }

                    if (secondaryDocView != null) {
                        secondaryDocView.dismissCameraCtrlIcon();
                    }

                } else if (mediaType == 3) {
                    if (speakerItemView != null) {
                        speakerItemView.dismissCameraCtrlIcon();
                    }

                    if (mainDocView != null) {
                        mainDocView.dismissCameraCtrlIcon();
                    }
                } else if (mediaType == 5) {
                    if (speakerItemView != null) {
                        speakerItemView.dismissCameraCtrlIcon();
                    }

                    if (secondaryDocView != null) {
                        secondaryDocView.dismissCameraCtrlIcon();
                    }
                }
                // The caption is turned back on for every status 0 report, including media types
                // that match no branch above.
                changeCaptionView(true);
            } else if (status == 1) {//处于外控状态

                if (mediaType == 1) {
                    if (speakerItemView != null) {
                        speakerItemView.showCameraCtrlIcon();
                    }
                } else if (mediaType == 3) {
                    if (mainDocView != null) {
                        mainDocView.showCameraCtrlIcon();
                    }
                } else if (mediaType == 5) {
                    if (secondaryDocView != null) {
                        secondaryDocView.showCameraCtrlIcon();
                    }
                }
            }

        }

        /**
         * 用户模拟操作控制状态改变，按被控设备类型更新各画面上的模拟操作图标
         */
        @Override
        public void onUserSimulationControlStatusChanged(String accountId, int status, String simulAccountId) {
            super.onUserSimulationControlStatusChanged(accountId, status, simulAccountId);
            CustomLog.i("RedMeeting_MeetingModelManager", "onUserSimulationControlStatusChanged, accountId = " + accountId + ", status = " + status
                    + ", mainControlAccount = " + simulAccountId);
            //判断被控设备类型
            BTUserInfo btUserInfo = mConferenceSDK.getParticipantsMap().get(accountId);
            if (btUserInfo == null) {
                return;
            }
            // Same selection by media type as camera control, applied to the simulation icon; the
            // caption is left as it is.
            int mediaType = btUserInfo.simulationControlMediaType;
            CustomLog.d("RedMeeting_MeetingModelManager", "onUserSimulationControlStatusChanged mediaType=" + mediaType);
            SpeakerItemView speakerItemView = getItemView(accountId);

            if (status == 0) {//不处于外控状态
                if (mediaType == 0) {
                    if (speakerItemView != null) {
                        speakerItemView.dismissSimulationIcon();
                    }

                    if (mainDocView != null) {
                        mainDocView.dismissSimulationIcon();
                    }

                    if (secondaryDocView != null) {
                        secondaryDocView.dismissSimulationIcon();
                    }

                } else if (mediaType == 1) {
                    if (speakerItemView != null) {
                        speakerItemView.dismissSimulationIcon();
                    }

                    if (mainDocView != null) {
                        mainDocView.dismissSimulationIcon();
                    }

                    if (secondaryDocView != null) {
                        secondaryDocView.dismissSimulationIcon();
                    }

                } else if (mediaType == 3) {
                    if (speakerItemView != null) {
                        speakerItemView.dismissSimulationIcon();
                    }

                    if (mainDocView != null) {
                        mainDocView.dismissSimulationIcon();
                    }
                } else if (mediaType == 5) {
                    if (speakerItemView != null) {
                        speakerItemView.dismissSimulationIcon();
                    }

                    if (secondaryDocView != null) {
                        secondaryDocView.dismissSimulationIcon();
                    }

                }

            } else if (status == 1) {//处于外控状态

                if (mediaType == 1) {
                    if (speakerItemView != null) {
                        speakerItemView.showSimulationIcon();
                    }
                } else if (mediaType == 3) {
                    if (mainDocView != null) {
                        mainDocView.showSimulationIcon();
                    }
                } else if (mediaType == 5) {
                    if (secondaryDocView != null) {
                        secondaryDocView.showSimulationIcon();
                    }
                }
            }
        }

        /**
         * 共享流清晰度被自动降低时，按原因提示
         */
        @Override
        public void onStreamNetLevelChanged(String accountId, int mediaType, boolean isRemote, int level, int reason) {
            super.onStreamNetLevelChanged(accountId, mediaType, isRemote, level, reason);

            CustomLog.i("RedMeeting_MeetingModelManager", "onStreamNetLevelChanged, accountId = " + accountId
                    + ", type = " + mediaType
                    + ", is_remote = " + isRemote
                    + ", level = " + level
                    + ", reason = " + reason
            );
            String name = "";
            SpeakerInfo speakerInfo = mConferenceSDK.getSpeakerInfoById(accountId);
            if (speakerInfo != null) {
                name = speakerInfo.getAccountName();
            }

            // Only shared streams (3 main, 5 secondary) at level 1 are announced. Reason 1 names
            // CPU load, reasons 2 to 6 all show the network message, and remote streams are
            // prefixed with the sharer's name.
            if (mediaType == 3 || mediaType == 5) {
                if (level == 1) {
                    String namePrefix = isRemote ? name : "";
                    switch (reason) {
                        case 1://CPU资源不足
                            if (isRemote) {
                                CustomToast.show(mContext, name + "终端CPU资源不足，已自动降低共享画面清晰度");
                            } else {
                                CustomToast.show(mContext, "CPU资源不足，已自动降低共享画面清晰度");
                            }
                            break;
                        case 2://网络状况不佳
                            CustomToast.show(mContext, namePrefix + "网络状况不佳，已自动降低共享画面清晰度");
                            break;
                        case 3:
                            CustomToast.show(mContext, namePrefix + "网络状况不佳，已自动降低共享画面清晰度");
                            break;
                        case 4:
                            CustomToast.show(mContext, namePrefix + "网络状况不佳，已自动降低共享画面清晰度");
                            break;
                        case 5:
                            CustomToast.show(mContext, namePrefix + "网络状况不佳，已自动降低共享画面清晰度");
                            break;
                        case 6:
                            CustomToast.show(mContext, namePrefix + "网络状况不佳，已自动降低共享画面清晰度");
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };

    /**
     * One tile per account in order of addition. addSpeakerView skips ids that already have a
     * tile, so there is at most one entry per account. The list is passed to the speak and gallery
     * views in initModeView and set to null by release.
     */
    private List<SpeakerItemView> multiViewList = new ArrayList<SpeakerItemView>();
    /**
     * Pool of render targets for remote tiles. addSpeakerView creates new ones (state 2) until
     * there are four, then reuses the first one in state 1.
     */
    private List<BTVideoView> btVideoViewList = new ArrayList<BTVideoView>();
    /**
     * Cleared when its account's tile is removed.
     */
    private String speakerAccountId = ""; // 当前主讲人账号
    /**
     * Per-account media states (video, audio, document video, document audio, secondary document
     * video). Local reports fill it, and getLocalWorstNetState reads it.
     */
    private Map<String, AccountNetWorkStateInfo> speakerNetStateMap = new HashMap<String, AccountNetWorkStateInfo>();
    /**
     * Stops requestOpenCamera from overlapping requests. It is cleared by either SDK callback or
     * by a nonzero return.
     */
    private boolean isRequesting = false;
    // 获取共享设备列表的回调，成功后更新组合源列表
    private ConferenceSDK.GetShareDevicesListener getShareDevicesListener = new ConferenceSDK.GetShareDevicesListener() {
        // Only the composed-source list is used and passed to speaker mode; the device list is
        // ignored, and failures do nothing.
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


    /**
     * Every constructor ends in the three-argument one and builds no children; the child views
     * exist only after init.
     */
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
        // Inflated into this layout first, so the mode views and indicator that initModeView looks
        // up are already children.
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
        // The window size comes first because initModeView derives picWidth from it, and cal_w and
        // cal_h size every tile created later.
        initWindowSize();
        initModeView();
    }

    private void initModeView() {

        // Example for a 1080x2340 window: picWidth = 1080 / 2 - 30 = 510, and picHeight = 510 * 9
        // / 16 = 286.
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
        // The dots start hidden and appear once tiles or a share give pages to move between.
        mIndicatorView.dismiss();

        mScreenShareView = new ScreenShareView(mContext);
        mScreenShareView.init(mContext, mConferenceSDK, modeEventListener, mAccountId);

        // Caption and screen-share views are added after the inflated children, so they draw above
        // them. The screen-share view is added last and stays on top until other views are
        // re-added.
        mCaptionAndThemeView = new CaptionAndThemeView(mContext, mConferenceSDK);
        this.addView(mCaptionAndThemeView);

        this.addView(mScreenShareView);
        // Every mode view starts hidden, then speaker mode becomes current and is shown.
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

        // Shared views take the report for their own stream type (3 main, 5 secondary) and show
        // the value they just stored.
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
        // Local reports are written into speakerNetStateMap under the reporting id, by media type
        // 1 to 5. The own tile then shows the worst local state rather than this single report.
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

                // The listener gets the same worst value the own tile shows.
                if (null != mMeetingModeListener) {
                    // 更新本地网络状态标识
                    mMeetingModeListener.showLocalNetState(netState);
                }
            }
        } else {

            // A remote report touches only that account's tile, which shows its own worst state
            // across media types.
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
        // Loading overlays follow the new state; configNetLoadingStatus skips the own account.
        configNetLoadingStatus(accountId);
    }


    /**
     * 添加业务流的时候， 创建 view 并加进来
     * @param accountId     要加载视图的用户
     * @param nickname    要加载视图的用户昵称
     * @param controlFlag    是否开始播放该用户的视频
     */
    public void addSpeakerView(String accountId, String nickname, boolean controlFlag) {

        CustomLog.d("RedMeeting_MeetingModelManager", "addSpeakerView " + accountId + " " + nickname);
    	
        // Null ids and accounts that already have a tile are ignored, so no account gets two
        // tiles.
        if (null == accountId) {
            return;
        }

        // 已存在该用户的窗口则不重复添加
        SpeakerItemView msv = getItemView(accountId);
        if (null != msv) {
            return;
        }

        // A null or empty name is shown as the placeholder label.
        if (nickname == null || nickname.equals("")) {
            nickname = "未命名";
        }

        // 由一个 SpeakItem 负责缓存帐号与之对应的 nickname
        final SpeakerItemView smallSpeakItem = new SpeakerItemView(mContext, cal_w, cal_h) {
            // 传递放大参数
            @Override
            public void viewParam(String accountId, int topMargin, int leftMargin, int rightMargin,
                                  int bottomMargin) {
                // Zoom-in margins from the tile go to whichever mode view is current when the
                // event fires.
                super.viewParam(accountId, topMargin, leftMargin, rightMargin, bottomMargin);
                mCurrentShowView.setZoomInParam(leftMargin, topMargin);
            }

            @Override
            public void onWindowSwitch() {
                super.onWindowSwitch();

                CustomLog.d("RedMeeting_MeetingModelManager", "onWindowSwitch， 收到小窗口的点击事件");
                // Tapping the small window toggles the swap flag and asks speaker mode to swap its
                // big and small windows, then stores the new flag there.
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

        // The own tile always renders into the single mSelfSurfaceView. It is detached from any
        // previous parent before reuse, because a View can have only one parent.
        if (mAccountId.equals(accountId)) {	// 要渲染的是自己, 使用全局的 surfaceview
            if (mSelfSurfaceView == null) {
                mSelfSurfaceView = new SurfaceView(mContext);
                surface = mSelfSurfaceView;
            } else {
                removeFromParent(mSelfSurfaceView);
                surface = mSelfSurfaceView;
            }

            CustomLog.d("RedMeeting_MeetingModelManager", "自预览，使用全局Surfaceview");
            smallSpeakItem.createView(surface, accountId, nickname, true, false,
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
                // Below four pooled entries, a new BTVideoView with its own SurfaceView is created
                // in state 2 and kept in the pool.
                btVideoView = new BTVideoView();
                surface = new SurfaceView(mContext);
                btVideoView.surfaceView = surface;
                btVideoView.state = 2;
                btVideoViewList.add(btVideoView);
            }

            if (btVideoView == null) {
                CustomLog.d("RedMeeting_MeetingModelManager", "暂无可用的Surfaceview");
            }

            smallSpeakItem.setAccountId(accountId);
            smallSpeakItem.setName(nickname);
            smallSpeakItem.setBTVideoView(btVideoView);

        }
        smallSpeakItem.setShareFlag(false);

        BTUserInfo userInfo = mConferenceSDK.getParticipantsMap()
                .get(accountId);
        // Control icons are set at creation when the participant is already under control for
        // media type 1, so a tile added during control shows them.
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
            // For the own tile the local camera starts on the shared surface. With no video stream
            // (type 1) from the SDK and the outer manager reporting the camera not open, the tile
            // shows camera off; with no audio stream (type 2), it shows the mic off.
            if (mAccountId != null && mAccountId.equals(accountId)) {
                // 播放本地摄像头
                mConferenceSDK.startLocalVideo(1, surface);
                SpeakerInfo speakerInfo =   mConferenceSDK.getSpeakerInfoById(mAccountId);
                if(  speakerInfo != null && speakerInfo.getStreamInfoByMediaType(1) == null ){
                    CustomLog.d("RedMeeting_MeetingModelManager","音频会议或摄像头默认关闭，给butelopensdk设置自己的surfaceview");
                    if(MeetingOuterManager.getInstance().getIsOpenCamera() == false){
                        smallSpeakItem.setCameraState(false);
                    }
                }
                if(  speakerInfo != null && speakerInfo.getStreamInfoByMediaType(2) == null ){
                    smallSpeakItem.setMicState(false);
                }
            } else {
                // 播放远端视频
                mConferenceSDK.startRemoteVideo(accountId, 1,
                        surface);
                // A remote camera status of 2 marks the tile camera-off. The tile is already in
                // multiViewList, so getItemView finds it here.
                if(mConferenceSDK.getSpeakerInfoById(accountId) != null && mConferenceSDK.getSpeakerInfoById(accountId).getCamStatus() == 2){
                    smallSpeakItem.setCameraState(false);
                    //如果摄像头关闭，换成默认头像
                    if( getItemView(accountId) != null){
                        if(accountId.equals(mAccountId)){
                            getItemView(accountId).setBackGroundState(1);
                        }else{
                            getItemView(accountId).setBackGroundState(2);
                        }
                    }
                }
            }
        }

        // Remote tiles end with background state 5, applied after any state set in the camera
        // branch above.
        if (!accountId.equals(mAccountId)) {
            smallSpeakItem.setBackGroundState(5);
        }

        // 刷新布局
        refreshMeetingModeView(false);
        // In speaker mode the own tile is moved to the end of this layout's children, so it draws
        // above the mode view.
        if (mCurrentShowView instanceof SpeakModeView
                && accountId.equals(mAccountId)) {
            removeFromParent(smallSpeakItem);
            addView(smallSpeakItem);
        }

        // 第一次添加窗口， 按需刷新指示器
        if (multiViewList.size() == 1) {
            // The first tile re-adds the indicator so it sits above the new tile.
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
            // Mode view lists are refreshed only while the screen-share backdrop is down.
            mCurrentShowView.updateBTVideoViewList(btVideoViewList);
            mCurrentShowView.updateSpeakerItemViewList(multiViewList, moveFlag);
        }
        // Page count is 0 for zero or one tile, otherwise tiles / 4 rounded up. Example: 9 tiles
        // give 9 / 4 + 1 = 3 pages and 5 dots, two extra dots standing for the voice and speaker
        // pages.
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
            // The presenter id is re-read from the SDK on every refresh and the master icon moved
            // to its tile, so a presenter set before its tile existed still gets marked.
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
     * @param accountId 需要移除的用户 accountId
     * @param nickname 需要移除的用户的昵称
     */
    public void removeSpeakerView(String accountId, String nickname) {
        // 如果是null
        if (null == accountId) {
            return;
        }

        // Shared views owned by this account are removed first, with refresh false, which stops
        // their streams.
        SpeakerItemView msvMainShare = mainDocView;
        if (null != msvMainShare && accountId.equals(msvMainShare.getAccountId())) {
            removeShareDocView(accountId, nickname, false);
        }

        SpeakerItemView msvSecondaryShare = secondaryDocView;
        if (null != msvSecondaryShare
                && accountId.equals(msvSecondaryShare.getAccountId())) {
            removeSecondShareDocView(accountId, nickname, false);
        }

        SpeakerItemView smallSpeakItem = getItemView(accountId);

        if (smallSpeakItem != null) {   // 找到了这个用户窗口
            // The tile is released and its stream stopped (the local camera for self, remote video
            // on its surface for others), then it leaves the layout and the list.
            smallSpeakItem.release();   // 释放这个窗口

            if (mAccountId != null && mAccountId.equals(accountId)) {
                // 是自己
                mConferenceSDK.stopLocalVideo(1);
                // 删除自己的窗口
                removeFromParent(smallSpeakItem);
            } else {
                // 是远端用户
                mConferenceSDK
                        .stopRemoteVideo(accountId, 1,
                                smallSpeakItem.getSurfaceView());
                removeFromParent(smallSpeakItem);
            }

            mAccountId.equals(accountId);
            multiViewList.remove(smallSpeakItem);
        }
        // Speaker, presenter and lock ids that point at this account are cleared. If the presenter
        // leaves while the own account is the master, the presentation is also cancelled through
        // the SDK, with callbacks that do nothing.
        if (accountId.equals(speakerAccountId))
            speakerAccountId = "";
        if (accountId.equals(presenterAccountId)) {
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

        if (accountId.equals(lockedAccountId)) {
            lockedAccountId = "";
            mConferenceSDK.unlockLocalWindow();
        }
        // Gallery needs two tiles, so it falls back to speaker mode at one. With none left any
        // other mode falls back to speaker mode. Otherwise the current mode just refreshes its
        // lists.
        if (multiViewList.size() == 1 && mCurrentShowView instanceof GalleryModeView) {
            change2SpeakerMode();
        } else if (multiViewList.size() == 0 && !(mCurrentShowView instanceof SpeakModeView)) {
            change2SpeakerMode();
        } else {
            mCurrentShowView.updateBTVideoViewList(btVideoViewList);
            mCurrentShowView.updateSpeakerItemViewList(multiViewList, false);
        }

        // The listener learns whether any tile remains.
        if (mMeetingModeListener != null) {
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
            // Four tiles fill a page: 4 tiles give one page and 5 give two, and the dots count two
            // more than that.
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
    /**
     * 计算得出的宽度
     */
    private int cal_w;
    /**
     * 计算得出的高度
     */
    private int cal_h;
    
    /**
     * Shared surface for the own camera tile, created on first use and reused across tile
     * rebuilds.
     */
    private SurfaceView mSelfSurfaceView = null;
    /**
     * 主数据共享类型
     */
    private int mShareType;

    /**
     * Builds or reuses the main shared view for shareAccountId and makes it the shared view of all
     * four mode views. needControlCamera starts its stream: the local type 3 stream only for an
     * own type 6 share, or the remote type 3 stream. Share and source types are re-read from the
     * SDK.
     */
    public void addShareDocView(String shareAccountId, String name,
                                boolean needControlCamera) {
        mShareType = mConferenceSDK.getShareType();
        mCurShareSourceType = mConferenceSDK.getSourceType();
        CustomLog.i("RedMeeting_MeetingModelManager", "addShareDocView，" + " 共享者：" + shareAccountId
                + ", 昵称：" + name + ", 共享类型：" + mShareType+", 共享源类型："+mCurShareSourceType);
        //共享源类型为14时获取合成列表信息
        if(mCurShareSourceType == 14){
        	// Source type 14 (composed source) asks the SDK for the compose list, which reaches
        	// speaker mode through getShareDevicesListener.
        	getComposeListInfo(shareAccountId);
        }
        // An own desktop share already on the backdrop is left as it is.
        if (mShareType == 5
                && mScreenShareView.isShowing() && mAccountId.equals(mConferenceSDK.getShareAccountId())) {
            CustomLog.w("RedMeeting_MeetingModelManager", "当前是自己已经开启了桌面共享，不处理addShareDocView逻辑");
         // 当前窗口与自己共享的一致，不处理
        } else {
            // The pinch hint appears only for shares other than type 6 outside float-window mode,
            // the same cases where startZoomListener can attach zoom.
            if (mShareType != 6
                    && !MeetingOuterManager.getInstance().isShowFloatWindow()) {
                CustomToast.show(mContext, "两指撑开放大", Toast.LENGTH_LONG);
            }

            // A main shared view owned by another account is removed, with its stream stopped,
            // before this one is built, since only one main share is kept.
            if (mainDocView != null
                    && !mainDocView.getAccountId().equals(shareAccountId)) {// 当前窗口与自己共享的不一致，也不为空，先清除之前的数据，再重新显示共享
                removeShareDocView(mainDocView.getAccountId(), name, false);
            }
            if (mMainDocSurfaceView == null) { 
            	mMainDocSurfaceView = new SurfaceView(mContext);
            }
            // The view object is reused when the same account shares again; the name and surface
            // from its creation stay.
            if (mainDocView == null) {
            	mainDocView = new SpeakerItemView(mContext, cal_w, cal_h) {
                    @Override
                    public void viewParam(String accountId, int topMargin, int leftMargin, int rightMargin, int bottomMargin) {
                        super.viewParam(accountId, topMargin, leftMargin, rightMargin, bottomMargin);
                        mCurrentShowView.setZoomInParam(leftMargin, topMargin);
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
            
            // Mic status 2 from the SDK shows the shared view as muted.
            if(mConferenceSDK.getSpeakerInfoById(shareAccountId) != null){
    			if(mConferenceSDK.getSpeakerInfoById(shareAccountId).getMICStatus() == 2){
        			mainDocView.setMicState(false);
    			}
    		}
            if (needControlCamera) {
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
            BTUserInfo btUserInfo = mConferenceSDK.getParticipantsMap().get(shareAccountId);
            if(btUserInfo != null){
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
            // A type 6 share shows no placeholder: background cleared, loading off, background
            // state 0.
            if(mShareType == 6){
            	 mainDocView.getSurfaceView().setBackground(null);
				 mainDocView.setLoadingStatus(false);
				 mainDocView.setBackGroundState(0);
            }
            // The view gets the same (1, 1, 0, 0, 0, 0) params used to park a hidden shared view.
            mainDocView.setSpeakerItemViewParams(1, 1, 0, 0, 0, 0);

            // The new main share becomes the shared view on screen and in every mode view, even if
            // the secondary one was showing.
            mCurShowDocView = mainDocView;
            mVoiceModeView.setShareDocView(mainDocView);
            mSpeakModeView.setShareDocView(mainDocView);
            mGalleryModeView.setShareDocView(mainDocView);
            mControlModeView.setShareDocView(mainDocView);

            if(!MeetingOuterManager.getInstance().isShowFloatWindow()){
                startZoomListener();
            }

            //更新指示器-开始共享
            if(mainDocView != null && secondaryDocView != null){//数据+数据
                // With both shares present, the secondary subscription (type 5) is paused and its
                // view parked, since one shared view is shown at a time.
                CustomLog.i("RedMeeting_MeetingModelManager", "当前存在双数据共享");
                mIndicatorView.setHasDoubleDocFlag(true);
                //暂停订阅副数据
                mConferenceSDK.pauseSubscribe(secondaryDocView.getAccountId(), 5);
                secondaryDocView.setSpeakerItemViewParams(1, 1, 0, 0, 0, 0);
            }else {
                CustomLog.i("RedMeeting_MeetingModelManager", "当前只存在主数据据共享");
                mIndicatorView.setHasDoubleDocFlag(false);
            }
            // Outside voice mode the dots reset to page 1, where the main shared view now sits.
            if (mIndicatorView != null
                    && !(mCurrentShowView instanceof VoiceModeView)) {
                mIndicatorView.updateDotView(mGalleryTotalPage + 2, 1, true);
                if (!mScreenShareView.isShowing()) {
                    mIndicatorView.show();
                }
            }
            // 打开数据共享，进入画板模式
            if (mShareType == 6
                    && mAccountId.equals(mainDocView.getAccountId())) {
            	// An own type 6 share starts the speaker-mode drawing board.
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
    	CustomLog.d("RedMeeting_MeetingModelManager", "removeShareDocView(), accountId =" + accountId +  ", name =" + name + ", refresh =" + refresh); 
        // Does nothing for a null id or when no main shared view exists.
        if(accountId == null){
            return;
        }
        if (mainDocView == null) {
            return;
        } 
        // Streams stop only when refresh is false; refreshUI passes true to rebuild views without
        // stopping them.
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
        // Zoom is detached while mCurShowDocView may still point at the view being removed.
        stopZoomListener();
        mainDocView.release();
        removeFromParent(mainDocView);
        mainDocView = null;
        
        //多个数据的处理-移除共享文档
        if(secondaryDocView != null){
            // A remaining secondary share takes over as the shared view of all modes and zoom is
            // restarted. Otherwise both share types reset to -1 and each mode view drops its
            // shared view.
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

        // The double-share flag is cleared in both cases, since at most one share remains.
        mIndicatorView.setHasDoubleDocFlag(false);
    }

    /**
     * Secondary-share counterpart of addShareDocView, using stream type 5. The new view becomes
     * the shown shared view only when no main share exists, and startZoomListener is called
     * afterwards in any case.
     */
    public void addSecondShareDocView(String shareAccountId, String name,
                                      boolean needControlCamera) {

        mSecondaryShareType = 5;
        mCurShareSourceType = mConferenceSDK.getSecondarySourceType();
        CustomLog.i("RedMeeting_MeetingModelManager", "addSecondShareDocView，" + " 共享者：" + shareAccountId
                + ", 昵称：" + name + ", 共享类型：" + mSecondaryShareType);
        //共享源类型为14时获取合成列表信息
        if(mCurShareSourceType == 14){
        	getComposeListInfo(shareAccountId);
        }
        // A secondary view owned by another account is removed first.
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
                public void viewParam(String accountId, int topMargin, int leftMargin, int rightMargin, int bottomMargin) {
                    super.viewParam(accountId, topMargin, leftMargin, rightMargin, bottomMargin);
                    mCurrentShowView.setZoomInParam(leftMargin, topMargin);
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
        // The own secondary stream starts locally; a remote one starts on the reused secondary
        // surface.
        if (needControlCamera) {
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
        BTUserInfo btUserInfo = mConferenceSDK.getParticipantsMap().get(shareAccountId);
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

        // With a main share present the main view stays current, and the new secondary waits for a
        // swipe or dot tap.
        if(mainDocView == null){
            mCurShowDocView = secondaryDocView;//副数据默认显示
            mVoiceModeView.setShareDocView(secondaryDocView);
            mSpeakModeView.setShareDocView(secondaryDocView);
            mGalleryModeView.setShareDocView(secondaryDocView);
            mControlModeView.setShareDocView(secondaryDocView);
        }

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

    /**
     * Removes the secondary shared view. For the own account the local type 5 stream stops even
     * when refresh is true; for others it stops only when refresh is false. A remaining main share
     * becomes the shown shared view.
     */
    public void removeSecondShareDocView(String accountId, String name,
                                         boolean refresh) {
    	CustomLog.d("RedMeeting_MeetingModelManager", "removeSecondShareDocView(), accountId =" + accountId +  ", name =" + name + ", refresh =" + refresh);
        if(accountId == null){
            return;
        }
        if (secondaryDocView == null) {
            return;
        }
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
        // The polling view renders on its own new surface and is added last, so it covers the mode
        // views. A second call while it exists only logs.
        if (mPollSpeakerItemView == null) {
            mPollSpeakerItemView = new SpeakerItemView(mContext, cal_w, cal_h);
            SurfaceView pollSurfaceView = new SurfaceView(mContext);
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
        // Polling render stops even when no polling view exists; the view is hidden before it is
        // removed.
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
        // Linear search over multiViewList. If several tiles shared an id the last one would win;
        // an unknown or null id returns null.
        SpeakerItemView speakerItem = null;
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
        // Detach used before every addView, since a View can have only one parent. Re-adding
        // afterwards moves the view to the top of this FrameLayout's drawing order.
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
        // Anything other than voice or gallery reports speaker mode.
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
     * Clears every tile and shared view without stopping streams. Tiles lose their surfaces and
     * leave the layout, shared views are removed with refresh true, and the current mode view is
     * reset to an empty list. Tiles are not released here, unlike in removeSpeakerView.
     */
    public void refreshUI() {

    	CustomLog.i("RedMeeting_MeetingModelManager", "refreshUI()");
    	if (multiViewList != null ) {
    		for (int index = 0; index < multiViewList.size() ; index++) {
    			
    			multiViewList.get(index).removeSurfaceView();
    			removeFromParent(multiViewList.get(index));
    		}
    		multiViewList.clear();
    	}
    	
        // This check only logs.
        if (mCurShowDocView != null && mCurShowDocView.getShareType() == 6
        		&& mCurShowDocView.getAccountId().equals(mAccountId)) {
            CustomLog.e("RedMeeting_MeetingModelManager", "重连加会之前自己有开启过白板共享");
        }
        if (mainDocView != null) {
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
		mCurrentShowView.hideModeView();
        mCurrentShowView.showModeView(new ArrayList<>());
    }

    /**
     * Unregisters from the SDK, releases tiles, mode views and the indicator, and nulls most
     * fields. Afterwards the lists and listeners are null, so the instance must not be used again.
     * Pooled BTVideoView surfaces are only detached.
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
     * Moves the own tile to the top of this layout and re-adds the indicator and caption after it
     * so they stay above it; does nothing without an own tile.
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

        // Without camera permission a tip dialog is shown instead, and its OK button asks the
        // system; no SDK request is made on that call.
        if (isRequesting) {
            CustomLog.e("RedMeeting_MeetingModelManager", "当前正在请求打开摄像头...");
            return;
        }
        // 检查系统权限 摄像头
        if (!permissionTool.selfPermissionGranted(mContext, Manifest.permission.CAMERA)) {
                        obtainAllRights(0);
            return;
        }

        // The flag is set before the SDK call and cleared by either callback, or at once when the
        // call returns nonzero so later requests are not blocked.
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

    /**
     * Back in the foreground, the own tile returns to this layout if speaker mode has it zoomed in
     * as a moved window and the control view is closed. The mode view gets the background state
     * unless the control view is showing.
     */
    public void notifyAppInBackground(boolean isInBackground) {
        CustomLog.d("RedMeeting_MeetingModelManager", "notifyAppInBackground isInBackGround=" + isInBackground);
        SpeakerItemView view = getItemView(mAccountId);
        if (!isInBackground) {
            if (mCurrentShowView instanceof SpeakModeView
                    && !mControlModeView.isShowing()
                    && view != null
                    && mSpeakModeView != null && view.getAccountId().equals(mSpeakModeView.getZoomInAccount())
                    && view.isMove()) {
                addSelfView2ModeManager();
            }
        }
        if (mCurrentShowView != null && !mControlModeView.isShowing()) {
            mCurrentShowView.setAppState(isInBackground);
        }
    }

    /**
     * Undoes a big/small window swap in this manager and in speaker mode. It is called before most
     * switches so a new layout starts unswapped.
     */
    private void resetWindowChangeFlag() {
        CustomLog.i("RedMeeting_MeetingModelManager", "resetWindowChangeFlag()");
        if (mWindowChangeFlag) {
            mWindowChangeFlag = false;
            if (mSpeakModeView != null) {
                mSpeakModeView.setWindowChangeFlag(false);
            }
        }
    }

    /**
     * Attaches one lazily created ZoomListener to the shown shared view. Nothing is attached in
     * float-window mode, for type 6 shares, for a shared view shown as a moved small window, or
     * for the secondary view; all but the float case also null mZoomListener.
     */
    public void startZoomListener() {
        CustomLog.i("RedMeeting_MeetingModelManager", "startZoomListener()");
        if (MeetingOuterManager.getInstance().isShowFloatWindow()) {
            CustomLog.i("RedMeeting_MeetingModelManager", "startZoomListener() 当前是小窗模式 不设置触摸事件");
            return;
        }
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
            if (mZoomListener == null) {
                mZoomListener = new ZoomListener(mContext) {
                    @Override
                    protected void onZoomResult(int x, int y, String centerPointStr, double zoomSize, boolean isDoubleClick) {
                        // Center and zoom are rounded to two decimals with DecimalFormat, so a
                        // zoom of 1.2345 becomes 1.23. The center arrives as a string of the form
                        // XxY.
                        DecimalFormat df = new DecimalFormat(".00");
                        float centerX = 0;
                        float centerY = 0;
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
                        // A double click reported with zoom 2 on a composed (14) or unset (-1)
                        // source becomes a source switch at the tapped point. Zoom state is then
                        // reset, and no render zoom is sent.
                        if (isDoubleClick && zoomSize == 2) {
                            CustomLog.i("RedMeeting_MeetingModelManager", "当前是双击放大操作");
                            if (mCurShareSourceType == 14 || mCurShareSourceType == -1) {
                                CustomLog.i("RedMeeting_MeetingModelManager", "当前是组合源和单源之间的双击切换");
                                // 需要获取分辨率
                                String accountId = mConferenceSDK.getShareAccountId();
                                // Resolution comes from the main share stream (3) unless the shown
                                // view is the secondary one (5).
                                VideoParameter videoParam = mConferenceSDK.getVideoInfo(accountId, 3);
                                if (mCurShowDocView.isSecondShareView()) {
                                    accountId = mConferenceSDK.getSecondaryShareAccountId();
                                    videoParam = mConferenceSDK.getVideoInfo(accountId, 5);
                                }
                                int vcRealWidth = videoParam.getCapWidth();
                                int vcRealHeight = videoParam.getCapHeight();
                                CustomLog.i("RedMeeting_MeetingModelManager", "手机屏幕的分辨率为：" + MeetingModelManager.this.windowWidth + "*" + MeetingModelManager.this.windowHeight + "， 共享视频的实际分辨率为：" + vcRealWidth + "*" + vcRealHeight);
                                // 转分辨率的宽高比，计算转换后对应点击的坐标
                                double winRatio = (double) MeetingModelManager.this.windowWidth * 1.0 / MeetingModelManager.this.windowHeight;
                                // The video is fitted into the window by aspect ratio. Example: a
                                // 2340x1080 window (about 2.17) with 1920x1080 video (about 1.78)
                                // gives winHeight 1080, winWidth 1920 and winLeft (2340 - 1920) /
                                // 2 = 210, so a tap at (1170, 540) maps to video point (960, 540).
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
                                // The tap is scaled from the video's on-screen box to capture
                                // pixels.
                                int realX = (int) (((x - winLeft) * 1.0 / winWidth) * vcWidth);
                                int realY = (int) (((y - winTop) * 1.0 / winHeight) * vcHeight);
                                CustomLog.d("RedMeeting_MeetingModelManager", "双击转换后对应的点击的窗口的位置坐标：" + realX + "*" + realY);
                                CustomLog.d("RedMeeting_MeetingModelManager", "双击转换后对应的点击的窗口的位置坐标realWH：" + winWidth + "*" + winHeight);
                                CustomLog.d("RedMeeting_MeetingModelManager", "双击转换后对应的点击的窗口的位置坐标leftTop：" + winLeft + "*" + winTop);
                                // 当点击的坐标位于视频区域内 才需要做切换
                                if ((x >= winLeft && x <= (winWidth + winLeft)) && (y >= winTop && y <= (winHeight + winTop))) {
                                    // Taps on the side or top bars outside the video box send
                                    // nothing.
                                    CustomLog.d("RedMeeting_MeetingModelManager", "点击视频源区域：");
                                    switchComposedSource(accountId, realX, realY, vcRealWidth, vcRealHeight);
                                } else {
                                    CustomLog.d("RedMeeting_MeetingModelManager", "点击黑边区域：");
                                }
                            }
                            mZoomListener.initScreenData();
                            return;
                        }
                        // Pinch results apply only to a shared view whose type is not 6; the
                        // stream type is 3 unless the view is the secondary one (5).
                        if (mCurShowDocView == null || mCurShowDocView.getShareType() == 6) {
                            CustomLog.e("RedMeeting_MeetingModelManager", "当前不存在共享窗口，或者当前是白板共享，不支持缩放");
                            return;
                        }
                        // 3 为主数据源共享，5 为副数据源共享
                        if (mCurShowDocView.isSecondShareView()) {
                            shareType = 5;
                        }

                        if (mConferenceSDK != null) {
                            mConferenceSDK.setRenderZoom(mCurShowDocView.getAccountId(), shareType, centerX, centerY, zoom);
                        }
                    }

                    @Override
                    protected void onSingleClick() {
                        CustomLog.d("RedMeeting_MeetingModelManager", "onSingleClick()");
                            // A single tap on the shared view is passed to the current mode view.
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
                        // A plain double tap resets the render zoom to factor 1 at center (0, 0).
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
                        // Swipes on the shared view act only in speaker mode, with the same page
                        // rules as modeEventListener.switchMode.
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
            // Set on the shown shared view on each call, so a newly shown view gets the same
            // listener.
            mCurShowDocView.setOnTouchListener(null);
            mCurShowDocView.setOnTouchListener(mZoomListener);
        } else {
            CustomLog.e("RedMeeting_MeetingModelManager", "当前没有共享，或者当前是白板共享，不开启缩放监听");
            mZoomListener = null;
        }
    }
	/**
	 * Context from init. The permission dialogs cast it to Activity, and the screen size is read
	 * through its WindowManager.
	 */
	private Context mContext = null;
	private SpeakModeView mSpeakModeView = null;
	private GalleryModeView mGalleryModeView = null;
	private VoiceModeView mVoiceModeView = null;
	private ControlModeView mControlModeView = null;
	private ScreenShareView mScreenShareView = null;
	/**
	 * The voice, speak or gallery view. The control view is shown over it without replacing it.
	 */
	private MeetingModeBaseView mCurrentShowView = null;
	private IndicatorView mIndicatorView = null;
	/**
	 * Main or secondary shared view now on screen, or null without a share. Zoom and drawing act
	 * on it.
	 */
	private SpeakerItemView mCurShowDocView = null;
	private MeetingModeListener mMeetingModeListener = null;
	private CaptionAndThemeView mCaptionAndThemeView = null;
	/**
	 * Number of gallery pages, four tiles per page; the indicator shows two more dots than this.
	 */
	private int mGalleryTotalPage = 0;

	/**
	 * 切换推流源
	 */
	private void switchComposedSource(final String shareAccountId, final int realDownX, final int realDownY,
			final int videoWidth, final int videoHeight)
	{
		// timestamp is set before the permission check. onSuccess acts only while it is above
		// zero, and onFailed zeroes it. The first boolean passed to onSuccess is not read.
		timestamp = System.currentTimeMillis();

		mConferenceSDK.sendGetSafeSetting(timestamp, mConferenceSDK.getShareAccountId(), new ConferenceSDK.GetSafeSettingListener()
		{
			@Override
			public void onSuccess(boolean b, boolean isSuccess)
			{
				if (timestamp > 0)
				{
					if (isSuccess)
					{
						mConferenceSDK.switchComposedSource(shareAccountId, realDownX, realDownY, videoWidth, videoHeight);
					}
					else
					{
						CustomToast.show(mContext, "对方未授权操作", Toast.LENGTH_LONG);
					}
				}
			}

			@Override
			public void onFailed(int errCode, String errMsg)
			{
				CustomLog.e(TAG, "getSafeSetting onFailed code = " + errCode + ",msg = " + errMsg);
				CustomToast.show(mContext, errMsg, Toast.LENGTH_LONG);
				timestamp = 0;
			}
		});
	}

	/**
	 * 停止电子白板手势放大缩小监听
	 */
	public void stopZoomListener() {
		CustomLog.i(TAG, "stopZoomListener()");
		// Without a shown shared view nothing happens and mZoomListener is kept.
		if (mCurShowDocView == null) {
			return;
		} else {
			mCurShowDocView.setOnTouchListener(null);
			mZoomListener = null;
		}
	}

	/**
	 * 切换到演讲者模式
	 */
	public void change2SpeakerMode() {
		CustomLog.d(TAG, "change2SpeakerMode 切换到演讲者");
		// Switches only when another mode is current; refreshSpeakerModeView itself does no such
		// check.
		if(mCurrentShowView != null && !(mCurrentShowView instanceof SpeakModeView)){
			refreshSpeakerModeView();
		}
	}

	/**
	 * Copies the outgoing view's visible tile ids before hiding it, hands speaker mode the pool
	 * and tile lists, and shows it with those ids unless the backdrop is up. It then sets dot 1
	 * and turns barrage and caption back on.
	 */
	private void refreshSpeakerModeView(){
		CustomLog.d(TAG, "mCurrentShowView = " + mCurrentShowView);
			List<String> oldViewList = new ArrayList<String>();
			oldViewList.addAll(getShowViewList());
			mCurrentShowView.dismiss();
			mCurrentShowView.hideModeView();
			mCurrentShowView = mSpeakModeView;
			mCurrentShowView.setBTVideoViewList(btVideoViewList);
			mCurrentShowView.setSpeakerItemViewList(multiViewList);
			if (!mScreenShareView.isShowing()) {
				mCurrentShowView.show();
				CustomLog.d(TAG, "showViewList = " + oldViewList.size());
					mCurrentShowView.showModeView(oldViewList);
			}
			oldViewList.clear();

			mIndicatorView.updateDotView(mGalleryTotalPage + 2, 1, true);
			if (!mScreenShareView.isShowing()) {
				mIndicatorView.show();
			}

			if (mMeetingModeListener != null) {
				mMeetingModeListener.showBarrageView(true);
			}

				if (mMeetingModeListener != null) {
					mMeetingModeListener.showCaptionAndThemeView(true);
				}
				if (mCaptionAndThemeView != null) {
					if (!mCaptionAndThemeView.isShowing()) {
						// Re-adding moves the caption above the mode view.
						removeFromParent(mCaptionAndThemeView);
						addView(mCaptionAndThemeView);
						mCaptionAndThemeView.show();
					}
				}
	}

	/**
	 * 切换到语音模式
	 */
	public void change2VoiceMode() {
		CustomLog.d(TAG, "change2VoiceMode 切换到语音模式");
		// The own camera status is saved before switching so returning can reopen it. It keeps its
		// previous value when the SDK has no entry for self.
		if (mCurrentShowView != null && !(mCurrentShowView instanceof VoiceModeView)) {
			SpeakerInfo speaker = mConferenceSDK.getSpeakerInfoById(mAccountId);
			if(speaker!=null){
				cameraStatusBeforeChangeToVoice = speaker.getCamStatus();
				CustomLog.i(TAG, "cameraStatusBeforeChangeToVoice ="+cameraStatusBeforeChangeToVoice);
			}
			mCurrentShowView.dismiss();
			mCurrentShowView.hideModeView();
			mCurrentShowView = mVoiceModeView;
			mCurrentShowView.setBTVideoViewList(btVideoViewList);
			mCurrentShowView.setSpeakerItemViewList(multiViewList);
			if (!mScreenShareView.isShowing()) {
				mCurrentShowView.show();
			}
			CustomToast.show(mContext, OemUtils.getTextName(mContext,
						R.string.toast_inner_switch_driving_mode_prompt,"toast_inner_switch_driving_mode_prompt"),
					Toast.LENGTH_LONG);
			// Voice mode is dot 0, left of the speaker page.
			mIndicatorView.updateDotView(mGalleryTotalPage + 2, 0, true);
			if (!mScreenShareView.isShowing()) {
				mIndicatorView.show();
			}
			// Barrage and caption are hidden in voice mode.
			if (mMeetingModeListener != null) {
				mMeetingModeListener.onViewClick(ModeType.VoiceMode);
				mMeetingModeListener.showBarrageView(false);
			}
				if (mMeetingModeListener != null) {
					mMeetingModeListener.showCaptionAndThemeView(false);
				}
				if (mCaptionAndThemeView != null) {
					if (mCaptionAndThemeView.isShowing()) {
						mCaptionAndThemeView.dismiss();
					}
				}
		}
	}

	/**
	 * 切换到全景模式
	 */
	private void change2GalleryMode() {
		CustomLog.i(TAG, "change2GalleryMode()");
		if (mCurrentShowView != null && !(mCurrentShowView instanceof GalleryModeView)) {
			List<String> oldViewList = new ArrayList<String>(getShowViewList());
			mCurrentShowView.dismiss();
			mCurrentShowView.hideModeView();
			mCurrentShowView = mGalleryModeView;
			mCurrentShowView.setBTVideoViewList(btVideoViewList);
			mCurrentShowView.setSpeakerItemViewList(multiViewList);
			if (!mScreenShareView.isShowing()) {
				mCurrentShowView.show();
				CustomLog.d(TAG, "showViewList = " + oldViewList.size());
				mCurrentShowView.showModeView(oldViewList);
			}
			oldViewList.clear();
		} else {
			// Already in gallery, it jumps to page 1 and refreshes the lists instead.
			mGalleryModeView.changePageIndex(1);
			mCurrentShowView.updateBTVideoViewList(btVideoViewList);
			mCurrentShowView.updateSpeakerItemViewList(multiViewList,false);
		}

		// Gallery is dot 3 with two shares, after the secondary page, and dot 2 otherwise.
		if (mainDocView != null && secondaryDocView != null) {
			mIndicatorView.updateDotView(mGalleryTotalPage + 2, 3, true);
		} else {
			mIndicatorView.updateDotView(mGalleryTotalPage + 2, 2, true);
		}

		if (!mScreenShareView.isShowing()) {
			mIndicatorView.show();
		}

			if (mMeetingModeListener != null) {
				mMeetingModeListener.showBarrageView(true);
			}
				if (mCaptionAndThemeView != null) {
					if (!mCaptionAndThemeView.isShowing()) {
						removeFromParent(mCaptionAndThemeView);
						addView(mCaptionAndThemeView);
						mCaptionAndThemeView.show();
					}
				}
	}

	/**
	 * 切换到白板视图显示
	 */
	private void change2MainDocView() {
		// Requires both shared views: the secondary one is paused and parked below without a null
		// check.
		CustomLog.i(TAG, "change2MainDocView()");
		mVoiceModeView.setShareDocView(mainDocView);
		mSpeakModeView.setShareDocView(mainDocView);
		mGalleryModeView.setShareDocView(mainDocView);
		mControlModeView.setShareDocView(mainDocView);
		mCurShowDocView = mainDocView;
		List<String> oldViewList = getShowViewList();
		mCurrentShowView.dismiss();
		mCurrentShowView.hideModeView();
		mCurrentShowView = mSpeakModeView;
		mCurrentShowView.setBTVideoViewList(btVideoViewList);
		mCurrentShowView.setSpeakerItemViewList(multiViewList);
		if (!mScreenShareView.isShowing()) {
			mCurrentShowView.show();
			mCurrentShowView.showModeView(oldViewList);
		}
		// The secondary subscription (type 5) is paused while the main shared view is shown.
		mConferenceSDK.pauseSubscribe(secondaryDocView.getAccountId(), 5);
		secondaryDocView.setSpeakerItemViewParams(1, 1, 0, 0, 0, 0);
		startZoomListener();
		mIndicatorView.updateDotView(mGalleryTotalPage + 2, 1, true);
		if (!mScreenShareView.isShowing()) {
			mIndicatorView.show();
		}
		if (mMeetingModeListener != null) {
			mMeetingModeListener.showBarrageView(true);
		}
			if (mMeetingModeListener != null) {
				mMeetingModeListener.showCaptionAndThemeView(true);
			}
			if (mCaptionAndThemeView != null) {
				if (!mCaptionAndThemeView.isShowing()) {
					removeFromParent(mCaptionAndThemeView);
					addView(mCaptionAndThemeView);
					mCaptionAndThemeView.show();
				}
			}
	}

	/**
	 * 切换到第二路白板显示
	 */
	private void change2SecondDocView() {
		// Requires both shared views: the main one is paused and parked below without a null
		// check.
		CustomLog.i(TAG, "change2SecondDocView()");
		mVoiceModeView.setShareDocView(secondaryDocView);
		mSpeakModeView.setShareDocView(secondaryDocView);
		mGalleryModeView.setShareDocView(secondaryDocView);
		mControlModeView.setShareDocView(secondaryDocView);
		mCurShowDocView = secondaryDocView;
		List<String> oldViewList = getShowViewList();
		mCurrentShowView.dismiss();
		mCurrentShowView.hideModeView();
		mCurrentShowView = mSpeakModeView;
		mCurrentShowView.setBTVideoViewList(btVideoViewList);
		mCurrentShowView.setSpeakerItemViewList(multiViewList);
		if (!mScreenShareView.isShowing()) {
			mCurrentShowView.show();
			mCurrentShowView.showModeView(oldViewList);
		}
		// The main subscription (type 3) is paused while the secondary shared view is shown.
		mConferenceSDK.pauseSubscribe(mainDocView.getAccountId(), 3);
		mainDocView.setSpeakerItemViewParams(1, 1, 0, 0, 0, 0);

		startZoomListener();
		mIndicatorView.updateDotView(mGalleryTotalPage + 2, 2, true);
		if (!mScreenShareView.isShowing()) {

			mIndicatorView.show();
		}

		if (mMeetingModeListener != null) {
			mMeetingModeListener.showBarrageView(true);
		}
			if (mMeetingModeListener != null) {
				mMeetingModeListener.showCaptionAndThemeView(true);
			}
			if (mCaptionAndThemeView != null) {
				if (!mCaptionAndThemeView.isShowing()) {
					removeFromParent(mCaptionAndThemeView);
					addView(mCaptionAndThemeView);
					mCaptionAndThemeView.show();
				}
			}
	}

	/**
	 * 改变白板状态
	 */
	public void changeDrawState() {
		CustomLog.i(TAG, "changeDrawState()");
		// Drawing is toggled only while speaker mode is current.
		if (mCurrentShowView instanceof SpeakModeView) {
			if (null != mSpeakModeView) {
				mSpeakModeView.changeDrawState();
			}
		}
	}


	/**
	 * 显示云台控制界面
	 */
	public void showCameraControlView(String accountId, List<PtzInfo> ptzStatusInfoList) {
		// The control view shows over the hidden mode view without replacing mCurrentShowView, so
		// backFromCameraControlView can bring the same mode back. The caption is turned off
		// meanwhile.
		CustomLog.i(TAG, "showCameraControlView(), accountId =" + accountId);
		mCurrentShowView.dismiss();
		mCurrentShowView.hideModeView();
		if(mIndicatorView != null){
			mIndicatorView.isShowControlView(true);
			mIndicatorView.dismiss();
		}
		mControlModeView.setBTVideoViewList(btVideoViewList);
		mControlModeView.setSpeakerItemViewList(multiViewList);
		mControlModeView.showControlView(accountId, ptzStatusInfoList);
		changeCaptionView(false);
	}
	

	/**
	 * 通知是否显示各种更多功能的弹切窗口
	 */
	public void notifyShowMorePopMenu(boolean isShow) {
		CustomLog.i(TAG, "notifyShowMorePopMenu(), isShowMorePop =" + isShow);
		if (null != mSpeakModeView) {
			mSpeakModeView.notifyShowMorePopMenu(isShow);
		}
	}

	/**
	 * 通知横竖屏
	 */
	public void updateScreenOrientation(boolean isLandScape) {
		CustomLog.i(TAG, "updateScreenOrientation(), isLandScape =" + isLandScape);
		// reConfigScreenSize takes effect only on its first call, but the mode views, backdrop and
		// zoom listener are told on every call.
		isCurLandScape = isLandScape;
		reConfigScreenSize(isLandScape);

		if (mControlModeView != null) {
			mControlModeView.updateScreenView(isCurLandScape);
		}
		if (mSpeakModeView != null) {
			mSpeakModeView.updateScreenView(isCurLandScape);
		}
		if (mGalleryModeView != null) {
			mGalleryModeView.updateScreenView(isCurLandScape);
		}
		if (mVoiceModeView != null) {
			mVoiceModeView.updateScreenView(isCurLandScape);
		}
		if (mScreenShareView != null) {
			mScreenShareView.updateScreenView(isCurLandScape);
		}
		if (mZoomListener != null) {
			mZoomListener.updateScreenView(isLandScape);
		}
	}

	/**
	 * Delegates to the current mode view, which must not be null.
	 */
	public List<String> getShowViewList() {
		return mCurrentShowView.getShowViewList();
	}

	/**
	 * 获取本地最差的网络状态，并配置对端视频窗口的网络loading提示
	 */
	private int getLocalWorstNetState() {
		// The single-slot array starts as the map size, 0 for an empty map. It is overwritten by
		// the worst state of the first entry the HashMap yields, and the loop stops at the second
		// entry, so only that entry's loading overlay is set. The value goes to CommonUtil.Max as
		// a one-element array.
		int arraySize = 1;
		int indexCount = 0;
		int[] sourceArray = new int[arraySize];
		sourceArray[indexCount] = speakerNetStateMap.size();

		for (Map.Entry<String, AccountNetWorkStateInfo> entry : speakerNetStateMap.entrySet()) {
			if (indexCount >= arraySize) {
				break;
			}
			AccountNetWorkStateInfo stateInfo = entry.getValue();
			int worstState = stateInfo.getWorstNetState();
			sourceArray[indexCount] = worstState;
			indexCount++;

			if (!mAccountId.equals(stateInfo.accountId)) {
				SpeakerItemView speakerItemView = getItemView(stateInfo.accountId);
				if (speakerItemView != null) {
					// A remote tile shows the loading overlay only at video state 3 with camera
					// status 1.
					if (speakerItemView.videoNetState == 3) {
						SpeakerInfo speaker = mConferenceSDK.getSpeakerInfoById(stateInfo.accountId);
						if(speaker!=null && (speaker.getCamStatus() == 1)){
							speakerItemView.showNetLoadingView();
						}else{
							speakerItemView.removeNetLoadingView();
						}
					}else{
						speakerItemView.removeNetLoadingView();
					}
				}
			}
		}
		return CommonUtil.Max(sourceArray);
	}

	/**
	 * 根据网络状态情况来配置本地网络状态以及对应的界面和会控显示
	 */
	private void reConfigLocalNetState(String accountIden, int netSceneType) {
		// Scene numbers used by the callers: 0 for stop-speaking or leaving (no field reset), 1
		// mic closed, 2 camera closed, 3 main share closed, 4 secondary share closed. The matching
		// states become 0 in both the map and the tile before the local worst state is recomputed.
		CustomLog.i(TAG, "reConfigLocalNetState(), accountId =" + accountIden + ", scene =" + netSceneType);
		SpeakerItemView speakerItemView = getItemView(accountIden);
		AccountNetWorkStateInfo accountNetWorkStateInfo = null;

		if (speakerNetStateMap.containsKey(accountIden)) {
			accountNetWorkStateInfo = speakerNetStateMap.get(accountIden);
		}

		if (netSceneType == 1) {
			if (accountNetWorkStateInfo != null) {
				accountNetWorkStateInfo.audioNetState = 0;
			}
			if (speakerItemView != null) {
				speakerItemView.audioNetState = 0;
			}
		} else if (netSceneType == 2) {
			if (accountNetWorkStateInfo != null) {
				accountNetWorkStateInfo.videoNetState = 0;
			}
			if (speakerItemView != null) {
				speakerItemView.videoNetState = 0;
			}
		} else if (netSceneType == 3) {
			if (accountNetWorkStateInfo != null) {
				accountNetWorkStateInfo.docAudioNetState = 0;
				accountNetWorkStateInfo.docVideoNetState = 0;
			}
			if (speakerItemView != null) {
				speakerItemView.docAudioNetState = 0;
				speakerItemView.docVideoNetState = 0;
			}
		} else if (netSceneType == 4) {
			if (accountNetWorkStateInfo != null) {
				accountNetWorkStateInfo.docVideo2NetState = 0;
			}
			if (speakerItemView != null) {
				speakerItemView.docVideo2NetState = 0;
			}
		}
		// Only an existing record is written back; the scene never creates one.
		if (accountNetWorkStateInfo != null) {
			speakerNetStateMap.put(accountIden, accountNetWorkStateInfo);
		}
		int localWorstNetState = getLocalWorstNetState();

		SpeakerItemView ownerItemView = getItemView(mAccountId);
		if (ownerItemView != null) {
			ownerItemView.showNetState(localWorstNetState);
		}

		if (mMeetingModeListener != null) {
			mMeetingModeListener.showLocalNetState(localWorstNetState);
		}
		// 单独设置其他账号的网络状态
		if (!accountIden.equals(mAccountId)) {
			// Other accounts' tiles show their own worst state, while the own tile already got the
			// local worst state above.
			if (speakerItemView != null) {
				speakerItemView.showNetState(speakerItemView.getWorstNetState());
			}
		}
		// 根据网络状况配置loading提示
		configNetLoadingStatus(accountIden);
	}

	/**
	 * 配置视频和文档视图的网络loading提示
	 */
	private void configNetLoadingStatus(String accountId) {
		CustomLog.i(TAG, "configNetLoadingStatus()");
		// Own views never show the loading overlay. A shared view shows it when its stream state
		// is 3; a tile shows it when its video state is 3 and the camera status is 1.
		if (accountId.equals(mAccountId)) {
			CustomLog.e(TAG, "本端视频窗口不显示网络loading");
			return;
		}
		if ((mainDocView != null) && (mainDocView.getAccountId().equals(accountId))) {
			// 配置主屏视频网络状态
			if (mainDocView.docVideoNetState == 3) {
				mainDocView.showNetLoadingView();
			} else {
				mainDocView.removeNetLoadingView();
			}
		}
		if ((secondaryDocView != null) && (secondaryDocView.getAccountId().equals(accountId))) {
			// 配置辅屏视频网络状态
			if (secondaryDocView.docVideo2NetState == 3) {
				secondaryDocView.showNetLoadingView();
			} else {
				secondaryDocView.removeNetLoadingView();
			}
		}
		SpeakerItemView speakerItemView = getItemView(accountId);
		if (speakerItemView != null) {
			if (speakerItemView.videoNetState == 3) {
				SpeakerInfo speaker = mConferenceSDK.getSpeakerInfoById(accountId);
				if(speaker!=null && (speaker.getCamStatus() == 1)){
					speakerItemView.showNetLoadingView();
				}else{
					speakerItemView.removeNetLoadingView();
				}
			} else {
				speakerItemView.removeNetLoadingView();
			}
		}
	}

    /**
     * Orders the display size by orientation, putting the longer side in windowWidth for
     * landscape, and fits each tile to 16:9. It runs once; later calls only log.
     */
    public void reConfigScreenSize(boolean isLandScape) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        CustomLog.d("RedMeeting_MeetingModelManager", "reConfigScreenSize(), isLandScape =" + isLandScape + ", size.x =" + size.x + ", size.y =" + size.y);
        if (hasInitScreenWH) {
            CustomLog.d("RedMeeting_MeetingModelManager", "reConfigScreenSize(), hasInitScreenWH =" + hasInitScreenWH + ", windowWidth  =" + windowWidth + ", windowHeight =" + windowHeight);
            return;
        }

        if (isLandScape) {
            //横屏时 宽>高，竖屏时，宽<高
            if (size.x > size.y) {
                windowWidth = size.x;
                windowHeight = size.y;
            } else {
                windowWidth = size.y;
                windowHeight = size.x;
            }
        } else {
            if (size.x < size.y) {
                windowWidth = size.x;
                windowHeight = size.y;
            } else {
                windowWidth = size.y;
                windowHeight = size.x;
            }
        }
        // Example: landscape 2340x1080 gives cal_w_final = 1080 * 16 / 9 = 1920, which fits in
        // 2340, so tiles get 1920x1080. These locals shadow the fields, which keep the values from
        // initWindowSize.
        for (int i = 0; i < multiViewList.size(); i++) {
            int cal_w = 0;
            int cal_h = 0;
            //按16:9比例计算显示区域
            if (windowWidth > windowHeight) {
                int cal_w_final = windowHeight * 16 / 9;
                if (cal_w_final > windowWidth) {
                    cal_w = windowWidth;
                    cal_h = windowWidth * 9 / 16;
                } else {
                    cal_w = cal_w_final;
                    cal_h = windowHeight;
                }
            } else {
                int cal_h_final = windowWidth * 9 / 16;
                if (cal_h_final > windowHeight) {
                    cal_w = windowHeight * 16 / 9;
                    cal_h = windowHeight;
                } else {
                    cal_w = windowWidth;
                    cal_h = cal_h_final;
                }
            }
            multiViewList.get(i).updateScreenSize(cal_w, cal_h);
        }
        hasInitScreenWH = true;
    }

    /**
     * 悬浮窗口恢复
     */
    public void resetFromFloatWindow() {
        // With two shares it goes to the secondary view. Otherwise refreshSpeakerModeView runs
        // even when speaker mode is already current, unlike change2SpeakerMode.
        CustomLog.d("RedMeeting_MeetingModelManager", "resetFromFloatWindow");
        resetWindowChangeFlag();
        if (mainDocView != null && secondaryDocView != null) {
            change2SecondDocView();
        } else if (mCurrentShowView != null) {
            refreshSpeakerModeView();
        }
        if (mCurShowDocView != null) {
            startZoomListener();
        }
    }

    public SpeakerItemView showShareView() {
        return mCurShowDocView;
    }

    //获取当前显示的模式是什么
    public MeetingModeBaseView getCurrentShowView() {
        return mCurrentShowView;
    }

    //开启悬浮窗口之前的view
    private MeetingModeBaseView mShowViewBeforeOpenFloat;

    /**
     * Pairs with resetLastModeBeforeOpenFloatWindow: the current mode is saved, then speaker mode
     * is forced.
     */
    public void changeModeAndRecordLastMode() {
        //记录当前模式后切换到演讲者模式
        mShowViewBeforeOpenFloat = mCurrentShowView;
        change2SpeakerMode();
    }

    public void resetLastModeBeforeOpenFloatWindow() {
        CustomLog.d("RedMeeting_MeetingModelManager", "恢复之前的模式");
        // A saved speaker mode goes through resetFromFloatWindow so the shared view and zoom come
        // back. Nothing happens when no mode was saved.
        if (mShowViewBeforeOpenFloat != null) {
            if (mShowViewBeforeOpenFloat instanceof SpeakModeView) {
                resetFromFloatWindow();
            } else if (mShowViewBeforeOpenFloat instanceof GalleryModeView) {
                change2GalleryMode();
            } else if (mShowViewBeforeOpenFloat instanceof VoiceModeView) {
                change2VoiceMode();
            }
        }
    }

    /**
     * 将共享屏幕view和底板隐藏
     */
    public void setScreenShareViewDismiss() {
        // Hides the backdrop and lets the current mode view show its tiles again.
        CustomLog.d("RedMeeting_MeetingModelManager", "隐藏掉共享屏幕时候的底板");
        mScreenShareView.dismiss();
        mCurrentShowView.closeScreenShare();
        mCurrentShowView.show();
        mCurrentShowView.showModeView(getShowViewList());
    }

    public void changeCaptionView(boolean show) {
        CustomLog.d("RedMeeting_MeetingModelManager", "show -> " + show);
        // Assumes initModeView created the caption view.
        mCaptionAndThemeView.changeCaption(show);
    }

    public void getComposeListInfo(String userId) {
        if(mConferenceSDK!=null){
            // The result arrives in getShareDevicesListener. After release the SDK is null and
            // nothing is sent.
            mConferenceSDK.sendGetShareComposeListRequest(userId, getShareDevicesListener);
        }
    }
    public void changePageShow() {
        CustomLog.d("RedMeeting_MeetingModelManager", "changePageShow");
        // Only the gallery view changes its page display here.
        if (mCurrentShowView instanceof GalleryModeView) {
            mCurrentShowView.changeMode();
        }
    }


    /**
     * 获取相机(0)或麦克风(1)权限
     */
    private void obtainAllRights(int type) {
        // Request codes 10000 (camera) and 10001 (microphone) come back through the Activity's
        // onRequestPermissionsResult, so mContext must be an Activity for the cast. Other types do
        // nothing.
        switch (type) {
            //摄像权限
            case 0:
                CustomDialogManager.getInstance().showCameraTip(mContext, new CustomDialogListener() {
                    @Override
                    public void clickOk() {
                        ActivityCompat.requestPermissions((Activity) mContext,
                                new String[]{Manifest.permission.CAMERA},
                                10000);
                    }
                });
                break;
            //麦克风音频
            case 1:
                CustomDialogManager.getInstance().showMicTip(mContext, new CustomDialogListener() {
                    @Override
                    public void clickOk() {
                        ActivityCompat.requestPermissions((Activity) mContext,
                                new String[]{Manifest.permission.RECORD_AUDIO},
                                10001);
                    }
                });
                break;
        }
    }

    /**
     * 获取当前窗口宽高并计算16:9的绘制宽高
     */
    private void initWindowSize() {
        // Example: portrait 1080x2340 gives cal_h_final = 1080 * 9 / 16 = 607, which fits, so
        // cal_w = 1080 and cal_h = 607. Landscape 1920x1080 gives exactly 1920x1080.
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        windowWidth = size.x;
        windowHeight = size.y;
        if (windowWidth > windowHeight) {
            //横屏
            int cal_w_final = windowHeight * 16 / 9;
            if (cal_w_final > windowWidth) {
                cal_w = windowWidth;
                cal_h = windowWidth * 9 / 16;
            } else {
                cal_w = cal_w_final;
                cal_h = windowHeight;
            }
        } else {
            int cal_h_final = windowWidth * 9 / 16;
            if (cal_h_final > windowHeight) {
                cal_w = windowHeight * 16 / 9;
                cal_h = windowHeight;
            } else {
                cal_w = windowWidth;
                cal_h = cal_h_final;
            }
        }
        CustomLog.d("RedMeeting_MeetingModelManager", "initWindowSize :windowWidth = " + windowWidth + ",windowHeight = " + windowHeight + ",cal_w = " + cal_w + ",cal_h = " + cal_h);
    }

    /**
     * Centers a cal_w by cal_h box inside the window. Landscape 2340x1080 with cal_w 1920 gives
     * left and right margins of 210; portrait centers the box vertically. The result is set as the
     * given mode view's LayoutParams.
     */
    private void handleLayoutView(MeetingModeBaseView baseView) {
        int top_margin = 0;
        int left_margin = 0;
        if (windowWidth > windowHeight) {
            //横屏部分：
            left_margin = (windowWidth - cal_w) / 2;
        } else {
            top_margin = (windowHeight - cal_h) / 2;
        }
        LayoutParams fl_params = new LayoutParams(1, 1);
        fl_params.width = cal_w;
        fl_params.height = cal_h;
        fl_params.leftMargin = left_margin;
        fl_params.topMargin = top_margin;
        fl_params.bottomMargin = top_margin;
        fl_params.rightMargin = left_margin;
        CustomLog.d("RedMeeting_MeetingModelManager", "当前窗口是:view = " + baseView + ",cal_w = " + cal_w + " cal_h = " + cal_h + " top_margin = " + top_margin + " left_margin = " + left_margin);
        baseView.setLayoutParams(fl_params);
    }
}
