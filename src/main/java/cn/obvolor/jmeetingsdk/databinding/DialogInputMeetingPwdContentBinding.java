/*
 * Holds direct references to the views of a password-entry dialog layout: the password EditText,
 * the confirm and cancel buttons, the title and the surrounding containers. Either inflate
 * overload builds the view tree from R.layout.dialog_input_meeting_pwd_content and hands the root
 * to bind. bind resolves each required child by id and returns the filled binding. It throws a
 * NullPointerException naming the first id it cannot find, so a layout edit that drops or renames
 * one of these ids fails at bind time.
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
 * A view binding for the dialog_input_meeting_pwd_content.xml layout file.
 */
public final class DialogInputMeetingPwdContentBinding implements ViewBinding {
  /**
   * The top-level RelativeLayout returned by getRoot; bind stores this same object in
   * activityAppraiseDialog too.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: it is the root view itself, cast in bind.
   */
  @NonNull
  public final RelativeLayout activityAppraiseDialog;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final View customDialogVLine;

  @NonNull
  public final EditText etMeetingPassword;

  @NonNull
  public final View imageView10;

  @NonNull
  public final RelativeLayout rlInputMeetingPasswordContent;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvDialogTopTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogInputMeetingPwdContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityAppraiseDialog, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull LinearLayout buttonLayout,
      @NonNull View customDialogVLine, @NonNull EditText etMeetingPassword,
      @NonNull View imageView10, @NonNull RelativeLayout rlInputMeetingPasswordContent,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvDialogTopTitle) {
    this.rootView = rootView;
    this.activityAppraiseDialog = activityAppraiseDialog;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.buttonLayout = buttonLayout;
    this.customDialogVLine = customDialogVLine;
    this.etMeetingPassword = etMeetingPassword;
    this.imageView10 = imageView10;
    this.rlInputMeetingPasswordContent = rlInputMeetingPasswordContent;
    this.rlTop = rlTop;
    this.tvDialogTopTitle = tvDialogTopTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputMeetingPwdContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams from a container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputMeetingPwdContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: the parent only lets the inflater build LayoutParams for the
    // root, and attaching is done by the addView below. When attachToParent is true, parent must
    // be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_input_meeting_pwd_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputMeetingPwdContentBinding bind(@NonNull View rootView) {
    // A root that is not a RelativeLayout throws ClassCastException here, before any child is
    // looked up.
    RelativeLayout activityAppraiseDialog = (RelativeLayout) rootView;

    // Leaving the block early means the view with the current id was not found.
    int id;
    // Each step sets id before its lookup, so after a break id holds the failing resource; lookups
    // run in a fixed order and only the first missing view is reported.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.custom_dialog_v_line;
      View customDialogVLine = ViewBindings.findChildViewById(rootView, id);
      if (customDialogVLine == null) {
        break missingId;
      }

      id = R.id.et_meeting_password;
      EditText etMeetingPassword = ViewBindings.findChildViewById(rootView, id);
      if (etMeetingPassword == null) {
        break missingId;
      }

      id = R.id.imageView10;
      View imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.rl_input_meeting_password_content;
      RelativeLayout rlInputMeetingPasswordContent = ViewBindings.findChildViewById(rootView, id);
      if (rlInputMeetingPasswordContent == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_dialog_top_title;
      TextView tvDialogTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTopTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; rootView is cast again and passed twice, as
      // the root and as activityAppraiseDialog.
      return new DialogInputMeetingPwdContentBinding((RelativeLayout) rootView,
          activityAppraiseDialog, btnCancel, btnConfirm, buttonLayout, customDialogVLine,
          etMeetingPassword, imageView10, rlInputMeetingPasswordContent, rlTop, tvDialogTopTitle);
    }
    // Example: if btn_cancel is found but btn_confirm is not, id still holds R.id.btn_confirm and
    // the message ends with its package:id/btn_confirm name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
