/*
 * Base full-screen layout for a meeting display mode, holding the conference SDK, an event
 * listener, the participant item views and the screen size that subclasses read and override.
 * Setup runs through the layout-inflating constructor or one of the init overloads, each of which
 * leaves the view hidden until show() is called. An optional touch listener turns raw touch events
 * into switchPage, viewOnClick and viewOnLongClick calls that subclasses override. Most mode hooks
 * here are empty, so subclasses supply the behaviour. The class also manages one loading dialog at
 * a time.
 */
package cn.obvolor.modeview.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import galnefen.net.conference.ConferenceSDK;

import cn.obvolor.butelopensdk.constconfig.SpeakerInfo;
import cn.obvolor.jmeetingsdk.MeetingOuterManager;
import cn.obvolor.log.CustomLog;
import cn.obvolor.modeview.vo.ModeEventListener;
import cn.obvolor.modeview.vo.SwitchType;
import cn.obvolor.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class MeetingModeBaseView extends FrameLayout {

	public String TAG = this.getClass().getSimpleName();

	public ConferenceSDK mConferenceSDK;

	public ModeEventListener modeEventListener;

	public boolean isCurLandScape = true;

	public String mCurrentSpeakerId;

	public String mAccountId;

	/**
	 * Participant item views as handed in by the owner; the list reference is kept, not copied,
	 * and getItemView and getVideoMultiViewList read it.
	 */
	public List<SpeakerItemView> multiViewList;
	// 过滤了没有摄像头的字段
	public List<SpeakerItemView> tmpVideoMultiViewList;

	public SpeakerItemView mShareDocView;

	public int width;
	public int height;

	public Context mContext;

	public int mScreenwidth;
	public int mScreenheight;

	public boolean isInBackground = false;

	public long timestamp = 0;

	private Dialog mLoadingDialog = null;

	// 标志预布局是否放大
	public boolean isScaled = false;

	// 是否初始化过屏幕宽高变量
	private boolean hasInitScreenWH = false;

	public List<BTVideoView> btVideoViewList;

	/**
	 * 重写控件可以做切换页面、点击、长按操作
	 */
	float downX = 0;
	float downY = 0;
	float upX = 0;
	float upY = 0;
	/**
	 * Horizontal swipe threshold in pixels checked on ACTION_UP; y_limit is not read in this
	 * class.
	 */
	float x_limit = 50;
	float y_limit = 50;
	private float dX = 0;
	private float dY = 0;

	/**
	 * Platform touch slop for this context; a move beyond it in either axis cancels the pending
	 * long press.
	 */
	private int mTouchSlop;

	// 本次按下已触发长按，抬起时不再视为单击
	private boolean isLongClick = false;

	private Handler mHandler = new Handler();
	/**
	 * Posted 1000 ms after ACTION_DOWN and removed on up, cancel or a move past the slop, so it
	 * runs only for a finger held still; it reports the down position, not the current one.
	 */
	private Runnable longClickCheckRunnable = new Runnable() {

		@Override
		public void run() {
			CustomLog.d(TAG, "longClickCheckRunnable downX=" + downX + " downY=" + downY);
			isLongClick = true;
			viewOnLongClick((int) downX, (int) downY);
		}
	};

	public MeetingModeBaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MeetingModeBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MeetingModeBaseView(Context context) {
		super(context);
	}

	/**
	 * Inflates layoutRes into this view, then hides it; passing false for setTouchListener clears
	 * any touch listener so no swipe or click handling happens.
	 */
	public MeetingModeBaseView(Context context, ConferenceSDK conferenceSDK, ModeEventListener modeEventListener,
							   String mAccountId, int layoutRes, boolean setTouchListener) {
		super(context);
		CustomLog.d(TAG, "MeetingModeBaseView");
		LayoutInflater.from(context).inflate(layoutRes, this, true);

		// 初始化
		this.mContext = context;
		this.mConferenceSDK = conferenceSDK;
		this.modeEventListener = modeEventListener;
		this.mAccountId = mAccountId;

		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		// 默认不显示
		dismiss();

		if(setTouchListener){
			setOnTouchListener();
		}else{
			setOnTouchListener(null);
		}
	}

	/**
	 * Only stores the context and hides the view; SDK, listener and touch handling stay unset.
	 */
	public void init(Context context) {
		CustomLog.d(TAG, "MeetingModeBaseView");
		// 初始化
		this.mContext = context;
		// 默认不显示
		dismiss();

	}

	/**
	 * Unlike the overload below, this one inflates no layout and always installs the touch
	 * listener, so a subclass calling it inflates its own layout afterwards.
	 */
	public void init(Context context, ConferenceSDK conferenceSDK, ModeEventListener modeEventListener,
					 String mAccountId) {
		CustomLog.d(TAG, "MeetingModeBaseView");
		// 初始化
		this.mContext = context;
		this.mConferenceSDK = conferenceSDK;
		this.modeEventListener = modeEventListener;
		this.mAccountId = mAccountId;

		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		// 默认不显示
		dismiss();

		setOnTouchListener();

	}

	public void init(Context context, ConferenceSDK conferenceSDK, ModeEventListener modeEventListener,
					 String mAccountId, int layoutRes, boolean setTouchListener) {
		CustomLog.d(TAG, "MeetingModeBaseView");
		LayoutInflater.from(context).inflate(layoutRes, this, true);

		// 初始化
		this.mContext = context;
		this.mConferenceSDK = conferenceSDK;
		this.modeEventListener = modeEventListener;
		this.mAccountId = mAccountId;

		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		// 默认不显示
		dismiss();

		if (setTouchListener) {
			setOnTouchListener();
		} else {
			setOnTouchListener(null);
		}

	}

	public void scale() {

	}

	public List<String> getShowViewList() {
		List<String> list = new ArrayList<String>();
		return list;
	}

	public void closeScreenShare() {

	}

	public void openScreenShare(String speakerId) {

	}

	public void changeMode() {

	}

	public void setZoomInParam(int marginLeft, int marginTop) {

	}

	public void hideModeView() {

	}

	/**
	 * Detaches v from its current parent so it can be added elsewhere; a null view or a view with
	 * no parent is left as is.
	 */
	public void removeFromParent(View v) {
		if (v != null) {
			ViewGroup parent = (ViewGroup) v.getParent();
			if ((parent != null) && (parent instanceof ViewGroup)) {
				parent.removeView(v);
			}
		}
	}

	public void showModeView(List<String> showList) {

	}

	public void show() {

		setVisibility(View.VISIBLE);
	}

	public void dismiss() {

		setVisibility(View.GONE);
	}

	public boolean isShowing() {
		return getVisibility() == View.VISIBLE;
	}

	/**
	 * Clears only the context, share view, item list and listener; calls that use mContext, such
	 * as updateScreenView or showLoadingView, must not run after this.
	 */
	public void release() {
		mContext = null;
		mShareDocView = null;
		multiViewList = null;
		modeEventListener = null;
	}

	public void switchPage(SwitchType switchType) {

	}

	/**
	 * 类似onClick事件。 但在子类中该方法可能不执行。判断逻辑在子类中实现
	 * <p/>
	 * 1.单击控件
	 */
	public void viewOnClick() {

	}

	/**
	 * 类似onLongClick事件。 但在子类中该方法可能不执行。判断逻辑在子类中实现
	 * <p/>
	 * 1.长按控件
	 */
	public void viewOnLongClick(int x, int y) {

	}

	/**
	 * Returning true on ACTION_DOWN keeps the later events of the gesture coming to this listener.
	 * Example: down at x=100 and up at x=180 gives deltaX=80 > 50, so switchPage(Left) runs when
	 * not scaled; up at x=130 gives 30, so viewOnClick runs unless the long press already fired.
	 */
	public void setOnTouchListener() {

		this.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					downX = event.getX();
					downY = event.getY();
					isLongClick = false;

					CustomLog.d(TAG, "viewOnLongClick postDelayed ACTION_DOWN");
					mHandler.postDelayed(longClickCheckRunnable, 1000);
					return true;
				} else if (event.getAction() == MotionEvent.ACTION_UP) {

					upX = event.getX();
					upY = event.getY();

					float deltaX = upX - downX;
					float deltaY = upY - downY;
					float absx = Math.abs(deltaX);
					CustomLog.d(TAG, "viewOnLongClick removeCallbacks ACTION_UP");
					// The long press is cancelled on every up, so a release within 1000 ms never
					// triggers it.
					mHandler.removeCallbacks(longClickCheckRunnable);
					// 水平滑动超过阈值时切换页面，否则视为单击（已触发长按时除外）
					if (absx > x_limit || absx < -x_limit) {

						// When scaled, a long swipe is swallowed: neither switchPage nor
						// viewOnClick runs.
						if (isScaled) {
							// 放大状态下不切换页面

						} else {
							// A finger moving right (positive deltaX) maps to SwitchType.Left.
							if (deltaX > 0) {
								switchPage(SwitchType.Left);
								return true;
							} else {
								switchPage(SwitchType.Right);
								return true;
							}
						}

					} else if (!isLongClick) {
						viewOnClick();
					}

					return false;
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

					float currentX = event.getX();
					float currentY = event.getY();
					dX = currentX - downX;//实时的偏移量
					dY = currentY - downY;
					if (Math.abs(dX) > mTouchSlop || Math.abs(dY) > mTouchSlop) {
						// 滑动超过范围后要处理好长按事件
						mHandler.removeCallbacks(longClickCheckRunnable);
					}

				} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					mHandler.removeCallbacks(longClickCheckRunnable);
				}
				return false;
			}
		});
	}

	public void notifyStartSpeak(String speakerId) {

	}

	public void setWindowSize(int windowWidth, int windowHeight) {
		CustomLog.d(TAG, "setWindowSize  windowWidth=" + windowWidth + " windowHeight=" + windowHeight);

		width = windowWidth;
		height = windowHeight;
	}

	/**
	 * Reads the default display size but stores it only on the first call; later calls update
	 * isCurLandScape only. Example: landscape with a reported 1080x1920 stores width 1920 and
	 * height 1080, so width is always the longer side in landscape and the shorter in portrait.
	 */
	public void updateScreenView(boolean isLandScape) {
		isCurLandScape = isLandScape;
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		CustomLog.d(TAG, "updateScreenView(), isLandScape =" + isLandScape + ", size.x =" + size.x + ", size.y ="
				+ size.y);

		//应该在第一次设置好值后，就不再变化
		if(hasInitScreenWH){
			CustomLog.d(TAG, "updateScreenView(), hasInitScreenWH = " + hasInitScreenWH);
		}else{
			if (isLandScape) {
				if (size.x > size.y) {
					mScreenwidth = size.x;
					mScreenheight = size.y;
				} else {
					mScreenwidth = size.y;
					mScreenheight = size.x;
				}

			} else {
				if (size.x < size.y) {
					mScreenwidth = size.x;
					mScreenheight = size.y;
				} else {
					mScreenwidth = size.y;
					mScreenheight = size.x;
				}

			}

			hasInitScreenWH = true;
		}
	}

	public void setAppState(boolean isInBackground) {
		CustomLog.d(TAG, "setAppState()");
		this.isInBackground = isInBackground;
	}

	/**
	 * The force flag is ignored here; the list is stored by reference.
	 */
	public void updateSpeakerItemViewList(List<SpeakerItemView> SpeakerItemViewList, boolean force) {
		CustomLog.d(TAG, "updateSpeakerItemViewList");
		multiViewList = SpeakerItemViewList;

	}

	public void updateBTVideoViewList(List<BTVideoView> BTVideoViewList) {
		CustomLog.d(TAG, "updateBTVideoViewList");
		btVideoViewList = BTVideoViewList;
	}

	/**
	 * 设置共享视图
	 *
	 * @param shareDocView
	 */
	public void setShareDocView(SpeakerItemView shareDocView) {
		CustomLog.d(TAG, "setShareDocView");
		mShareDocView = shareDocView;
	}

	public void removeShareDocView() {
		CustomLog.d(TAG, "removeShareDocView");
		mShareDocView = null;
	}

	public void setCurrentSpeakerId(String speakerId) {
		CustomLog.d(TAG, "setCurrentSpeakerId speakerId=" + speakerId);
		mCurrentSpeakerId = speakerId;
	}

	public void setSpeakerItemViewList(List<SpeakerItemView> SpeakerItemViewList) {
		CustomLog.d(TAG, "setSpeakerItemViewList");
		multiViewList = SpeakerItemViewList;
	}

	public void setBTVideoViewList(List<BTVideoView> BTVideoViewList) {
		CustomLog.d(TAG, "setBTVideoViewList");
		btVideoViewList = BTVideoViewList;
	}

	/**
	 * Returns the first non-null entry whose state is 1, or null when none matches;
	 * btVideoViewList must already be set.
	 */
	public BTVideoView getFreeBTVideoView() {
		for (int i = 0; i < btVideoViewList.size(); i++) {
			BTVideoView tempBTVideoView = btVideoViewList.get(i);
			if (null != tempBTVideoView && tempBTVideoView.state == 1) {
				CustomLog.d(TAG, "复用之前的Surfaceview");
				return tempBTVideoView;
			}
		}
		return null;
	}

	/**
	 * Scans the whole list, so with duplicate account ids the last match wins. If the found item
	 * has no background view yet, it is built before returning, reusing the item's existing video
	 * view when it has one.
	 */
	public SpeakerItemView getItemView(String SpeakerId) {
		if (null == multiViewList) {
			return null;
		}

		SpeakerItemView mItemView = null;
		for (int j = 0; j < multiViewList.size(); j++) {
			if (multiViewList.get(j).getAccountId() != null && multiViewList.get(j).getAccountId().equals(SpeakerId)) {
				mItemView = multiViewList.get(j);
			}
		}

		if(null!=mItemView){
			if(null==mItemView.getBackGroundView()){
				if(null!=mItemView.getBTVideoView()){
					mItemView.createView(mItemView.getBTVideoView(), SpeakerId,mItemView.getName(), true, false);
				}else{
					mItemView.createView(SpeakerId, mItemView.getName(), true, false);
				}

			}
		}

		return mItemView;
	}

	/**
	 * 判断该人是否在批量会场上显示，判断依据是是否无卡开关(即是否显示有卡与无卡用户)
	 *
	 * @param userId
	 */
	public boolean isVideoMultiView(String userId) {
		if (MeetingOuterManager.getInstance().isHiddenAttendWithNoCam()) {
			if (mConferenceSDK == null) {
				return false;
			}
			SpeakerInfo userInfo = this.mConferenceSDK.getSpeakerInfoById(userId);
			return userInfo != null && userInfo.getCamStatus() == 1;
		} else {
			return true;
		}
	}


	/**
	 * 显示提示弹窗
	 *
	 * @param msg 提示信息
	 */
	protected void showLoadingView(String msg) {
		CustomLog.i(TAG, "showLoadingDialog(), msg: " + msg);

		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}

		mLoadingDialog = CommonUtil.createLoadingDialog(mContext, msg);

		try {
			mLoadingDialog.show();
		} catch (Exception e) {
			CustomLog.d(TAG, "showLoadingView(), e =" + e.toString());
		}
	}

	/**
	 * 显示提示弹窗
	 *
	 * @param msg      提示信息
	 * @param listener 取消事件监听器
	 */
	protected void showLoadingView(String msg, final DialogInterface.OnCancelListener listener) {
		CustomLog.i(TAG, "showLoadingDialog(), msg: " + msg);

		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}

		mLoadingDialog = CommonUtil.createLoadingDialog(mContext, msg, listener);

		try {
			mLoadingDialog.show();
		} catch (Exception e) {
			CustomLog.d(TAG, "showLoadingView(), e =" + e.toString());
		}
	}

	/**
	 * 显示提示弹窗
	 *
	 * @param msg          提示信息
	 * @param listener     取消事件监听器
	 * @param cancelButton 弹窗是否可取消
	 */
	protected void showLoadingView(String msg, final DialogInterface.OnCancelListener listener,
								   boolean cancelButton) {
		CustomLog.i(TAG, "showLoadingDialog(), msg: " + msg);

		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}

		mLoadingDialog = CommonUtil.createLoadingDialog(mContext, msg, listener);

		// A back press on a dialog that cannot be cancelled calls listener.onCancel; a cancelable
		// dialog's own cancel calls it. Returning false leaves the dialog's normal back handling in place.
		mLoadingDialog.setCancelable(cancelButton);

		mLoadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

				// The action check makes the listener fire once per back press instead of on both
				// key down and key up.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !cancelButton) {
					listener.onCancel(dialog);
				}
				return false;
			}

		});

		try {
			mLoadingDialog.show();
		} catch (Exception e) {
			CustomLog.d(TAG, "showLoadingView(), e =" + e.toString());
		}
	}

	/**
	 * 移除提示弹窗
	 */
	protected void removeLoadingView() {
		CustomLog.i(TAG, "removeLoadingView()");
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
			mLoadingDialog = null;
		}
	}

	/**
	 * 返回过滤了无卡开关功能后的视频位界面
	 */
	public List<SpeakerItemView> getVideoMultiViewList() {
		if (MeetingOuterManager.getInstance().isHiddenAttendWithNoCam()) {
			List<SpeakerItemView> vieoList = new ArrayList<SpeakerItemView>();
			for (int i = 0; i < multiViewList.size(); i++) {
				SpeakerItemView speakerItemView = multiViewList.get(i);
				if (isVideoMultiView(speakerItemView.getAccountId())) {
					vieoList.add(speakerItemView);
				}
			}
			tmpVideoMultiViewList = vieoList;
			return vieoList;
		}

		tmpVideoMultiViewList = multiViewList;
		return multiViewList;

	}

	/**
	 * Default for modes that show no users; subclasses override it.
	 */
	public boolean isShowUser(String userId) {
		return false;
	}
}
