/*
 * Builds the in-meeting header bar: it shows the meeting number, a running join timer, the local
 * network level, and icons for host mode, password and lock, and offers exit, minimize and
 * cancel-presenter controls. The constructor binds the widgets, starts a one-second Timer whose
 * task hands each update to the UI thread through a Handler, and registers a ConferenceListener.
 * From then on, SDK callbacks and show() or refreshUI() re-read state from ConferenceSDK.
 * Subclasses supply the exit dialog, floating window and QoS screen. release() must be called to
 * stop the timer thread and unregister the listener.
 */
package cn.obvolor.menuview.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import galnefen.net.conference.ConferenceListener;
import galnefen.net.conference.ConferenceSDK;

import cn.obvolor.datacenter.vmscenter.data.VmsMeetingInfo;
import cn.obvolor.jmeetingsdk.ConferenceAgentListener;
import cn.obvolor.jmeetingsdk.MeetingOuterManager;
import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.log.CustomLog;
import cn.obvolor.util.CommonUtil;
import cn.obvolor.util.CustomToast;
import cn.obvolor.util.OemUtils;

import java.util.Timer;
import java.util.TimerTask;

public abstract class HeaderToolsView extends BaseMenuView implements View.OnClickListener{

	private static final String TAG = "RedMeeting_HeaderToolsView";

	/**
	 * Not read or written anywhere in the methods shown.
	 */
	private boolean isOpenCamera = false;
	private ImageView headerToolViewNetStatus;
	private TextView headerToolViewTimeTv;
	private TextView headerToolViewMeetingmodeTv;
	private TextView headerToolViewMeetingidTv;
	private TextView headerToolViewBackTv;
	private LinearLayout headerToolViewCancelVideoLy;
	/**
	 * 入会时长计数，每秒加一
	 */
	private int joinedSeconds = 0;

	private Context mContext;

	private String mAccountid;
	private int mMeetingid;
	
	private ConferenceSDK mConferenceSDK;

	private TimerTask meetingTimmerTask;
	private Timer meetingTimer;
	private TextView netStatusTv;
	private LinearLayout llMinimize;
	private ImageView meetingRoomMenuMainViewEncryptionIcon;
	private ImageView meetingRoomMenuMainViewLockIcon;
	private TextView headerToolViewCancelVideoTv;
	private ImageView meetingRoomMenuMainViewHostIcon;

	/**
	 * Number of clicks on the time label since the current four-second window opened;
	 * countRunnable sets it back to 0.
	 */
	private int clickCounts = 0;
	/**
	 * Created during field initialization, so it is bound to the Looper of the thread that
	 * constructs the view.
	 */
	private Handler mHandler = new Handler();
	/**
	 * 网络连接状态
	 */
	public static final int NET_STATE_EXCELLENT = 0;
	public static final int NET_STATE_NORMAL = 1;
	public static final int NET_STATE_BAD = 2;
	public static final int NET_STATE_WORST = 3;
	
	public HeaderToolsView(Context context, String accountId, int meetingId, ConferenceSDK conferenceSDK) {
		super(context, R.layout.meeting_room_header_tools_view);

		CustomLog.i(TAG, "HeaderToolsView::开始创建， mAccountId =" + accountId + ", mMeetingId =" + meetingId);
		this.mContext = context;
		this.mAccountid = accountId;
		this.mMeetingid = meetingId;
		// Field initializers have already run at this point, so mConferenceListener is non-null
		// when it is registered below.
		this.mConferenceSDK = conferenceSDK;
		// Widgets must be bound before the timer starts, because its first tick fires at once and
		// writes to the time label.
		initWidget();
		showJoinMeetingTime();
		conferenceSDK.addConferenceListener(mConferenceListener);

	}

	private void initWidget() {

		CustomLog.i(TAG, "initWidget()");
		headerToolViewNetStatus = (ImageView)this.findViewById(R.id.header_tool_view_net_status);

		headerToolViewTimeTv = (TextView)this.findViewById(R.id.header_tool_view_time_tv);
		headerToolViewTimeTv.setOnClickListener(this);
		netStatusTv = (TextView) findViewById(R.id.tv_net_status);
		headerToolViewMeetingmodeTv = (TextView)this.findViewById(R.id.header_tool_view_meetingmode_tv);
		headerToolViewMeetingidTv = (TextView)this.findViewById(R.id.header_tool_view_meetingid_tv);
		headerToolViewBackTv = (TextView)this.findViewById(R.id.header_tool_view_back_tv);
		headerToolViewBackTv.setOnClickListener(this);
		headerToolViewCancelVideoLy = (LinearLayout)this.findViewById(R.id.header_tool_view_cancel_video_ly);
		headerToolViewCancelVideoLy.setOnClickListener(this);
		headerToolViewCancelVideoLy.setVisibility(View.GONE);
		llMinimize = (LinearLayout) findViewById(R.id.ll_minimize);
		llMinimize.setOnClickListener(this);
		meetingRoomMenuMainViewLockIcon=(ImageView)findViewById(R.id.meeting_room_menu_main_view_lock_icon);
		meetingRoomMenuMainViewEncryptionIcon=(ImageView)findViewById(R.id.meeting_room_menu_main_view_encryption_icon);
		headerToolViewCancelVideoTv = (TextView) findViewById(R.id.header_tool_view_cancel_video_tv);
		meetingRoomMenuMainViewHostIcon=(ImageView)findViewById(R.id.meeting_room_menu_main_view_host_icon);
		meetingRoomMenuMainViewHostIcon.setOnClickListener(this);
		// The meeting number is filled in once here and is not refreshed later.
		headerToolViewMeetingidTv.setText(OemUtils.getTextName(mContext,R.string.join_meeting_number,"join_meeting_number")+" " + mMeetingid);
		headerToolViewMeetingmodeTv.setText(OemUtils.getTextName(mContext,R.string.in_meeting_top_title_mode_drive,"in_meeting_top_title_mode_drive"));
		headerToolViewBackTv.setText(OemUtils.getTextName(mContext,R.string.in_meeting_exit,"in_meeting_exit"));
		headerToolViewCancelVideoTv.setText(OemUtils.getTextName(mContext,R.string.in_meeting_cancel_presenter,"in_meeting_cancel_presenter"));
	}

	private void checkMeetingMode() {
		CustomLog.i(TAG, "checkMeetingMode()");
		/** 会议模式为 1 时隐藏主持人图标 **/	
		if(mConferenceSDK.getMeetingMode() == 1){
			meetingRoomMenuMainViewHostIcon.setVisibility(View.GONE);
		}else{
			meetingRoomMenuMainViewHostIcon.setVisibility(View.VISIBLE);
			}
	}

	public void refreshUI() {
		CustomLog.i(TAG, "refreshUI()");
		checkMeetingMode();
		checkHasMeetingPwd();
	}

	/**
	 * Each call creates a new Timer and overwrites both fields, so release() can only cancel the
	 * most recent pair.
	 */
	public void showJoinMeetingTime() {
		Timer timer = new Timer();
		meetingTimer = timer;
		// Created on the calling thread, so the posted text update runs on that thread's Looper
		// instead of the Timer thread.
		final Handler handler = new Handler();

		meetingTimmerTask = new TimerTask() {
			@Override
			public void run() {
				// The count goes up before it is shown, so with a delay of 0 the label shows 1 at
				// once, then 2 after one second, and so on.
				joinedSeconds ++;
				handler.post(new Runnable() {
					@Override
					public void run() {
						headerToolViewTimeTv.setText(CommonUtil.getStringTime(joinedSeconds));
					}
				});
			}
		};
		timer.schedule(meetingTimmerTask, 0,1000);
	}

	public void onClick(View v) {
		
		if(v.getId() == R.id.header_tool_view_time_tv){
			click5TimesToOpenQos();
		}else if(v.getId() == R.id.ll_minimize){// 小窗呼出
			showFlotWindow();
		}else if(v.getId() == R.id.header_tool_view_back_tv){
			showExitMeetingDialog();
		}else if(v.getId() == R.id.header_tool_view_cancel_video_ly){
			// Both ids are compared with equals, so the SDK is expected to return an empty string
			// rather than null when none is set.
			String presenterId = mConferenceSDK.getPresenterId();
			String lockWindowId = mConferenceSDK.getLockWindowId();
			// Cancelling a presenter needs a current presenter and a local account that is the
			// master or in the co-host list; the result arrives in masterCancelPresenterListener.
			if(!presenterId.equals("") && (mAccountid.equals(mConferenceSDK.getMasterAccountId()) || mConferenceSDK.getCoHostList().contains(mAccountid))) {
				mConferenceSDK.masterCancelPresenter(masterCancelPresenterListener);//主持人或联席主持人：取消主讲
			}else if(!lockWindowId.equals("")){//解除本地锁屏
				mConferenceSDK.unlockLocalWindow();
				headerToolViewCancelVideoLy.setVisibility(View.GONE);
			}
		}else if(v.getId() == R.id.meeting_room_menu_main_view_host_icon){
			CustomToast.show(mContext, OemUtils.getTextName(mContext,R.string.toast_inner_in_mode_master,"toast_inner_in_mode_master"), Toast.LENGTH_SHORT);
		}
	}

	private Runnable countRunnable = new Runnable() {
		@Override
		public void run() {
			clickCounts = 0;
		}
	};

	/**
	 * The reset is scheduled only on the first click, so the window is measured from that click;
	 * clicks at 0, 1, 2, 3 and 3.5 seconds reach 5 and open QoS, but a fifth click at 4.2 seconds
	 * arrives after the count has gone back to 0.
	 */
	private void click5TimesToOpenQos() {
		if(clickCounts == 0) {
			mHandler.postDelayed(countRunnable, 4000);
		}
		clickCounts++;
		// Uses >= so each further click inside the same window calls showQosView again.
		if(clickCounts >= 5) {
			CustomLog.i(TAG, "QOS显示");
			showQosView();
		}
	}
	
	protected abstract void showExitMeetingDialog();

	protected abstract void showFlotWindow();

	protected abstract void showQosView();

	private String getMenuTitleContent(String conferenceTitle,
			String masterName) {
		String meetingId = " " + mMeetingid + " ";
		
		String masterName2 = mConferenceSDK.getMasterName();
		// The result depends only on the meeting number; neither masterName nor masterName2
		// reaches the returned text.
		if(TextUtils.isEmpty(masterName)) {
			masterName2 = "";
		}
		
		return OemUtils.getTextName(mContext,R.string.join_meeting_number,"join_meeting_number") + meetingId ;
	}

	public void release(){
		// Cancelling the task and then the Timer ends the background thread, and removing the
		// listener stops SDK callbacks from touching these widgets after release.
		super.release();
		if(meetingTimmerTask != null){
			meetingTimmerTask.cancel();
		}
		if(meetingTimer != null){
			meetingTimer.cancel();
		}
		if(mConferenceListener != null) {
			mConferenceSDK.removeConferenceListener(mConferenceListener);
		}
	}

	public void show() {
		CustomLog.d(TAG, "show()");
		if(mConferenceSDK != null) {
			
			int meetingLockStauts = mConferenceSDK.getMeetingLockStauts();
			CustomLog.i(TAG, "meetingLockStauts=====" + meetingLockStauts);
			// Both branches hide the lock icon, so the lock status here only affects the log line.
			if(meetingLockStauts == 1){
				meetingRoomMenuMainViewLockIcon.setVisibility(View.GONE);
			} else {
				meetingRoomMenuMainViewLockIcon.setVisibility(View.GONE);
				
			}
			
		}
		checkMeetingMode();
		checkHasMeetingPwd();
		// Mode and password state are updated before the base view is shown.
		super.show();
	}

	public void widgetGone(){
		CustomLog.i(TAG, "模式切换隐藏切换摄像头");
		headerToolViewCancelVideoLy.setVisibility(View.GONE);		
	}
	
	private void checkHasMeetingPwd() {
		CustomLog.i(TAG, "checkHasMeetingPwd()");
		// Asynchronous lookup by meeting number; the encryption icon changes only when the result
		// arrives.
		MeetingOuterManager.getInstance().onGetMeetingInfo(String.valueOf(mMeetingid),
				new ConferenceAgentListener.GetMeetingInfoListener() {
					
					@Override
					public void onSuccess(VmsMeetingInfo meeting) {
						
						boolean hasMeetingPwd = false;
						// A null meeting is treated as having no password, which hides the icon.
						if(meeting != null) {
							hasMeetingPwd =meeting.usepassword;
						}
						CustomLog.d(TAG, "onGetMeetingInfo, onSuccess, hasMeetingPwd ="+hasMeetingPwd);
						if(hasMeetingPwd == true) {
							meetingRoomMenuMainViewEncryptionIcon.setVisibility(View.VISIBLE);
						}else{
							meetingRoomMenuMainViewEncryptionIcon.setVisibility(View.GONE);
						}
					}
					
					@Override
					public void onFailed(int code, String desc) {
						// On failure the encryption icon keeps whatever visibility it had before.
						CustomLog.e(TAG, "onGetMeetingInfo, onFail, code ="+code+", msg ="+desc);
						
					}
				});		
	}

	public void setHeaderModeShow(boolean show){
		if(show){
			headerToolViewMeetingmodeTv.setVisibility(View.VISIBLE);
		}else{
			headerToolViewMeetingmodeTv.setVisibility(View.GONE);
		}
	}
	
	public void showLocalNetState(int netState) {
		CustomLog.i(TAG, "showLocalNetState(), netState ="+netState);
		// Only this branch changes the label's visibility; the other three set the icon and text
		// but leave visibility as it is.
		if(netState == NET_STATE_EXCELLENT) {
			headerToolViewNetStatus.setBackgroundResource(R.drawable.iv_net_level_excellent);
			netStatusTv.setText(OemUtils.getTextName(mContext,R.string.local_net_status_excellent,"local_net_status_excellent"));
			netStatusTv.setVisibility(View.GONE);
		} else if(netState == NET_STATE_NORMAL) {
			headerToolViewNetStatus.setBackgroundResource(R.drawable.iv_net_level_normal);
			netStatusTv.setText(OemUtils.getTextName(mContext,R.string.local_net_status_normal,"local_net_status_normal"));
		} else if(netState == NET_STATE_BAD) {
			headerToolViewNetStatus.setBackgroundResource(R.drawable.iv_net_level_bad);
			netStatusTv.setText(OemUtils.getTextName(mContext,R.string.local_net_status_bad,"local_net_status_bad"));
		} else if(netState == NET_STATE_WORST) {
			headerToolViewNetStatus.setBackgroundResource(R.drawable.iv_net_level_worst);
			netStatusTv.setText(OemUtils.getTextName(mContext,R.string.local_net_status_worst,"local_net_status_worst"));
		}
	}
	
	/**
	 * Most callbacks only log; the lock, master and mode callbacks update the header.
	 */
	private ConferenceListener mConferenceListener = new ConferenceListener() {

		@Override
		public void onUserOpenCamera(String accountId) {
			CustomLog.i(TAG, "onUserOpenCamera, accountId ="  + accountId);
		}

		@Override
		public void onUserCloseCamera(String accountId) {
			CustomLog.i(TAG, "onUserCloseCamera, accountId ="  + accountId);
		}

		@Override
		public void onStartSpeak(String accountId, String accountName, int cmdFlag) {
			CustomLog.d(TAG, "onStartSpeak, accountId =" + accountId + ", accountName =" + accountName + ", cmdFlag ="+cmdFlag);
		}

		@Override
		public void onStopSpeak(String accountId, String accountName, int cmdFlag) {
			CustomLog.d(TAG, "onStopSpeak, accountId =" + accountId + ", accountName =" + accountName + ", cmdFlag ="+cmdFlag);
		}

		@Override
		public void onUserLeave(String accountId, String accountName) {
			CustomLog.d(TAG, "onUserLeave, accountId =" + accountId + ", accountName =" + accountName);
		}

		@Override
		public void onUserNetStateChange(String accountId, String accountName, boolean fluency, int netState, int fps) {
			// Both overloads only pass through to the base listener; the local net level comes in
			// through showLocalNetState instead.
			super.onUserNetStateChange(accountId, accountName, fluency, netState, fps);
		}
		
		@Override
		public void onUserNetStateChange(String accountId, String accountName, boolean fluency, int netState) {
			super.onUserNetStateChange(accountId, accountName, fluency, netState);
		}

		@Override
		public void onMeetingLockStateChange(int lockState) {
			if(lockState == 1){
				meetingRoomMenuMainViewLockIcon.setVisibility(View.GONE);
			} else {
				meetingRoomMenuMainViewLockIcon.setVisibility(View.GONE);
			}
		}

		@Override
		public void onMasterIdChanged(String newMasterId, String newMasterName) {
			super.onMasterIdChanged(newMasterId, newMasterName);
			CustomLog.d(TAG, "onMasterIdChanged, newMasterId ="+newMasterId+", newMasterName ="+newMasterName);
			// A master change re-checks the mode because host-icon visibility is derived from
			// getMeetingMode().
			checkMeetingMode();
		}

		@Override
		public void onMeetingModeChange(int mode) {
			super.onMeetingModeChange(mode);
			CustomLog.d(TAG, "onMeetingModeChange, mode ="+mode);
			checkMeetingMode();
		}
		
	};
	/**
	 * Handles the result of the host's cancel-presenter request made in onClick.
	 */
	private ConferenceSDK.MasterCancelPresenterListener masterCancelPresenterListener = new ConferenceSDK.MasterCancelPresenterListener() {
		
		@Override
		public void onSuccess() {
			CustomLog.d(TAG, "MasterCancelPresenterListener, onSuccess");
			// If the local lock window belongs to this user, the button stays visible and is
			// relabeled so the next click releases that lock; otherwise there is nothing left to
			// cancel and it is hidden.
			if(mConferenceSDK.getLockWindowId().equals(mAccountid)) {//锁屏窗口是否为本人
				headerToolViewCancelVideoTv.setText(OemUtils.getTextName(mContext,R.string.in_meeting_cancel_video_lock,"in_meeting_cancel_video_lock"));
			}else {
				headerToolViewCancelVideoLy.setVisibility(View.GONE);
			}
		}
		
		@Override
		public void onFailed(int error, String desc) {
			CustomLog.d(TAG, "MasterCancelPresenterListener, onFailed,  code ="+error+", msg ="+desc);
			// Failure leaves the button as it was and only shows a long toast.
			String toastWrongAuth = OemUtils.getTextName(mContext,R.string.toast_inner_cancel_master_fail,"toast_inner_cancel_master_fail");
			CustomToast.show(mContext, toastWrongAuth, Toast.LENGTH_LONG);
		}
	};
}
