/*
 * Lazily created singleton that keeps one PermissionDecsDialog and refills its title, content and
 * listener on every show, with camera and microphone helpers supplying fixed explanatory text.
 * releaseDialog drops the dialog so the next show builds a new one with the new context.
 */
package cn.obvolor.dialog;

import android.content.Context;

import cn.obvolor.log.CustomLog;

public class CustomDialogManager {

    private final String TAG = "CustomDialogManager";
    private static CustomDialogManager instance;
    private PermissionDecsDialog customDialog;

    private CustomDialogManager(){
    }

    public static synchronized CustomDialogManager getInstance() {
        if (instance == null) {
            instance = new CustomDialogManager();
        }
        return instance;
    }
    //显示自定义Dialog
    public void showCustomDialog(Context context,String tile,String content,CustomDialogListener customDialogListener) {
        CustomLog.d(TAG,"showCustomDialog");
        // Reused across calls, so a later context argument is ignored while the cached dialog
        // exists; the listener passed here replaces any earlier one.
        if (customDialog == null) {
            customDialog = new PermissionDecsDialog(context);
        }
        // Setting text before show works whether or not the views exist yet, since
        // PermissionDecsDialog stores it and applies it in onCreate.
        customDialog.setTitle(tile);
        customDialog.setContent(content);
        customDialog.setCustomDialogListener(customDialogListener);
        customDialog.show();
    }

    //隐藏自定义Dialog
    public void dismissCustomDialog() {
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
    }

    public void showCameraTip(Context context,CustomDialogListener customDialogListener){
        CustomLog.d(TAG,"showCameraTip");
        showCustomDialog(context,"“星桥”想访问您的相机","星桥会在开启摄像头参与视频会议、扫一扫识别二维码、设置、上传头像时使用您的相机功能",customDialogListener);
    }

    public void showMicTip(Context context,CustomDialogListener customDialogListener){
        CustomLog.d(TAG,"showMicTip");
        showCustomDialog(context,"“星桥”想访问您麦克风","星桥会在开启麦克风参与视频会议时使用您的麦克风功能",customDialogListener);
    }

    //释放自定义Dialog
    public void releaseDialog() {
        if (customDialog != null) {
            customDialog.dismiss();
            customDialog = null;
        }
    }
}
