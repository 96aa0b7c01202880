/*
 * Dialog-styled activity that asks for a meeting password, checks it with the server and, if it
 * passes, joins the meeting. initWidget copies the Intent extras into fields and enables confirm
 * only while the text field holds text. Confirm calls execCheckMeetingPassword, which sends the
 * MD5 of the password through VmsPasswordValidate and shows a cancellable loading view. On success
 * it starts joinMeeting with the plain password and finishes. A successful join broadcasts,
 * updates the application-wide recent-meetings list (no duplicates, at most five) and saves it
 * under the key from the "successkey" extra. Each failure shows a toast, and most failures are
 * also reported through reportAbnormalInfoAction.
 */
package cn.galnefen.redmeeting.meeting.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.galnefen.redmeeting.AccountManager;
import cn.galnefen.redmeeting.MedicalApplication;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.config.SettingData;
import cn.galnefen.redmeeting.home.bean.JoinSuccseeInfoBean;
import cn.galnefen.redmeeting.meeting.meetingManage.MedicalMeetingManage;
import cn.galnefen.redmeeting.util.CommonUtil;
import cn.galnefen.redmeeting.util.CustomToast;
import cn.galnefen.redmeeting.util.oem.OemManager;
import cn.obvolor.datacenter.meetingmanage.ModifyMeetingInviters;
import cn.obvolor.datacenter.meetingmanage.data.ResponseEmpty;
import cn.obvolor.datacenter.vmscenter.VmsPasswordValidate;
import cn.obvolor.log.CustomLog;
import cn.obvolor.meetinginforeport.InfoReportManager;
import cn.obvolor.network.httprequest.HttpErrorCode;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入会议密码页面
 */
public class InputMeetingPasswordDialog extends BaseActivity implements
        View.OnClickListener {
    /**
     * Only some log calls use this field. The others use TAG, which is not declared in this class
     * and so comes from the superclass.
     */
    private String tag = InputMeetingPasswordDialog.class.getName();
    private TextView passwordTitle;
    private TextView cancelBtn;
    private TextView confirmBtn;
    private EditText contentEt;
    private String Pwd = null;
    /**
     * The fields below are filled only from Intent extras in initWidget. A missing string extra
     * leaves its field null.
     */
    private String vmstoken;
    private String meetingId;
    private String groupid;
    /**
     * This is kept as a String rather than a boolean because setMeetingInfo tells apart the three
     * texts "true", "false" and "null".
     */
    private String isInputID;
    private Boolean needGroupid;
    private String nickName;
    private String nubeNumber;
    private String nube;
    private String topic;
    /**
     * This is passed as the first argument to modifymeetingInviter in adduser. It is 1 when the
     * extra is absent.
     */
    private int meetingType;
    private boolean isComeByUrl = false;

    /**
     * SaveHistroylist uses this as the key when it writes the serialized history into the
     * "recentlyjoinid" preferences.
     */
    private String mMeetingsuccessKey;

    /**
     * The layout must be set before initWidget runs, because every findViewById there looks up
     * views in this layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_meeting_password);
        CustomLog.d(tag, "InputMeetingPasswordDialog onCreate");
        initWidget();
    }

    /* 初始化控件 */
    @SuppressWarnings("deprecation")
    private void initWidget() {
        CustomLog.i(TAG, "initWidget()");
        vmstoken = getIntent().getStringExtra("vmstoken");
        nubeNumber = getIntent().getStringExtra("nubeNumber");
        nickName = getIntent().getStringExtra("nickName");
        meetingId = getIntent().getStringExtra("meetingId");
        groupid = getIntent().getStringExtra("groupId");
        // This defaults to false when the caller does not pass "needGroupId".
        needGroupid = getIntent().getBooleanExtra("needGroupId", false);
        isInputID = getIntent().getStringExtra("isInputID");

        topic = getIntent().getStringExtra("topic");
        meetingType = getIntent().getIntExtra("meetingType", 1);
        // 需要返回对应SharedPreferences的Key
        mMeetingsuccessKey = getIntent().getStringExtra("successkey");
        // This defaults to false when the extra is missing.
        isComeByUrl = getIntent().getBooleanExtra("isComeByUrl", false);
        passwordTitle = (TextView) findViewById(R.id.tv_input_meeting_password_title);
        cancelBtn = (TextView) this
                .findViewById(R.id.input_meeting_password_dialog_left_button);
        cancelBtn.setOnClickListener(this);
        cancelBtn.setFocusable(true);

        confirmBtn = (TextView) this
                .findViewById(R.id.input_meeting_password_dialog_right_button);
        confirmBtn.setOnClickListener(this);
        confirmBtn.setFocusable(true);
        confirmBtn.requestFocus();
        // Touching outside does not close this activity. Only the two buttons or a back action
        // leave it.
        this.setFinishOnTouchOutside(false);

        contentEt = (EditText) this
                .findViewById(R.id.et_input_meeting_password_content);

        // Only TV devices replace the title and hint. Other devices keep the text set in the
        // layout.
        if (SettingData.runDevice == SettingData.RunDevice.TV) {
            passwordTitle.setText(R.string.alert_input_meeting_pwd_title);
            contentEt.setHint(R.string.alert_input_meeting_pwd_hint);
        }

        // This must come after setOnClickListener, which makes a view clickable. Confirm stays
        // inert until the watcher below sees text.
        confirmBtn.setClickable(false);
        contentEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any non-empty text enables confirm, including a single space. For example,
                // typing "a" turns it on and deleting back to "" turns it off again.
                if (contentEt.getText() != null
                        && !contentEt.getText().toString()
                                .equalsIgnoreCase("")) {

                    confirmBtn
                            .setBackgroundResource(R.drawable.custom_dialog_right_btn_selector);
                    confirmBtn.setClickable(true);
                } else {
                    confirmBtn.setClickable(false);
                }

            }
        });
    }

    @SuppressLint("ShowToast")
    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id. Any other view that reaches here does nothing.
        switch (v.getId()) {
        // cancel
        case R.id.input_meeting_password_dialog_left_button:
            CustomLog.i(tag, "click cancel button");
            finish();
            break;
        // confirm
        case R.id.input_meeting_password_dialog_right_button:
            CustomLog.i(tag, "click confirm button");
            // The password is taken exactly as typed, without trimming. The same text is later
            // both hashed for the check and sent plain to the join call.
            String password = contentEt.getText().toString();

            execCheckMeetingPassword(vmstoken, meetingId, password);
            break;

        default:
            break;
        }

    }

    /* 校验会议密码 */
    private void execCheckMeetingPassword(String token, final String meetingId,
            final String pwd) {
        CustomLog.i(tag, "execCheckMeetingPassword, meetingId =" + meetingId);
        // The callbacks capture meetingId and pwd. So joinMeeting receives the plain password
        // while the server check receives only its MD5.
        final VmsPasswordValidate vmsPasswordValidate = new VmsPasswordValidate() {

            @Override
            protected void onSuccess(String responseContent) {
                // The join is started before finish(), so the join request and its listener are
                // registered before this activity closes.
                joinMeeting(meetingId, pwd);
                finish();
            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                CustomLog.e(TAG, " VmsPasswordValidate onFail statusInfo "
                        + statusInfo + " statusCode " + statusCode);
                // The loading view is removed first, so every failure branch below, including
                // those that return early, leaves no waiting view behind.
                removeLoadingView();
                // Every failure is reported with the raw status code and text before any branch
                // decides what to show the user.
                MedicalMeetingManage.getInstance().reportAbnormalInfoAction(
                        1010, 2003, statusCode, statusInfo);
                // Network errors get only a generic long toast and never reach the status-code
                // switch.
                if (HttpErrorCode.checkNetworkError(statusCode)) {
                    CustomToast
                            .show(MedicalApplication.shareInstance(),
                                    OemManager.getInstance().getTextName(
                                            R.string.toast_network_fail,
                                            "toast_network_fail"),
                                    Toast.LENGTH_LONG);
                    return;
                }

                switch (statusCode) {
                case -90000:// 会议密码验证错误
                    CustomToast.show(
                            MedicalApplication.shareInstance(),
                            OemManager
                                    .getInstance()
                                    .getTextName(
                                            R.string.toast_outer_password_error,
                                            "toast_outer_password_error"),
                            Toast.LENGTH_SHORT);
                    break;
                case -90001: // 会议不存在
                    CustomToast
                            .show(MedicalApplication.shareInstance(),
                                    OemManager
                                            .getInstance()
                                            .getTextName(
                                                    R.string.toast_outer_nonexistent_meeting_,
                                                    "toast_outer_nonexistent_meeting_"),
                                    Toast.LENGTH_SHORT);
                    break;
                // This code produces no toast. It is handed to AccountManager.tokenAuthFail, and
                // the method returns.
                case -80098:
                    AccountManager.getInstance(
                            MedicalApplication.shareInstance()).tokenAuthFail(
                            statusCode);
                    return;
                // Any other code shows nothing beyond the report above. The activity stays open so
                // the user can try again.
                default:
                    break;
                }

            }
        };
        // Only the MD5 digest from CommonUtil.string2MD5 is sent to the server, never the plain
        // password. The request starts before the loading view appears.
        vmsPasswordValidate.Validate(token, meetingId,
                CommonUtil.string2MD5(pwd));
        // Cancelling the loading view dismisses it, cancels the validation request and shows a
        // toast. The activity stays open.
        showLoadingView(
                OemManager.getInstance().getTextName(
                        R.string.toast_out_verifying, "toast_out_verifying"),
                new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                        vmsPasswordValidate.cancel();
                        CustomToast
                                .show(getApplicationContext(),
                                        OemManager
                                                .getInstance()
                                                .getTextName(
                                                        R.string.toast_out_verification_cancel,
                                                        "toast_out_verification_cancel"),
                                        Toast.LENGTH_SHORT);
                    }
                });

    }

    /**
     * 统计信息
     */
    private void setMeetingInfo(String meetingid) {
        // 从输入ID中进入
        if (isInputID.equals("true")) {
            // isInputID must be non-null, since equals is called on it. meetingid must parse as an
            // int, or Integer.parseInt throws NumberFormatException. Any text other than the three
            // handled ones records nothing.
            InfoReportManager.startMeeting(
                    InfoReportManager.JoinMeetingStyle.InputId,
                    Integer.parseInt(meetingid));
        }
        // 从列表中进入
        else if (isInputID.equals("false")) {
            InfoReportManager.startMeeting(
                    InfoReportManager.JoinMeetingStyle.FromList,
                    Integer.parseInt(meetingid));
        }
        // 从被邀请进入
        else if (isInputID.equals("null")) {
            InfoReportManager.startMeeting(
                    InfoReportManager.JoinMeetingStyle.Invited,
                    Integer.parseInt(meetingid));
        }
    }

    /**
     * 描述：加入会议
     * 
     */
    private void joinMeeting(final String meetingId, final String meetingPwd) {
        CustomLog.i(TAG, "joinMeeting(), meetingId =" + meetingId);
        // These switches are read from the "setbyjoinbtn" preferences. A missing key means camera
        // or microphone is off, because getBoolean falls back to false.
        SharedPreferences mSPreferences = MedicalApplication.shareInstance()
                .getSharedPreferences("setbyjoinbtn", Context.MODE_PRIVATE);
        // 得到保存的值判断要不要先打开摄像头和麦克风
        boolean upCameraSeting = mSPreferences
                .getBoolean("cameraSetting", false);
        boolean upMicSeting = mSPreferences.getBoolean("micSetting", false);
        // 首先请求会议信息
        int joinResult = MedicalMeetingManage.getInstance().joinMeeting(
                meetingId,
                AccountManager.getInstance(this).getVmsuserinfo().getNickname(),
                "", meetingPwd, 1, upCameraSeting, upMicSeting,
                new MedicalMeetingManage.OnJoinMeetingListener() {

                    @Override
                    public void onJoinMeeting(String valueDes, int valueCode) {
                        CustomLog.i(TAG, "onJoinMeeting, valueDes =" + valueDes
                                + ", valueCode =" + valueCode);
                        // A valueCode of 0 means the join succeeded. Only this branch removes the
                        // loading view itself.
                        if (valueCode == 0) {
                            removeLoadingView();

                            // 获取OEM配置应用名字
                            String appName = OemManager.getInstance()
                                    .getOemSharedPreferences()
                                    .getString("appname",
                                            getString(R.string.app_name));
                            // The app name comes from the OEM preferences key "appname". If that
                            // key is unset, it falls back to R.string.app_name. The meeting
                            // manager receives the name before the success broadcast goes out.
                            MedicalMeetingManage.getInstance().setOemAppName(
                                    appName);

                            // The success broadcast is sent before the history list is changed or
                            // saved.
                            sendJoinMeetingBroadCast();
                            // Entries with this meetingId are removed, the new entry is appended
                            // at the end, and the oldest entry is dropped if the list exceeds
                            // five. For example, [A,B,C,D,E] joining C becomes [A,B,D,E,C], while
                            // joining F becomes [A,B,C,D,E,F] and then [B,C,D,E,F].
                            if (MedicalApplication.shareInstance().histroyMeetinglist
                                    .size() != 0) {
                                // Matches are removed by index while the loop keeps counting
                                // upward.
                                for (int i = 0; i <= MedicalApplication
                                        .shareInstance().histroyMeetinglist
                                        .size() - 1; i = i + 1) {
                                    if (MedicalApplication.shareInstance().histroyMeetinglist
                                            .get(i).meetingid.equals(meetingId)) {
                                        MedicalApplication.shareInstance().histroyMeetinglist
                                                .remove(i);
                                    }
                                }
                                CustomLog.d(TAG,
                                        "去重" + MedicalApplication
                                                .shareInstance().histroyMeetinglist
                                                .toString());

                                // The newest meeting always goes to the end, so index 0 holds the
                                // oldest remembered join.
                                MedicalApplication.shareInstance().histroyMeetinglist
                                        .add(new JoinSuccseeInfoBean(topic,
                                                meetingId));
                                // At most one entry is dropped here. The list therefore stays at
                                // five or fewer only if it held five or fewer before this join.
                                if (MedicalApplication.shareInstance().histroyMeetinglist
                                        .size() > 5) {
                                    MedicalApplication.shareInstance().histroyMeetinglist
                                            .remove(0);
                                }
                            } else {
                                // An empty list has nothing to deduplicate or trim, so the entry
                                // is simply appended.
                                MedicalApplication.shareInstance().histroyMeetinglist
                                        .add(new JoinSuccseeInfoBean(topic,
                                                meetingId));
                            }

                            CustomLog.d(
                                    TAG,
                                    MedicalApplication
                                            .shareInstance().histroyMeetinglist
                                            .toString());

                            // The whole list is rewritten to preferences after every successful
                            // join, not just the new entry.
                            SaveHistroylist(MedicalApplication.shareInstance().histroyMeetinglist);
                        } else {
                            // 加入会议失败
                            switch (valueCode) {
                            case -2012: // 会议已加锁
                                CustomToast.show(
                                        MedicalApplication.shareInstance(),
                                        "会议已加锁", Toast.LENGTH_SHORT);
                                break;
                            case -2061: // 会议方数达到上限
                                CustomToast
                                        .show(MedicalApplication.shareInstance(),
                                                "会议方数达到上限", Toast.LENGTH_SHORT);
                                break;
                            case -2062: // 会议密码错误
                                CustomToast
                                        .show(MedicalApplication.shareInstance(),
                                                "会议密码错误", Toast.LENGTH_SHORT);
                                break;
                            // Other nonzero codes get the OEM-configurable generic failure text.
                            // The three codes above use fixed strings instead.
                            default:
                                CustomToast.show(MedicalApplication.shareInstance(), OemManager
                                        .getInstance().getTextName(
                                                R.string.toast_inner_join_meeting_failed,
                                                "toast_inner_join_meeting_failed"), Toast.LENGTH_SHORT);

                                break;
                            }
                            // Every nonzero valueCode is reported here, including the three that
                            // have their own toast.
                            MedicalMeetingManage.getInstance()
                                    .reportAbnormalInfoAction(
                                            1008,
                                            2003,
                                            valueCode, "加入会议失败");
                        }

                    }
                });
        // joinResult is the immediate outcome of starting the join. Only 0 shows a cancellable
        // waiting view. Any other value takes the else branch with a toast and a report.
        if (joinResult == 0) {
            // 弹出正在获取信息的框
            showLoadingView(
                    OemManager
                            .getInstance()
                            .getTextName(R.string.toast_out_please_later,
                                    "toast_out_please_later"),
                    new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {

                            dialog.dismiss();
                            // Cancelling passes this activity's name to cancelJoinMeeting, which
                            // stops the pending join.
                            MedicalMeetingManage.getInstance()
                                    .cancelJoinMeeting("InputMeetingPasswordDialog");
                            CustomToast
                                    .show(getApplicationContext(),
                                            OemManager
                                                    .getInstance()
                                                    .getTextName(
                                                            R.string.toast_outer_cancel_get_meetinginfo,
                                                            "toast_outer_cancel_get_meetinginfo"),
                                            Toast.LENGTH_SHORT);
                        }
                    });

        } else {

            // This branch uses the activity as the toast context, while the callbacks above use
            // the application instance.
            CustomToast.show(
                    this,
                    OemManager
                            .getInstance()
                            .getTextName(
                                    R.string.toast_inner_join_meeting_failed,
                                    "toast_inner_join_meeting_failed"),
                    Toast.LENGTH_SHORT);

            // A request that could not start is reported with the returned joinResult rather than
            // a server value.
            MedicalMeetingManage.getInstance().reportAbnormalInfoAction(
                    1008,
                    2003, joinResult,
                    "加入会议失败");
        }
    }

    /**
     * @param histroylist
     * @Description: 历史会议记录保存处
     */
    @SuppressWarnings("unused")
    public void SaveHistroylist(ArrayList<JoinSuccseeInfoBean> histroylist) {
        // Each entry is written as topic, then "￥&￥", then meetingid, then "&￥&". For example,
        // [(T1,"123"),(T2,"456")] becomes "T1￥&￥123&￥&T2￥&￥456&￥&". A null topic is written as the
        // text "null" by string concatenation.
        StringBuilder builder = new StringBuilder();
        SharedPreferences sharedPreferences = MedicalApplication.shareInstance().getSharedPreferences("recentlyjoinid",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        // An empty list skips the loop, so an empty string is stored and replaces any previous
        // history under the same key.
        if (histroylist.size() > 0) {
            for (int i = 0; i < histroylist.size(); i++) {

                // 使用字符连接 分割
                builder.append(histroylist.get(i).topic + "￥&￥"
                        + histroylist.get(i).meetingid + "&￥&");
            }
        }
        String baocunzhi = builder.toString();
        // The key comes from the "successkey" extra, so callers passing different keys keep
        // separate histories in the same preferences file.
        editor.putString(mMeetingsuccessKey, baocunzhi);
        // apply() returns at once and writes to disk in the background. The in-memory preferences
        // reflect the new value immediately.
        editor.apply();
        CustomLog.d(TAG, "保存历史会议记录" + histroylist.toString());
    }

    /**
     * 描述：邀请用户入会(目前没用)
     * 
     */

    private void adduser(String token, String meetingid, String User,
            String phone) {
        CustomLog.i(TAG, "adduser()  :会议id" + meetingid + " 被邀请视讯号" + User);
        // Each list holds exactly one invitee: the user number and its phone, at matching
        // positions.
        List<String> bycalledList = new ArrayList<String>();
        List<String> phonelist = new ArrayList<String>();
        bycalledList.add(User);
        phonelist.add(phone);
        // Both callbacks only delegate to the superclass, so the outcome is not shown to the user.
        ModifyMeetingInviters mi = new ModifyMeetingInviters() {
            @Override
            protected void onSuccess(ResponseEmpty responseContent) {

                super.onSuccess(responseContent);

            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                super.onFail(statusCode, statusInfo);

            }
        };

        // meetingid must parse as an int, or Integer.parseInt throws NumberFormatException before
        // any request is made.
        mi.modifymeetingInviter(meetingType, "JMeeting", token,
                Integer.parseInt(meetingid), bycalledList, phonelist, "1");

    }

    /**
     * 描述：发送广播(加入会议成功)
     * 
     */
    private void sendJoinMeetingBroadCast() {
        CustomLog.i(TAG, "sendJoinMeetingBroadCast()");
        // The intent carries only the action "ACTION_JOIN_MEETING_SUCCESS" and no extras, so
        // receivers learn only that a join succeeded.
        Intent mIntent = new Intent();
        mIntent.setAction("ACTION_JOIN_MEETING_SUCCESS");
        sendBroadcast(mIntent);
    }

}
