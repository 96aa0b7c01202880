package cn.obvolor.modeview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import galnefen.net.conference.ConferenceSDK;
import cn.obvolor.dialog.CustomDialogListener;
import cn.obvolor.dialog.CustomDialogManager;
import cn.obvolor.log.CustomLog;
import cn.obvolor.menuview.view.CaptionAndThemeView;
import cn.obvolor.modeview.view.GalleryModeView;
import cn.obvolor.modeview.view.MeetingModeBaseView;
import cn.obvolor.modeview.view.ScreenShareView;
import cn.obvolor.modeview.view.SpeakModeView;
import cn.obvolor.modeview.view.SpeakerItemView;
import cn.obvolor.modeview.view.VoiceModeView;
import java.util.ArrayList;
import java.util.List;

public class MeetingModelManager extends FrameLayout {

    private Context mContext;
    private ConferenceSDK mConferenceSDK;
    private CaptionAndThemeView mCaptionAndThemeView;
    private ScreenShareView mScreenShareView;
    private MeetingModeBaseView mCurrentShowView;
    private SpeakerItemView mCurShowDocView;
    private SpeakerItemView mainDocView;
    private SpeakerItemView secondaryDocView;
    private List<SpeakerItemView> multiViewList = new ArrayList<>();

    private int windowWidth;
    private int windowHeight;
    //计算得到的宽度和高度
    private int cal_w;
    private int cal_h;

    private boolean hasInitScreenWH = false;

    /**
     * Runs only once: after the first call hasInitScreenWH stays true, so later calls, even after
     * a rotation, just log and keep the first sizes.
     */
    public void reConfigScreenSize(boolean isLandScape) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        CustomLog.d("RedMeeting_MeetingModelManager", "reConfigScreenSize(), isLandScape =" + isLandScape + ", size.x =" + size.x + ", size.y =" + size.y);
        if (hasInitScreenWH) {
            CustomLog.d("RedMeeting_MeetingModelManager", "reConfigScreenSize(), hasInitScreenWH =" + hasInitScreenWH + ", windowWidth  =" + windowWidth + ", windowHeight =" + windowHeight);
            return;
        }

        // getSize may report either order, so the pair is swapped until width > height in
        // landscape and width < height in portrait.
        if (isLandScape) {
            //横屏时 宽>高，竖屏时，宽<高
            if (size.x > size.y) {
                windowWidth = size.x;
                windowHeight = size.y;
            } else {
                windowWidth = size.y;
                windowHeight = size.x;
            }
        } else {
            if (size.x < size.y) {
                windowWidth = size.x;
                windowHeight = size.y;
            } else {
                windowWidth = size.y;
                windowHeight = size.x;
            }
        }
        for (int i = 0; i < multiViewList.size(); i++) {
            // These locals shadow the cal_w and cal_h fields, so the fields used by
            // handleLayoutView are left unchanged here.
            int cal_w = 0;
            int cal_h = 0;
            //按16:9比例计算显示区域
            if (windowWidth > windowHeight) {
                // Integer division truncates. For 2340x1080, 1080*16/9 = 1920 fits, giving
                // 1920x1080.
                int cal_w_final = windowHeight * 16 / 9;
                if (cal_w_final > windowWidth) {
                    cal_w = windowWidth;
                    cal_h = windowWidth * 9 / 16;
                } else {
                    cal_w = cal_w_final;
                    cal_h = windowHeight;
                }
            } else {
                // For 1080x2340, 1080*9/16 = 607 (from 607.5), giving 1080x607.
                int cal_h_final = windowWidth * 9 / 16;
                if (cal_h_final > windowHeight) {
                    cal_w = windowHeight * 16 / 9;
                    cal_h = windowHeight;
                } else {
                    cal_w = windowWidth;
                    cal_h = cal_h_final;
                }
            }
            multiViewList.get(i).updateScreenSize(cal_w, cal_h);
        }
        hasInitScreenWH = true;
    }

    /**
     * 悬浮窗口恢复
     */
    public void resetFromFloatWindow() {
        CustomLog.d("RedMeeting_MeetingModelManager", "resetFromFloatWindow");
        resetWindowChangeFlag();
        // Both doc views present means a main and a secondary document, so the secondary one is
        // shown again. Otherwise the current mode is redrawn.
        if (mainDocView != null && secondaryDocView != null) {
            change2SecondDocView();
        } else if (mCurrentShowView != null) {
            refreshSpeakerModeView();
        }
        // Zooming is listened for only while a shared document view is shown.
        if (mCurShowDocView != null) {
            startZoomListener();
        }
    }

    public SpeakerItemView showShareView() {
        return mCurShowDocView;
    }

    //获取当前显示的模式是什么
    public MeetingModeBaseView getCurrentShowView() {
        return mCurrentShowView;
    }

    //开启悬浮窗口之前的view
    private MeetingModeBaseView mShowViewBeforeOpenFloat;

    public void changeModeAndRecordLastMode() {
        //记录当前模式后切换到演讲者模式
        mShowViewBeforeOpenFloat = mCurrentShowView;
        change2SpeakerMode();
    }

    public void resetLastModeBeforeOpenFloatWindow() {
        CustomLog.d("RedMeeting_MeetingModelManager", "恢复之前的模式");
        if (mShowViewBeforeOpenFloat != null) {
            // Speaker mode is restored through resetFromFloatWindow to bring back the document
            // views. Any other type, or null, leaves the mode unchanged.
            if (mShowViewBeforeOpenFloat instanceof SpeakModeView) {
                resetFromFloatWindow();
            } else if (mShowViewBeforeOpenFloat instanceof GalleryModeView) {
                change2GalleryMode();
            } else if (mShowViewBeforeOpenFloat instanceof VoiceModeView) {
                change2VoiceMode();
            }
        }
    }

    /**
     * 将共享屏幕view和底板隐藏
     */
    public void setScreenShareViewDismiss() {
        CustomLog.d("RedMeeting_MeetingModelManager", "隐藏掉共享屏幕时候的底板");
        // Both mScreenShareView and mCurrentShowView must be non-null here.
        mScreenShareView.dismiss();
        mCurrentShowView.closeScreenShare();
        mCurrentShowView.show();
        mCurrentShowView.showModeView(getShowViewList());
    }

    public void changeCaptionView(boolean show) {
        CustomLog.d("RedMeeting_MeetingModelManager", "show -> " + show);
        mCaptionAndThemeView.changeCaption(show);
    }

    public void getComposeListInfo(String userId) {
        // Without an SDK instance the request is silently skipped.
        if(mConferenceSDK!=null){
            mConferenceSDK.sendGetShareComposeListRequest(userId, getShareDevicesListener);
        }
    }
    public void changePageShow() {
        CustomLog.d("RedMeeting_MeetingModelManager", "changePageShow");
        // Paging applies only to gallery mode.
        if (mCurrentShowView instanceof GalleryModeView) {
            mCurrentShowView.changeMode();
        }
    }


    /**
     * 获取相机(0)或麦克风(1)权限
     */
    private void obtainAllRights(int type) {
        // Types other than 0 and 1 do nothing. mContext must be an Activity, and the request codes
        // 10000 and 10001 let the permission result tell camera and microphone apart.
        switch (type) {
            //摄像权限
            case 0:
                CustomDialogManager.getInstance().showCameraTip(mContext, new CustomDialogListener() {
                    @Override
                    public void clickOk() {
                        ActivityCompat.requestPermissions((Activity) mContext,
                                new String[]{Manifest.permission.CAMERA},
                                10000);
                    }
                });
                break;
            //麦克风音频
            case 1:
                CustomDialogManager.getInstance().showMicTip(mContext, new CustomDialogListener() {
                    @Override
                    public void clickOk() {
                        ActivityCompat.requestPermissions((Activity) mContext,
                                new String[]{Manifest.permission.RECORD_AUDIO},
                                10001);
                    }
                });
                break;
        }
    }

    /**
     * 获取当前窗口宽高并计算16:9的绘制宽高
     */
    private void initWindowSize() {
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Unlike reConfigScreenSize, the raw size is used without orientation swapping, and the
        // result goes into the fields read by handleLayoutView.
        windowWidth = size.x;
        windowHeight = size.y;
        if (windowWidth > windowHeight) {
            //横屏
            int cal_w_final = windowHeight * 16 / 9;
            if (cal_w_final > windowWidth) {
                cal_w = windowWidth;
                cal_h = windowWidth * 9 / 16;
            } else {
                cal_w = cal_w_final;
                cal_h = windowHeight;
            }
        } else {
            int cal_h_final = windowWidth * 9 / 16;
            if (cal_h_final > windowHeight) {
                cal_w = windowHeight * 16 / 9;
                cal_h = windowHeight;
            } else {
                cal_w = windowWidth;
                cal_h = cal_h_final;
            }
        }
        CustomLog.d("RedMeeting_MeetingModelManager", "initWindowSize :windowWidth = " + windowWidth + ",windowHeight = " + windowHeight + ",cal_w = " + cal_w + ",cal_h = " + cal_h);
    }

    /**
     * Centres the 16:9 box. For 2340x1080 with cal_w 1920, left and right margins are
     * (2340-1920)/2 = 210.
     */
    private void handleLayoutView(MeetingModeBaseView baseView) {
        int top_margin = 0;
        int left_margin = 0;
        if (windowWidth > windowHeight) {
            //横屏部分：
            left_margin = (windowWidth - cal_w) / 2;
        } else {
            top_margin = (windowHeight - cal_h) / 2;
        }
        // The 1x1 size is overwritten just below.
        LayoutParams fl_params = new LayoutParams(1, 1);
        fl_params.width = cal_w;
        fl_params.height = cal_h;
        fl_params.leftMargin = left_margin;
        fl_params.topMargin = top_margin;
        fl_params.bottomMargin = top_margin;
        fl_params.rightMargin = left_margin;
        CustomLog.d("RedMeeting_MeetingModelManager", "当前窗口是:view = " + baseView + ",cal_w = " + cal_w + " cal_h = " + cal_h + " top_margin = " + top_margin + " left_margin = " + left_margin);
        baseView.setLayoutParams(fl_params);
    }
}
