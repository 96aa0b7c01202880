/*
 * Builds the dialog's whole view tree in code each time show() runs: a vertical layout with a
 * centered tip over a row of two equal-width buttons. Callers set the tip, button texts and
 * listeners beforehand through the setters. The setters only store fields, so a change made after
 * show() appears only when show() runs again and rebuilds the views. A button with no listener
 * dismisses the dialog. With a listener set, the listener receives the dialog and must dismiss it
 * itself if that is wanted.
 */
package cn.galnefen.redmeeting.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galnefen.redmeeting.R;

/**
 * 提示对话框：一段提示文字，下面是取消和确定两个按钮；
 * centerBtnText 设置时取代取消按钮的文字
 */
public class CustomDialog extends Dialog {

    /**
     * Receives the dialog itself so the handler can dismiss it or read its texts.
     */
    public interface OKBtnOnClickListener {
        void onClick(CustomDialog dialog);
    }

    public interface CancelBtnOnClickListener {
        void onClick(CustomDialog dialog);
    }

    /**
     * Empty by default, so a dialog shown without setTip has a blank tip line.
     */
    private String tip = "";
    private String okBtnText;
    private String cancelBtnText;
    private String centerBtnText;
    private OKBtnOnClickListener okListener;
    private CancelBtnOnClickListener cancelListener;

    /**
     * Default ok and cancel labels come from string resources here, so the setters can override
     * them before show().
     */
    public CustomDialog(Context context) {
        super(context);
        okBtnText = context.getString(R.string.custom_dialog_ok);
        cancelBtnText = context.getString(R.string.custom_dialog_cancel);
    }

    @Override
    public void show() {
        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // 16dp of padding converted to pixels, truncated by the cast; at density 2.0 this is 32 px
        // on each side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);

        TextView tipView = new TextView(context);
        tipView.setId(R.id.custom_dialog_tip);
        tipView.setText(tip);
        tipView.setGravity(Gravity.CENTER);
        content.addView(tipView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancelBtn = new Button(context);
        cancelBtn.setId(R.id.custom_dialog_cancel_btn);
        // When centerBtnText supplies the label, clicks on this button still go to the cancel
        // listener.
        cancelBtn.setText(centerBtnText != null ? centerBtnText : cancelBtnText);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once a cancel listener is set, the dialog is no longer dismissed automatically
                // on this button.
                if (cancelListener != null) {
                    cancelListener.onClick(CustomDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        Button okBtn = new Button(context);
        okBtn.setId(R.id.custom_dialog_ok_btn);
        okBtn.setText(okBtnText);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okListener != null) {
                    okListener.onClick(CustomDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        // Width 0 with weight 1 splits the row evenly between the two buttons.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(cancelBtn, lp);
        // The second button gets a copy of the params, so each view owns its own LayoutParams.
        buttons.addView(okBtn, new LinearLayout.LayoutParams(lp));
        content.addView(buttons);
        // setContentView runs before super.show() so the freshly built layout is the one
        // displayed; each show() replaces the earlier views.
        setContentView(content);
        super.show();
    }

    public void setOkBtnOnClickListener(OKBtnOnClickListener listener) {
        okListener = listener;
    }

    public void setCancelBtnOnClickListener(CancelBtnOnClickListener listener) {
        cancelListener = listener;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getOkBtnText() {
        return okBtnText;
    }

    public void setOkBtnText(String okBtnText) {
        this.okBtnText = okBtnText;
    }

    public String getCancelBtnText() {
        return cancelBtnText;
    }

    public void setCancelBtnText(String cancelBtnText) {
        this.cancelBtnText = cancelBtnText;
    }

    public String getCenterBtnText() {
        return centerBtnText;
    }

    public void setCenterBtnText(String centerBtnText) {
        this.centerBtnText = centerBtnText;
    }
}
