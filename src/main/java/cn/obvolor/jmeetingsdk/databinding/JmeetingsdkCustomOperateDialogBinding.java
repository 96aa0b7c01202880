/*
 * Binds the views of the jmeetingsdk_custom_operate_dialog layout to typed final fields, so
 * callers can reach each button, text view, divider and sub-layout without calling findViewById
 * themselves. Callers use one of the two inflate methods, or call bind on a view they already
 * inflated. Both inflate paths end in bind, which is the only caller of the private constructor.
 * bind looks up each required child id in a fixed order. It either returns a binding with every
 * field set or throws on the first id it cannot find. After construction a binding holds no
 * mutable state: every field is final and points into the root's view tree.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

public final class JmeetingsdkCustomOperateDialogBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot. qnOperateDialogLayout holds this same object,
   * because bind assigns it from rootView rather than searching for it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout customDialogBg;

  @NonNull
  public final ImageView customDialogHLine;

  @NonNull
  public final ImageView customDialogVLine;

  @NonNull
  public final LinearLayout hostExitMeetingLayout;

  @NonNull
  public final Button hostLeftButton;

  @NonNull
  public final ImageView hostLineLeft;

  @NonNull
  public final ImageView hostLineRight;

  @NonNull
  public final Button hostMiddleButton;

  @NonNull
  public final Button hostRightButton;

  @NonNull
  public final LinearLayout oneButtonLayout;

  @NonNull
  public final Button qnOperaeDialogCenterButton;

  @NonNull
  public final Button qnOperaeDialogLeftButton;

  @NonNull
  public final Button qnOperaeDialogRightButton;

  @NonNull
  public final TextView qnOperateDialogBody;

  @NonNull
  public final TextView qnOperateDialogBody2;

  @NonNull
  public final RelativeLayout qnOperateDialogBodyParent;

  @NonNull
  public final RelativeLayout qnOperateDialogLayout;

  @NonNull
  public final LinearLayout twoButtonLayout;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null; the constructor only stores them.
   */
  private JmeetingsdkCustomOperateDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customDialogBg, @NonNull ImageView customDialogHLine,
      @NonNull ImageView customDialogVLine, @NonNull LinearLayout hostExitMeetingLayout,
      @NonNull Button hostLeftButton, @NonNull ImageView hostLineLeft,
      @NonNull ImageView hostLineRight, @NonNull Button hostMiddleButton,
      @NonNull Button hostRightButton, @NonNull LinearLayout oneButtonLayout,
      @NonNull Button qnOperaeDialogCenterButton, @NonNull Button qnOperaeDialogLeftButton,
      @NonNull Button qnOperaeDialogRightButton, @NonNull TextView qnOperateDialogBody,
      @NonNull TextView qnOperateDialogBody2, @NonNull RelativeLayout qnOperateDialogBodyParent,
      @NonNull RelativeLayout qnOperateDialogLayout, @NonNull LinearLayout twoButtonLayout) {
    this.rootView = rootView;
    this.customDialogBg = customDialogBg;
    this.customDialogHLine = customDialogHLine;
    this.customDialogVLine = customDialogVLine;
    this.hostExitMeetingLayout = hostExitMeetingLayout;
    this.hostLeftButton = hostLeftButton;
    this.hostLineLeft = hostLineLeft;
    this.hostLineRight = hostLineRight;
    this.hostMiddleButton = hostMiddleButton;
    this.hostRightButton = hostRightButton;
    this.oneButtonLayout = oneButtonLayout;
    this.qnOperaeDialogCenterButton = qnOperaeDialogCenterButton;
    this.qnOperaeDialogLeftButton = qnOperaeDialogLeftButton;
    this.qnOperaeDialogRightButton = qnOperaeDialogRightButton;
    this.qnOperateDialogBody = qnOperateDialogBody;
    this.qnOperateDialogBody2 = qnOperateDialogBody2;
    this.qnOperateDialogBodyParent = qnOperateDialogBodyParent;
    this.qnOperateDialogLayout = qnOperateDialogLayout;
    this.twoButtonLayout = twoButtonLayout;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns RelativeLayout, so callers get the
   * concrete type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has no parent to build layout params from and the
   * root's layout_* attributes are not applied.
   */
  @NonNull
  public static JmeetingsdkCustomOperateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmeetingsdkCustomOperateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given. Passing the parent
    // still lets the root's layout params be generated from it. Attaching here would make
    // LayoutInflater return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.jmeetingsdk_custom_operate_dialog, parent, false);
    // attachToParent requires a non-null parent; with a null parent and true, addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmeetingsdkCustomOperateDialogBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup first stores its id in id, so any break leaves id holding the one
    // that failed. Leaving the block by break is the only way to reach the throw below; success
    // returns from inside it.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first in this
      // order is reported. For example, if both host_left_button and two_button_layout were
      // missing, the message would name host_left_button.
      id = R.id.custom_dialog_bg;
      RelativeLayout customDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (customDialogBg == null) {
        break missingId;
      }

      id = R.id.custom_dialog_h_line;
      ImageView customDialogHLine = ViewBindings.findChildViewById(rootView, id);
      if (customDialogHLine == null) {
        break missingId;
      }

      id = R.id.custom_dialog_v_line;
      ImageView customDialogVLine = ViewBindings.findChildViewById(rootView, id);
      if (customDialogVLine == null) {
        break missingId;
      }

      id = R.id.host_exit_meeting_layout;
      LinearLayout hostExitMeetingLayout = ViewBindings.findChildViewById(rootView, id);
      if (hostExitMeetingLayout == null) {
        break missingId;
      }

      id = R.id.host_left_button;
      Button hostLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (hostLeftButton == null) {
        break missingId;
      }

      id = R.id.host_line_left;
      ImageView hostLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (hostLineLeft == null) {
        break missingId;
      }

      id = R.id.host_line_right;
      ImageView hostLineRight = ViewBindings.findChildViewById(rootView, id);
      if (hostLineRight == null) {
        break missingId;
      }

      id = R.id.host_middle_button;
      Button hostMiddleButton = ViewBindings.findChildViewById(rootView, id);
      if (hostMiddleButton == null) {
        break missingId;
      }

      id = R.id.host_right_button;
      Button hostRightButton = ViewBindings.findChildViewById(rootView, id);
      if (hostRightButton == null) {
        break missingId;
      }

      id = R.id.one_button_layout;
      LinearLayout oneButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneButtonLayout == null) {
        break missingId;
      }

      id = R.id.qn_operae_dialog_center_button;
      Button qnOperaeDialogCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (qnOperaeDialogCenterButton == null) {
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

      id = R.id.qn_operate_dialog_body_2;
      TextView qnOperateDialogBody2 = ViewBindings.findChildViewById(rootView, id);
      if (qnOperateDialogBody2 == null) {
        break missingId;
      }

      id = R.id.qn_operate_dialog_body_parent;
      RelativeLayout qnOperateDialogBodyParent = ViewBindings.findChildViewById(rootView, id);
      if (qnOperateDialogBodyParent == null) {
        break missingId;
      }

      // The root is not looked up by id; this value is rootView cast, the same object getRoot
      // returns. A root that is not a RelativeLayout fails here with ClassCastException, and only
      // after all earlier ids were found.
      RelativeLayout qnOperateDialogLayout = (RelativeLayout) rootView;

      id = R.id.two_button_layout;
      LinearLayout twoButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoButtonLayout == null) {
        break missingId;
      }

      // Every argument is non-null here, since each failed lookup broke out of the block before
      // reaching this call.
      return new JmeetingsdkCustomOperateDialogBinding((RelativeLayout) rootView, customDialogBg,
          customDialogHLine, customDialogVLine, hostExitMeetingLayout, hostLeftButton,
          hostLineLeft, hostLineRight, hostMiddleButton, hostRightButton, oneButtonLayout,
          qnOperaeDialogCenterButton, qnOperaeDialogLeftButton, qnOperaeDialogRightButton,
          qnOperateDialogBody, qnOperateDialogBody2, qnOperateDialogBodyParent,
          qnOperateDialogLayout, twoButtonLayout);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, so the error
    // names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning a binding with a null field, makes a layout that lacks a
    // required view fail at bind time rather than at some later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
