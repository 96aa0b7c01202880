/*
 * Wraps the dialog layout for entering a host password, giving typed handles to its RelativeLayout
 * root and ten child views. Callers get an instance only through inflate or bind. Both inflate
 * overloads funnel into bind, which resolves every child by id in a fixed order and only then
 * calls the private constructor. The references are final, so a binding stays tied to the one view
 * tree it was built from, and inflating again yields a new tree and a new binding.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

/**
 * 输入主持人密码（视图绑定）
 */
public final class MeetingInputHostPwdBinding implements ViewBinding {

    /** 根节点 */
    @NonNull
    private final RelativeLayout rootView;

    /** 背景 */
    @NonNull
    public final RelativeLayout customDialogBg;

    /** 对话框横线 */
    @NonNull
    public final View customDialogHLine;

    /** 对话框竖线 */
    @NonNull
    public final View customDialogVLine;

    /** 隐藏视图按钮 */
    @NonNull
    public final Button hideViewBtn;

    /** 主持人密码输入框*/
    @NonNull
    public final EditText meetingSetPwdEd;

    /** 左侧按钮 */
    @NonNull
    public final Button qnOperaeDialogLeftButton;

    /** 右侧按钮 */
    @NonNull
    public final Button qnOperaeDialogRightButton;

    /** 对话框正文 */
    @NonNull
    public final TextView qnOperateDialogBody;

    /** 对话框正文父布局 */
    @NonNull
    public final RelativeLayout qnOperateDialogBodyParent;

    /** 按钮外部线性布局 */
    @NonNull
    public final LinearLayout twoButtonLayout;

    /**
     * Private, so an instance exists only after bind has confirmed that every child view is
     * present; the arguments arrive in the same order as the lookups in bind.
     */
    private MeetingInputHostPwdBinding(@NonNull RelativeLayout rootView,
                                       @NonNull RelativeLayout customDialogBg,
                                       @NonNull View customDialogHLine,
                                       @NonNull View customDialogVLine,
                                       @NonNull Button hideViewBtn,
                                       @NonNull EditText meetingSetPwdEd,
                                       @NonNull Button qnOperaeDialogLeftButton,
                                       @NonNull Button qnOperaeDialogRightButton,
                                       @NonNull TextView qnOperateDialogBody,
                                       @NonNull RelativeLayout qnOperateDialogBodyParent,
                                       @NonNull LinearLayout twoButtonLayout) {
        this.rootView = rootView;
        this.customDialogBg = customDialogBg;
        this.customDialogHLine = customDialogHLine;
        this.customDialogVLine = customDialogVLine;
        this.hideViewBtn = hideViewBtn;
        this.meetingSetPwdEd = meetingSetPwdEd;
        this.qnOperaeDialogLeftButton = qnOperaeDialogLeftButton;
        this.qnOperaeDialogRightButton = qnOperaeDialogRightButton;
        this.qnOperateDialogBody = qnOperateDialogBody;
        this.qnOperateDialogBodyParent = qnOperateDialogBodyParent;
        this.twoButtonLayout = twoButtonLayout;
    }

    /**
     * Returns the exact view that bind received, which is the top of the inflated tree.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root's layout params from the XML are dropped and the caller must
     * attach and size getRoot() itself.
     */
    @NonNull
    public static MeetingInputHostPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is fixed to false for the inflater so that the returned view is this layout's
     * root and not the parent, which bind needs. Attaching is then done by hand, so a true flag
     * requires a non-null parent.
     */
    @NonNull
    public static MeetingInputHostPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meeting_input_host_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing child throws only after the root has already
        // been added to parent.
        return bind(root);
    }

    @NonNull
    public static MeetingInputHostPwdBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so after a break it still names the view that was not
        // found.
        int id;
        // A break skips the return and falls through to the error path below. The label and the
        // later String share a name, which Java allows because labels have their own namespace.
        missingId:
        {
            // Lookups run in this fixed order, so when several views are missing only the first
            // one in this sequence is reported.
            id = R.id.custom_dialog_bg;
            RelativeLayout customDialogBg = ViewBindings.findChildViewById(rootView, id);
            if (customDialogBg == null) {
                break missingId;
            }

            id = R.id.custom_dialog_h_line;
            View customDialogHLine = ViewBindings.findChildViewById(rootView, id);
            if (customDialogHLine == null) {
                break missingId;
            }

            id = R.id.custom_dialog_v_line;
            View customDialogVLine = ViewBindings.findChildViewById(rootView, id);
            if (customDialogVLine == null) {
                break missingId;
            }

            id = R.id.hide_view_btn;
            Button hideViewBtn = ViewBindings.findChildViewById(rootView, id);
            if (hideViewBtn == null) {
                break missingId;
            }

            id = R.id.meeting_set_pwd_ed;
            EditText meetingSetPwdEd = ViewBindings.findChildViewById(rootView, id);
            if (meetingSetPwdEd == null) {
                break missingId;
            }

            id = R.id.qn_operae_dialog_left_button;
            Button qnOperaeDialogLeftButton = ViewBindings.findChildViewById(rootView, id);
            if (qnOperaeDialogLeftButton == null) {
                break missingId;
            }

            id = R.id.qn_operae_dialog_right_button;
            Button qnOperaeDialogRightButton = ViewBindings.findChildViewById(rootView, id);
            if (qnOperaeDialogRightButton == null) {
                break missingId;
            }

            id = R.id.qn_operate_dialog_body;
            TextView qnOperateDialogBody = ViewBindings.findChildViewById(rootView, id);
            if (qnOperateDialogBody == null) {
                break missingId;
            }

            id = R.id.qn_operate_dialog_body_parent;
            RelativeLayout qnOperateDialogBodyParent = ViewBindings.findChildViewById(rootView, id);
            if (qnOperateDialogBodyParent == null) {
                break missingId;
            }

            id = R.id.two_button_layout;
            LinearLayout twoButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (twoButtonLayout == null) {
                break missingId;
            }

            // rootView is cast without a check; a root that is not a RelativeLayout fails here
            // with ClassCastException instead of the missing-view error.
            return new MeetingInputHostPwdBinding((RelativeLayout) rootView, customDialogBg, customDialogHLine,
                    customDialogVLine, hideViewBtn, meetingSetPwdEd, qnOperaeDialogLeftButton, qnOperaeDialogRightButton,
                    qnOperateDialogBody, qnOperateDialogBodyParent, twoButtonLayout);
        }
        // getResourceName turns the numeric id into "package:type/entry" form. For example, if the
        // password field is absent, the message ends with "id/meeting_set_pwd_ed".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
