package cn.obvolor.modeview;

import android.content.Context;
import android.widget.FrameLayout;
import galnefen.net.conference.ConferenceSDK;

import cn.obvolor.butelopensdk.constconfig.PtzInfo;
import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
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
import cn.obvolor.modeview.vo.ModeType;
import cn.obvolor.util.CommonUtil;
import cn.obvolor.util.CustomToast;
import cn.obvolor.util.OemUtils;
import cn.obvolor.util.ZoomListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the meeting mode views (speaker, gallery, voice, PTZ control, screen share) and switches
 * the single current one. It also tracks per-account network state, keyed by account id, for the
 * tile indicators.
 */
public class MeetingModelManager extends FrameLayout {
	private static final String TAG = "RedMeeting_MeetingModelManager";
	private Context mContext = null;
	private ConferenceSDK mConferenceSDK;
	private SpeakModeView mSpeakModeView = null;
	private GalleryModeView mGalleryModeView = null;
	private VoiceModeView mVoiceModeView = null;
	private ControlModeView mControlModeView = null;
	private ScreenShareView mScreenShareView = null;
	private List<SpeakerItemView> multiViewList = new ArrayList<SpeakerItemView>();
	private SpeakerItemView mainDocView;
	private SpeakerItemView secondaryDocView;
	private List<BTVideoView> btVideoViewList = new ArrayList<BTVideoView>();
	private MeetingModeBaseView mCurrentShowView = null;
	private String mAccountId;
	private IndicatorView mIndicatorView = null;
	public long timestamp = 0;
	private SpeakerItemView mCurShowDocView = null;
	private MeetingModeListener mMeetingModeListener = null;
	private CaptionAndThemeView mCaptionAndThemeView = null;
	private int mGalleryTotalPage = 0;
	private int cameraStatusBeforeChangeToVoice = 1;
	private boolean isCurLandScape = false;
	private ZoomListener mZoomListener = null;

	/**
	 * 维持一个account的网络状态
	 */
	private Map<String, AccountNetWorkStateInfo> speakerNetStateMap = new HashMap<String, AccountNetWorkStateInfo>();

	/**
	 * 切换推流源
	 */
	private void switchComposedSource(final String shareAccountId, final int realDownX, final int realDownY,
			final int videoWidth, final int videoHeight)
	{
		// A new request stamps the time, which is also sent with the request. A failure resets it
		// to 0, so a success that arrives after any failure is ignored until this method runs
		// again.
		timestamp = System.currentTimeMillis();

		mConferenceSDK.sendGetSafeSetting(timestamp, mConferenceSDK.getShareAccountId(), new ConferenceSDK.GetSafeSettingListener()
		{
			@Override
			public void onSuccess(boolean b, boolean isSuccess)
			{
				// Only a timestamp above 0 lets the switch go ahead. Authorization is requested
				// for the SDK's current share account, while the switch itself uses the
				// shareAccountId argument.
				if (timestamp > 0)
				{
					if (isSuccess)
					{
						mConferenceSDK.switchComposedSource(shareAccountId, realDownX, realDownY, videoWidth, videoHeight);
					}
					else
					{
						CustomToast.show(mContext, "对方未授权操作", 1);
					}
				}
			}

			@Override
			public void onFailed(int errCode, String errMsg)
			{
				CustomLog.e(TAG, "getSafeSetting onFailed code = " + errCode + ",msg = " + errMsg);
				CustomToast.show(mContext, errMsg, 1);
				// Resetting to 0 makes later onSuccess callbacks do nothing until a new request
				// sets the stamp again.
				timestamp = 0;
			}
		});
	}

	/**
	 * 停止电子白板手势放大缩小监听
	 */
	public void stopZoomListener() {
		CustomLog.i(TAG, "stopZoomListener()");
		// With no doc view shown, mZoomListener is left as it is.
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
		// Does nothing when no mode view is active yet or speaker mode is already current.
		if(mCurrentShowView != null && !(mCurrentShowView instanceof SpeakModeView)){
			refreshSpeakerModeView();
		}
	}

	private void refreshSpeakerModeView(){
		CustomLog.d(TAG, "mCurrentShowView = " + mCurrentShowView);
			// A copy of the visible list is taken before the old view is dismissed, so the clear()
			// below empties only this copy.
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

			// The indicator has mGalleryTotalPage + 2 dots, e.g. 3 gallery pages give 5 dots. Here
			// voice mode selects dot 0 and speaker mode selects dot 1.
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
	 * 切换到语音模式
	 */
	public void change2VoiceMode() {
		CustomLog.d(TAG, "change2VoiceMode 切换到语音模式");
		if (mCurrentShowView != null && !(mCurrentShowView instanceof VoiceModeView)) {
			// The owner's camera status is recorded before the switch. If there is no speaker
			// info, the previous value (initially 1) is kept.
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
					1);
			// While screen sharing is showing, the mode view and indicator are switched but not
			// shown.
			mIndicatorView.updateDotView(mGalleryTotalPage + 2, 0, true);
			if (!mScreenShareView.isShowing()) {
				mIndicatorView.show();
			}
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
			List<String> oldViewList = getShowViewList();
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
			// Already in gallery mode, the view stays but goes back to page 1 and gets the current
			// lists refreshed in place.
			mGalleryModeView.changePageIndex(1);
			mCurrentShowView.updateBTVideoViewList(btVideoViewList);
			mCurrentShowView.updateSpeakerItemViewList(multiViewList,false);
		}

		// Gallery selects dot 3 when both doc views exist and dot 2 otherwise, e.g. 5 dots with
		// index 3 when 3 gallery pages and two doc views are present.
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
		CustomLog.i(TAG, "change2MainDocView()");
		// All four mode views get the same doc view, so a later mode switch keeps showing this
		// board. Requires secondaryDocView to be non-null.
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
		// The other board's subscription is paused and its item is shrunk to 1x1 at 0,0 while this
		// board is shown.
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
		// Mirror of change2MainDocView. Requires mainDocView to be non-null and pauses it with
		// code 3 instead of 5.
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
		if (mCurrentShowView instanceof SpeakModeView) {
			if (null != mSpeakModeView) {
				mSpeakModeView.changeDrawState();
			}
		}
	}


	/**
	 * 显示云台控制界面
	 */
	public void showCameraControlView(String paramString, List<PtzInfo> ptzStatusInfoList) {
		CustomLog.i(TAG, "showCameraControlView(), accountId =" + paramString);
		// mCurrentShowView is not reassigned here, so it still refers to the mode that was active
		// before the control view opened.
		mCurrentShowView.dismiss();
		mCurrentShowView.hideModeView();
		if(mIndicatorView != null){
			// The indicator is told about the control view before it is dismissed.
			mIndicatorView.isShowControlView(true);
			mIndicatorView.dismiss();
		}
		mControlModeView.setBTVideoViewList(btVideoViewList);
		mControlModeView.setSpeakerItemViewList(multiViewList);
		mControlModeView.showControlView(paramString, ptzStatusInfoList);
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
		isCurLandScape = isLandScape;
		// The screen size is reconfigured first, then every existing mode view and the zoom
		// listener receive the same orientation.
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
	 * Requires an active mode view. It returns that view's list, not a copy.
	 */
	public List<String> getShowViewList() {
		return mCurrentShowView.getShowViewList();
	}

	/**
	 * 获取本地最差的网络状态，并配置对端视频窗口的网络loading提示
	 */
	private int getLocalWorstNetState() {
		int localWorstNetState = 0;

		int arraySize = 1;
		int indexCount = 0;
		int[] sourceArray = new int[arraySize];
		// The single slot is seeded with the map size, so an empty map yields 0. Otherwise the
		// first entry visited overwrites it before the maximum is taken.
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
		int arrayMax = CommonUtil.Max(sourceArray);
		localWorstNetState = arrayMax;
		return localWorstNetState;
	}

	/**
	 * 根据网络状态情况来配置本地网络状态以及对应的界面和会控显示
	 */
	private void reConfigLocalNetState(String accountIden, int netSceneType) {
		CustomLog.i(TAG, "reConfigLocalNetState(), accountId =" + accountIden + ", scene =" + netSceneType);
		SpeakerItemView speakerItemView = getItemView(accountIden);
		AccountNetWorkStateInfo accountNetWorkStateInfo = null;

		// The state is reset in both the map entry and the item view, because the loading overlays
		// read the item view's own fields.
		if (speakerNetStateMap.containsKey(accountIden)) {
			accountNetWorkStateInfo = speakerNetStateMap.get(accountIden);
		}

		// Scene 1 clears audio, 2 clears video, 3 clears both doc audio and doc video, and 4
		// clears doc video 2. Any other value clears nothing but still refreshes every display
		// below.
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
		// The entry is written back only if it already existed. This method never adds an account
		// to the map.
		if (accountNetWorkStateInfo != null) {
			speakerNetStateMap.put(accountIden, accountNetWorkStateInfo);
		}
		// The local worst state is recomputed after the reset. It drives both the owner's tile and
		// the listener.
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
		// The owner's own tiles never get a loading overlay.
		if (accountId.equals(mAccountId)) {
			CustomLog.e(TAG, "本端视频窗口不显示网络loading");
			return;
		}
		// The main doc view is driven by docVideoNetState and the secondary one by
		// docVideo2NetState. Each is matched only when its account equals accountId.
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
			// A camera video tile shows loading at state 3 only while that speaker's camera status
			// is 1. Otherwise, or with no speaker info, the overlay is removed.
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

}
