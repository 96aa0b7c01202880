/*
 * Shows an in-meeting invitation panel from which the user can share the current meeting by
 * WeChat, by SMS, or by a contact broadcast. Each show() asks MeetingOuterManager for the share
 * link and the meeting details, and their callbacks fill the on-screen card and the fields the
 * share actions later read. initWidget binds views from contentView and must run again after every
 * layout swap, because the old references no longer belong to the displayed layout. The
 * constructor registers a conference listener on the SDK and release() removes it, and subclasses
 * hear of each show and dismiss through visibilityChanged().
 */
package cn.obvolor.menuview.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import galnefen.net.conference.ConferenceListener;
import galnefen.net.conference.ConferenceSDK;

import cn.obvolor.datacenter.vmscenter.data.VmsMeetingInfo;
import cn.obvolor.jmeetingsdk.ConferenceAgentListener;
import cn.obvolor.jmeetingsdk.MeetingOuterManager;
import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.log.CustomLog;
import cn.obvolor.util.CustomToast;
import cn.obvolor.util.OemUtils;
import cn.obvolor.util.ReceiverUtil;

// 会议邀请页面
public abstract class InviteView extends BaseMenuView implements View.OnClickListener {
	private final String TAG = "RedMeeting_InviteView";
	public static final String FORCE_OFFLINE_MESSAGE_BROADCAST = "cn.obvolor.incoming.ForceOffline";
	
	public  static String APP_ID = "YOUR_WX_APP_ID";
	private Context mContext;
	private ConferenceSDK mConferenceSDK;
	private String mAccountid;
	private String mName;
	/**
	 * Written only by the share-URL callback and read when the share text is built, so it holds
	 * the link from the last successful fetch.
	 */
	private String meetingUrl;
	
	/**
	 * Kept as an int and turned into a string for each SDK call, the card and the contact intent.
	 */
	private int mMeetingid;
	private String meetingPwd;		//会议密码
	private String meetingStartTime;
	private String meetingTopic;

	private TextView meetingInviteTitleTv;
	private TextView meetingInviteTopicTv;
	private TextView meetingInviteBeginTimeTv;
	private TextView meetingInviteMeetingNumTv;
	private TextView meetingInviteWechatTv;
	private TextView meetingInviteSmsTv;
	private TextView meetingInviteContactTv;

	private TextView shareTitleTv;
	private TextView shareTopicTv;
	private TextView shareStarttimeTv;
	private TextView shareMeetingidTv;
	private TextView shareMeettingpwdTv;
	private RelativeLayout rlmeetingpwd;
	
	private LinearLayout shareWxLy;
	private LinearLayout shareQqLy;
	private LinearLayout shareSmLy;
	private LinearLayout shareContactLy;
	private String shareMeassage;
	private ImageView backImg;
	private Button hideViewBtn;
	
	/**
	 * Overrides no callbacks; it is added to the SDK in the constructor and removed in release().
	 */
	private ConferenceListener mConferenceListener = new ConferenceListener() {

	};

	public InviteView(Context context, ConferenceSDK mConferenceSDK,
			String accountid, int meetingid,String Name) {
		// Starts with the landscape layout; updateViewLayout can later swap it for the portrait
		// one.
		super(context, R.layout.meeting_room_menu_invite_view);
		this.mContext = context;
		this.mConferenceSDK = mConferenceSDK;
		this.mAccountid = accountid;
		this.mMeetingid = meetingid;
		this.mName = Name;
		initWidget();	
		
		
		this.mConferenceSDK.addConferenceListener(mConferenceListener);
	}
	

	public void updateViewLayout(boolean isLandScape)
	{
		super.updateScreenView(isLandScape);
		CustomLog.i(TAG, "updateViewLayout(), isLandScape ="+isLandScape);
		
		// Replaces contentView's layout, so every view reference held in the fields becomes stale
		// until initWidget runs below.
		if (isLandScape) {

			updateLayout(R.layout.meeting_room_menu_invite_view);
		} else {
			
			updateLayout(R.layout.meeting_room_menu_invite_view_portrait);
		}
		
		// Re-binds all views and listeners against the new layout; without this, clicks and text
		// updates would go to views that are no longer shown.
		initWidget();
		if (isShowing()) {
			CustomLog.i(TAG, "当前正在显示 会议邀请页面，切换屏幕后继续显示");
			// Dismiss then show re-presents the panel with the new layout; show() also fetches the
			// meeting info again, which fills the fresh card, and visibilityChanged() fires for
			// both steps.
			this.dismiss();
			this.show();
		}
		
		
	}
	
	private void initWidget() {
		CustomLog.i(TAG, "initWidget()");
		
		backImg = (ImageView) contentView.findViewById(R.id.iv_back);
		// The back icon is the only view checked for null; every other view below is assumed to
		// exist in both layouts.
		if (backImg != null) {
			backImg.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					dismiss();
				}
				
			});
		}
		
		meetingInviteTitleTv = (TextView) contentView.findViewById(R.id.meeting_invite_title_tv);
		meetingInviteTopicTv = (TextView) contentView.findViewById(R.id.meeting_invite_topic_tv);
		meetingInviteBeginTimeTv = (TextView) contentView.findViewById(R.id.meeting_invite_begin_time_tv);
		meetingInviteMeetingNumTv = (TextView) contentView.findViewById(R.id.meeting_invite_meeting_num_tv);
		meetingInviteWechatTv = (TextView) contentView.findViewById(R.id.meeting_invite_wechat_tv);
		meetingInviteSmsTv = (TextView) contentView.findViewById(R.id.meeting_invite_sms_tv);
		meetingInviteContactTv = (TextView) contentView.findViewById(R.id.meeting_invite_contact_tv);
		
		// Each label text is resolved through OemUtils from a resource id together with its
		// resource key name.
		meetingInviteTitleTv.setText(OemUtils.getTextName(mContext,R.string.in_meeting_more_set_meeting_invite,"in_meeting_more_set_meeting_invite"));
		meetingInviteTopicTv.setText(OemUtils.getTextName(mContext,R.string.in_meeting_invite_topic_lab,"in_meeting_invite_topic_lab"));
		meetingInviteBeginTimeTv.setText(OemUtils.getTextName(mContext,R.string.in_meeting_invite_begin_time,"in_meeting_invite_begin_time"));
		meetingInviteMeetingNumTv.setText(OemUtils.getTextName(mContext,R.string.in_meeting_invite_meeting_num,"in_meeting_invite_meeting_num"));
		meetingInviteWechatTv.setText(OemUtils.getTextName(mContext,R.string.in_meeting_invite_wechat,"in_meeting_invite_wechat"));
		meetingInviteSmsTv.setText(OemUtils.getTextName(mContext,R.string.in_meeting_invite_message,"in_meeting_invite_message"));
		meetingInviteContactTv.setText(OemUtils.getTextName(mContext,R.string.in_meeting_invite_contact,"in_meeting_invite_contact"));
		
		
		shareTitleTv = (TextView) contentView.findViewById(R.id.share_title_tv);
		shareTopicTv = (TextView) contentView.findViewById(R.id.share_topic_tv);
		shareStarttimeTv = (TextView) contentView.findViewById(R.id.share_starttime_tv);
		shareMeetingidTv= (TextView) contentView.findViewById(R.id.share_meetingid_tv);
		shareMeettingpwdTv= (TextView) contentView.findViewById(R.id.share_meettingpwd_tv);
		rlmeetingpwd = (RelativeLayout) contentView.findViewById(R.id.rl_meeting_pwd);
		
		shareWxLy = (LinearLayout) contentView.findViewById(R.id.share_wx_ly);
		shareWxLy.setOnClickListener(this);
		shareQqLy = (LinearLayout) contentView.findViewById(R.id.share_qq_ly);
		shareSmLy = (LinearLayout) contentView.findViewById(R.id.share_sm_ly);
		shareSmLy.setOnClickListener(this);
		shareContactLy= (LinearLayout) contentView.findViewById(R.id.share_contact_ly);
		shareContactLy.setOnClickListener(this);
		hideViewBtn = (Button) contentView.findViewById(R.id.hide_view_btn);
		hideViewBtn.setOnClickListener(this);
		// The WeChat entry is shown only when the manager has a non-empty WeChat app id, and
		// hidden otherwise.
		String wxAppid = MeetingOuterManager.getInstance().mWxAppId;
		if (!TextUtils.isEmpty(wxAppid)){
			shareWxLy.setVisibility(View.VISIBLE);
		}else {
			shareWxLy.setVisibility(View.GONE);
		}
	}
	private void getmeetinginfo() {
		
		// The share URL request runs independently of the info request below, so their callbacks
		// can arrive in either order.
		getMeetingShareUrl();
		
		MeetingOuterManager.getInstance().onGetMeetingInfo(String.valueOf(mMeetingid), new ConferenceAgentListener.GetMeetingInfoListener() {
			
			@Override
			public void onSuccess(VmsMeetingInfo meetingInfo) {
				// On a null result a toast asks the user to re-enter, and the card and share
				// fields keep whatever they held before.
				if(meetingInfo==null)
				{
					CustomLog.e(TAG, "onGetMeetingInfo onSuccess meetingInfo==null");
					CustomToast.show(mContext, OemUtils.getTextName(mContext,R.string.toast_outer_cancel_get_meetinginfo_reenter,"toast_outer_cancel_get_meetinginfo_reenter"), Toast.LENGTH_LONG);
					return;
				}
				CustomLog.d(TAG, "onGetMeetingInfo onSuccess");
				shareTitleTv.setText(mName+"邀请您参加"+OemUtils.getTextName(mContext,R.string.app_name,"红云会议"));
				shareTopicTv.setText(meetingInfo.meetingname);
				
				
				
				//计算名称存在中英文混合情况
				int counter = 0;
				int sub = 0;
			    char[] mchar = meetingInfo.meetingname.toCharArray();                //将字符串转换成字符数组
			        for(int i=0; i<mchar.length; i++){                      //循环遍历字符数组
			            if((mchar[i] >= 0x2E80 && mchar[i]<=0xFE4F || 
			                    mchar[i]>=0xA13F && mchar[i]<=0xAA40) ||mchar[i]>=0x0080) {
			                        //中文等非ASCII字符按2个宽度计算
			                        counter+=2;
			                    }else {
			                        counter++;         
			                    }   
			                  //达到指定长度时停止计数

			            if(counter>(24)) break;      	sub++;
			                }
			        // A name that fits is shown on one line; otherwise it is broken into two at
			        // sub.
			        if(sub<meetingInfo.meetingname.length()){
			        	
			    		//超出长度时分两行显示
			        	String mtopic = meetingInfo.meetingname.substring(0, sub);
			        	String mtopic1 = meetingInfo.meetingname.substring(sub, mchar.length);
			        	shareTopicTv.setText(mtopic+"\n"+mtopic1);
				        
			        }else{
			        	shareTopicTv.setText(meetingInfo.meetingname);
			        }

				shareStarttimeTv.setText(meetingInfo.starttime);
				shareMeetingidTv.setText(String.valueOf(mMeetingid));
				// These fields feed getShareContent and the contact broadcast, so sharing before
				// this callback uses the values from an earlier fetch, if any.
				meetingPwd=meetingInfo.password;

				meetingTopic =meetingInfo.meetingname;
				meetingStartTime=meetingInfo.starttime;
				
			}

			@Override
			public void onFailed(int errorCode, String errorMsg) {
				CustomLog.d(TAG, "onGetMeetingInfo onFailed code=" + errorCode + " msg=" + errorMsg);
				// A failed fetch only logs and shows a toast; no view or field is changed.
				CustomToast.show(mContext, OemUtils.getTextName(mContext,R.string.toast_outer_cancel_get_meetinginfo_reenter,"toast_outer_cancel_get_meetinginfo_reenter"), Toast.LENGTH_LONG);
			}
		});
	}
	private void getMeetingShareUrl() {

		MeetingOuterManager.getInstance().onGetMeetingShareUrl(String.valueOf(mMeetingid), new ConferenceAgentListener.GetMeetingShareUrlListener() {
			
			@Override
			public void onSuccess(String shareUrl) {
				CustomLog.d(TAG, "onGetMeetingShareUrl shareUrl=" + shareUrl);
				meetingUrl=shareUrl;
			}
			
			@Override
			public void onFailed(int errorCode, String errorMsg) {
				CustomLog.d(TAG, "onGetMeetingShareUrl onFailed code=" + errorCode + " msg=" + errorMsg);
			}
		});
	}

	
	private void shareLiveByWx(){
		CustomLog.i(TAG, "shareLiveByWx()");
		
		String shareContent = getShareContent();
		// Both callbacks are empty, so the outcome of the WeChat share is not shown to the user.
		MeetingOuterManager.getInstance().onShareMeetingByWx(shareContent, new ConferenceAgentListener.ShareMeetingByWxListener() {
			
			@Override
			public void onSuccess() {
				
			}
			
			@Override
			public void onFailed(int errorCode, String errorMsg) {
				
			}
		});
		
	}
	private void shareLiveBySms(){
		CustomLog.i(TAG, "shareLiveBySms()");
		
		String shareContent = getShareContent();
		
		try {
			// An smsto: URI with no number opens the SMS composer with only the body filled in
			// from the sms_body extra.
			Uri uri = Uri.parse("smsto:");
			Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
			// Needed because mContext may not be an Activity, and starting an activity from a
			// non-Activity context requires a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("sms_body", shareContent);
			mContext.startActivity(intent);
		} catch (Exception e) {
			// Any failure, such as no app handling the SMS intent, is only logged.
			CustomLog.e(TAG, "e =" + e.toString());
		}
		
	}
	private void shareLiveByContact(){
		CustomLog.i(TAG, "shareLiveByContact()");
		
		Intent intent = new Intent();
		intent.setAction("cn.obvolor.jmeetingsdk.sharemeeting.contact");
		intent.putExtra("INTENT_KEY_MEETING_ID", String.valueOf(mMeetingid));
		// The password is null if meeting info has not yet been fetched.
		intent.putExtra("INTENT_KEY_MEETING_PWD", meetingPwd);
		ReceiverUtil.sendBroadcast(mContext, intent);
	}
	
	
	
	/*-------------------------------------------------------------------*
	 * 
	 * 继承自父类实现的方法
	 * 
	 *-------------------------------------------------------------------*/ 
	@Override
	public void show() {
		
		// Requests meeting info before showing the panel, so the card fills in asynchronously
		// after it appears.
		getmeetinginfo();
		super.show();
		visibilityChanged();
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.share_wx_ly) {
			shareLiveByWx();
		} else if (id == R.id.share_sm_ly) {
			shareLiveBySms();
		} else if (id == R.id.share_contact_ly) {
			shareLiveByContact();
		} else if (id == R.id.hide_view_btn) {
			dismiss();
		}
	}
	@Override
	public void dismiss(){
		super.dismiss();
		// Subclasses are notified after the base dismiss, the same as in show().
		visibilityChanged();
		
	}
	
	/**
	 * Called after every show() and dismiss(), including the pair triggered by a screen rotation.
	 */
	protected abstract void visibilityChanged();
	
	private String getShareContent() {
		
		String meeting = OemUtils.getTextName(mContext,R.string.app_name,"红云会议");
		// Lines joined with newlines: inviter name plus invitation title and app name, start time,
		// meeting number, then the join link from meetingUrl.
		String temp = mName + OemUtils.getTextName(mContext,R.string.in_meeting_invite_title,"in_meeting_invite_title") + meeting +"\n"+ OemUtils.getTextName(mContext,R.string.in_meeting_invite_begin_time,"in_meeting_invite_begin_time")+ "：" + meetingStartTime + "\n"
				+ OemUtils.getTextName(mContext,R.string.in_meeting_invite_meeting_num,"in_meeting_invite_meeting_num") + "：" + mMeetingid + "\n"
				+OemUtils.getTextName(mContext,R.string.share_reseve_meeting_click_link_join,"share_reseve_meeting_click_link_join")+"：" + meetingUrl;
		
		CustomLog.i(TAG, " shareContent = " + temp);
		return temp;
	}
	
	@Override
	public void release(){
		super.release();
		// Unregisters the listener added in the constructor.
		if (mConferenceListener != null) {
			mConferenceSDK.removeConferenceListener(mConferenceListener);
		}
	}
}
