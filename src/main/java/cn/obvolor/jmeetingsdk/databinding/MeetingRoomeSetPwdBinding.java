/*
 * Binds a dialog-style layout rooted at a RelativeLayout, holding a text input, buttons, divider
 * views and body text, to typed final fields. Callers reach it through inflate, which inflates the
 * layout and then calls bind, or call bind directly with an inflated root. bind performs ten id
 * lookups in a fixed order and throws naming the first id it cannot find. Only a fully resolved
 * set of views reaches the private constructor, so every field is non-null for the binding's
 * lifetime.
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

public final class MeetingRoomeSetPwdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout customDialogBg;

  /**
   * Typed as plain View, as is customDialogVLine, so only View methods are available on it without
   * a cast.
   */
  @NonNull
  public final View customDialogHLine;

  @NonNull
  public final View customDialogVLine;

  @NonNull
  public final Button hideViewBtn;

  @NonNull
  public final EditText meetingSetPwdEd;

  @NonNull
  public final Button qnOperaeDialogLeftButton;

  @NonNull
  public final Button qnOperaeDialogRightButton;

  @NonNull
  public final TextView qnOperateDialogBody;

  @NonNull
  public final RelativeLayout qnOperateDialogBodyParent;

  @NonNull
  public final LinearLayout twoButtonLayout;

  /**
   * Private; instances exist only through bind, which passes the ten children it found plus the
   * root cast to RelativeLayout.
   */
  private MeetingRoomeSetPwdBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customDialogBg, @NonNull View customDialogHLine,
      @NonNull View customDialogVLine, @NonNull Button hideViewBtn,
      @NonNull EditText meetingSetPwdEd, @NonNull Button qnOperaeDialogLeftButton,
      @NonNull Button qnOperaeDialogRightButton, @NonNull TextView qnOperateDialogBody,
      @NonNull RelativeLayout qnOperateDialogBodyParent, @NonNull LinearLayout twoButtonLayout) {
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the inflater has no parent from which to build layout parameters
   * for the root, and the view stays detached.
   */
  @NonNull
  public static MeetingRoomeSetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach false still lets the inflater build layout parameters from it. If
   * attachToParent is true, the view is then added with addView, which needs parent to be
   * non-null.
   */
  @NonNull
  public static MeetingRoomeSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meeting_roome_set_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingRoomeSetPwdBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Ten lookups run in declaration order, and the first null breaks here with id unchanged. For
    // example, if custom_dialog_bg and custom_dialog_h_line exist but custom_dialog_v_line does
    // not, the message names custom_dialog_v_line and the later seven ids are never checked.
    missingId: {
      id = R.id.custom_dialog_bg;
      RelativeLayout customDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (customDialogBg == null) {
        break missingId;
      }

      // The result is typed as View here, so unlike the Button and TextView lookups, no particular
      // view class is required for this id.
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

      // The root must be a RelativeLayout. The cast runs only after all ten children were found,
      // and a different root type throws ClassCastException.
      return new MeetingRoomeSetPwdBinding((RelativeLayout) rootView, customDialogBg,
          customDialogHLine, customDialogVLine, hideViewBtn, meetingSetPwdEd,
          qnOperaeDialogLeftButton, qnOperaeDialogRightButton, qnOperateDialogBody,
          qnOperateDialogBodyParent, twoButtonLayout);
    }
    // The message carries the resource name resolved from the failed id, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
