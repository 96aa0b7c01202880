/*
 * Shows a meeting's details and invite link, looked up by a meeting id passed in the intent, and
 * lets the user share a text invitation by WeChat, SMS or clipboard, or add the meeting to the
 * system calendar. On creation, two requests are started: one for the share URL and one for the
 * meeting info. Their success callbacks fill meetingUrl, meetingTopic, meetingStartTime and
 * meetingInfomation. The share actions read these fields when the user taps, through
 * getShareContent, so the text holds whatever the callbacks have stored by then. The static WeChat
 * API handle is registered in onCreate and released in onDestroy.
 */
package cn.galnefen.redmeeting.home.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galnefen.redmeeting.AccountManager;
import cn.galnefen.redmeeting.MedicalApplication;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.config.SettingData;
import cn.galnefen.redmeeting.util.CustomToast;
import cn.galnefen.redmeeting.util.TitleBar;
import cn.galnefen.redmeeting.util.oem.OemManager;
import cn.obvolor.datacenter.meetingmanage.data.MeetingInfomation;
import cn.obvolor.datacenter.vmscenter.VmsGetMeetingInfo;
import cn.obvolor.datacenter.vmscenter.VmsGetShareUrl;
import cn.obvolor.datacenter.vmscenter.data.VmsMeetingInfo;
import cn.obvolor.log.CustomLog;
import cn.obvolor.network.httprequest.HttpErrorCode;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ShareOrderMeetingActivity extends BaseActivity{

    private TitleBar titleBar;

    private TextView shareMeetingTopic1Tv;
    private TextView shareMeetingTopic2Tv;
    private TextView shareMeetingStarttimeTv;
    private TextView shareMeetingFinishtimeTv;
    private TextView shareMeetingIdTv;
    private TextView shareMeetingPwdTv;
    private TextView shareReseveMeetingTopicTv;
    private TextView shareReseveMeetingTimeTv;
    private TextView shareReseveMeetingMeetingnubeTv;
    private TextView shareReseveMeetingWayTv;
    private TextView shareReseveMeetingWxTv;
    private TextView shareReseveMeetingSmsTv;
    private TextView shareReseveMeetingCopyTv;
    private TextView shareReseveMeetingAddCalendarTv;
    private TextView shareReseveMeetingPwdTv;

    private ImageView iconWechatImg;
    private ImageView iconQqImg;
    private RelativeLayout rlmeetingpwd;
    private ImageView noteLy;
    private LinearLayout emailLy;
    private LinearLayout copyLy;
    private LinearLayout calenderLy;

    /**
     * Meeting id read from the "meetingid" intent extra; it is reused as the meeting number in the
     * share text and in both requests.
     */
    private String meetingId;
    /**
     * Stays null until the meeting-info request succeeds and its times parse; addschedule does
     * nothing while it is null.
     */
    private MeetingInfomation meetingInfomation;

    /**
     * Topic, invite URL and raw start-time string used by getShareContent; they are set by the two
     * request callbacks.
     */
    private String meetingTopic;
    private String meetingUrl;
    private String meetingStartTime;

    public static String APP_ID = SettingData.APP_ID; // 微信appid
    private static Uri calendarUri;// 系统日历
    /**
     * Content URI set as the data of the ACTION_INSERT intent in addschedule.
     */
    private static Uri eventUri;// 系统事件
    private static Uri reminderUri;// 系统日历提醒

    static {
        calendarUri = CalendarContract.Calendars.CONTENT_URI;
        eventUri = CalendarContract.Events.CONTENT_URI;
        reminderUri = CalendarContract.Reminders.CONTENT_URI;
    }

    /**
     * Static, so it is shared by every instance of this activity; each onCreate replaces it with a
     * new handle registered under APP_ID.
     */
    public static IWXAPI api;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_order_meeting);
        initWidght();
        // The handle must exist before shareLiveByWx runs, because that method calls sendReq on it
        // without a null check.
        api = WXAPIFactory.createWXAPI(this,APP_ID,true);
        api.registerApp(APP_ID);
    }

    /**
     * Binds the views, sets their OEM-specific labels, attaches the shared click listener and then
     * starts loading the meeting from the intent's id.
     */
    private void initWidght() {
        titleBar = getTitleBar();
        titleBar.enableBack();
        /***************************************标题***********************************************/
        titleBar.setTitle(OemManager.getInstance().getTextName(
                R.string.home_share_meeting,"home_share_meeting"));
        /*****************************************分享**********************************************/
        shareReseveMeetingTopicTv = (TextView) findViewById(R.id.share_reseve_meeting_topic_tv);
        shareReseveMeetingTimeTv = (TextView) findViewById(R.id.share_reseve_meeting_time_tv);
        shareReseveMeetingMeetingnubeTv = (TextView) findViewById(R.id.share_reseve_meeting_meetingnube_tv);
        shareReseveMeetingWayTv = (TextView) findViewById(R.id.share_reseve_meeting_way_tv);
        shareReseveMeetingWxTv = (TextView) findViewById(R.id.share_reseve_meeting_wx_tv);
        shareReseveMeetingSmsTv = (TextView) findViewById(R.id.share_reseve_meeting_sms_tv);
        shareReseveMeetingCopyTv = (TextView) findViewById(R.id.share_reseve_meeting_copy_tv);
        shareReseveMeetingAddCalendarTv = (TextView) findViewById(R.id.share_reseve_meeting_add_calendar_tv);
        shareReseveMeetingPwdTv = (TextView) findViewById(R.id.share_reseve_meeting_pwd_tv);
        shareReseveMeetingTopicTv.setText(OemManager.getInstance().getTextName(R.string.share_reseve_meeting_topic,"share_reseve_meeting_topic"));
        shareReseveMeetingTimeTv.setText(OemManager.getInstance().getTextName(R.string.share_reseve_meeting_time,"share_reseve_meeting_time"));
        shareReseveMeetingMeetingnubeTv.setText(OemManager.getInstance().getTextName(R.string.share_reseve_meeting_meetingnube,"share_reseve_meeting_meetingnube"));
        shareReseveMeetingWayTv.setText(OemManager.getInstance().getTextName(R.string.share_reseve_meeting_way,"share_reseve_meeting_way"));
        shareReseveMeetingWxTv.setText(OemManager.getInstance().getTextName(R.string.share_reseve_meeting_wx,"share_reseve_meeting_wx"));
        shareReseveMeetingSmsTv.setText(OemManager.getInstance().getTextName(R.string.share_reseve_meeting_sms,"share_reseve_meeting_sms"));
        shareReseveMeetingCopyTv.setText(OemManager.getInstance().getTextName(R.string.share_reseve_meeting_copy,"share_reseve_meeting_copy"));
        shareReseveMeetingAddCalendarTv.setText(OemManager.getInstance().getTextName(R.string.share_reseve_meeting_add_calendar,"share_reseve_meeting_add_calendar"));
        shareReseveMeetingPwdTv.setText(OemManager.getInstance().getTextName(R.string.share_reseve_meeting_pwd,"share_reseve_meeting_pwd"));
        /*****************************************meeting info**********************************************/
        shareMeetingTopic1Tv = (TextView) findViewById(R.id.share_meeting_topic1_tv);
        shareMeetingTopic2Tv = (TextView) findViewById(R.id.share_meeting_topic2_tv);
        shareMeetingStarttimeTv = (TextView) findViewById(R.id.share_meeting_starttime_tv);
        shareMeetingFinishtimeTv = (TextView) findViewById(R.id.share_meeting_finishtime_tv);
        shareMeetingIdTv = (TextView) findViewById(R.id.share_meeting_id_tv);
        shareMeetingPwdTv = (TextView) findViewById(R.id.share_meeting_pwd_tv);

        /*****************************************icon***********************************************/
        iconWechatImg = (ImageView) findViewById(R.id.icon_wechat_img);
        iconWechatImg.setOnClickListener(mbtnHandleEventListener);
        iconQqImg = (ImageView) findViewById(R.id.icon_qq_img);
        iconQqImg.setOnClickListener(mbtnHandleEventListener);

        noteLy = (ImageView) findViewById(R.id.note_ly);
        rlmeetingpwd = (RelativeLayout) findViewById(R.id.rl_meeting_pwd);
        noteLy.setOnClickListener(mbtnHandleEventListener);
        emailLy = (LinearLayout) findViewById(R.id.email_ly);
        emailLy.setOnClickListener(mbtnHandleEventListener);

        copyLy = (LinearLayout) findViewById(R.id.copy_ly);
        copyLy.setOnClickListener(mbtnHandleEventListener);

        calenderLy = (LinearLayout) findViewById(R.id.calender_ly);
        calenderLy.setOnClickListener(mbtnHandleEventListener);

        // The extra is null if it is absent; TextUtils.isEmpty in getmeetinginformation treats
        // that the same as an empty id.
        meetingId = getIntent().getStringExtra("meetingid");//得到会议详情ID
        getmeetinginformation(meetingId);//请求会议详细信息
    }
    @Override
    public void todoClick(int id) {
        super.todoClick(id);
        switch (id) {
            case R.id.icon_wechat_img:
                if(isWeixinAvilible()){
                    shareLiveByWx();
                }
                break;
            case R.id.note_ly:
                shareLiveBySms();
                break;
            case R.id.email_ly:
                shareenail();
                break;
            case R.id.copy_ly:
                shareLiveByCopy(this.getApplicationContext());
                break;
            case R.id.calender_ly:
                addschedule();
                break;
        }
    }

    /**邮箱分享*/
    private void shareenail() {
    }

    /**
     * Scans every installed package for the WeChat package name and returns true on the first
     * match. If it finds none, or if the list is null, it shows a toast and returns false.
     */
    private boolean isWeixinAvilible() {
        List<PackageInfo> pinfo = getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        CustomToast.show(this,OemManager.getInstance()
                .getTextName(
                        R.string.toast_outer_wx_version_too_low,
                        "toast_outer_wx_version_too_low"), Toast.LENGTH_LONG);
        return false;
    }
    /**微信分享*/
    private void shareLiveByWx() {
        // The same invitation text is used for the message text and for its description.
        String shareContent = getShareContent();
        String appname = OemManager.getInstance().getOemSharedPreferences()
                .getString("appname", getString(R.string.app_name));

        // 创建文本对象
        WXTextObject textObj = new WXTextObject();
        textObj.text = shareContent;
        // 初始化WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = appname;
        msg.mediaObject = textObj;
        msg.description = shareContent;

        // 构造一个req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // WXSceneSession sends the message to a chat conversation, not a moment or favourite.
        req.scene = SendMessageToWX.Req.WXSceneSession;// 聊天界面
        api.sendReq(req);
    }

    /**
     * The "smsto:" URI has no recipient, so the SMS app opens a blank message with the invitation
     * as its body under the "sms_body" extra.
     */
    private void shareLiveBySms() {
        String shareContent = getShareContent();
        Uri smsToUri = Uri.parse("smsto:");
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        sendIntent.putExtra("sms_body", shareContent);
        startActivity(sendIntent);
    }
    /**分享到剪切板*/
    private void shareLiveByCopy(Context context) {
        // The content is trimmed before it is put on the clipboard, and a confirmation toast
        // follows.
        String shareContent = getShareContent();
        ClipboardManager cmb = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(shareContent.trim());
        CustomToast.show(context, OemManager.getInstance().getTextName(
                R.string.toast_outer_already_copy, "toast_outer_already_copy"),
                Toast.LENGTH_SHORT);
    }
    /** 向系统日历里添加事件 */
    private void addschedule() {
        // This null check stops calendar insertion until the meeting info has loaded and parsed.
        if (meetingInfomation != null) {
            String shareContent = getShareContent();
            Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setData(eventUri);
            intent.putExtra("title", meetingInfomation.topic);
            intent.putExtra("description", shareContent);
            // The stored second counts are turned into local wall-clock text and then split back
            // into numbers. The text uses the default time zone, like the Calendar instances built
            // below.
            DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            // The stored values are seconds since the epoch, from getmeetinginformation;
            // multiplying by 1000 gives the milliseconds that Date needs.
            Long startl = Long.valueOf(meetingInfomation.expectStarttime) * 1000;
            Long finishl = Long.valueOf(meetingInfomation.expectEndtime) * 1000;
            Date startdate = new Date(startl);
            Date finishdate = new Date(finishl);
            String startTime = df.format(startdate);
            String finishTime = df.format(finishdate);
            // Splitting on the space gives the date and time halves, which are then split on "/"
            // and ":". A formatted time "14:30:00" yields hour 14 and minute 30; the seconds part
            // is not used.
            String[] starttimesp = startTime.split(" ");
            String[] startdatesp = starttimesp[0].split("/");
            String[] starthoursp = starttimesp[1].split(":");
            Calendar beginTime = Calendar.getInstance();
            // Calendar months start at zero, so a month field "03" becomes 3 and then 2 after the
            // minus one. The five-argument set changes only year, month, day, hour and minute.
            beginTime.set(Integer.valueOf(startdatesp[0]),
                    Integer.valueOf(startdatesp[1]) - 1,
                    Integer.valueOf(startdatesp[2]),
                    Integer.valueOf(starthoursp[0]),
                    Integer.valueOf(starthoursp[1]));
            long start = beginTime.getTimeInMillis();

            // The end time is decomposed the same way as the start.
            String[] finishtimesp = finishTime.split(" ");
            String[] finishdatesp = finishtimesp[0].split("/");
            String[] finishhoursp = finishtimesp[1].split(":");
            Log.i("hjh",
                    "addschedule: " + Integer.valueOf(finishdatesp[0])
                            + Integer.valueOf(finishdatesp[1])
                            + Integer.valueOf(finishdatesp[2])
                            + Integer.valueOf(finishhoursp[0])
                            + Integer.valueOf(finishhoursp[1]));
            Calendar endTime = Calendar.getInstance();
            endTime.set(Integer.valueOf(finishdatesp[0]),
                    Integer.valueOf(finishdatesp[1]) - 1,
                    Integer.valueOf(finishdatesp[2]),
                    Integer.valueOf(finishhoursp[0]),
                    Integer.valueOf(finishhoursp[1]));
            // Begin and end go to the calendar app as epoch milliseconds through the standard
            // CalendarContract extras.
            long end = endTime.getTimeInMillis();
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start);
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end);
            intent.putExtra("eventStatus", CalendarContract.Events.STATUS_CONFIRMED);
            // HAS_ALARM is set to 1 so the inserted event is marked as having a reminder.
            intent.putExtra(CalendarContract.Events.HAS_ALARM, 1);// 设置有闹钟提醒
            intent.putExtra(CalendarContract.Events.EVENT_TIMEZONE, TimeZone
                    .getDefault().getID()); // 时区
            // Opens the calendar app's insert screen with request code 101.
            startActivityForResult(intent, 101);
        }
    }

    /**
     * Starts the share-URL request first, which is sent even when the id is empty, and then builds
     * the meeting-info request. The meeting-info request is sent, with a cancellable loading
     * dialog, only when the id is non-empty.
     */
    private void getmeetinginformation(String meetingid) {
        getmeetingshareurl(meetingid);//获取邀请地址
        // appname is read once here and captured by the anonymous callback below.
        String appname = OemManager.getInstance().getOemSharedPreferences()
                .getString("appname", getString(R.string.app_name));
        VmsGetMeetingInfo vmsGetMeetingInfo = new VmsGetMeetingInfo() {

            @Override
            protected void onSuccess(VmsMeetingInfo responseContent) {
                removeLoadingView();
                shareMeetingTopic1Tv.setText(AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().nickname +
                         OemManager.getInstance().getTextName(R.string.in_meeting_invite_title, "in_meeting_invite_title") +
                         appname);
                shareMeetingTopic2Tv.setText(responseContent.meetingname);
                shareMeetingIdTv.setText(meetingid);
                // starttime and endtime must contain a space separating date and time; without
                // one, indexing element 1 throws.
                String[] startsp = responseContent.starttime.split(" ");
                String[] finishsp = responseContent.endtime.split(" ");
                String[] finishhoursp = finishsp[0].split("-");
                shareMeetingStarttimeTv.setText(startsp[0]+" "+startsp[1]);
                shareMeetingFinishtimeTv.setText(finishsp[0]+" "+finishsp[1]);
                meetingTopic = responseContent.meetingname;
                meetingStartTime = responseContent.starttime;
                // addschedule reads the topic and the start and end, in seconds, from meetingInfomation.
                try {
                    DateFormat vmsdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    MeetingInfomation info = new MeetingInfomation();
                    info.topic = responseContent.meetingname;
                    // The format has no seconds field, so parsed times fall on whole minutes.
                    // Dividing the millisecond result by 1000 stores seconds; for example 90000 ms
                    // becomes "90", and addschedule multiplies it back.
                    info.expectStarttime = String.valueOf(vmsdf.parse(responseContent.starttime).getTime() / 1000);
                    info.expectEndtime = String.valueOf(vmsdf.parse(responseContent.endtime).getTime() / 1000);
                    meetingInfomation = info;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The password row is shown only when the server returned a non-empty password;
                // otherwise it is removed from the layout.
                if (!TextUtils.isEmpty(responseContent.password)){//会议密码
                    shareMeetingPwdTv.setText(responseContent.password);
                    rlmeetingpwd.setVisibility(View.VISIBLE);
                }else{
                    rlmeetingpwd.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                removeLoadingView();
                if (HttpErrorCode.checkNetworkError(statusCode)) {
                    CustomToast
                            .show(MedicalApplication.shareInstance(),
                                    OemManager.getInstance().getTextName(
                                            R.string.toast_network_fail,
                                            "toast_network_fail"),
                                    1);
                } else {

                    switch (statusCode) {
                        // The three finishing branches differ only in which message string they
                        // show.
                        case -90000:
                            CustomToast
                                    .show(ShareOrderMeetingActivity.this,
                                            OemManager
                                                    .getInstance()
                                                    .getTextName(
                                                            R.string.toast_outer_meeting_finish,
                                                            "toast_outer_meeting_finish"),
                                            1);
                            ShareOrderMeetingActivity.this.finish();
                            break;
                        case -90001:
                            CustomToast
                                    .show(ShareOrderMeetingActivity.this,
                                            OemManager
                                                    .getInstance()
                                                    .getTextName(
                                                            R.string.toast_outer_get_meetinginfo_fail,
                                                            "toast_outer_get_meetinginfo_fail"),
                                            1);
                            ShareOrderMeetingActivity.this.finish();
                            break;
                        case -80098:// token过期
                            AccountManager.getInstance(
                                    MedicalApplication.shareInstance())
                                    .tokenAuthFail(statusCode);
                            break;
                        default:
                            CustomToast
                                    .show(ShareOrderMeetingActivity.this,
                                            OemManager
                                                    .getInstance()
                                                    .getTextName(
                                                            R.string.toast_outer_get_meetinginfo_fail,
                                                            "toast_outer_get_meetinginfo_fail"),
                                            1);
                            ShareOrderMeetingActivity.this.finish();
                            break;
                    }
                }
            }
        };

        // The loading dialog is shown after the request has been sent, so the callbacks'
        // removeLoadingView calls are matched to it.
        if (!TextUtils.isEmpty(meetingid)) {
            vmsGetMeetingInfo.getMeetingInfo(AccountManager.getInstance(
                    MedicalApplication.shareInstance()).getVmsuserinfo()
                    .token, meetingid);
            showLoading(vmsGetMeetingInfo);
        } else {
            CustomToast.show(this, OemManager.getInstance().getTextName(R.string.toast_outer_cancel_get_meetinginfo_reenter, "toast_outer_cancel_get_meetinginfo_reenter"), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Fetches the invite link without a loading dialog; only a successful response sets
     * meetingUrl.
     */
    private void getmeetingshareurl(String meetingid) {
        VmsGetShareUrl vmsGetShareUrl = new VmsGetShareUrl() {

            @Override
            protected void onSuccess(String responseContent) {
                // The raw response body is stored as the link and used as-is in the share text.
                meetingUrl = responseContent;
            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                // Network errors and other failures are both reported here, and meetingUrl
                // stays null.
                if (HttpErrorCode.checkNetworkError(statusCode)) {
                    CustomToast
                            .show(MedicalApplication.shareInstance(),
                                    OemManager.getInstance().getTextName(
                                            R.string.toast_network_fail,
                                            "toast_network_fail"),
                                    1);
                } else {
                    CustomToast
                            .show(MedicalApplication.shareInstance(),
                                    OemManager.getInstance().getTextName(
                                            R.string.toast_outer_get_meetinginfo_fail,
                                            "toast_outer_get_meetinginfo_fail"),
                                    1);
                }
            }
        };
        // The token comes from a getter here, while the meeting-info request reads the token field
        // directly.
        vmsGetShareUrl
                .getshareurl(AccountManager.getInstance(this).getVmsuserinfo()
                        .getToken(), meetingid);

    }

    /**
     * 显示loading框，绑定onCancelListener
     *
     * @param vmsGetMeetingInfo
     */
    private void showLoading(final VmsGetMeetingInfo vmsGetMeetingInfo) {
        showLoadingView(OemManager.getInstance().getTextName(
                R.string.toast_getting_meetinginfo, "toast_getting_meetinginfo"),
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                        // Cancelling the request keeps its callbacks from updating the views after
                        // the user has given up waiting.
                        vmsGetMeetingInfo.cancel();
                        CustomToast
                                .show(getApplicationContext(),
                                        OemManager
                                                .getInstance()
                                                .getTextName(
                                                        R.string.toast_outer_cancel_get_meetinginfo,
                                                        "toast_outer_cancel_get_meetinginfo"),
                                        0);
                    }
                });
    }

    /**
     * Builds the invitation as five lines: inviter nickname with title and app name, then topic,
     * start time, meeting number and link. Each of the last four is labelled and joined with a
     * full-width colon. The start time is the server string unchanged, not the reformatted
     * calendar value.
     */
    private String getShareContent() {
        String appname = OemManager.getInstance().getOemSharedPreferences()
                .getString("appname", getString(R.string.app_name));
        String shareContent = AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().nickname
                + OemManager.getInstance().getTextName(R.string.in_meeting_invite_title,"in_meeting_invite_title")
                + appname
                + "\n"
                + OemManager.getInstance().getTextName(R.string.in_meeting_invite_topic_lab,"in_meeting_invite_topic_lab") + "："
                + meetingTopic
                + "\n"
                + OemManager.getInstance().getTextName(R.string.in_meeting_invite_begin_time,"in_meeting_invite_begin_time")
                + "："
                + meetingStartTime
                + "\n"
                + OemManager.getInstance().getTextName(R.string.in_meeting_invite_meeting_num,"in_meeting_invite_meeting_num") + "："
                + meetingId
                + "\n"
                + OemManager.getInstance().getTextName(R.string.share_reseve_meeting_click_link_join,"share_reseve_meeting_click_link_join")
                + "："
                + meetingUrl;

        // Logs the full text before it is returned to the WeChat, SMS, clipboard and calendar
        // actions.
        CustomLog.i(TAG, " shareContent = " + shareContent);

        return shareContent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (api != null){
            api.unregisterApp();
            api.detach();
        }
    }

}
