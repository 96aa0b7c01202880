/*
 * Drives a camera control panel for one remote participant in a meeting: showControlView records
 * the account, hides the other video and share views, pauses their streams, then plays the chosen
 * camera's stream in a new SurfaceView. Buttons and press-and-hold touches are turned into camera
 * control requests sent through mConferenceSDK, always aimed at beAdjustedAccount and
 * curSelectedCameraId. A ConferenceListener registered in show() closes the panel through
 * dismissControlView when the adjusted account stops speaking, leaves, closes the relevant media,
 * or when control is refused or stopped. Preset slots, speed and media type are per-camera state,
 * rebuilt by updatePanelUI each time a camera is picked. dismissControlView undoes the
 * subscription, listener and preset state that showing set up.
 */
package cn.obvolor.modeview.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import galnefen.net.conference.ConferenceListener;
import galnefen.net.conference.ConferenceSDK;

import cn.obvolor.butelopensdk.constconfig.PtzInfo;
import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.log.CustomLog;
import cn.obvolor.modeview.vo.ModeEventListener;
import cn.obvolor.modeview.vo.PresetInfo;
import cn.obvolor.util.CustomToast;
import cn.obvolor.util.OemUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class ControlModeView extends MeetingModeBaseView implements View.OnClickListener, View.OnTouchListener {

    private static final String TAG = "ControlModeView";

    private ImageView iv_back;
    private TextView tv_save;
    private SurfaceView sv_camera;
    private FrameLayout fl_sv_camera, fl_bg_container;
    private TextView tv_preset1, tv_preset2, tv_preset3, tv_preset4, tv_preset5, tv_preset6;
    private TextView tv_focus, tv_zoom, tv_speed, tv_init;
    private ImageView iv_zoom_in, iv_zoom_out, iv_focus_in, iv_focus_out;
    private ImageView icon_turn_left, icon_turn_right, icon_turn_up, icon_turn_down;
    private ImageView iv_speed_down, iv_speed_up;
    private TextView tv_device_name;
    private TextView tvAdjustCamera; //可调节摄像头名称view

    private View contentView;
    /**
     * Empty until showControlView sets it; every control request, stream subscription and listener
     * check is keyed on this account.
     */
    private String beAdjustedAccount = "";
    /**
     * Replaced by reference in showControlView and kept so that updateScreenView can reopen the
     * panel with the same camera list after a layout change.
     */
    private List<PtzInfo> mPtzInfoList = new ArrayList<PtzInfo>();  
    private int curSelectedCameraId = 1;  //当前选中的摄像头id
    /**
     * Starts at 1, so when the first camera picked also has media type 1, updatePanelUI pauses
     * nothing before subscribing.
     */
    private int curMediaType = 1;  //当前选中的摄像头的媒体类型

    /**
     * 0 or less marks speed control as unavailable (both buttons disabled in showCurSpeedInfo);
     * adjustCameraSpeed keeps it within 1 to 24.
     */
    private int curCameraSpeed = 0; //当前摄像头云台转动速度值
    /**
     * Always three entries after resetPresetInfo, sorted by ascending index, so list position i is
     * drawn on viewList.get(i).
     */
    private List<PresetInfo> mCurPresetInfoList = new ArrayList<PresetInfo>();  //当前摄像头下的预置位信息列表

    /**
     * A position in the sorted mCurPresetInfoList, not a preset's own index; -1 means nothing is
     * highlighted.
     */
    private int curSelectPresetIndex = -1;  //当前选中的预置位索引（0代表预置位1，1代表预置位2，2代表预置位3...）
    private int lastSelectPresetIndex = -1;  //上一个选中的预置位索引
    /**
     * Holds the six preset TextViews in on-screen order; only the first three are drawn by
     * updatePresetInfo, because the preset list has three entries.
     */
    private List<TextView> viewList = new ArrayList<TextView>();  //当前摄像头下面预置位的view视图
    private boolean isCurLandScape = false;
    private SpeakerItemViewBg mBackGroundView; //背景视图
    /**
     * Copied from the base view's screen size in updateScreenView and reused for the placeholder
     * background and setVideoMode.
     */
    private int width,height;
    private LinearLayout mCameraTitleLl;

    /**
     * Registered in show() and removed in dismissControlView and release, so callbacks only arrive
     * while the panel is open.
     */
    private ConferenceListener mConferenceListener = new ConferenceListener() {

        @Override
        public void onStopSpeak(String accountId, String fullId, int roomType) {
            CustomLog.d(TAG, "onStopSpeak, accountId =" + accountId + ", accountName =" + fullId);
            // String.equals is called on the incoming id, so a callback for another participant is
            // ignored and the panel stays open.
            if (accountId.equals(beAdjustedAccount)) {
                CustomToast.show(mContext,"该设备已取消发言，不支持被调节",Toast.LENGTH_LONG);
                dismissControlView();
            }
        };

        @Override
        public void onUserLeave(String accountId, String fullId) {
            CustomLog.d(TAG, "onUserLeave, accountId =" + accountId + ", accountName =" + fullId);
            if (accountId.equals(beAdjustedAccount)) {
                CustomToast.show(mContext,"该设备已退会，不支持被调节",Toast.LENGTH_LONG);
                dismissControlView();
            }
        }

        @Override
        public void onUserCloseCamera(String accountId) {
            CustomLog.d(TAG, "onUserCloseCamera, accountId =" + accountId);
            // Only a media type 1 stream is affected by a camera close; a panel showing another
            // media type stays open.
            if (accountId.equals(beAdjustedAccount) && curMediaType==1) {
                CustomToast.show(mContext,"该设备已关闭摄像头，不支持被调节",Toast.LENGTH_LONG);
                dismissControlView();
            }
        }

        @Override
        public void onUserCloseShare(String accountId) {
            super.onUserCloseShare(accountId);
            CustomLog.d(TAG, "onUserCloseShare, accountId =" + accountId);
            // Paired with media type 3, the type setPageShow pauses for the main share; type 5 is
            // handled by the secondary-share callback below.
            if (accountId.equals(beAdjustedAccount) && curMediaType==3) {
                CustomToast.show(mContext,"对方已关闭数据，不支持被调节",Toast.LENGTH_LONG);
                dismissControlView();
            }
        }

        @Override
        public void onUserCloseSecondaryShare(String accountId) {
            super.onUserCloseSecondaryShare(accountId);
            CustomLog.d(TAG, "onUserCloseSecondaryShare, accountId =" + accountId);
            if (accountId.equals(beAdjustedAccount) && curMediaType==5) {
                CustomToast.show(mContext,"对方已关闭数据，不支持被调节",Toast.LENGTH_LONG);
                dismissControlView();
            }
        }

        @Override
        public void onVideoStartRender(String accountId, int mediaType) {
            super.onVideoStartRender(accountId, mediaType);
            //收到码流回调
            CustomLog.d(TAG, "onVideoStartRender, accountId =" + accountId + ", mediaType =" + mediaType);
            // Hides the placeholder once frames arrive; it does this for any account and media
            // type, not only beAdjustedAccount.
            fl_bg_container.removeView(mBackGroundView);
            fl_bg_container.setVisibility(GONE);
        }

        @Override
        public void onReceiveCameraCtrlResp(int result, long mCameraCtrlSessionId) {
            CustomLog.d(TAG, "onReceiveCameraCtrlResp, result =" + result + ", contextId =" + mCameraCtrlSessionId);
            // A result of 0 produces no message; any other code falls back to the generic failure
            // text unless one of the branches below matches.
            if (result != 0) {
                String ret = "调节摄像头失败";
              if (result == -20001 || result == -20002) {
                  ret = "仅主持人可控制";
              } else if (result == -20003) {
                  ret = "对方已关闭数据，不支持调节";
              } else if (result == -1011) {
                  ret = "摄像头不支持聚焦";
              } else if (result == -1015) {
                  ret = "摄像头不支持初始化";
              } else if (result == -1013) {
                  ret = "摄像头不支持预置位设置";
              } else if (result == -1017) {
                  ret = "摄像头不支持转速设置";
              } else if (result == -1016) {
                  ret = "摄像头不支持镜像设置";
              }
              CustomToast.show(mContext, ret, Toast.LENGTH_LONG);
              // Only these three codes also close the panel; for example -1011 shows the focus
              // message and leaves the panel open for other controls.
              if (result == -20001 || result == -20002 || result == -20003) {
                  dismissControlView();
              }
            }
        };

        @Override
        public void onCameraCtrlStopped(int stopReason, String exceptionInfo) {
            super.onCameraCtrlStopped(stopReason, exceptionInfo);
              CustomLog.d(TAG, "onCameraCtrlStopped(), result =" + stopReason + ", reason =" + exceptionInfo);
              // A stopReason other than 0 or 1 shows no message, but the panel is still closed
              // below in every case.
              if (stopReason == 0) {
                  if(!TextUtils.isEmpty(exceptionInfo)) {
                      CustomToast.show(mContext, exceptionInfo, Toast.LENGTH_LONG);
                  }else {
                      CustomToast.show(mContext, "对端主动关闭摄像头控制", Toast.LENGTH_LONG);
                  }
              }else if(stopReason == 1){
                  CustomToast.show(mContext, "网络异常关闭摄像头控制", Toast.LENGTH_LONG);
              }
              dismissControlView();
        }

        @Override
        public void onUserCameraControlStatusChanged(String userId, int controlStatus,
            String controlId) {
            super.onUserCameraControlStatusChanged(userId, controlStatus, controlId);
            CustomLog.d(TAG, "onUserCameraControlStatusChanged(), accountId =" + userId + ", status =" + controlStatus+", mainControlAccount ="+controlId);
            // Any participant reaching control status 0 closes the panel; userId is not compared
            // with beAdjustedAccount here.
            if(controlStatus == 0){
                dismissControlView();
            }
        }
    };

    public ControlModeView(Context context) {
        super(context);
    }


    public ControlModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControlModeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init(Context context, ConferenceSDK conferenceSDK, ModeEventListener listener, String accountId) {
        // Hands the base view the portrait layout; updateScreenView later replaces the children
        // with the layout that fits the screen.
        super.init(context, conferenceSDK, listener, accountId, R.layout.meeting_room_camera_cotrol_view_portrait, false);
        CustomLog.d(TAG, "ControlModeView init");
    }

    @Override
    public void updateScreenView(boolean isLandscape) {
        super.updateScreenView(isLandscape);
        width = mScreenwidth;
        height = mScreenheight;
        // The orientation is chosen from the measured size, not the isLandscape flag: for example
        // 1920 by 1080 gives height < width and inflates the landscape layout.
        if (height < width) {
            removeAllViews();
            contentView = LayoutInflater.from(mContext).inflate(R.layout.meeting_room_camera_control_view, this, true);
            CustomLog.e(TAG,"横屏ControlModeView"+width+"*"+height);
        }
        else {
            removeAllViews();
            contentView = LayoutInflater.from(mContext).inflate(R.layout.meeting_room_camera_cotrol_view_portrait, this, true);
            CustomLog.e(TAG,"竖屏ControlModeView"+width+"*"+height);
        }

        // Must follow the inflation because every field it binds points into the new contentView;
        // the old views were removed with removeAllViews.
        initView();

        // Rebuilds an open panel on the new layout by closing it through the base dismiss() and
        // running showControlView again with the saved account and camera list.
        if (isShowing()) {
            dismiss();
            showControlView(beAdjustedAccount, mPtzInfoList);
        }
    }

    /**
     * Binds the views of the current contentView, sets their texts and listeners, and rebuilds
     * viewList; it runs again after every layout change.
     */
    private void initView() {
        CustomLog.i(TAG, "initView()");
        fl_sv_camera = (FrameLayout) contentView.findViewById(R.id.fl_sv_camera);
        mCameraTitleLl = (LinearLayout) contentView.findViewById(R.id.camera_title_ll);
        tvAdjustCamera = (TextView) contentView.findViewById(R.id.tv_adjust_camera);
        fl_bg_container = (FrameLayout) contentView.findViewById(R.id.fl_bg_container);
        iv_back = (ImageView) contentView.findViewById(R.id.iv_back);
        tv_device_name = (TextView) contentView.findViewById(R.id.tv_device_name);

        tv_save = (TextView) contentView.findViewById(R.id.tv_save);
        tv_zoom = (TextView) contentView.findViewById(R.id.tv_zoom);
        tv_focus = (TextView) contentView.findViewById(R.id.tv_focus);
        tv_preset1 = (TextView) contentView.findViewById(R.id.tv_preset1);
        tv_preset2 = (TextView) contentView.findViewById(R.id.tv_preset2);
        tv_preset3 = (TextView) contentView.findViewById(R.id.tv_preset3);
        tv_preset4 = (TextView) contentView.findViewById(R.id.tv_preset4);
        tv_preset5 = (TextView) contentView.findViewById(R.id.tv_preset5);
        tv_preset6 = (TextView) contentView.findViewById(R.id.tv_preset6);
        iv_zoom_in = (ImageView) contentView.findViewById(R.id.iv_zoom_in);
        iv_zoom_out = (ImageView) contentView.findViewById(R.id.iv_zoom_out);
        iv_focus_in = (ImageView) contentView.findViewById(R.id.iv_focus_in);
        iv_focus_out = (ImageView) contentView.findViewById(R.id.iv_focus_out);
        icon_turn_left = (ImageView) contentView.findViewById(R.id.icon_turn_left);
        icon_turn_right = (ImageView) contentView.findViewById(R.id.icon_turn_right);
        icon_turn_up = (ImageView) contentView.findViewById(R.id.icon_turn_up);
        icon_turn_down = (ImageView) contentView.findViewById(R.id.icon_turn_down);
        iv_speed_down = (ImageView) contentView.findViewById(R.id.iv_speed_down);
        iv_speed_up = (ImageView) contentView.findViewById(R.id.iv_speed_up);

        tv_speed = (TextView) contentView.findViewById(R.id.tv_speed);

        tv_init = (TextView) contentView.findViewById(R.id.tv_init);

        // Each label is resolved by OemUtils from a resource id plus its name string; the preset
        // buttons get their number appended, giving the label followed by 1 to 6.
        tvAdjustCamera.setText(OemUtils.getTextName(mContext, R.string.in_meeting_attendes_menu_camera_operation,"in_meeting_attendes_menu_camera_operation"));
        tv_save.setText(OemUtils.getTextName(mContext, R.string.in_meeting_camera_control_save,"in_meeting_camera_control_save"));
        tv_preset1.setText(OemUtils.getTextName(mContext, R.string.alert_presetting_bit,"alert_presetting_bit") + "1");
        tv_preset2.setText(OemUtils.getTextName(mContext, R.string.alert_presetting_bit,"alert_presetting_bit") + "2");
        tv_preset3.setText(OemUtils.getTextName(mContext, R.string.alert_presetting_bit,"alert_presetting_bit") + "3");
        tv_preset4.setText(OemUtils.getTextName(mContext, R.string.alert_presetting_bit,"alert_presetting_bit") + "4");
        tv_preset5.setText(OemUtils.getTextName(mContext, R.string.alert_presetting_bit,"alert_presetting_bit") + "5");
        tv_preset6.setText(OemUtils.getTextName(mContext, R.string.alert_presetting_bit,"alert_presetting_bit") + "6");
        tv_zoom.setText(OemUtils.getTextName(mContext, R.string.in_meeting_attendes_zoom,"in_meeting_attendes_zoom"));
        tv_speed.setText(OemUtils.getTextName(mContext, R.string.camera_control_speed,"camera_control_speed"));
        tv_focus.setText(OemUtils.getTextName(mContext, R.string.camera_control_focus,"camera_control_focus"));

        // findViewById returns null when the inflated layout has no view with this id, so the
        // listener is only attached when the view exists.
        if (mCameraTitleLl != null) {
            mCameraTitleLl.setOnClickListener(this);
        }
        iv_back.setOnClickListener(this);
        tv_preset1.setOnClickListener(this);
        tv_preset2.setOnClickListener(this);
        tv_preset3.setOnClickListener(this);
        tv_preset4.setOnClickListener(this);
        tv_preset5.setOnClickListener(this);
        tv_preset6.setOnClickListener(this);

        tv_save.setOnClickListener(this);
        iv_speed_down.setOnClickListener(this);
        iv_speed_up.setOnClickListener(this);
        tv_init.setOnClickListener(this);

        // Zoom, focus and direction buttons use touch rather than click listeners, so that
        // pressing starts an action and releasing stops it in onTouch.
        iv_zoom_in.setOnTouchListener(this);
        iv_zoom_out.setOnTouchListener(this);
        iv_focus_in.setOnTouchListener(this);
        iv_focus_out.setOnTouchListener(this);

        icon_turn_left.setOnTouchListener(this);
        icon_turn_right.setOnTouchListener(this);
        icon_turn_up.setOnTouchListener(this);
        icon_turn_down.setOnTouchListener(this);

        // Cleared first so repeated initView calls after layout changes do not append the same six
        // views again.
        viewList.clear();
        viewList.add(tv_preset1);
        viewList.add(tv_preset2);
        viewList.add(tv_preset3);
        viewList.add(tv_preset4);
        viewList.add(tv_preset5);
        viewList.add(tv_preset6);
    }

    /**
     * 展示摄像头控制View
     * @param accountId     被调节的accountid
     * @param ptzInfos      该accountId下可以遥控的摄像头列表信息
     */
    public void showControlView(String accountId, List<PtzInfo> ptzInfos) {
        // ptzInfos.size() is read in this log line, before the account check, so the list argument
        // must not be null.
        CustomLog.i(TAG, "showControlView(), accountId =" + accountId + ", ptzInfos.size() =" + ptzInfos.size());
        if (TextUtils.isEmpty(accountId)) {
            CustomLog.e(TAG, "accountId is empty, return!");
            return;
        }

        // Set before show() because setPageShow, which show() calls, uses this account to decide
        // what to pause and to look up the device name.
        beAdjustedAccount = accountId;
        // show() must run before updatePanelUI, since setPageShow creates sv_camera, which
        // showCameraView renders into.
        show();
        mPtzInfoList = ptzInfos;
        // With an empty camera list updatePanelUI returns early, so the panel is shown with no
        // stream subscribed and no presets loaded.
        updatePanelUI(0);  //默认选择摄像头列表中的第一个摄像头
    }

    @Override
    public void show() {
        // Detaches the base view's speaker views and share view from their parents so that only
        // the control layout remains on screen, then hides other streams and starts listening for
        // conference events.
        super.show();
        CustomLog.d(TAG, "show()");
        if (multiViewList != null) {
            for (int i = 0; i < multiViewList.size(); i++) {
                SpeakerItemView speakerItemView = multiViewList.get(i);
                if (speakerItemView != null) {
                    removeFromParent(speakerItemView);
                }
            }
        }
        if(mShareDocView != null) {
            removeFromParent(mShareDocView);
        }

        setPageShow();
        // Registered last, after the page is set up; dismissControlView and release remove it
        // again.
        mConferenceSDK.addConferenceListener(mConferenceListener);
    }


    /**
     * 关闭摄像头控制View
     */
    public void dismissControlView() {
        CustomLog.i(TAG, "dismissControlView()");
        // Steps here run in a fixed order: the base view is dismissed, camera control is cancelled
        // for the adjusted account, and that account's stream for curMediaType is paused before
        // the listener is told to return.
        super.dismiss();
        removeLoadingView();
        mConferenceSDK.cancelCameraCtrl(beAdjustedAccount);
        mConferenceSDK.pauseSubscribe(beAdjustedAccount, curMediaType);
        if (modeEventListener != null) {
            modeEventListener.backFromCameraControlView();
        }
        //重置变量
        fl_sv_camera.removeAllViews();
        mConferenceSDK.removeConferenceListener(mConferenceListener);
        // Restores the three default slots and clears both selection indices so a later panel does
        // not start with an old highlight.
        resetPresetInfo();
        curSelectPresetIndex = -1;
        lastSelectPresetIndex = -1;
    }

    /**
     * 取消订阅其他人的视频流，展示被调节设备的画面
     *
     */
    private void setPageShow() {
        // Needs beAdjustedAccount to be set already; when multiViewList is null it returns before
        // sv_camera is created, so showCameraView then has no surface to render into.
        CustomLog.i(TAG, "setPageShow()");

        if (multiViewList == null) {
            CustomLog.i(TAG, "参会方人员列表为空");
            return;
        }
        CustomLog.i(TAG, "取消订阅其他人像流");
        for (int i = 0; i < multiViewList.size(); i++) {
            // Every speaker view gets the same parameters and loading state, including the
            // adjusted account's own tile.
            multiViewList.get(i).setSpeakerItemViewParams(1, 1, 0, 0, 0, 0);
            multiViewList.get(i).setLoadingStatus(true);
            // Pauses media type 1 for every participant except the adjusted one; the local account
            // is also paused here when it is not the adjusted one.
            if (!multiViewList.get(i).getAccountId().equals(beAdjustedAccount)) {
                mConferenceSDK.pauseSubscribe(multiViewList.get(i).getAccountId(), 1);
            }
            multiViewList.get(i).setIsMove(false);
            // The local account's SurfaceView is kept; every other participant's surface is
            // removed.
            if (!multiViewList.get(i).getAccountId().equals(mAccountId)) {
                multiViewList.get(i).removeSurfaceView();
            }
        }

        if(mShareDocView != null){
            CustomLog.i(TAG,"当前有数据共享");
            // The share owner's stream is paused as type 3 for the main share or type 5 for the
            // secondary share, unless that owner is the account being adjusted.
            if(!mShareDocView.isSecondShareView()){
                CustomLog.i(TAG,"当前有主数据共享，取消订阅主数据共享");
                if (!mShareDocView.getAccountId().equals(beAdjustedAccount)) {
                    mConferenceSDK.pauseSubscribe(mShareDocView.getAccountId(), 3);
                }
            }else {
                CustomLog.i(TAG,"当前有副数据共享，取消订阅副数据共享");
                if (!mShareDocView.getAccountId().equals(beAdjustedAccount)) {
                    mConferenceSDK.pauseSubscribe(mShareDocView.getAccountId(), 5);
                }
            }
            mShareDocView.setSpeakerItemViewParams(1, 1, 0, 0, 0, 0);
        }else {
            CustomLog.e(TAG,"当前没有数据共享");
        }

        // The speaker info for beAdjustedAccount is used without a null check, so the account is
        // expected to be a known speaker.
        String accountName = mConferenceSDK.getSpeakerInfoById(beAdjustedAccount).getAccountName();
        tv_device_name.setText(accountName);
        CustomLog.i(TAG, "云台设备的名称： " + accountName);

        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        // A fresh SurfaceView fills fl_sv_camera; showCameraView later subscribes the chosen
        // camera's stream into it.
        sv_camera = new SurfaceView(mContext);
        fl_sv_camera.addView(sv_camera,mLayoutParams);

        // The placeholder covers the camera area until onVideoStartRender removes it.
        mBackGroundView = new SpeakerItemViewBg(mContext, width, height, beAdjustedAccount, accountName);
        fl_bg_container.addView(mBackGroundView,mLayoutParams);
        mBackGroundView.setParentSize(width, height);
        mBackGroundView.setVisibility(VISIBLE);
        fl_bg_container.setVisibility(VISIBLE);
    }

    /**
     * Must run before updatePanelUI overwrites curMediaType, because it pauses the stream of the
     * previous media type.
     */
    private void pauseLastCameraVideo() {
        CustomLog.i(TAG, "pauseLastCameraVideo()");
        if (mConferenceSDK != null && !TextUtils.isEmpty(beAdjustedAccount)) {
            CustomLog.i(TAG, "取消订阅当前的视频流 accountId=" + beAdjustedAccount +" curMediaType="+curMediaType);
            mConferenceSDK.pauseSubscribe(beAdjustedAccount,curMediaType);
        }
    }

    private void showCameraView() {
        CustomLog.i(TAG, "showCameraView()");
        if (mConferenceSDK != null) {
            CustomLog.i(TAG, "开始订阅云台设备的视频流 accountId=" + beAdjustedAccount +" curMediaType="+curMediaType);
            // Subscribes the stream, then sets its mode to the panel's stored width and height;
            // skipped entirely once release has cleared mConferenceSDK.
            mConferenceSDK.startRemoteVideo(beAdjustedAccount, curMediaType, sv_camera);
            mConferenceSDK.setVideoMode(beAdjustedAccount,curMediaType,width,height);
        }
    }

    /**
     * Maps each clickable view to an action: back closes the panel, the first three preset buttons
     * go to list positions 0 to 2, the title opens the camera picker, and the speed arrows adjust
     * the speed.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            dismissControlView();
        }
        else if (v.getId() == R.id.tv_save) {
            showSavePreSetDialog();
        } else if (v.getId() == R.id.tv_preset1) {
            doGotoPreset(0);
        }
        else if (v.getId() == R.id.tv_preset2) {
            doGotoPreset(1);
        }
        else if (v.getId() == R.id.tv_preset3) {
            doGotoPreset(2);
        }
        else if(v.getId() == R.id.camera_title_ll){
            showSwitchCameraDialog();
        }
        else if (v.getId() == R.id.iv_speed_down) {
            adjustCameraSpeed(true);
        }
        else if (v.getId() == R.id.iv_speed_up) {
            adjustCameraSpeed(false);
        }
        else if (v.getId() == R.id.tv_init) {
            initCameraControlStatus();
        }
    }

    /**
     * 会中显示切换摄像机头弹窗
     *
     */
    private void showSwitchCameraDialog() {
        // The dialog lists up to three cameras from mPtzInfoList; choosing a row closes the dialog
        // and loads that camera through updatePanelUI with the row's position.
        CustomLog.i(TAG, "showSwitchCameraDialog()");
        if (mConferenceSDK == null) {
            dismissControlView();
            return;
        }
        final Dialog switchCameraDialog = new Dialog(mContext, R.style.CommonDialogTheme);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.meeting_room_switch_camera_view, null);
        LinearLayout ll_select_camera = (LinearLayout) dialogView.findViewById(R.id.ll_select_camera);
        final LinearLayout ll_ptz_camera1 = (LinearLayout) dialogView.findViewById(R.id.ll_ptz_camera1);
        final LinearLayout ll_ptz_camera2 = (LinearLayout) dialogView.findViewById(R.id.ll_ptz_camera2);
        final LinearLayout ll_ptz_camera3 = (LinearLayout) dialogView.findViewById(R.id.ll_ptz_camera3);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);

        TextView tv_camera_name1 = (TextView) dialogView.findViewById(R.id.tv_camera_name1);
        TextView tv_camera_name2 = (TextView) dialogView.findViewById(R.id.tv_camera_name2);
        TextView tv_camera_name3 = (TextView) dialogView.findViewById(R.id.tv_camera_name3);

        ViewGroup.LayoutParams mLayoutParams = ll_select_camera.getLayoutParams();
        // The list height follows the camera count: 1 uses y170, 2 uses y255, and any other count,
        // including 0 or more than 3, uses y330.
        if (mPtzInfoList.size() == 1) {
            mLayoutParams.height = (int) (mContext.getResources().getDimension(R.dimen.y170));
        }
        else if (mPtzInfoList.size() == 2) {
            mLayoutParams.height = (int) (mContext.getResources().getDimension(R.dimen.y255));
        }
        else {
            mLayoutParams.height = (int) (mContext.getResources().getDimension(R.dimen.y330));
        }
        ll_select_camera.setLayoutParams(mLayoutParams);

        // Rows are shown only for non-null entries at positions 0 to 2; a null entry leaves its
        // row in the layout's default visibility, and entries past the third are only logged.
        for (int i = 0; i < mPtzInfoList.size(); i++) {
            PtzInfo ptzInfo = mPtzInfoList.get(i);
            if (ptzInfo != null) {
                if (i == 0) {
                    ll_ptz_camera1.setVisibility(View.VISIBLE);
                    tv_camera_name1.setText(ptzInfo.cameraName);
                }
                else if (i == 1) {
                    ll_ptz_camera2.setVisibility(View.VISIBLE);
                    tv_camera_name2.setText(ptzInfo.cameraName);
                }
                else if (i == 2) {
                    ll_ptz_camera3.setVisibility(View.VISIBLE);
                    tv_camera_name3.setText(ptzInfo.cameraName);
                }
                else {
                    CustomLog.w(TAG, "超过3个可调节摄像头，暂不支持！");
                }
            }
        }

        ll_ptz_camera1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switchCameraDialog.dismiss();
                updatePanelUI(0);
            }
        });
        ll_ptz_camera2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCameraDialog.dismiss();
                updatePanelUI(1);
            }
        });
        ll_ptz_camera3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCameraDialog.dismiss();
                updatePanelUI(2);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCameraDialog.dismiss();
            }
        });

        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The dialog is placed at the bottom centre, x518 wide and lifted by y30; it is shown only
        // if the dialog has a window.
        switchCameraDialog.setContentView(dialogView);
        switchCameraDialog.setCancelable(true);
        switchCameraDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = switchCameraDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = (int)getResources().getDimension(R.dimen.x518);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.y = (int) getResources().getDimension(R.dimen.y30);
            dialogWindow.setAttributes(lp);
            switchCameraDialog.show();
        }
    }

    /**
     * 显示保存预置位置弹窗
     *
     */
    private void showSavePreSetDialog() {
        // The three rows save the current camera position into list positions 0 to 2 through
        // doSaveData; cancel, back or an outside touch simply closes the dialog.
        CustomLog.i(TAG, "showSavePreSetDialog()");
        if (mConferenceSDK == null) {
            dismissControlView();
            return;
        }
        final Dialog savePresetDialog = new Dialog(mContext, R.style.CommonDialogTheme);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.meeting_room_save_preset_view, null);
        LinearLayout ll_preset1 = (LinearLayout) dialogView.findViewById(R.id.ll_preset1);
        LinearLayout ll_preset2 = (LinearLayout) dialogView.findViewById(R.id.ll_preset2);
        LinearLayout ll_preset3 = (LinearLayout) dialogView.findViewById(R.id.ll_preset3);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);

        ll_preset1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                savePresetDialog.dismiss();
                doSaveData(0);
            }
        });
        ll_preset2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePresetDialog.dismiss();
                doSaveData(1);
            }
        });
        ll_preset3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePresetDialog.dismiss();
                doSaveData(2);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePresetDialog.dismiss();
            }
        });

        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        savePresetDialog.setContentView(dialogView);
        savePresetDialog.setCancelable(true);
        savePresetDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = savePresetDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = (int)getResources().getDimension(R.dimen.x518);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.y = (int) getResources().getDimension(R.dimen.y30);
            dialogWindow.setAttributes(lp);
            savePresetDialog.show();
        }
    }

    /**
     * 执行跳转预置位操作
     *
     * @param position
     */
    private void doGotoPreset(int position) {
        CustomLog.i(TAG, "doGotoPreset(), position =" + position);
        // position indexes the sorted slot list; the preset's own index is what goes to the
        // camera, for example slot 0 holding index 2 sends value 2.
        if (position >= mCurPresetInfoList.size()) {
            CustomLog.e(TAG, "保存的预置位不存在");
            return;
        }
        controlCamera(16, mCurPresetInfoList.get(position).index);
        curSelectPresetIndex = position;
        // The previous highlight is cleared before the new one is drawn, and only then is last
        // updated; for example going to 0 then 2 restores slot 0 and highlights slot 2, leaving
        // last at 2.
        updateLastPresetView();
        updateCurPresetView();
        lastSelectPresetIndex = curSelectPresetIndex;
    }

    /**
     * 执行保存预置位操作
     *
     * @param position
     */
    private void doSaveData(int position) {
        CustomLog.i(TAG, "doSaveData(), position =" + position);
        // Same bounds check as doGotoPreset; mCurPresetInfoList always has three slots, so
        // positions 0 to 2 pass.
        if (position >= mCurPresetInfoList.size()) {
            CustomLog.e(TAG, "保存的预置位不存在");
            return;
        }
        controlCamera(15, mCurPresetInfoList.get(position).index);
        // The success toast is shown straight after sending, without waiting for
        // onReceiveCameraCtrlResp.
        CustomToast.show(mContext, "保存成功", Toast.LENGTH_LONG);
        // Marking the slot saved makes its button white and clickable on the redraw below.
        mCurPresetInfoList.get(position).status = true;
        // updatePresetInfo clears every button background, so doGotoPreset then re-highlights the
        // saved slot and moves the camera to it.
        updatePresetInfo();
        doGotoPreset(position);
    }

    /**
     * 调节摄像头转速
     *
     * @param isSpeedDown
     */
    private void adjustCameraSpeed(boolean isSpeedDown) {
        // Speed stays within 1 to 24: for example 23 plus one gives 24 and disables the up arrow,
        // and 2 minus one gives 1 and disables the down arrow; each accepted change is sent to the
        // camera.
        CustomLog.i(TAG, "adjustCameraSpeed(), speedDown =" + isSpeedDown);
        if (isSpeedDown) {
            // Stepping down is refused at 1 or below, so the speed never goes under 1 from this
            // path.
            if (curCameraSpeed <= 1)
                return;
            curCameraSpeed--;
            iv_speed_up.setImageResource(R.drawable.right_speed_iv);
            iv_speed_up.setClickable(true);
            if (curCameraSpeed == 1) {
                iv_speed_down.setImageResource(R.drawable.left_speed_iv_disable);
                iv_speed_down.setClickable(false);
            }
        }
        else {
            // Stepping up stops exactly at 24; the arrow is disabled below once 24 is reached.
            if (curCameraSpeed == 24)
                return;
            curCameraSpeed++;
            iv_speed_down.setImageResource(R.drawable.left_speed_iv);
            iv_speed_down.setClickable(true);
            if (curCameraSpeed >= 24) {
                iv_speed_up.setImageResource(R.drawable.right_speed_iv_disable);
                iv_speed_up.setClickable(false);
            }
        }
        tv_speed.setText(OemUtils.getTextName(mContext, R.string.camera_control_speed,"camera_control_speed") + curCameraSpeed);
        controlCamera(21, curCameraSpeed);
    }

    /**
     * 初始化摄像头状态
     *
     */
    private void initCameraControlStatus() {
        // Sends a control request with no value and restores the last highlighted preset button;
        // the selection indices themselves are left unchanged.
        CustomLog.i(TAG, "initCameraControlStatus()");
        controlCamera(5);
        updateLastPresetView();
    }

    /**
     * 调节摄像头操作，没有传参
     *
     * @param cameraControlAction
     */
    private void controlCamera(int cameraControlAction) {
        // Each request targets beAdjustedAccount and the current camera id with a newly generated
        // session id; failures come back through onReceiveCameraCtrlResp.
        CustomLog.i(TAG, "controlCamera(), ctrlType =" + cameraControlAction);
        mConferenceSDK.sendCameraCtrlRequest(cameraControlAction, beAdjustedAccount, curSelectedCameraId, getRandomSessionId());
    }

    /**
     * 调节摄像头操作，传一个value参数
     *
     * @param cameraControlAction
     * @param value
     */
    private void controlCamera(int cameraControlAction, int value) {
        // Same as the other overload but carries a value, such as a preset index or a speed.
        mConferenceSDK.sendCameraCtrlRequest(cameraControlAction, value, beAdjustedAccount, curSelectedCameraId, getRandomSessionId());
    }

    /**
     * 生成调节摄像头操作的随机数
     *
     */
    private int getRandomSessionId() {
        // Builds five random decimal digits and parses them, so the result lies in 0 to 99999;
        // leading zeros are dropped, for example "04217" gives 4217.
        int returnId = 0;

        String codes = "0123456789";

        StringBuffer stringBuffer = new StringBuffer(5);

        // A new Random is created for each digit; nothing makes the ids distinct from one another.
        for (int i = 0; i < 5; i++) {
            stringBuffer.append(codes.charAt(new Random().nextInt(codes.length())));
        }

        returnId = Integer.parseInt(stringBuffer.toString());

        return returnId;
    }


    /**
     * Unregisters the conference listener and clears mConferenceSDK; after this the null checks in
     * the dialogs, showCameraView and pauseLastCameraVideo see null.
     */
    @Override
    public void release() {
        super.release();
        CustomLog.d(TAG, "release()");
        if (mConferenceSDK != null) {
            mConferenceSDK.removeConferenceListener(mConferenceListener);
            mConferenceSDK = null;
        }
    }

    /**
     * 变更摄像头设置的时候，更新UI面板
     *
     * @param position
     */
    private void updatePanelUI(int position) {
        // Loads camera position into the panel: checks bounds and null, switches the stream if the
        // media type changed, then reloads name, presets and speed for that camera.
        CustomLog.i(TAG, "updatePanelUI(), index =" + position +", mPtzInfoList.size() =" + mPtzInfoList.size());
        if (position >= mPtzInfoList.size()) {
            CustomLog.e(TAG, "index错误");
            return;
        }
        PtzInfo ptzInfo = mPtzInfoList.get(position);
        if (ptzInfo == null) {
            CustomLog.e(TAG, "获取的PTZInfo为空，不处理");
            return;
        }

        // The camera id is stored before any request, so every later controlCamera call goes to
        // this camera.
        curSelectedCameraId = ptzInfo.id;
        // When the new camera has the same media type the old stream is not paused; showCameraView
        // still subscribes again into sv_camera below.
        if (curMediaType == ptzInfo.mediaType) {
            CustomLog.d(TAG, "updatePanelUI 媒体类型不变，不需要重新订阅流");
        }
        else {
            pauseLastCameraVideo();
        }

        curMediaType = ptzInfo.mediaType;
        CustomLog.i(TAG, "curMediaType =" + curMediaType);
        // For example moving from a type 1 camera to a type 3 camera pauses type 1 above and now
        // starts type 3 for the same account.
        showCameraView();

        tvAdjustCamera.setText(ptzInfo.cameraName);
        // Both helpers read mPtzInfoList at the same position, which was bounds-checked above.
        showCurPresetInfo(position);
        showCurSpeedInfo(position);
    }

    /**
     * 变更摄像头设置的时候，更新当前摄像头的预置位信息
     *
     * @param index
     */
    private void showCurPresetInfo(int index) {
        // Rebuilds the three slots from this camera's preset list, then sorts them by index and
        // redraws the buttons.
        CustomLog.i(TAG, "showCurPresetInfo(), index =" + index);
        // Starts from the defaults, indexes 1 to 3, all unsaved, so slots with no reported preset
        // keep a default name and stay disabled.
        resetPresetInfo();

        List<PtzInfo.PresetName> presetNameList = mPtzInfoList.get(index).presetNameList;
        CustomLog.i(TAG, "当前摄像头下面的预置位的数量：" + presetNameList.toString());
        // At most three presets are used, matching the three slots; extra entries in
        // presetNameList are ignored.
        int presetCount = Math.min(presetNameList.size(), 3);
        for (int i = 0; i < presetCount; i++) {
            PtzInfo.PresetName presetName = presetNameList.get(i);
            CustomLog.i(TAG, "预置位" + (i+1) + ": index =" + presetName.index + ", name =" + presetName.name + ", state =" + presetName.state);
            PresetInfo presetInfo = mCurPresetInfoList.get(i);
            presetInfo.index = presetName.index;
            // An empty name keeps the slot's default name while still taking the reported index
            // and state.
            if (!TextUtils.isEmpty(presetName.name)) {
                presetInfo.name = presetName.name;
            }
            // Only state 1 counts as saved and makes the button clickable.
            presetInfo.status = (presetName.state == 1 ? true : false);
        }

        CustomLog.i(TAG, "经过升序排序前，第"+(index + 1)+"个摄像头下的预置位信息："+ mCurPresetInfoList.toString());
        // Sorting can move default slots among reported ones: reported indexes 5 and 2 fill slots
        // 0 and 1, slot 2 keeps 3, and the sorted order becomes 2, 3, 5.
        Collections.sort(mCurPresetInfoList, new Comparator<PresetInfo>() {
            @Override
            public int compare(PresetInfo o1, PresetInfo o2) {
                return Integer.compare(o1.index, o2.index);
            }
        });
        CustomLog.i(TAG, "经过升序排序后，第"+(index + 1)+"个摄像头下的预置位信息："+ mCurPresetInfoList.toString());

        updatePresetInfo();
        // curSelectPresetIndex is not reset on a camera switch, so the same slot position is
        // highlighted again on the new camera.
        if (curSelectPresetIndex != -1) {
            updateCurPresetView();
        }
    }

    /**
     * 变更摄像头设置的时候，更新当前摄像头的转速信息
     *
     * @param index
     */
    private void showCurSpeedInfo(int index) {
        CustomLog.i(TAG, "showCurSpeedInfo(), index =" + index);
        curCameraSpeed = mPtzInfoList.get(index).moveSpeed;
        CustomLog.i(TAG, "当前摄像头的转速为：" + curCameraSpeed);
        // Speed 0 or below disables both arrows and greys the label; 1 disables only the down
        // arrow; 2 and above enable both.
        if (curCameraSpeed <= 0) {
            iv_speed_down.setImageResource(R.drawable.left_speed_iv_disable);
            iv_speed_up.setImageResource(R.drawable.right_speed_iv_disable);
            iv_speed_down.setClickable(false);
            iv_speed_up.setClickable(false);
            tv_speed.setTextColor(mContext.getResources().getColor(R.color.gray_four));
        }
        else if (curCameraSpeed == 1){
            iv_speed_down.setImageResource(R.drawable.left_speed_iv_disable);
            iv_speed_up.setImageResource(R.drawable.right_speed_iv);
            iv_speed_down.setClickable(false);
            iv_speed_up.setClickable(true);
            tv_speed.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        else {
            iv_speed_down.setImageResource(R.drawable.left_speed_iv);
            iv_speed_up.setImageResource(R.drawable.right_speed_iv);
            iv_speed_down.setClickable(true);
            iv_speed_up.setClickable(true);
            tv_speed.setTextColor(mContext.getResources().getColor(R.color.white));
        }

        tv_speed.setText(OemUtils.getTextName(mContext, R.string.camera_control_speed,"camera_control_speed") + curCameraSpeed);
    }

    /**
     * 重置预置位信息
     *
     */
    private void resetPresetInfo() {
        CustomLog.i(TAG, "resetPresetInfo()");
        mCurPresetInfoList.clear();
        // Three slots with indexes 1 to 3, matching the three preset positions handled by onClick
        // and the save dialog.
        for (int i = 1; i <= 3; i++) {
            PresetInfo presetInfo = new PresetInfo();
            presetInfo.index = i;
            presetInfo.name = "预置位" + i;
            presetInfo.status = false;
            mCurPresetInfoList.add(presetInfo);
        }
    }

    /**
     * 更新预置位信息，设置按钮UI状态
     *
     */
    private void updatePresetInfo() {
        // Redraws one button per slot: saved slots are white and clickable, others grey and not
        // clickable, and every background is cleared.
        CustomLog.i(TAG, "updatePresetInfo()");
        for (int i = 0; i < mCurPresetInfoList.size(); i++) {
            PresetInfo presetInfo = mCurPresetInfoList.get(i);
            // viewList has six entries and the slot list three, so only the first three buttons
            // are touched.
            TextView textView = viewList.get(i);
            textView.setText(presetInfo.name);
            textView.setBackground(null);

            if (presetInfo.status) {
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
                textView.setClickable(true);
            }
            else {
                textView.setTextColor(mContext.getResources().getColor(R.color.gray_four));
                textView.setClickable(false);
            }
        }
    }

    /**
     * 上一个选中的预置位恢复为原色
     *
     */
    private void updateLastPresetView() {
        // Uses -1 as the no-selection value; otherwise resets that slot's button to white text
        // with no background.
        CustomLog.i(TAG, "updateLastPresetView()");
        if (lastSelectPresetIndex != -1) {
            TextView textView = viewList.get(lastSelectPresetIndex);
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            textView.setBackground(null);
        }
    }


    /**
     * 更新当前选中的预置位的背景和字体颜色
     *
     */
    private void updateCurPresetView() {
        // Does nothing at -1; otherwise draws the selected colour and background on the button at
        // that slot position.
        CustomLog.i(TAG, "updateCurPresetView(), curSelectPresetIndex =" + curSelectPresetIndex);
        if (curSelectPresetIndex != -1) {
            TextView textView = viewList.get(curSelectPresetIndex);
            textView.setTextColor(mContext.getResources().getColor(R.color.preset_text_selected_color));
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.camera_preset_btn_bg));
        }
    }

    /**
     * 按下或抬起控制按钮，调节摄像头的变焦、聚焦和转动
     *
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Pressing a button sends its start action and releasing or cancelling sends a stop
        // action; the four zoom and focus buttons share one stop action, while each direction has
        // its own.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (view.getId() == R.id.iv_zoom_in) {
                    controlCamera(1);
                }
                else if (view.getId() == R.id.iv_zoom_out) {
                    controlCamera(0);
                }
                else if (view.getId() == R.id.iv_focus_in) {
                    controlCamera(3);
                }
                else if (view.getId() == R.id.iv_focus_out) {
                    controlCamera(2);
                }
                else if (view.getId() == R.id.icon_turn_left) {
                    controlCamera(6);
                }
                else if (view.getId() == R.id.icon_turn_right) {
                    controlCamera(8);
                }
                else if (view.getId() == R.id.icon_turn_up) {
                    controlCamera(10);
                }
                else if (view.getId() == R.id.icon_turn_down) {
                    controlCamera(12);
                }
                break;
            // CANCEL is treated like UP so that a gesture interrupted by the system still stops
            // the movement.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (view.getId() == R.id.iv_zoom_in) {
                    controlCamera(14);
                }
                else if (view.getId() == R.id.iv_zoom_out) {
                    controlCamera(14);
                }
                else if (view.getId() == R.id.iv_focus_in) {
                    controlCamera(14);
                }
                else if (view.getId() == R.id.iv_focus_out) {
                    controlCamera(14);
                }
                else if (view.getId() == R.id.icon_turn_left) {
                    controlCamera(7);
                }
                else if (view.getId() == R.id.icon_turn_right) {
                    controlCamera(9);
                }
                else if (view.getId() == R.id.icon_turn_up) {
                    controlCamera(11);
                }
                else if (view.getId() == R.id.icon_turn_down) {
                    controlCamera(13);
                }
                break;

            // Moves and other actions send nothing; the action started on DOWN keeps running until
            // release.
            default:

                break;
        }
        // Returning true consumes the DOWN event, which is needed for the matching UP or CANCEL to
        // reach this listener.
        return true;
    }
}
