/*
 * Gives typed access to the same nine child ids as the FrameLayout comment input binding, but for
 * R.layout.comment_input_custom_view_portrait, whose root is a LinearLayout. inflate builds the
 * tree and calls bind; bind looks up each id in a fixed order, throws on the first absent one, and
 * otherwise passes all views to the private constructor. Only final view references are kept, so
 * the binding has no state of its own.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

public final class CommentInputCustomViewPortraitBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so this field is only ever set from a LinearLayout
   * root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View backView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivSelectPerson;

  @NonNull
  public final LinearLayout llSendChoice;

  @NonNull
  public final EditText msgInputEdit;

  @NonNull
  public final TextView msgInputEditHint;

  @NonNull
  public final Button sendMsgBtn;

  @NonNull
  public final TextView tvMsgPrivate;

  @NonNull
  public final TextView tvSendTo;

  /**
   * Private, so instances come only from bind after every lookup returned non-null.
   */
  private CommentInputCustomViewPortraitBinding(@NonNull LinearLayout rootView,
      @NonNull View backView, @NonNull View divider, @NonNull ImageView ivSelectPerson,
      @NonNull LinearLayout llSendChoice, @NonNull EditText msgInputEdit,
      @NonNull TextView msgInputEditHint, @NonNull Button sendMsgBtn,
      @NonNull TextView tvMsgPrivate, @NonNull TextView tvSendTo) {
    this.rootView = rootView;
    this.backView = backView;
    this.divider = divider;
    this.ivSelectPerson = ivSelectPerson;
    this.llSendChoice = llSendChoice;
    this.msgInputEdit = msgInputEdit;
    this.msgInputEditHint = msgInputEditHint;
    this.sendMsgBtn = sendMsgBtn;
    this.tvMsgPrivate = tvMsgPrivate;
    this.tvSendTo = tvSendTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentInputCustomViewPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentInputCustomViewPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only to resolve the root's layout attributes;
    // attachToParent true requires a non-null parent because addView is then called on it.
    View root = inflater.inflate(R.layout.comment_input_custom_view_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentInputCustomViewPortraitBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each break leaves this block with id holding the lookup that failed; for example, if only
    // tv_send_to is absent, all eight earlier lookups run first and the message names tv_send_to.
    missingId: {
      id = R.id.back_view;
      View backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_select_person;
      ImageView ivSelectPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPerson == null) {
        break missingId;
      }

      id = R.id.ll_send_choice;
      LinearLayout llSendChoice = ViewBindings.findChildViewById(rootView, id);
      if (llSendChoice == null) {
        break missingId;
      }

      id = R.id.msg_input_edit;
      // A view with this id of another class throws ClassCastException on this assignment rather
      // than counting as missing.
      EditText msgInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (msgInputEdit == null) {
        break missingId;
      }

      id = R.id.msg_input_edit_hint;
      TextView msgInputEditHint = ViewBindings.findChildViewById(rootView, id);
      if (msgInputEditHint == null) {
        break missingId;
      }

      id = R.id.send_msg_btn;
      Button sendMsgBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgBtn == null) {
        break missingId;
      }

      id = R.id.tv_msg_private;
      TextView tvMsgPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgPrivate == null) {
        break missingId;
      }

      id = R.id.tv_send_to;
      TextView tvSendTo = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTo == null) {
        break missingId;
      }

      // A FrameLayout root, such as the one from comment_input_custom_view, passes all nine
      // lookups because the ids match and then fails here with ClassCastException.
      return new CommentInputCustomViewPortraitBinding((LinearLayout) rootView, backView, divider,
          ivSelectPerson, llSendChoice, msgInputEdit, msgInputEditHint, sendMsgBtn, tvMsgPrivate,
          tvSendTo);
    }
    // getResourceName yields the package:type/entry name for the message and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
