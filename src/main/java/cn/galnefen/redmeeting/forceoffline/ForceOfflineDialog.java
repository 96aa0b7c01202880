/*
 * Activity whose only content is an alert showing the message passed in INTENT_KEY_DIALOG_TITLE.
 * The single button logs the account out through AccountManager and then closes the activity, so
 * the user cannot leave the prompt without logging out.
 */
package cn.galnefen.redmeeting.forceoffline;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import cn.galnefen.redmeeting.AccountManager;
import cn.galnefen.redmeeting.R;

/**
 * 被迫下线提示：显示原因（INTENT_KEY_DIALOG_TITLE），确认后退出登录回到登录页
 */
public class ForceOfflineDialog extends Activity {
    public static final String INTENT_KEY_DIALOG_TITLE = "INTENT_KEY_DIALOG_TITLE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is shown as the message body, not the title, and a missing extra gives an
        // empty message. Because the dialog is not cancelable, the back key cannot close it.
        new AlertDialog.Builder(this)
                .setMessage(getIntent().getStringExtra(INTENT_KEY_DIALOG_TITLE))
                .setCancelable(false)
                .setPositiveButton(R.string.custom_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AccountManager.getInstance(ForceOfflineDialog.this).logout();
                        finish();
                    }
                })
                .show();
    }
}
