/*
 * Callback for the OK button of PermissionDecsDialog, run just before that dialog dismisses
 * itself.
 */
package cn.obvolor.dialog;

public interface CustomDialogListener {
    //点击确定事件
    public void clickOk();
}
