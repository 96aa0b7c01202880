/*
 * Modal two-button confirmation dialog in a title-less window: the caller sets the tip text and
 * button labels and may register one callback per button. A button with a listener hands the
 * dialog to it, and the listener decides whether to dismiss. A button without one dismisses the
 * dialog itself. Listeners can be set or replaced at any time after construction, because the
 * click handlers read the fields on each click.
 */
package cn.obvolor.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.obvolor.jmeetingsdk.R;

/**
 * Two-button tip dialog on meeting_room_common_dialog_view: the tip text, a cancel button (its
 * label set by setCenterBtnText) and an OK button (setOkBtnText).
 */
public class CustomDialog extends Dialog {

    public interface OKBtnOnClickListener {
        void onClick(CustomDialog customDialog);
    }

    public interface CancelBtnOnClickListener {
        void onClick(CustomDialog customDialog);
    }

    private final TextView tipTv;
    private final Button cancelBtn;
    private final Button okBtn;
    private OKBtnOnClickListener okListener;
    private CancelBtnOnClickListener cancelListener;

    public CustomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.meeting_room_common_dialog_view);
        // The back key and outside touches do not close it; only the two buttons do.
        setCancelable(false);
        tipTv = findViewById(R.id.tv_content);
        cancelBtn = findViewById(R.id.btn_left);
        okBtn = findViewById(R.id.btn_right);
        // The layout has both a one-button bar and a two-button bar; only the two-button bar is
        // shown.
        findViewById(R.id.ll_one_button).setVisibility(View.GONE);
        findViewById(R.id.ll_two_button).setVisibility(View.VISIBLE);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once a listener is set, closing is left to it, so it must call dismiss itself to
                // close the dialog.
                if (cancelListener != null) {
                    cancelListener.onClick(CustomDialog.this);
                } else {
                    dismiss();
                }
            }
        });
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
    }

    public void setTip(String tip) {
        tipTv.setText(tip);
    }

    public void setOkBtnText(String text) {
        okBtn.setText(text);
    }

    public void setCenterBtnText(String text) {
        cancelBtn.setText(text);
    }

    public void setOkBtnOnClickListener(OKBtnOnClickListener listener) {
        okListener = listener;
    }

    public void setCancelBtnOnClickListener(CancelBtnOnClickListener listener) {
        cancelListener = listener;
    }
}
