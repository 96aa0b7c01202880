/*
 * Lets the user start a new video meeting and join it at once, optionally protected by a random
 * six-digit password. Toggling the switch generates or clears the password in meetingpwd_tv, and
 * that text is the value sent to both the create request and the join call. On a successful
 * create, the returned meeting id is joined through MedicalMeetingManage using the camera and mic
 * flags read from the "setting" preferences. A successful join then fetches the meeting info,
 * records it in the app-wide history list (trimmed to five) and closes the screen. onDestroy
 * writes that list into preferences under the key passed in the intent.
 */
package cn.galnefen.redmeeting.home.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.security.SecureRandom;

import cn.galnefen.redmeeting.AccountManager;
import cn.galnefen.redmeeting.MedicalApplication;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.home.bean.JoinSuccseeInfoBean;
import cn.galnefen.redmeeting.meeting.RedoMeetingAction;
import cn.galnefen.redmeeting.meeting.meetingManage.MedicalMeetingManage;
import cn.galnefen.redmeeting.profiles.view.SwitchButton;
import cn.galnefen.redmeeting.util.CustomToast;
import cn.galnefen.redmeeting.util.TitleBar;
import cn.galnefen.redmeeting.util.oem.OemManager;
import cn.obvolor.datacenter.vmscenter.VmsCreateMeeting;
import cn.obvolor.datacenter.vmscenter.VmsGetMeetingInfo;
import cn.obvolor.datacenter.vmscenter.data.VmsMeetingInfo;
import cn.obvolor.log.CustomLog;
import cn.obvolor.network.httprequest.HttpErrorCode;

/**
 * Screen for convening a meeting; its layout comes from activity_convene_meeting and every visible
 * label is resolved through OemManager.
 */
public class ConveneMeetingActivity extends BaseActivity {

    private static final String TAG = "ConveneMeetingActivity";
    private Button convene_meeting_btn;
    private TextView conveneMeetingEncryptSwitchTv,meeting_pwd_txt;

    /**
     * Mirrors the encryption switch and picks which create request is sent: with the password or
     * with an empty one.
     */
    private boolean isencryption = false;
    private RedoMeetingAction redoMeetingAction = null;
    private SwitchButton encryptionSwitch;
    private TextView meetingpwd_tv ;
    /**
     * Progress of the create and join flow: set to JION when joinMeeting returns 0, and back to
     * NONE on any failure or once the join callback reports success.
     */
    enum State {
        NONE,
        CREATEING,
        JION,
        GETNOWMEETING,
        GETMEETINGINFO;
    }
    private State state = State.NONE;
    private TitleBar titleBar;
    /**
     * Read from the "successkey" intent extra and used in onDestroy as the preference key under
     * which the meeting history string is stored.
     */
    private String mMeetingsuccessKey;

    private static final int MEETING_PROCESS_NOT_INIT_FINISHED = -2;
    private static final int MEETING_PROCESS_NOT_INIT = -1;

    /**
     * These defaults match the defaults used when reading the "setting" preferences in initWidget.
     */
    private boolean iscarema = false;
    private boolean ismic = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convene_meeting);
        CustomLog.d(TAG, "onCreate()");

        initWidget();
    }

    private void initWidget() {
        CustomLog.d(TAG, "initWidget()");
        // Registered here and removed again in onDestroy, so init callbacks only reach this screen
        // while it exists.
        MedicalMeetingManage.getInstance().addMeetingFragmentOnInitListener(mOnInitListener);
        mMeetingsuccessKey = getIntent().getStringExtra("successkey");
        titleBar = getTitleBar();
        // Each label is looked up by resource id plus a key name, so OEM builds can supply their
        // own text.
        titleBar.setBackText(OemManager.getInstance().getTextName(R.string.convene_meeting_cancel,"convene_meeting_cancel"));
        titleBar.setTitle(OemManager.getInstance().getTextName(R.string.convene_meeting_title,"convene_meeting_title"));
        conveneMeetingEncryptSwitchTv = (TextView) findViewById(R.id.convene_meeting_encrypt_switch_tv);
        meeting_pwd_txt = (TextView) findViewById(R.id.meeting_pwd_txt);
        convene_meeting_btn = (Button) findViewById(R.id.convene_meeting_btn);
        conveneMeetingEncryptSwitchTv.setText(OemManager.getInstance()
                .getTextName(R.string.convene_meeting_encrypt_switch, "convene_meeting_encrypt_switch"));
        convene_meeting_btn.setText(OemManager.getInstance()
                .getTextName(R.string.convene_meeting_action, "convene_meeting_action"));
        meeting_pwd_txt.setText(OemManager.getInstance()
                .getTextName(R.string.convene_meeting_random_pwd, "convene_meeting_random_pwd"));
        encryptionSwitch = (SwitchButton) findViewById(R.id.encryption_Switch);
        encryptionSwitch.setOnBackgroundResource(R.drawable.switch_true);
        encryptionSwitch.setOffBackgroundResource(R.drawable.switch_false);
        meetingpwd_tv = (TextView) findViewById(R.id.meetingpwd_tv);

        encryptionSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean checked) {
                // A new password is generated on every switch-on, so switching off and on again
                // replaces the previous one.
                isencryption = checked;
                if (isencryption) {
                    //调用随机密码生成方法
                    int meetimgpwd = creatmeetpwd();
                    meetingpwd_tv.setText("" + meetimgpwd);
                    meeting_pwd_txt.setVisibility(View.VISIBLE);
                    meetingpwd_tv.setVisibility(View.VISIBLE);

                } else {
                    // Clearing the text matters: the join call reads this view, so it sends an
                    // empty password whenever encryption is off.
                    meetingpwd_tv.setText("");
                    meeting_pwd_txt.setVisibility(View.INVISIBLE);
                    meetingpwd_tv.setVisibility(View.INVISIBLE);
                }
            }
        });
        convene_meeting_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                createAndJoinVideoMeeting();
            }
        });
        // Camera and mic flags are read once here and passed unchanged to joinMeeting.
        SharedPreferences setsp = getSharedPreferences("setting", Context.MODE_PRIVATE);
        iscarema = setsp.getBoolean("iscarema", false);
        ismic = setsp.getBoolean("ismic", true);
    }

    /**
     * 产生6位密码
     */
    private int creatmeetpwd() {
        // nextInt(900000) yields 0 to 899999, and adding 100000 gives 100000 to 999999, so the
        // value always has six digits; for example 0 becomes 100000 and 899999 becomes 999999.
        int pwd = new SecureRandom().nextInt(900000) + 100000;
        return pwd;
    }

    /**
     * 创建并加入视频会议
     */
    private void createAndJoinVideoMeeting() {
        CustomLog.i(TAG, "创建并加入视频会议");
        // When a meeting is already active, only a toast is shown and no create request is sent.
        if (!TextUtils.isEmpty(MedicalMeetingManage.getInstance().getActiveMeetingId())) {
            CustomToast.show(MedicalApplication.shareInstance(), OemManager.getInstance()
                    .getTextName(R.string.toast_outer_is_vedio_wait_try, "toast_outer_is_vedio_wait_try"),
                    Toast.LENGTH_SHORT);
        } else {
            // The callback is built before the request is sent; it treats a non-empty response
            // body as the new meeting id.
            VmsCreateMeeting vmsCreateMeeting = new VmsCreateMeeting() {
                @Override
                protected void onSuccess(final String responseContent) {
                    CustomLog.d(TAG, "VmsCreateMeeting, onSuccess(), meetingId =" + responseContent);
                    // The loading view is dismissed as soon as the create request returns, before
                    // the join is attempted.
                    removeLoadingView();

                    if (!TextUtils.isEmpty(responseContent)) {

                        // Reads the same text view the create request used, so create and join
                        // always carry the same password.
                        String pwd = meetingpwd_tv.getText().toString();
                        // Join is two-stage: the return value says whether the request was
                        // accepted, and the real outcome arrives later in onJoinMeeting.
                        int res = MedicalMeetingManage.getInstance()
                                .joinMeeting(responseContent, AccountManager.getInstance(ConveneMeetingActivity.this).getVmsuserinfo()
                                        .getNickname(), "", pwd, 1, iscarema, ismic, new MedicalMeetingManage.OnJoinMeetingListener() {
                                    @Override
                                    public void onJoinMeeting(String valueDes, int valueCode) {
                                        CustomLog.d(TAG, "onJoinMeeting, valueDes =" + valueDes +
                                                ", valueCode =" + valueCode);

                                        // On success the OEM app name falls back to app_name when
                                        // the "appname" preference is missing, and getMeetingInfo
                                        // then finishes this activity.
                                        if (valueCode == 0) {
                                            String appName = OemManager.getInstance().getOemSharedPreferences()
                                                    .getString("appname", getString(R.string.app_name));
                                            MedicalMeetingManage.getInstance().setOemAppName(appName);
                                            state = State.NONE;
                                            getMeetingInfo(responseContent);

                                        } else {
                                            // Three join error codes get their own fixed messages;
                                            // every other code gets the generic join-failed text.
                                            switch (valueCode) {

                                                case -2012:
                                                    CustomToast.show(MedicalApplication.shareInstance(), "会议已加锁", Toast.LENGTH_SHORT);
                                                    break;
                                                case -2061:
                                                    CustomToast.show(MedicalApplication.shareInstance(), "会议方数达到上限", Toast.LENGTH_SHORT);
                                                    break;
                                                case -2062:
                                                    CustomToast.show(MedicalApplication.shareInstance(), "会议密码错误", Toast.LENGTH_SHORT);
                                                    break;
                                                default:
                                                    CustomToast.show(MedicalApplication.shareInstance(),
                                                            OemManager.getInstance().getTextName(R.string.toast_inner_join_meeting_failed,
                                                                    "toast_inner_join_meeting_failed"), Toast.LENGTH_SHORT);
                                            }
                                            // The failure is reported with the raw valueCode
                                            // whichever message was shown.
                                            MedicalMeetingManage.getInstance().reportAbnormalInfoAction(1008, 2003,
                                                    valueCode, "加入会议失败");
                                        }


                                    }
                                });
                        // 0 only means the join request was accepted; the listener above still
                        // decides success or failure.
                        if (res == 0) {
                            state = State.JION;

                        } else {
                            CustomToast.show(MedicalApplication.shareInstance(), OemManager.getInstance()
                                    .getTextName(R.string.toast_inner_join_meeting_failed, "toast_inner_join_meeting_failed"), Toast.LENGTH_SHORT);
                            state = State.NONE;
                            removeLoadingView();
                            MedicalMeetingManage.getInstance().reportAbnormalInfoAction(1008, 2003, res, "加入会议失败");
                        }

                    } else {
                        // An empty response is treated as a failed create even though onSuccess
                        // was called, and -1 is reported as the code.
                        CustomToast.show(MedicalApplication.shareInstance(),
                                OemManager.getInstance()
                                        .getTextName(R.string.toast_outer_convene_meeting_fail, "toast_outer_convene_meeting_fail"),
                                Toast.LENGTH_SHORT);
                        state = State.NONE;
                        removeLoadingView();
                        MedicalMeetingManage.getInstance().reportAbnormalInfoAction(1007, 2003,
                                -1, "创建会议失败");
                    }
                }

                @Override
                protected void onFail(int statusCode, String statusInfo) {
                    CustomLog.e(TAG, "VmsCreateMeeting, onFail, statusCode =" + statusCode +
                            ", statusInfo =" + statusInfo);
                    removeLoadingView();
                    MedicalMeetingManage.getInstance().reportAbnormalInfoAction(1007, 2003,
                            statusCode, statusInfo);

                    if (HttpErrorCode.checkNetworkError(statusCode)) {
                        CustomToast.show(MedicalApplication.shareInstance(),
                                OemManager.getInstance()
                                        .getTextName(R.string.toast_network_fail, "toast_network_fail"), Toast.LENGTH_LONG);
                    } else if (statusCode == -80098) {
                        // This status code is handed to AccountManager as a token authentication
                        // failure instead of showing a toast.
                        AccountManager.getInstance(MedicalApplication.shareInstance()).tokenAuthFail(statusCode);
                    }
                }
            };

            // The loading view is shown before the request is sent; cancelling it only removes the
            // view and leaves the request object untouched.
            showLoadingView(OemManager.getInstance()
                    .getTextName(R.string.toast_out_please_later, "toast_out_please_later"), new android.content.DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    removeLoadingView();
                }
            }, true);

            // "0000" is also the default when no oem id is stored, so a missing preference takes
            // the empty-topic branch; other ids send the topic nickname + "的" + the OEM suffix.
            String oemId = getSharedPreferences("oem", Context.MODE_PRIVATE).getString("id", "0000");
            // The four create calls differ only in topic and password; token, meeting number and
            // the remaining arguments are identical.
            if (isencryption) {
                // The password is taken from the view, so it is whatever the last switch-on
                // generated.
                String pwd = meetingpwd_tv.getText().toString();
                if ("0000".equals(oemId)) {
                    vmsCreateMeeting.create(AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().token, ""
                            , AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().meetingnube, pwd, "", 0, false, false, 1, null);
                } else {
                    vmsCreateMeeting.create(AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().token, AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo()
                            .nickname + "的" + OemManager.getInstance()
                            .getTextName(R.string.convene_meeting_topic_suffix, "convene_meeting_topic_suffix"), AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().meetingnube, pwd, "", 0, false, false, 1, null);
                }
            } else {
                if ("0000".equals(oemId)) {
                    vmsCreateMeeting.create(AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().token, "",
                            AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().meetingnube, "", "", 0, false, false, 1, null);
                } else {
                    vmsCreateMeeting.create(AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().token,
                            AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().nickname + "的"
                                    + OemManager.getInstance()
                                    .getTextName(R.string.convene_meeting_topic_suffix,
                                            "convene_meeting_topic_suffix"), AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().meetingnube, "", "", 0, false, false, 1, null);
                }
            }

        }
    }

    /**
     * 查询会议信息并记入最近会议列表
     */
    private void getMeetingInfo(final String meetingIdStr) {
        // Called only after a successful join; both outcomes end by finishing the activity.
        CustomLog.i(TAG, "getMeetingInfo, meetingIdStr =" + meetingIdStr);
        VmsGetMeetingInfo vmsGetMeetingInfo = new VmsGetMeetingInfo() {
            @Override
            protected void onSuccess(VmsMeetingInfo responseContent) {
                // The meeting name from the server becomes the history topic, paired with the id
                // that was joined.
                MedicalApplication.shareInstance().histroyMeetinglist.add(new JoinSuccseeInfoBean(responseContent.meetingname, meetingIdStr));
                // Removes one entry from the front when the list exceeds five: adding a sixth
                // entry drops the oldest and leaves five.
                if (MedicalApplication.shareInstance().histroyMeetinglist.size() > 5) {
                    MedicalApplication.shareInstance().histroyMeetinglist.remove(0);
                }
                // Finishing triggers onDestroy, which persists the updated history list.
                finish();

            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                // Finish comes first and the toasts use the application context, so the message
                // still shows after the screen closes.
                finish();
                if (HttpErrorCode.checkNetworkError(statusCode)) {
                    CustomToast.show(MedicalApplication.shareInstance(),
                            OemManager.getInstance()
                                    .getTextName(R.string.toast_network_fail, "toast_network_fail"), Toast.LENGTH_LONG);

                } else {
                    // -90001 shows a fixed message, -90000 shows the server's statusInfo text, and
                    // anything else shows the generic meeting-info failure text.
                    switch (statusCode) {
                        case -90001:
                            CustomToast
                                    .show(MedicalApplication.shareInstance(), "会议不存在", Toast.LENGTH_SHORT);
                            break;
                        case -90000:
                            CustomToast.show(MedicalApplication.shareInstance(), statusInfo, Toast.LENGTH_SHORT);
                            break;
                        default:
                            CustomToast.show(MedicalApplication.shareInstance(), OemManager.getInstance()
                                            .getTextName(R.string.toast_outer_get_meetinginfo_fail, "toast_outer_get_meetinginfo_fail"),
                                    Toast.LENGTH_SHORT);
                            break;
                    }

                }
            }
        };
        vmsGetMeetingInfo.getMeetingInfo(AccountManager.getInstance(ConveneMeetingActivity.this).getVmsuserinfo().token, meetingIdStr);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        CustomLog.d(TAG, "onDestroy()");
        MedicalMeetingManage.getInstance().removeMeetingOnInitListener();
        StringBuilder stringBuilder = new StringBuilder();
        // The history is stored in the "recentlyjoinid" preference file, keyed by
        // mMeetingsuccessKey.
        SharedPreferences meetingidsp = MedicalApplication.shareInstance().getSharedPreferences("recentlyjoinid", Context.MODE_PRIVATE);
        SharedPreferences.Editor recentlyjoinid = meetingidsp.edit();
        if (MedicalApplication.shareInstance().histroyMeetinglist.size() > 0) {

            for (int i = 0; i < MedicalApplication.shareInstance().histroyMeetinglist.size(); i++) {

                // Each entry becomes topic + "￥&￥" + meetingid + "&￥&"; entries A/1 and B/2 give
                // "A￥&￥1&￥&B￥&￥2&￥&", and an empty list stores an empty string.
                stringBuilder.append(MedicalApplication.shareInstance().histroyMeetinglist.get(i).topic + "￥&￥" + MedicalApplication.shareInstance().histroyMeetinglist.get(i).meetingid + "&￥&");
            }

        }
        String joinedHistory = stringBuilder.toString();
        recentlyjoinid.putString(mMeetingsuccessKey, joinedHistory);
        // commit writes synchronously, so the history is on disk before onDestroy returns.
        recentlyjoinid.commit();
        MedicalMeetingManage.getInstance().removeMeetingOnInitListener();
    }

    /**
     * Reacts to the meeting process finishing initialisation; it only acts when redoMeetingAction
     * is set and asks for a re-create, which on success reruns createAndJoinVideoMeeting.
     */
    private MedicalMeetingManage.OnInitListener mOnInitListener = new MedicalMeetingManage.OnInitListener() {
        @Override
        public void onInit(String valueDes, int valueCode) {
            CustomLog.d(TAG, "收到会议进程初始化成功回调: onInit, valueDes ="
                    + valueDes + ", valueCode =" + valueCode);
            if (redoMeetingAction == null) {
                return;
            }
            // Any other non-negative code falls through to the cleanup at the end without acting.
            if (valueCode == 0) {
                CustomLog.v(TAG, "会议进程初始化 成功");
                //如果有重新创建会议的需要
                if (redoMeetingAction.needReCreateMeeting) {
                    CustomLog.i(TAG, "会议进程初始化成功，执行重新加会的操作");
                    removeLoadingView();
                    createAndJoinVideoMeeting();
                }
            } else if (valueCode < 0) {
                CustomLog.e(TAG, "会议进程初始化失败, valueCode =" + valueCode);
                //如果有重新创建会议的需要
                if (redoMeetingAction.needReCreateMeeting) {
                    removeLoadingView();
                    // On failure the pending re-create is dropped and the user sees the
                    // convene-failed toast.
                    redoMeetingAction.needReCreateMeeting = false;
                    redoMeetingAction = null;
                    CustomToast.show(MedicalApplication.shareInstance(),
                            OemManager.getInstance()
                                    .getTextName(R.string.toast_outer_convene_meeting_fail,
                                            "toast_outer_convene_meeting_fail"), Toast.LENGTH_SHORT);
                    removeLoadingView();
                }
                removeLoadingView();
            }

            // Clearing the flag on every path makes each pending re-create one-shot: a later init
            // callback returns early at the null check.
            if (redoMeetingAction != null) {
                redoMeetingAction.needReCreateMeeting = false;
                redoMeetingAction = null;
            }
        }
    };
}
