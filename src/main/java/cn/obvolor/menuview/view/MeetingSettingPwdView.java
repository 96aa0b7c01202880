/*
 * A panel for setting the current meeting's password. Cancel clears the input and hides the panel,
 * and Confirm checks the input and sends it through MeetingOuterManager. Labels, hints and toasts
 * come from OemUtils.getTextName, given each resource id and its key name. On success the subclass
 * gets the new password through pwdstyleNotify and the panel closes. On failure a toast shows the
 * error code and the failure is reported to the SDK.
 */
package cn.obvolor.menuview.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import galnefen.net.conference.ConferenceSDK;

import cn.obvolor.jmeetingsdk.ConferenceAgentListener;
import cn.obvolor.jmeetingsdk.MeetingOuterManager;
import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.log.CustomLog;
import cn.obvolor.util.CustomToast;
import cn.obvolor.util.OemUtils;

public abstract class MeetingSettingPwdView extends BaseMenuView {

    private final String TAG = "RedMeeting_SettingPwdView";

    private Context mContext;
    private ConferenceSDK mConferenceSDK;

    private String mAccountid;
    private int mMeetingid;
    private TextView qnOperateDialogBody;
    private EditText meetingSetPwdEd;
    private Button qnOperaeDialogLeftButton;
    private Button qnOperaeDialogRightButton;
    private RelativeLayout BgLayout;
    private Button hideViewBtn;

    public MeetingSettingPwdView(Context context, String accountid, int meetingid, ConferenceSDK conferenceSDK) {
        super(context, R.layout.meeting_roome_set_pwd);

        mContext = context;
        mAccountid = accountid;
        mMeetingid = meetingid;
        mConferenceSDK = conferenceSDK;

        initWidght();
    }

    private void initWidght() {
        qnOperateDialogBody = (TextView) findViewById(R.id.qn_operate_dialog_body);
        meetingSetPwdEd = (EditText) findViewById(R.id.meeting_set_pwd_ed);
        qnOperaeDialogLeftButton = (Button) findViewById(R.id.qn_operae_dialog_left_button);
        qnOperaeDialogRightButton = (Button) findViewById(R.id.qn_operae_dialog_right_button);
        hideViewBtn = (Button) findViewById(R.id.hide_view_btn);

        qnOperateDialogBody.setText(OemUtils.getTextName(mContext, R.string.in_meeting_setting_pwd_title, "in_meeting_setting_pwd_title"));
        meetingSetPwdEd.setHint(OemUtils.getTextName(mContext, R.string.in_meeting_setting_pwd_input_placeholder, "in_meeting_setting_pwd_input_placeholder"));
        qnOperaeDialogLeftButton.setText(OemUtils.getTextName(mContext, R.string.in_meeting_setting_encrypt_cancel, "in_meeting_setting_encrypt_cancel"));
        qnOperaeDialogRightButton.setText(OemUtils.getTextName(mContext, R.string.in_meeting_setting_encrypt_confirm, "in_meeting_setting_encrypt_confirm"));

        qnOperaeDialogLeftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissAndClear();
            }
        });
        qnOperaeDialogRightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setMeetingPwd();
            }
        });

        // The hide button only hides the soft keyboard and does not close the panel.
        hideViewBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideSoftInputFromWindow(mContext);
            }

        });

        BgLayout = (RelativeLayout) findViewById(R.id.qn_operate_dialog_body_parent);

        // 拦截对话框区域的点击
        BgLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * The password must be at least 6 characters. For example, "12345" only shows a toast, while
     * "123456" is sent as a set request, not a removal.
     */
    private void setMeetingPwd(){
        CustomLog.i(TAG,"setMeetingPwd()");

        final String pwd = meetingSetPwdEd.getText().toString();

        CustomLog.i(TAG, "输入的密码 length=" + pwd.length());

        if(TextUtils.isEmpty(pwd)||pwd.length() < 6){
            CustomToast.show(mContext, OemUtils.getTextName(mContext,R.string.toast_inner_pwd_input_placeholder,"toast_inner_pwd_input_placeholder"), Toast.LENGTH_SHORT);
        }else{
            setPwd(pwd, false);
        }
    }

    /**
     * Sends the password along with the meeting id as a string. isRemove only chooses which toasts
     * appear, and the subclass is notified and the panel closed only when a set succeeds, not a
     * removal.
     */
    private void setPwd(final String pwd, final Boolean isRemove) {
        CustomLog.i(TAG, "setPwd(), isRemove =" + isRemove);
        MeetingOuterManager.getInstance().onSetMeetingPwd(String.valueOf(mMeetingid), pwd, new ConferenceAgentListener.SetMeetingPwdListener() {
            @Override
            public void onSuccess() {
                CustomLog.d(TAG, "onSetMeetingPwd, onSuccess");

                if (!isRemove) {

                    CustomToast.show(mContext, OemUtils.getTextName(mContext,R.string.toast_inner_set_meeting_pwd_success,"toast_inner_set_meeting_pwd_success"), Toast.LENGTH_LONG);

                    pwdstyleNotify(pwd);

                    dismissAndClear();
                } else {
                    CustomToast.show(mContext, OemUtils.getTextName(mContext,R.string.toast_inner_cancel_meeting_pwd_success,"toast_inner_cancel_meeting_pwd_success"), Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                CustomLog.e(TAG, "onSetMeetingPwd, onFail, code =" + code + ", msg =" + msg);
                if (!isRemove) {
                    CustomToast.show(mContext, OemUtils.getTextName(mContext,R.string.toast_inner_set_meeting_pwd_fail,"toast_inner_set_meeting_pwd_fail") + code, Toast.LENGTH_LONG);
                } else {
                    CustomToast.show(mContext, OemUtils.getTextName(mContext,R.string.toast_inner_cancel_meeting_pwd_fail,"toast_inner_cancel_meeting_pwd_fail") + code, Toast.LENGTH_LONG);
                }
                // Failures are reported to the SDK with fixed codes plus the returned code and
                // message, for both set and remove.
                mConferenceSDK.reportAbnormalInfoAction(1020,
                        2003,code,msg);
            }
        });
    }

    /**
     * The text is cleared first so the last password is not left in the field when the panel
     * reopens.
     */
    private void dismissAndClear() {
        CustomLog.i(TAG, "dismissAndClear()");
        meetingSetPwdEd.setText("");
        dismiss();
        hideSoftInputFromWindow(mContext);
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * Implemented by subclasses. It is called only after a set request succeeds, with the password
     * that was sent.
     */
    protected abstract void pwdstyleNotify(String pwd);
}
