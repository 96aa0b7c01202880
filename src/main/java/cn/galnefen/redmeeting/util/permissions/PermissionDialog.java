/*
 * Shows a centered two-button dialog with a title and a message. The constructor only stores texts
 * and callbacks, and onCreate inflates the layout, fills the views and wires the buttons. Each
 * button dismisses the dialog first and then runs its callback if one was given.
 */
package cn.galnefen.redmeeting.util.permissions;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.galnefen.redmeeting.R;

/**
 * Description: pop up pop up dialog
 */

public class PermissionDialog extends Dialog {
    private TextView titleText = null;
    private TextView bodyText = null;
    private Button leftBtn = null;
    private Button rightBtn = null;
    private String mTitle;
    private String mBody;
    private String okBtnText;
    private Context mContext;
    private String cancelBtnText;
    private BtnOnClickListener okBtnOnClickListener;
    private BtnOnClickListener cancelBtnOnClickListener;

    /**
     * Arguments run left text, left callback, right text, right callback. The left pair fills the
     * cancel fields and the right pair fills the ok fields.
     */
    public PermissionDialog(Context context, String title, String body, String normalButtonText,
                      BtnOnClickListener leftButtonCallback, String rightButtonText, BtnOnClickListener rightButtonCallback) {
        super(context, R.style.CommonDialogTheme);
        mContext = context;
        mTitle = title;
        mBody = body;
        okBtnText = rightButtonText;
        cancelBtnText = normalButtonText;
        okBtnOnClickListener = rightButtonCallback;
        cancelBtnOnClickListener = leftButtonCallback;
    }

    public interface BtnOnClickListener {
        void onClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, because they cannot be changed
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        // A touch outside does not close the dialog, but a back press still cancels it without
        // calling either callback.
        setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.dialog_permission);
        titleText = (TextView) findViewById(R.id.title);
        bodyText = (TextView) findViewById(R.id.content);
        leftBtn = (Button) findViewById(R.id.left_btn);
        rightBtn = (Button) findViewById(R.id.right_button);
        titleText.setText(mTitle);
        bodyText.setText(mBody);
        leftBtn.setText(cancelBtnText);
        rightBtn.setText(okBtnText);
        leftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if(cancelBtnOnClickListener != null) {
                    cancelBtnOnClickListener.onClick();
                }
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (okBtnOnClickListener != null) {
                    okBtnOnClickListener.onClick();
                }
            }
        });
    }
}
