/*
 * Screen for joining a video meeting by entering its number, with camera and microphone switches
 * and a popup list of recently joined meetings. When the join button is tapped on a normal entry,
 * the id is checked locally and the meeting is looked up with VmsGetMeetingInfo. Depending on
 * whether the meeting has a password, the screen either joins through MedicalMeetingManage or
 * opens the password dialog. A successful join updates the history list shared through
 * MedicalApplication, saves it to the "recentlyjoinid" preferences under the key passed in as
 * "successkey", and closes the screen. A scan-code entry (extra "joincome" == 1) instead stores
 * the typed id and hands over to LoginActivity2.
 */
package cn.galnefen.redmeeting.home.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galnefen.redmeeting.AccountManager;
import cn.galnefen.redmeeting.MedicalApplication;
import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.accountoperate.activity.LoginActivity2;
import cn.galnefen.redmeeting.base.BaseActivity;
import cn.galnefen.redmeeting.home.adpater.HistroyListAdpater2;
import cn.galnefen.redmeeting.home.bean.JoinSuccseeInfoBean;
import cn.galnefen.redmeeting.meeting.RedoMeetingAction;
import cn.galnefen.redmeeting.meeting.activity.InputMeetingPasswordDialog;
import cn.galnefen.redmeeting.meeting.meetingManage.MedicalMeetingManage;
import cn.galnefen.redmeeting.profiles.view.SwitchButton;
import cn.galnefen.redmeeting.util.CommonUtil;
import cn.galnefen.redmeeting.util.CustomToast;
import cn.galnefen.redmeeting.util.TitleBar;
import cn.galnefen.redmeeting.util.oem.OemManager;
import cn.obvolor.datacenter.vmscenter.VmsGetMeetingInfo;
import cn.obvolor.datacenter.vmscenter.data.VmsMeetingInfo;
import cn.obvolor.log.CustomLog;
import cn.obvolor.network.httprequest.HttpErrorCode;
import cn.obvolor.util.ReceiverUtil;

import java.util.ArrayList;

public class JoinMeetingActivity extends BaseActivity {
    private final String TAG = JoinMeetingActivity.class.getName();
    enum State{
        NONE,
        CREATEING,
        JION,
        GETNOWMEETING,
        GETMEETINGINFO
    }

    enum MeetingListResult{
        meetinglist,
        noMeeting,
        netRequestion,
        waitting
    }

    /**
     * Broadcast action this screen listens for; receiving it closes the screen, so another
     * component can dismiss it once a join finishes elsewhere.
     */
    public static final String ACTION_JOIN_MEETING_SUCCESS = "ACTION_JOIN_MEETING_SUCCESS";
    /**
     * Return codes of MedicalMeetingManage.joinMeeting that joinMeeing treats as "meeting process
     * not ready": it schedules a rejoin instead of editing the history.
     */
    private static final int MEETING_PROCESS_NOT_INIT_FINISHED = -2;
    private static final int MEETING_PROCESS_NOT_INIT = -1;

    private TextView meetingCode;
    private TextView joinMeetingSetTv;
    private TextView joinMeetingOpenCameraTv;
    private TextView joinMeetingOpenMicTv;
    private EditText meetingid_input_edit;
    private Button join_meeting_btn;
    private RedoMeetingAction redoMeetingAction;
    private RelativeLayout show_meeting_list_lin;
    private RecyclerView histroylistRecyclerview;
    private HistroyListAdpater2 histroyListAdpater2;
    private View back_view;
    private RelativeLayout input_meeting_code_rl;
    private Boolean isInputID;
    private Button showMeetingBtn;
    private PopupWindow popupWindow;
    /**
     * Camera and microphone flags passed straight into joinMeeting; camera starts off and mic on,
     * then setType or the switches overwrite them.
     */
    private boolean isOpenCarema = false;
    private boolean isOpenMic = true;
    private SharedPreferences settingShared;//保存的音视频设置
    private SwitchButton caremaSwitch;
    private SwitchButton micSwitch;
    private int isJoinCome;//是否是通过扫码进入
    /**
     * Rows shown in the history popup, newest first, rebuilt from
     * MedicalApplication.histroyMeetinglist by getStringlist and reused as the adapter's list.
     */
    private ArrayList<JoinSuccseeInfoBean> joinSuccseeInfoBeanList=new ArrayList<>();
    private SharedPreferences setbyjoinbtn;
    /**
     * Preference key under which the history string is written and cleared; if the extra is
     * missing it stays null.
     */
    private String mMeetingsuccessKey;
    private String mMeetingHistoryKey;
    /**
     * Mirror the switch state alongside isOpenCarema and isOpenMic; in the shown code they are
     * only written by the switch listeners.
     */
    private boolean isOpenCamerabyjoinbtn=true;
    private boolean isOpenMicbyjoinbtn=true;
    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_meeting);
        CustomLog.d(TAG, "onCreate()");
        // Together with showSoftInputFromWindow, this opens the keyboard on entry so the number
        // field, focused in initWidght, can be typed into at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);//显示软键盘
        CommonUtil.showSoftInputFromWindow(this);
        mMeetingHistoryKey = "MeetingID_" + AccountManager.getInstance(MedicalApplication.shareInstance()).getNube();
        CustomLog.d(TAG, "mMeetingHistoryKey="+mMeetingHistoryKey);
        isJoinCome=getIntent().getIntExtra("joincome",0);//0表示不是通过扫码过来的，1表示通过扫码过来
        mMeetingsuccessKey=getIntent().getStringExtra("successkey");//当前历史会议的存储key
        initWidght();
        CustomLog.d(TAG, MedicalApplication.shareInstance().histroyMeetinglist.toString());
        // The receiver is registered here and unregistered in onDestroy, so it is active for the
        // whole life of the screen.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_JOIN_MEETING_SUCCESS);
        ReceiverUtil.registerReceiver(this, receiver, filter);
    }

    private void initWidght() {
        CustomLog.i(TAG, "initWidght()");
        // The popup layout is inflated without a parent; the clear-history label and the history
        // RecyclerView are looked up in it, not in the activity layout.
        View view = LayoutInflater.from(JoinMeetingActivity.this).inflate(R.layout.meeting_list_popuwindow, null);
        TextView clear_record_tv=(TextView)view.findViewById(R.id.clear_record_tv);

        // Full-width popup sized to its content. Focusable plus outside-touchable lets a tap
        // outside dismiss it, and the dismiss listener below then hides the dim overlay.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置外部可点击
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popuwindow));

        titleBar = getTitleBar();
        titleBar.setBackText(OemManager.getInstance().getTextName(R.string.join_meeting_cancel, "join_meeting_cancel"));
        titleBar.setTitle(OemManager.getInstance().getTextName(R.string.join_meeting_action, "join_meeting_action"));

        back_view=findViewById(R.id.back_view);
        meetingCode = (TextView) findViewById(R.id.meeting_code);
        joinMeetingSetTv = (TextView) findViewById(R.id.join_meeting_set_tv);
        joinMeetingOpenCameraTv = (TextView) findViewById(R.id.join_meeting_open_camera_tv);
        joinMeetingOpenMicTv = (TextView) findViewById(R.id.join_meeting_open_mic_tv);
        meetingid_input_edit = (EditText) findViewById(R.id.meetingid_input_edit);
        join_meeting_btn = (Button) findViewById(R.id.join_meeting_btn);

        meetingCode.setText(OemManager.getInstance().getTextName(R.string.join_meeting_action, "join_meeting_action"));
        joinMeetingSetTv.setText(OemManager.getInstance().getTextName(R.string.join_meeting_set, "join_meeting_set"));
        joinMeetingOpenCameraTv.setText(OemManager.getInstance().getTextName(R.string.join_meeting_open_camera, "join_meeting_open_camera"));
        joinMeetingOpenMicTv.setText(OemManager.getInstance().getTextName(R.string.join_meeting_open_mic, "join_meeting_open_mic"));
        join_meeting_btn.setText(OemManager.getInstance().getTextName(R.string.join_meeting_title, "join_meeting_title"));
        meetingid_input_edit.setHint(OemManager.getInstance().getTextName(R.string.join_meeting_prompt, "join_meeting_prompt"));
        clear_record_tv.setText(OemManager.getInstance().getTextName(R.string.join_meeting_clear, "join_meeting_clear"));
        meetingid_input_edit.setEnabled(true);
        meetingid_input_edit.setFocusable(true);
        meetingid_input_edit.setFocusableInTouchMode(true);
        meetingid_input_edit.requestFocus();
        histroylistRecyclerview=(RecyclerView)view.findViewById(R.id.histroylist_recycleview);
        // Posted to the button's queue so the log runs after layout, when width and height are
        // measured rather than zero.
        join_meeting_btn.post(new Runnable() {
            @Override
            public void run() {
                CustomLog.i(TAG,"按钮宽"+join_meeting_btn.getWidth()+"高"+join_meeting_btn.getHeight());
            }
        });
        histroylistRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        show_meeting_list_lin=(RelativeLayout)findViewById(R.id.show_meeting_list_lin);
        caremaSwitch = (SwitchButton) findViewById(R.id.carema_switch);
        micSwitch = (SwitchButton) findViewById(R.id.mic_switch);
        caremaSwitch.setOnBackgroundResource(R.drawable.switch_true);
        caremaSwitch.setOffBackgroundResource(R.drawable.switch_false);
        micSwitch.setOnBackgroundResource(R.drawable.switch_true);
        micSwitch.setOffBackgroundResource(R.drawable.switch_false);
        input_meeting_code_rl=(RelativeLayout)findViewById(R.id.input_meeting_code_rl);
        showMeetingBtn=(Button)findViewById(R.id.show_meeting_btn);
        showMeetingBtn.setOnClickListener(mbtnHandleEventListener);
        show_meeting_list_lin.setOnClickListener(mbtnHandleEventListener);
        join_meeting_btn.setOnClickListener(mbtnHandleEventListener);
        // Each switch change updates the flag used for joining and persists it at once to
        // "setbyjoinbtn" through saveIsOpenCamera or saveIsOpenMic.
        caremaSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                isOpenCarema=isChecked;
                isOpenCamerabyjoinbtn=isChecked;
                saveIsOpenCamera(isOpenCarema);
            }
        });
        micSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                isOpenMic=isChecked;
                isOpenMicbyjoinbtn=isChecked;
                saveIsOpenMic(isOpenMic);
            }
        });
        // Both preference files must be assigned before setType runs, because setType reads
        // settingShared and its save helpers write setbyjoinbtn.
        settingShared = MedicalApplication.shareInstance().getSharedPreferences("setting", MODE_PRIVATE);
        //开启会议、加入会议时音视频状态
        setbyjoinbtn=MedicalApplication.shareInstance().getSharedPreferences("setbyjoinbtn",MODE_PRIVATE);

        //隐藏窗口弹出后的屏幕变暗
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                back_view.setVisibility(View.GONE);
            }
        });

        // Restores or resets the switch state; it has to come after the preference fields above
        // are set.
        setType();

        // Clear-history handler, reachable only from inside the popup. The popup is shown only
        // after getStringlist has created histroyListAdpater2, so the adapter exists here. It
        // empties both the global and the local list, writes an empty string under the history key
        // with a synchronous commit, and hides the history bar.
        clear_record_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MedicalApplication.shareInstance().histroyMeetinglist.clear();
                joinSuccseeInfoBeanList.clear();
                histroyListAdpater2.notifyDataSetChanged();
                //清空历史会议记录
                SharedPreferences recentlyjoinidsp=MedicalApplication.shareInstance().getSharedPreferences("recentlyjoinid",MODE_PRIVATE);
                SharedPreferences.Editor edit=recentlyjoinidsp.edit();
                edit.putString(mMeetingsuccessKey,"");
                edit.commit();
                histroyListAdpater2.notifyDataSetChanged();
                popupWindow.dismiss();
                show_meeting_list_lin.setVisibility(View.GONE);
            }
        });
        // Scan-code entries never show the history bar; INVISIBLE keeps its space in the layout,
        // and onResume also skips re-showing it for this case.
        if(isJoinCome==1){
            show_meeting_list_lin.setVisibility(View.INVISIBLE);
        }
        SharedPreferences recentlyjoinidsp=MedicalApplication.shareInstance().getSharedPreferences("recentlyjoinid",MODE_PRIVATE);
       String musthistroylist= recentlyjoinidsp.getString(mMeetingsuccessKey,"");//获取历史会议
    }

    @Override
    protected void onResume() {
        super.onResume();
        CustomLog.d(TAG, "onResume()");
        // The history bar reappears on every resume when the shared list has entries, so a join
        // made elsewhere becomes visible when the user returns.
        if (MedicalApplication.shareInstance().histroyMeetinglist.size() > 0&&isJoinCome!=1) {
            show_meeting_list_lin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        CustomLog.d(TAG, "onPause()");
    }

    @Override
    public void todoClick(int viewId) {
        // Both the arrow button and the history bar rebuild the list from the shared history
        // before toggling the popup, so it always reflects the latest joins.
        switch (viewId){
            case R.id.join_meeting_btn:
                CommonUtil.hideSoftInputFromWindow(this);
                nextjoinmeeting();
                break;
            case R.id.show_meeting_btn:
                CommonUtil.hideSoftInputFromWindow(this);
                getStringlist(MedicalApplication.shareInstance().histroyMeetinglist);
                showMeetinglist();
                break;
            case R.id.show_meeting_list_lin:
                CommonUtil.hideSoftInputFromWindow(this);
                getStringlist(MedicalApplication.shareInstance().histroyMeetinglist);
                showMeetinglist();
                break;
        }
    }

    /**
     * Normal entry validates and looks the meeting up. Scan-code entry skips validation and defers
     * the join until after login.
     */
    private void nextjoinmeeting() {
        CustomLog.i(TAG,"nextjoinmeeting()");
        if (isJoinCome==0) {//直接点击加入会议
            String meetingId = meetingid_input_edit.getText().toString();
            // Only exactly 8 characters pass; "1234567" or "123456789" both show the length toast
            // and nothing is requested.
            if (meetingId.length() != 8) {
                CustomToast.show(MedicalApplication.shareInstance(), OemManager.getInstance().getTextName(R.string.toast_outer_meetingnube_not_lower_than_8, "toast_outer_meetingnube_not_lower_than_8"), Toast.LENGTH_SHORT);
            } else {
                // Proceeds only if no meeting is active (empty id) or the active meeting is the
                // same one being entered. The field is cleared before the lookup starts.
                if (MedicalMeetingManage.getInstance().getActiveMeetingId().equals(meetingId)||TextUtils.isEmpty(MedicalMeetingManage.getInstance().getActiveMeetingId())) {
                    meetingid_input_edit.setText("");
                    getMeetingInfo(meetingId);
                } else {
                    CustomToast.show(MedicalApplication.shareInstance(), OemManager.getInstance().getTextName(R.string.toast_outer_is_vedio_wait_try, "toast_outer_is_vedio_wait_try"), Toast.LENGTH_SHORT);
                }
            }
        }else{//扫码加入
            // The typed id, possibly empty, is committed to the "isjoincome" preferences under
            // "meetingid" before LoginActivity2 starts, and this screen finishes, so it is not
            // left on the back stack.
            String meetingid=meetingid_input_edit.getText().toString();
            SharedPreferences isjoincome=MedicalApplication.shareInstance().getSharedPreferences("isjoincome",MODE_PRIVATE);
            SharedPreferences.Editor isjoincomeed=isjoincome.edit();
            isjoincomeed.putString("meetingid",meetingid);
            isjoincomeed.commit();
            Intent intentlogin=new Intent(JoinMeetingActivity.this,LoginActivity2.class);
            startActivity(intentlogin);
            finish();
        }
    }

    /**
     * Copies the shared history into joinSuccseeInfoBeanList in reverse order, newest first, and
     * attaches a fresh adapter each call.
     */
    private void getStringlist(ArrayList<JoinSuccseeInfoBean> mstringHisyroylist){
        joinSuccseeInfoBeanList.clear();
        //只显示最新5个历史记录

        if( mstringHisyroylist.size()>=6) {
            // Takes at most the last five entries. With 7 stored, i runs 6, 5, 4, 3, 2 and stops
            // before 1, so the display shows 5 rows.
            for (int i = mstringHisyroylist.size() - 1; i > mstringHisyroylist.size() - 6; i--) {
                joinSuccseeInfoBeanList.add(mstringHisyroylist.get(i));
            }
        }
        else{
            // With 5 or fewer, every entry is copied from the last index down to 0. An empty list
            // adds nothing, and the bar is hidden below.
            for (int i = mstringHisyroylist.size() - 1; i >= 0; i--) {
                joinSuccseeInfoBeanList.add(mstringHisyroylist.get(i));
            }
        }

        histroyListAdpater2 =new HistroyListAdpater2(joinSuccseeInfoBeanList,this);
        histroylistRecyclerview.setAdapter(histroyListAdpater2);
        // Tapping a history row only fills the number field and closes the popup; the user still
        // has to press join.
        histroyListAdpater2.setmOnItemClickListener(new HistroyListAdpater2.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick( String meetingid,int id) {
              if(id==R.id.histroy_rl){
                  meetingid_input_edit.setText(meetingid);
                  popupWindow.dismiss();
              }
            }
        });
        if(mstringHisyroylist.size()==0){
            show_meeting_list_lin.setVisibility(View.GONE);
        }
    }
    /**设置音视频状态
     */
    private void setType() {
        // Normal entry restores the last choice from the "setting" preferences (camera default
        // false, mic default true). Either branch then writes the state to "setbyjoinbtn" with the
        // matching "joinbybtn" flag.
        if(isJoinCome==0) {//直接点击加入会议，初始化上次音视频设置状态
            isOpenCarema = settingShared.getBoolean("iscarema", false);
            isOpenMic = settingShared.getBoolean("ismic", true);
            caremaSwitch.setChecked(isOpenCarema);
            micSwitch.setChecked(isOpenMic);
            saveIsOpenCamera(isOpenCarema);
            saveIsOpenMic(isOpenMic);
        }else{
            // Scan-code entry forces camera off and mic on on screen, and saves the current field
            // values, which start as false and true.
            caremaSwitch.setChecked(false);
            micSwitch.setChecked(true);
            saveIsOpenCamera(isOpenCarema);
            saveIsOpenMic(isOpenMic);
        }
    }
    /**
     * Stores the camera choice under "cameraSetting" and records the entry type in "joinbybtn" (0
     * for normal, 1 for scan-code), so the next screen can read both from "setbyjoinbtn".
     */
    private void saveIsOpenCamera(boolean iscarema){
        SharedPreferences.Editor edit=setbyjoinbtn.edit();
        edit.putBoolean("cameraSetting",iscarema);
        if(isJoinCome==0){
            edit.putInt("joinbybtn",0);
        }else{
            edit.putInt("joinbybtn",1);
        }
        // apply writes asynchronously, while saveIsOpenMic uses a blocking commit for the same
        // file.
        edit.apply();
    }
    /**
     * Same layout as saveIsOpenCamera, but stores "micSetting".
     */
    private void saveIsOpenMic(boolean ismic){
        SharedPreferences.Editor edit=setbyjoinbtn.edit();
        edit.putBoolean("micSetting",ismic);
        if(isJoinCome==0){
            edit.putInt("joinbybtn",0);
        }else{
            edit.putInt("joinbybtn",1);
        }
        edit.commit();
    }
    /**显示历史会议列表
     */
    private void showMeetinglist() {
        // Acts as a toggle: a second tap closes the popup. The dim overlay back_view is shown
        // while the popup hangs below the input row.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            back_view.setVisibility(View.GONE);
        } else {
            popupWindow.showAsDropDown(input_meeting_code_rl,0,0);
            back_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     *  加入会议
     *
     * @param meetingId 会议号
     *  @param topic 会议主题
     * @param meetingPwd 会议密码
     */
    private void joinMeeing(final String meetingId, final String topic, String meetingPwd) {
        CustomLog.i(TAG, "joinMeeing(), meetingId =" + meetingId+", topic ="+topic);

        // The nickname comes from the logged-in account, and the camera and mic flags set by the
        // switches are passed along. The listener may run after this method returns, so the result
        // checked below covers only the immediate outcome.
        int result = MedicalMeetingManage.getInstance().joinMeeting(meetingId,
                AccountManager.getInstance(this).getVmsuserinfo().getNickname(), "", meetingPwd,
                1, isOpenCarema, isOpenMic, new MedicalMeetingManage.OnJoinMeetingListener() {
                    @Override
                    public void onJoinMeeting(String valueDes, int valueCode) {
                        CustomLog.i(TAG, "onJoinMeeting, valueDes =" + valueDes + ", valueCode =" + valueCode);
                        removeLoadingView();
                        // valueCode 0 means joined. The OEM app name is handed to the meeting
                        // manager, and the id is recorded as the newest meeting before the history
                        // is updated.
                        if (valueCode == 0) {
                            //获取OEM apk 中的 AppName
                            String oemAppName = OemManager.getInstance().getOemSharedPreferences().getString("appname", getString(R.string.app_name));
                            MedicalMeetingManage.getInstance().setOemAppName(oemAppName);
                            MedicalApplication.shareInstance().newMeetingId=meetingId;
                            // Entries with the same meeting id are dropped first, so a rejoined
                            // meeting moves to the end, the newest position, instead of appearing
                            // twice.
                            if(MedicalApplication.shareInstance().histroyMeetinglist.size()!=0) {
                                for (int f = 0; f <=  MedicalApplication.shareInstance().histroyMeetinglist.size()-1 ; f++) {
                                    if (MedicalApplication.shareInstance().histroyMeetinglist.get(f).meetingid.equals(meetingId)) {
                                        MedicalApplication.shareInstance().histroyMeetinglist.remove(f);
                                    }
                                }
                                CustomLog.d(TAG, "去重" + MedicalApplication.shareInstance().histroyMeetinglist.toString());
                                MedicalApplication.shareInstance().histroyMeetinglist.add(new JoinSuccseeInfoBean(topic, meetingId));
                                // The list is capped at 5 by removing index 0, the oldest. For
                                // example, five stored ids plus a new one gives 6, and the first
                                // is removed.
                                if (MedicalApplication.shareInstance().histroyMeetinglist.size() > 5) {
                                    MedicalApplication.shareInstance().histroyMeetinglist.remove(0);//超过5条则移除最早历史记录
                                }
                            }else{
                                MedicalApplication.shareInstance().histroyMeetinglist.add(new JoinSuccseeInfoBean(topic, meetingId));
                            }
                            CustomLog.d(TAG, MedicalApplication.shareInstance().histroyMeetinglist.toString());
                            getStringlist( MedicalApplication.shareInstance().histroyMeetinglist);
                            SaveHistroylist( MedicalApplication.shareInstance().histroyMeetinglist);
                            finish();
                        } else {
                            // Specific negative codes get their own toast, with wrong password,
                            // participant limit and locked meeting per the literal texts. Every
                            // failure is then reported with the same 1008/2003 pair and the code.
                            switch (valueCode) {
                                case -2062:
                                    CustomToast.show(MedicalApplication.shareInstance(), "会议密码错误", Toast.LENGTH_SHORT);
                                    break;
                                case -2061:
                                    CustomToast.show(MedicalApplication.shareInstance(), "会议方数达到上限", Toast.LENGTH_SHORT);
                                    break;
                                case -2012:
                                    CustomToast.show(MedicalApplication.shareInstance(), "会议已加锁", Toast.LENGTH_SHORT);
                                    break;
                                default:
                                    CustomToast.show(MedicalApplication.shareInstance(), OemManager.getInstance().getTextName(R.string.toast_inner_join_meeting_failed, "toast_inner_join_meeting_failed"), Toast.LENGTH_SHORT);
                                    break;
                            }
                            MedicalMeetingManage.getInstance().reportAbnormalInfoAction(
                                    1008, 2003, valueCode, "加入会议失败");
                        }
                    }
                });

        // 0 means the request was accepted and the answer will arrive through the listener. The
        // loading dialog is cancellable, but cancelling only removes the dialog and logs.
        if (result == 0) {
            showLoadingView(OemManager.getInstance().getTextName(R.string.toast_out_please_later, "toast_out_please_later"), new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    removeLoadingView();
                    CustomLog.d(TAG, "取消加入会议");
                }
            }, true);
        } else if (result == MEETING_PROCESS_NOT_INIT_FINISHED || result == MEETING_PROCESS_NOT_INIT) {
            // Builds a RedoMeetingAction marked for rejoining this id and shows the generic
            // failure toast.
            redoMeetingAction = new RedoMeetingAction();
            redoMeetingAction.needRedo = true;
            redoMeetingAction.needReJoinMeeting = true;
            redoMeetingAction.reJoinMeetingId = meetingId;
            CustomToast.show(MedicalApplication.shareInstance(), OemManager.getInstance().getTextName(R.string.toast_inner_join_meeting_failed, "toast_inner_join_meeting_failed"), Toast.LENGTH_SHORT);
        } else {
            // Any other code drops the id from the shared history, refreshes the popup list and
            // reports the failure. This change is not saved to preferences here.
            for (int f = 0; f < MedicalApplication.shareInstance().histroyMeetinglist.size(); f++) {
                if (MedicalApplication.shareInstance().histroyMeetinglist.get(f).meetingid.equals(meetingId)) {
                    MedicalApplication.shareInstance().histroyMeetinglist.remove(f);
                }
            }
            getStringlist(MedicalApplication.shareInstance().histroyMeetinglist);
            CustomToast.show(MedicalApplication.shareInstance(), OemManager.getInstance().getTextName(R.string.toast_inner_join_meeting_failed, "toast_inner_join_meeting_failed"), Toast.LENGTH_SHORT);

            MedicalMeetingManage.getInstance().reportAbnormalInfoAction(
                    1008, 2003, result, "加入会议失败");
        }
    }

    /**
     *  获取会议信息,判断会议是否存于可加入的会议列表中
     * @param meetingIdStr
     */
    private void getMeetingInfo(final String meetingIdStr) {
        CustomLog.i(TAG, "getMeetingInfo(), meetingIdStr =" + meetingIdStr);
        // Lookup callbacks close the loading dialog before acting. On success the meeting is
        // joined directly or through the password dialog; on failure a toast maps the status.
        VmsGetMeetingInfo vmsGetMeetingInfo = new VmsGetMeetingInfo() {
            @Override
            protected void onSuccess(VmsMeetingInfo responseContent) {
                removeLoadingView();
                CustomLog.d(TAG, "getMeetingInfomation, onSuccess, meetingID =" + responseContent.meetingid + ", "
                        + ", hasMeetingPwd" + responseContent.usepassword);
                final String meetingid = meetingIdStr;
                boolean hasMeetingPwd = responseContent.usepassword;
                removeLoadingView();
                //会议主题
                String topic;

                // A blank or whitespace-only meeting name falls back to the manager's number
                // followed by a "meeting room" suffix.
                if (TextUtils.isEmpty(responseContent.meetingname.trim())) {
                    topic = responseContent.managenube + "的会议室";
                } else {
                    topic = responseContent.meetingname;
                }
                if (hasMeetingPwd == true) {
                    // If the current user's meeting number equals the meeting's manager number,
                    // the password returned by the lookup is used directly and no prompt is shown.
                    if (responseContent.managenube.equals(AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().meetingnube)) {
                        joinMeeing(String.valueOf(meetingid), topic, responseContent.password);
                        meetingid_input_edit.setText("");
                    } else {
                        // Other users are sent to InputMeetingPasswordDialog with the token, own
                        // number, nickname, meeting id, topic and history key, so that screen has
                        // what it needs to join and save history.
                        Intent iv=new Intent();
                        iv.setClass(MedicalApplication.shareInstance(), InputMeetingPasswordDialog.class);
                        iv.putExtra("vmstoken",AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().token);
                        iv.putExtra("nubeNumber",AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().meetingnube);
                        iv.putExtra("nickName",AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().nickname);
                        iv.putExtra("meetingId",meetingid);
                        iv.putExtra("topic",topic);
                        iv.putExtra("successkey",mMeetingsuccessKey);
                        iv.putExtra("isInputID", String.valueOf(isInputID));
                        startActivity(iv);
                    }
                } else {
                    // Meetings without a password are joined at once with an empty password, and
                    // the field is cleared.
                    joinMeeing(String.valueOf(meetingid), topic, "");
                    meetingid_input_edit.setText("");
                }
            }

            @Override
            protected void onFail(int statusCode, String statusInfo) {
                CustomLog.e(TAG, " VmsGetMeetingInfo onFail statusInfo " + statusInfo + " statusCode " + statusCode);
                removeLoadingView();
                // Network errors show a long toast and return early, so they are not reported to
                // reportAbnormalInfoAction.
                if (HttpErrorCode.checkNetworkError(statusCode)) {
                    CustomToast.show(MedicalApplication.shareInstance(), OemManager.getInstance().getTextName(R.string.toast_network_fail, "toast_network_fail"), Toast.LENGTH_LONG);
                    return;
                } else {
                    // -80098 hands the code to AccountManager.tokenAuthFail. Codes not listed show
                    // no toast but still fall through to the report below.
                    switch (statusCode) {
                        case -90000:
                            CustomToast.show(MedicalApplication.shareInstance(), OemManager.getInstance().getTextName(R.string.toast_outer_meeting_finish, "toast_outer_meeting_finish"), Toast.LENGTH_SHORT);
                            break;
                        case -90001:
                            CustomToast.show(MedicalApplication.shareInstance(), "会议不存在", Toast.LENGTH_SHORT);
                            break;
                        case -80098:
                            AccountManager.getInstance(MedicalApplication.shareInstance()).tokenAuthFail(statusCode);
                            break;
                        default:
                            break;
                    }
                }
                MedicalMeetingManage.getInstance().reportAbnormalInfoAction(
                        1008, 2003, statusCode, statusInfo);

            }
        };
        // The request is started before the loading dialog is shown; showLoading keeps a reference
        // so cancelling the dialog can cancel this request.
        vmsGetMeetingInfo.getMeetingInfo(AccountManager.getInstance(MedicalApplication.shareInstance()).getVmsuserinfo().token, meetingIdStr);
        showLoading(vmsGetMeetingInfo);
    }
    /**
     * Cancelling the dialog dismisses it, cancels the pending lookup and shows a "cancelled"
     * toast.
     */
    private void showLoading(final VmsGetMeetingInfo vmsGetMeetingInfo) {
        showLoadingView(OemManager.getInstance().getTextName(R.string.toast_getting_meetinginfo, "toast_getting_meetinginfo"), new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                vmsGetMeetingInfo.cancel();
                CustomToast.show(getApplicationContext(), OemManager.getInstance().getTextName(R.string.toast_outer_cancel_get_meetinginfo, "toast_outer_cancel_get_meetinginfo"), Toast.LENGTH_SHORT);

            }
        });
    }

    /**
     * Serialises the history oldest first into one string and commits it under mMeetingsuccessKey.
     * An empty list writes "", the same value the clear button writes.
     */
    public void SaveHistroylist(ArrayList<JoinSuccseeInfoBean> mstringHisyroylist) {
        StringBuilder stringBuilder = new StringBuilder();//历史记录会议号的存储字段
        SharedPreferences hishsp =
                MedicalApplication.shareInstance().getSharedPreferences("recentlyjoinid", Context.MODE_PRIVATE);
        SharedPreferences.Editor hishspEditor = hishsp.edit();
        if (mstringHisyroylist.size() > 0) {
            for (int i = 0; i < mstringHisyroylist.size(); i++) {
                // Each entry becomes topic + "￥&￥" + id + "&￥&". For example, topic "A" with id
                // "12345678" gives "A￥&￥12345678&￥&", and entries are concatenated with no further
                // separator.
                stringBuilder.append(mstringHisyroylist.get(i).topic + "￥&￥" + mstringHisyroylist.get(i).meetingid + "&￥&");
            }
        }
        String musthistroylist = stringBuilder.toString();
        hishspEditor.putString(mMeetingsuccessKey,musthistroylist);
        hishspEditor.commit();
        CustomLog.d(TAG,"保存历史会议记录"+mstringHisyroylist.toString());
    }
    /**
     * Finishes the screen when ACTION_JOIN_MEETING_SUCCESS arrives and ignores every other action.
     */
    private BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            CustomLog.d(TAG,"onReceive, action ="+action);
            if(ACTION_JOIN_MEETING_SUCCESS.equals(action)){
                finish();
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CustomLog.d(TAG, "onDestroy()");
        // Matches the registration in onCreate.
        unregisterReceiver(receiver);
    }

}
