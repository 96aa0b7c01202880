/*
 * Launched with "privacyUrl" and "userServiceUrl" extras, it shows a centered, non-cancellable
 * consent dialog over its own layout. The dialog's message turns two fixed character ranges into
 * links that open WebViewActivity with the matching URL and title. Its two buttons broadcast the
 * result and close the activity. If either extra is missing or empty, no dialog appears, nothing
 * is broadcast and the activity stays open.
 */
package cn.galnefen.redmeeting.accountoperate;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.galnefen.redmeeting.R;
import cn.obvolor.log.CustomLog;
import cn.obvolor.util.ReceiverUtil;

import java.util.Objects;

/**
 * Hosts the privacy-consent dialog. The user's choice leaves only as a
 * "cn.obvolor.jmeeting.showprivacydialog" broadcast: "1" means agree, "0" means disagree. The
 * activity then finishes.
 */
public class ShowPrivacyDialogActivity extends AppCompatActivity {

    private static final String TAG = ShowPrivacyDialogActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_privacy_dialog);
        Intent intent = getIntent();
        String privacyUrl = intent.getStringExtra("privacyUrl");
        String userServiceUrl = intent.getStringExtra("userServiceUrl");
        if (!TextUtils.isEmpty(privacyUrl) && !TextUtils.isEmpty(userServiceUrl)) {
            showServiceDialog(privacyUrl, userServiceUrl);
        }
    }


    public void showServiceDialog(String privacyUrl, String userServiceUrl) {
        // 隐私协议弹窗集成

        CustomLog.i(TAG, "showServiceDialog, privacyUrl = " + privacyUrl + ", userServiceUrl = " + userServiceUrl);
        // A new dialog is built on each call, and both click handlers capture it so they can
        // dismiss it.
        final Dialog serverdialog = new Dialog(this, R.style.CommonDialogTheme);
        View editView = LayoutInflater.from(this).inflate(R.layout.servicesimpledialog, null);
        setContent(editView, privacyUrl, userServiceUrl);

        TextView disagree_tv = editView.findViewById(R.id.disagree_tv);
        TextView consent_tv = editView.findViewById(R.id.consent_tv);

        serverdialog.setContentView(editView);
        // Back presses and outside taps cannot dismiss it, so only the two buttons close the
        // dialog, and only they send a result.
        serverdialog.setCancelable(false);

        disagree_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before finish() so its window is no longer attached when
                // the activity is destroyed.
                serverdialog.dismiss();
                Intent intent = new Intent("cn.obvolor.jmeeting.showprivacydialog");
                intent.putExtra("show_pripolicy_alert_result", "0");
                ReceiverUtil.sendBroadcast(ShowPrivacyDialogActivity.this, intent);
                finish();
            }
        });
        consent_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                serverdialog.dismiss();
                Intent intent = new Intent("cn.obvolor.jmeeting.showprivacydialog");
                intent.putExtra("show_pripolicy_alert_result", "1");
                ReceiverUtil.sendBroadcast(ShowPrivacyDialogActivity.this, intent);
                finish();
            }
        });

        Window dialogWindow = serverdialog.getWindow();
        // Throws NullPointerException if the dialog has no window, before any size is applied.
        Objects.requireNonNull(dialogWindow);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        //设置Dialog弹出位置，这里是设置在中间
        dialogWindow.setGravity(Gravity.CENTER);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width and height come from dimension resources in pixels, and the int cast drops the
        // fraction.
        lp.width = (int) getResources().getDimension(R.dimen.x550);
        lp.height = (int) getResources().getDimension(R.dimen.y700);
        //设置窗口的宽高属性
        dialogWindow.setAttributes(lp);
        //显示dialog
        serverdialog.show();
    }

    /**
     * Copies the current text of msg_1 and overlays two ClickableSpans at fixed offsets: [51,55)
     * opens the user service agreement and [58,62) the privacy policy, four characters each with
     * the end excluded. The offsets fit only the current string. If the text is shorter than 62
     * characters, setSpan throws IndexOutOfBoundsException, and reworded text moves the links onto
     * other characters.
     */
    private void setContent(View view, final String privacyUrl, final String userServiceUrl) {

        TextView msg1_tv = view.findViewById(R.id.msg_1);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // 将textview中的内容写入builder
        builder.append(msg1_tv.getText());
        // 设置部分文字点击事件
        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the linked characters in the privacy_btn colour.
                ds.setColor(getResources().getColor(R.color.privacy_btn));
                ds.setUnderlineText(false);      //去除超链接的下划线
            }

            @Override
            public void onClick(@NonNull View widget) {
                //点击之后的处理
                Intent webViewIntent = new Intent(ShowPrivacyDialogActivity.this, WebViewActivity.class);
                webViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                webViewIntent.putExtra("url", userServiceUrl);
                webViewIntent.putExtra("title", "用户服务协议");
                startActivity(webViewIntent);
            }
        };
        builder.setSpan(clickableSpan3, 51, 55, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置部分文字点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.privacy_btn));
                ds.setUnderlineText(false);      //去除超链接的下划线
            }

            @Override
            public void onClick(@NonNull View widget) {
                //点击之后的处理
                Intent webViewIntent = new Intent(ShowPrivacyDialogActivity.this, WebViewActivity.class);
                webViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                webViewIntent.putExtra("url", privacyUrl);
                webViewIntent.putExtra("title", "隐私政策");
                startActivity(webViewIntent);
            }
        };
        builder.setSpan(clickableSpan, 58, 62, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 配置给TextView
        msg1_tv.setMovementMethod(LinkMovementMethod.getInstance());
        msg1_tv.setText(builder);
    }
}
