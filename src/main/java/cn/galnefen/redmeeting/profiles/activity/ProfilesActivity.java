package cn.galnefen.redmeeting.profiles.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import galnefen.net.conference.config.MultiProcessSharedPreferences;

import cn.galnefen.redmeeting.AccountManager;
import cn.galnefen.redmeeting.MedicalApplication;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.accountoperate.activity.FeedBackActivity;
import cn.galnefen.redmeeting.appinstall.InstallCallBackListerner;
import cn.galnefen.redmeeting.appinstall.MeetingVersionManager;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.profiles.listener.DisplayImageListener;
import cn.galnefen.redmeeting.profiles.view.RoundImageView;
import cn.galnefen.redmeeting.remotedevice.activity.MyFacilityActivity;
import cn.galnefen.redmeeting.util.CustomToast;
import cn.galnefen.redmeeting.util.TitleBar;
import cn.galnefen.redmeeting.util.oem.OemManager;
import cn.obvolor.commonutil.NetConnectHelper;
import cn.obvolor.datacenter.vmscenter.VmsGetUserInfo;
import cn.obvolor.datacenter.vmscenter.data.VmsUserInfo;
import cn.obvolor.log.CustomLog;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * @Description: Profiles个人信息
 */

public class ProfilesActivity extends BaseActivity {
    /**
     * Log tag passed to every CustomLog call in this class except the one in initAppVersionName.
     */
    private static final String TAG = "ProfilesActivity";

    /**
     * Menu rows found in initWidght. All of them except phonenumRl get mbtnHandleEventListener, so
     * tapping the phone row does nothing in this class.
     */
    private RelativeLayout accountnumRl;
    private RelativeLayout phonenumRl;
    private RelativeLayout modifyPasswordRl;
    private RelativeLayout gotosettingRl;
    private RelativeLayout checkupdatesRl;

    private RelativeLayout sharedownloadRl;
    private RelativeLayout feedbackRl;
    private RelativeLayout gotoaboutRl;
    /**
     * The update text and red dot are shown or hidden together by checkupdates.
     */
    private TextView txtcheckupdates;
    private ImageView imgredbot;
    /**
     * accountId, phoneNum, headIv and name are refilled from the stored user info by initstatus on
     * every onResume.
     */
    private TextView accountId;
    private TextView phoneNum;
    private RoundImageView headIv;
    private TextView name;
    private RelativeLayout gotomyfacilityRl;
    /**
     * Receives "V" plus the package versionName from initAppVersionName.
     */
    private TextView txt_Version;
    private TitleBar titleBar;
    private Button btnLogout;
    private RelativeLayout gotomyfilecardrl;
    /**
     * Label views whose text always comes from OemManager.getTextName rather than straight from
     * the layout.
     */
    private TextView settingMeetingNubeTv;
    private TextView mobile;
    private TextView settingChangePwdTv;
    private TextView settingSetTv;
    private TextView settingDeviceTv;
    private TextView settingCheckVersionTv;
    private TextView settingShareTv;
    private TextView settingFeedbackTv;
    private TextView settingAboutTv;

    /**
     * Callback object handed to ImageLoader in show. It is created in onCreate, so it already
     * exists by the first onResume that can load an avatar.
     */
    private DisplayImageListener mDisplayImageListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profiles);
        initWidght();
        mDisplayImageListener = new DisplayImageListener();
        checkupdates();
        initAppVersionName();
    }

    @Override
    protected void onResume() {
        super.onResume();
        verifyVmsToken();
        initstatus();
    }

    /**
     * The single confirm dialog. showConfirmDialog dismisses a showing one before replacing it,
     * and its button listeners dismiss it through this field.
     */
    private Dialog commonDialog;

    /**
     * 初始化控件
     */
    private void initWidght() {
        titleBar = getTitleBar();
        titleBar.enableBack();
        settingMeetingNubeTv = (TextView) findViewById(R.id.setting_meeting_nube_tv);
        mobile = (TextView) findViewById(R.id.mobile);
        settingChangePwdTv = (TextView) findViewById(R.id.setting_change_pwd_tv);
        settingSetTv = (TextView) findViewById(R.id.setting_set_tv);
        settingDeviceTv = (TextView) findViewById(R.id.setting_device_tv);
        settingCheckVersionTv = (TextView) findViewById(R.id.setting_check_version_tv);
        settingShareTv = (TextView) findViewById(R.id.setting_share_tv);
        settingFeedbackTv = (TextView) findViewById(R.id.setting_feedback_tv);
        settingAboutTv = (TextView) findViewById(R.id.setting_about_tv);
        btnLogout = (Button) findViewById(R.id.btn_logout);

        settingMeetingNubeTv.setText(OemManager.getInstance().getTextName(R.string.setting_meeting_nube, "setting_meeting_nube"));
        mobile.setText(OemManager.getInstance().getTextName(R.string.setting_mobile, "setting_mobile"));
        settingChangePwdTv.setText(OemManager.getInstance().getTextName(R.string.setting_change_pwd, "setting_change_pwd"));
        settingSetTv.setText(OemManager.getInstance().getTextName(R.string.setting_set, "setting_set"));
        settingDeviceTv.setText(OemManager.getInstance().getTextName(R.string.setting_device, "setting_device"));
        settingCheckVersionTv.setText(OemManager.getInstance().getTextName(R.string.setting_check_version, "setting_check_version"));
        settingShareTv.setText(OemManager.getInstance().getTextName(R.string.setting_share, "setting_share"));
        settingFeedbackTv.setText(OemManager.getInstance().getTextName(R.string.setting_feedback, "setting_feedback"));
        settingAboutTv.setText(OemManager.getInstance().getTextName(R.string.setting_about, "setting_about"));
        btnLogout.setText(OemManager.getInstance().getTextName(R.string.setting_logout, "setting_logout"));

        gotomyfilecardrl = (RelativeLayout) findViewById(R.id.gotomyfilecard_rl);
        gotomyfilecardrl.setOnClickListener(mbtnHandleEventListener);
        accountnumRl = (RelativeLayout) findViewById(R.id.accountnum_rl);
        accountnumRl.setOnClickListener(mbtnHandleEventListener);
        phonenumRl = (RelativeLayout) findViewById(R.id.phonenum_rl);
        // The phone row is looked up but is given no click listener.
        modifyPasswordRl = (RelativeLayout) findViewById(R.id.modify_password_rl);
        modifyPasswordRl.setOnClickListener(mbtnHandleEventListener);
        gotosettingRl = (RelativeLayout) findViewById(R.id.gotosetting_rl);
        gotosettingRl.setOnClickListener(mbtnHandleEventListener);
        checkupdatesRl = (RelativeLayout) findViewById(R.id.checkupdates_rl);
        checkupdatesRl.setOnClickListener(mbtnHandleEventListener);

        sharedownloadRl = (RelativeLayout) findViewById(R.id.sharedownload_rl);
        sharedownloadRl.setOnClickListener(mbtnHandleEventListener);
        feedbackRl = (RelativeLayout) findViewById(R.id.feedback_rl);
        feedbackRl.setOnClickListener(mbtnHandleEventListener);
        gotoaboutRl = (RelativeLayout) findViewById(R.id.gotoabout_rl);
        gotoaboutRl.setOnClickListener(mbtnHandleEventListener);
        btnLogout.setOnClickListener(mbtnHandleEventListener);

        txtcheckupdates = (TextView) findViewById(R.id.txt_checkupdates);
        imgredbot = (ImageView) findViewById(R.id.img_redbot);
        accountId = (TextView) findViewById(R.id.account_id);
        phoneNum = (TextView) findViewById(R.id.phone_num);
        headIv = (RoundImageView) findViewById(R.id.head_iv);
        name = (TextView) findViewById(R.id.nube_tv);
        txt_Version = (TextView) findViewById(R.id.txt_Version);
        gotomyfacilityRl = (RelativeLayout) findViewById(R.id.gotomyfacility_rl);
        gotomyfacilityRl.setOnClickListener(mbtnHandleEventListener);


    }

    /**
     * Sends the stored token, userid and meetingnube to VmsGetUserInfo. This expects
     * getVmsuserinfo to return an object, because its fields are read directly. Success is only
     * logged. Failure is handled in onFail below.
     */
    private void verifyVmsToken() {
        CustomLog.i(TAG, "verifyVmsToken()");
        VmsGetUserInfo vmsGetUserInfo = new VmsGetUserInfo() {
            @Override
            protected void onSuccess(VmsUserInfo responseContent) {
                // 账号有效
                CustomLog.i(TAG, " verifyVmsToken onSuccess  账号有效");
            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                CustomLog.i(TAG, "statusCode - " + statusCode + " statusInfo - " + statusInfo);
                // Only this exact status code logs the account out. Any other failure code is just
                // logged, and the stored login stays as it is.
                if (statusCode == -80098) {// 清除本地账号信息
                    AccountManager.getInstance(ProfilesActivity.this.getApplicationContext()).logout();
                }
            }
        };

        vmsGetUserInfo.getuserinfo(AccountManager.getInstance(this).getVmsuserinfo().token,
                AccountManager.getInstance(this).getVmsuserinfo().userid,
                AccountManager.getInstance(this).getVmsuserinfo().meetingnube);
    }

    /**
     * 初始化状态
     */
    private void initstatus() {
        CustomLog.d(TAG, "initstatus");
        String headUrl = AccountManager.getInstance(this).getVmsuserinfo().headUrl;
        String accountType=AccountManager.getInstance(getApplicationContext()).getVmsuserinfo().mobile;
        // A null or "" mobile takes the else branch: the label becomes the email label and
        // phoneNum shows getEmail(). A non-empty mobile does nothing here, and its number is set
        // further down.
        if(accountType!=null&&!accountType.equals("")){

        }else{
            mobile.setText(OemManager.getInstance().getTextName(R.string.setting_email, "setting_email"));
            phoneNum.setText(AccountManager.getInstance(getApplicationContext()).getVmsuserinfo().getEmail());
        }
        // Null or zero-length URLs use the bundled drawable. Anything else goes to show for an
        // asynchronous ImageLoader load.
        if (headUrl == null || headUrl.equalsIgnoreCase("")) {
            headIv.setImageResource(R.drawable.default_head_img);
        } else {
            CustomLog.d(TAG, "显示图片");
            show(headUrl);
        }
        String nickName = AccountManager.getInstance(this).getVmsuserinfo().nickname;
        if (nickName == null || nickName.equalsIgnoreCase("")) {
            name.setText(R.string.home_default_name);
        } else {
            name.setText(nickName);
        }
        AccountManager.getInstance(this).getVmsuserinfo();
        // Overwrites phoneNum only for a non-empty mobile, so the email text set above stays when
        // there is no mobile.
        if (AccountManager.getInstance(getApplicationContext()).getVmsuserinfo() != null&&AccountManager.getInstance(getApplicationContext()).getVmsuserinfo().mobile != null&&!AccountManager.getInstance(getApplicationContext()).getVmsuserinfo().mobile.equals("")) {
            phoneNum.setText(AccountManager.getInstance(getApplicationContext()).getVmsuserinfo().mobile);
        }
        // When the meeting number is null, accountId keeps whatever text it had before.
        if (AccountManager.getInstance(getApplicationContext()).getVmsuserinfo() != null && AccountManager.getInstance(getApplicationContext()).getVmsuserinfo().getMeetingnube() != null) {
            accountId.setText(AccountManager.getInstance(getApplicationContext()).getVmsuserinfo().meetingnube);
        }
    }

    /**
     * @param url 加载图片
     */
    private void show(String url) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(url, headIv, MedicalApplication.shareInstance().options,
                mDisplayImageListener);
    }

    @Override
    public void todoClick(int id) {
        super.todoClick(id);
        switch (id) {
            case R.id.gotomyfilecard_rl:// 我的档案
                Intent intentmyfile = new Intent(ProfilesActivity.this, MyFileCardActivity.class);
                startActivity(intentmyfile);
                break;
            case R.id.accountnum_rl:// 账号
                break;
            case R.id.modify_password_rl:// 修改密码

                Intent intentchangepwd = new Intent(ProfilesActivity.this, ChangePwdByPwdActivity.class);
                startActivity(intentchangepwd);

                break;
            case R.id.gotosetting_rl:// 设置

                Intent intentsetting = new Intent(ProfilesActivity.this, SettingActivity2.class);
                ProfilesActivity.this.startActivity(intentsetting);

                break;
            case R.id.checkupdates_rl:// 检查更新
                // -1: offline
                if (NetConnectHelper.getNetWorkType(getApplicationContext()) == NetConnectHelper.NETWORK_NONE) {
                    CustomToast.show(this, OemManager.getInstance().getTextName(R.string.toast_network_fail, "toast_network_fail"), Toast.LENGTH_LONG);
                    break;
                }
                // Every outcome removes the loading view. Only "already newest" and the error case
                // also show a toast; forced and optional installs only hide the loading view here.
                InstallCallBackListerner appVersionCheckListener = new InstallCallBackListerner() {
                    @Override
                    public void needForcedInstall() {
                        CustomLog.d(TAG, "needForcedInstall()");
                        removeLoadingView();
                    }

                    @Override
                    public void needOptimizationInstall() {
                        CustomLog.d(TAG, "needOptimizationInstall()");
                        removeLoadingView();
                    }

                    @Override
                    public void noNeedInstall() {
                        CustomLog.d(TAG, "noNeedInstall()");
                        removeLoadingView();
                        CustomToast.show(ProfilesActivity.this,
                                OemManager.getInstance().getTextName(R.string.toast_outer_newest_version, "toast_outer_newest_version"), Toast.LENGTH_LONG);
                    }

                    @Override
                    public void errorCondition(int error) {
                        CustomLog.d(TAG, "errorCondition(), error =" + error);
                        removeLoadingView();
                        CustomToast.show(ProfilesActivity.this,
                                OemManager.getInstance().getTextName(R.string.toast_network_fail, "toast_network_fail"), Toast.LENGTH_LONG);
                    }

                    @Override
                    public void installcancel() {
                        removeLoadingView();
                    }
                };
                // The loading view is shown before checkOrInstall, so any callback has a view to
                // remove. Cancelling it dismisses the dialog, tells MeetingVersionManager to stop
                // the check, and shows a cancelled toast.
                showLoadingView(
                        OemManager.getInstance().getTextName(R.string.toast_outer_version_checking, "toast_outer_version_checking"),
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                                MeetingVersionManager.getInstance().cancelCheckVersion();
                                CustomToast.show(ProfilesActivity.this,
                                        OemManager.getInstance().getTextName(R.string.toast_outer_cancel_version_checking, "toast_outer_cancel_version_checking"),
                                        Toast.LENGTH_LONG);

                            }
                        });
                MeetingVersionManager.getInstance().checkOrInstall(
                        getApplicationContext(), appVersionCheckListener);


                break;
            case R.id.sharedownload_rl://应用下载
                Intent intentsharedownload = new Intent(ProfilesActivity.this, ShareDownloadActivity.class);
                startActivity(intentsharedownload);

                break;
            case R.id.feedback_rl:// 反馈
                // FeedBackActivity gets its title as the "TITLE_NAME" extra, taken from
                // OemManager.
                Intent intentFeedBack = new Intent();
                intentFeedBack.setClass(this, FeedBackActivity.class);
                intentFeedBack.putExtra("TITLE_NAME", OemManager.getInstance().getTextName(R.string.feedback_title, "feedback_title"));
                startActivity(intentFeedBack);
                break;
            case R.id.gotoabout_rl:// 关于
                Intent intentAbout = new Intent();
                intentAbout.setClass(this, AboutActivity.class);
                startActivity(intentAbout);
                break;
            case R.id.btn_logout:// 退出
                // The logout button does not log out directly. It opens the three-choice bottom
                // sheet.
                showExitAppDialog();
                break;
            case R.id.gotomyfacility_rl:// 我的设备
                Intent intent = new Intent(ProfilesActivity.this, MyFacilityActivity.class);
                ProfilesActivity.this.startActivity(intent);

                break;
        }
    }

    /**
     * 显示是否有新版本
     */
    private void checkupdates() {
        boolean isUpdateed;
        SharedPreferences sp = getSharedPreferences("share", Context.MODE_PRIVATE);
        isUpdateed = sp.getBoolean("isUpdated", false);
        if (isUpdateed) {
            imgredbot.setVisibility(View.VISIBLE);
            txtcheckupdates.setVisibility(View.VISIBLE);
        } else {
            imgredbot.setVisibility(View.GONE);
            txtcheckupdates.setVisibility(View.GONE);
        }
    }

    //初始化版本
    private void initAppVersionName() {
        try {
            // 获取包管理器
            PackageManager pm = getPackageManager();
            // 获取包信息
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);

            String version = pi.versionName;


            if (version != null && version.length() > 0) {
                // 显示版本号
                txt_Version.setText("V" + version);

            }
        } catch (Exception e) {
            CustomLog.e("AboutActivity", "initAppVersionName Exception");
        }
    }


    /**
     * Builds a bottom sheet with logout, close-app and reset entries. Each entry dismisses the
     * sheet first, then opens the confirm dialog for its DialogType, so only one dialog is on
     * screen at a time. The sheet's layout is inflated with the application instance as context.
     */
    private void showExitAppDialog() {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(MedicalApplication.shareInstance()).inflate(R.layout.exit_app_dialog, null);

        TextView deleteView = inflate.findViewById(R.id.dy_tv);
        // Despite its variable and id names, cancelView carries the close-app label and leads to
        // the CLOSE confirmation.
        TextView cancelView = inflate.findViewById(R.id.cancle_tv);
        TextView resetApp = inflate.findViewById(R.id.reset_app_tv);

        deleteView.setText(OemManager.getInstance().getTextName(R.string.setting_logout, "setting_logout"));
        cancelView.setText(OemManager.getInstance().getTextName(R.string.setting_close_app, "setting_close_app"));
        resetApp.setText(OemManager.getInstance().getTextName(R.string.setting_reset_app, "setting_reset_app"));

        /**
         * 点击事件
         */
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showConfirmDialog(DialogType.LOGOUT);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showConfirmDialog(DialogType.CLOSE);
            }
        });
        resetApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showConfirmDialog(DialogType.RESET);
            }
        });

        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // Zeroing the decor padding together with a MATCH_PARENT width lets the sheet run edge to
        // edge along the bottom of the screen.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Chooses the confirm dialog's texts in showConfirmDialog and the action its right button
     * performs.
     */
    private enum DialogType {
        LOGOUT,
        CLOSE,
        RESET
    }

    /**
     * @param type 类型：登出，关闭，重置
     */
    private void showConfirmDialog(final DialogType type) {
        CustomLog.i(TAG, "showConfirmDialog(), type =" + type);
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
        commonDialog = null;
        commonDialog = new Dialog(this, R.style.CommonDialogTheme);
        View contentView = LayoutInflater.from(this).inflate(R.layout.meeting_room_common_dialog_view, null);
        TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);
        LinearLayout ll_two_button = (LinearLayout) contentView.findViewById(R.id.ll_two_button);
        LinearLayout ll_one_button = (LinearLayout) contentView.findViewById(R.id.ll_one_button);
        Button btn_left = (Button) contentView.findViewById(R.id.btn_left);
        Button btn_right = (Button) contentView.findViewById(R.id.btn_right);
        Button btn_center = (Button) contentView.findViewById(R.id.btn_center);
        // Each enum value has its own branch below, so these defaults stay only if type is null,
        // since null matches none of the == checks.
        tv_content.setText(
                OemManager.getInstance().getTextName(R.string.alert_input_force_offline_title, "alert_input_force_offline_title"));
        btn_left.setText(OemManager.getInstance().getTextName(R.string.alert_btn_cancel, "alert_btn_cancel"));
        btn_right.setText(OemManager.getInstance().getTextName(R.string.alert_btn_sure, "alert_btn_sure"));

        ll_two_button.setVisibility(View.VISIBLE);
        // The one-button row is hidden, so btn_center is never visible and its empty listener
        // never fires.
        ll_one_button.setVisibility(View.GONE);
        if (DialogType.LOGOUT == type) {
            tv_content.setText(OemManager.getInstance().getTextName(R.string.alert_log_out_hint, "alert_log_out_hint"));
            btn_left.setText(OemManager.getInstance().getTextName(R.string.setting_cancel, "setting_cancel"));
            btn_right.setText(OemManager.getInstance().getTextName(R.string.setting_exit, "setting_exit"));
        } else if (DialogType.CLOSE == type) {
            tv_content.setText(OemManager.getInstance().getTextName(R.string.alert_close_app_hint, "alert_close_app_hint"));
            btn_left.setText(OemManager.getInstance().getTextName(R.string.setting_cancel, "setting_cancel"));
            btn_right.setText(OemManager.getInstance().getTextName(R.string.setting_close_app, "setting_close_app"));
        }else if (DialogType.RESET == type){
            tv_content.setText(OemManager.getInstance().getTextName(R.string.alert_reset_app_hint, "alert_reset_app_hint"));
            btn_left.setText(OemManager.getInstance().getTextName(R.string.setting_cancel, "setting_cancel"));
            btn_right.setText(OemManager.getInstance().getTextName(R.string.setting_reset_app, "setting_reset_app"));
        }
        // Both listeners read the commonDialog field when clicked. Because a new call dismisses
        // the old dialog before replacing the field, a click always belongs to the current dialog.
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDialog.dismiss();
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDialog.dismiss();
                if (DialogType.LOGOUT == type) {
                    AccountManager.getInstance(getApplicationContext()).logout();
                } else if (DialogType.CLOSE == type) {
                    MedicalApplication.shareInstance().exit();
                } else if(DialogType.RESET == type){
                    exitAppAndClear();
                }
            }
        });
        btn_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        commonDialog.setContentView(contentView);
        // The back key cancels the dialog, but a touch outside it does not.
        commonDialog.setCancelable(true);
        commonDialog.setCanceledOnTouchOutside(false);

        Window dialogWindow = commonDialog.getWindow();
        // With no window, the method returns before show(). commonDialog then holds a dialog that
        // was never shown.
        if (null == dialogWindow) {
            return;
        }
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) getResources().getDimension(R.dimen.x518);
        lp.height = (int) getResources().getDimension(R.dimen.y269);
        dialogWindow.setAttributes(lp);
        commonDialog.show();
    }

    /**
     * 退出并清除数据
     */
    private void exitAppAndClear() {
        CustomLog.i(TAG, "exitAppAndClear()");
        SharedPreferences editVersionData = MedicalApplication.shareInstance().getSharedPreferences("share", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editorVersion = editVersionData.edit();
        editorVersion.clear().apply();//清除更新信息

        SharedPreferences editorAppData = getApplicationContext().getSharedPreferences("CACHE_NPS_CONFIG", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorApp = editorAppData.edit();
        editorApp.clear().apply();//清除Nps信息

        // This store goes through MultiProcessSharedPreferences rather than
        // Context.getSharedPreferences. It is cleared through that class's own editor.
        MultiProcessSharedPreferences editorMeetingData = new MultiProcessSharedPreferences(this, "MEETING_NPS_PREFS");
        SharedPreferences.Editor editorMeeting = editorMeetingData.edit();
        editorMeeting.clear().apply();//清除会议Nps信息

        SharedPreferences editorCdnPrefs = MedicalApplication.shareInstance().getSharedPreferences("CdnToken", Context.MODE_PRIVATE);
        SharedPreferences.Editor cdnPrefsEditor = editorCdnPrefs.edit();
        cdnPrefsEditor.clear().apply();//清除CdnToken

        // Clearing LOGIN_ACCOUNT_INFO happens here directly, without going through AccountManager
        // logout.
        SharedPreferences editorLoginPrefs = MedicalApplication.shareInstance().getSharedPreferences("LOGIN_ACCOUNT_INFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor loginAccountPrefs = editorLoginPrefs.edit();
        loginAccountPrefs.clear().apply();//清除登录用户信息

        SharedPreferences editjoinid = MedicalApplication.shareInstance().getSharedPreferences("recentlyjoinid", Context.MODE_PRIVATE);
        SharedPreferences.Editor recentlyjoinid = editjoinid.edit();
        recentlyjoinid.clear().apply();//清除我的会议

        SharedPreferences setting = MedicalApplication.shareInstance().getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editsetting = setting.edit();
        editsetting.clear().apply();//清除设置

        SharedPreferences meetinghistroysps = MedicalApplication.shareInstance().getSharedPreferences("recentlyjoinid", Context.MODE_PRIVATE);
        SharedPreferences.Editor meetinghistroysp = meetinghistroysps.edit();
        meetinghistroysp.clear().apply();

        // Clears the isFirstStart file as well.
        SharedPreferences firstStart = MedicalApplication.shareInstance().getSharedPreferences("isFirstStart", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = firstStart.edit();
        edit.clear().apply();

        //  延迟1s退出应用
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            // This annotation only informs lint; it has no effect on when or whether run executes.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void run() {
                MedicalApplication.shareInstance().exit();
            }
        }, 1000);
    }
}
