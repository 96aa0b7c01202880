/*
 * Wraps one inflated call-reminder layout whose root is a LinearLayout and holds twelve of its
 * child views as final fields. Both inflate overloads lead into bind, which looks up each child by
 * id in a fixed order and calls the private constructor only after all twelve are found. As a
 * result, every instance has all twelve references set. A layout that lacks any of those ids makes
 * bind throw rather than return a partial binding.
 */
package cn.galnefen.redmeeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galnefen.redmeeting.R;

/**
 * Inflated binding class for <code>R.layout.layout_call_reminder</code>.
 * This class may be used to get type-safe access to views.
 */
public final class LayoutCallReminderBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; bind fills it by
   * casting the view it was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and never reassigned; it holds the
   * child that bind found under the matching id.
   */
  @NonNull
  public final ImageView acceptIv;

  @NonNull
  public final RelativeLayout answerRl;

  @NonNull
  public final TextView callName;

  @NonNull
  public final RelativeLayout callReminderSmallRl;

  @NonNull
  public final RelativeLayout callReminderTipRl;

  @NonNull
  public final TextView callTipInfo;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final LinearLayout ignoreLl;

  @NonNull
  public final ImageView receivedAnswerIv;

  @NonNull
  public final ImageView refuseIv;

  @NonNull
  public final ImageView refuseIvTwo;

  @NonNull
  public final TextView simpleText;

  /**
   * Private, so bind is the only way to create an instance; the arguments are stored as given, in
   * the same order bind passes them.
   */
  private LayoutCallReminderBinding(@NonNull LinearLayout rootView, @NonNull ImageView acceptIv,
      @NonNull RelativeLayout answerRl, @NonNull TextView callName,
      @NonNull RelativeLayout callReminderSmallRl, @NonNull RelativeLayout callReminderTipRl,
      @NonNull TextView callTipInfo, @NonNull ImageView headImage, @NonNull LinearLayout ignoreLl,
      @NonNull ImageView receivedAnswerIv, @NonNull ImageView refuseIv,
      @NonNull ImageView refuseIvTwo, @NonNull TextView simpleText) {
    this.rootView = rootView;
    this.acceptIv = acceptIv;
    this.answerRl = answerRl;
    this.callName = callName;
    this.callReminderSmallRl = callReminderSmallRl;
    this.callReminderTipRl = callReminderTipRl;
    this.callTipInfo = callTipInfo;
    this.headImage = headImage;
    this.ignoreLl = ignoreLl;
    this.receivedAnswerIv = receivedAnswerIv;
    this.refuseIv = refuseIv;
    this.refuseIvTwo = refuseIvTwo;
    this.simpleText = simpleText;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use the root's layout
   * API without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root element's layout_ attributes produce no LayoutParams; whoever later
   * adds the root to a container must supply them.
   */
  @NonNull
  public static LayoutCallReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout's own root
    // rather than parent; parent is used only to build matching LayoutParams.
    View root = inflater.inflate(R.layout.layout_call_reminder, parent, false);
    // Passing true requires a non-null parent, because addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallReminderBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set just before each lookup, so after a break it
    // still holds the id that was not found.
    int id;
    // Every lookup that returns null breaks out of this block. Because the success path returns
    // from inside it, the code after the block runs only on a miss.
    missingId: {
      id = R.id.accept_iv;
      ImageView acceptIv = ViewBindings.findChildViewById(rootView, id);
      if (acceptIv == null) {
        break missingId;
      }

      id = R.id.answer_rl;
      RelativeLayout answerRl = ViewBindings.findChildViewById(rootView, id);
      if (answerRl == null) {
        break missingId;
      }

      id = R.id.call_name;
      TextView callName = ViewBindings.findChildViewById(rootView, id);
      if (callName == null) {
        break missingId;
      }

      id = R.id.call_reminder_small_rl;
      RelativeLayout callReminderSmallRl = ViewBindings.findChildViewById(rootView, id);
      if (callReminderSmallRl == null) {
        break missingId;
      }

      id = R.id.call_reminder_tip_rl;
      RelativeLayout callReminderTipRl = ViewBindings.findChildViewById(rootView, id);
      if (callReminderTipRl == null) {
        break missingId;
      }

      id = R.id.call_tip_info;
      TextView callTipInfo = ViewBindings.findChildViewById(rootView, id);
      if (callTipInfo == null) {
        break missingId;
      }

      id = R.id.head_image;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.ignore_ll;
      LinearLayout ignoreLl = ViewBindings.findChildViewById(rootView, id);
      if (ignoreLl == null) {
        break missingId;
      }

      id = R.id.received_answer_iv;
      ImageView receivedAnswerIv = ViewBindings.findChildViewById(rootView, id);
      if (receivedAnswerIv == null) {
        break missingId;
      }

      id = R.id.refuse_iv;
      ImageView refuseIv = ViewBindings.findChildViewById(rootView, id);
      if (refuseIv == null) {
        break missingId;
      }

      id = R.id.refuse_iv_two;
      ImageView refuseIvTwo = ViewBindings.findChildViewById(rootView, id);
      if (refuseIvTwo == null) {
        break missingId;
      }

      id = R.id.simple_text;
      TextView simpleText = ViewBindings.findChildViewById(rootView, id);
      if (simpleText == null) {
        break missingId;
      }

      // The cast runs only after all twelve lookups succeed, and it requires rootView to be a
      // LinearLayout; any other root type raises ClassCastException here.
      return new LayoutCallReminderBinding((LinearLayout) rootView, acceptIv, answerRl, callName,
          callReminderSmallRl, callReminderTipRl, callTipInfo, headImage, ignoreLl,
          receivedAnswerIv, refuseIv, refuseIvTwo, simpleText);
    }
    // getResourceName gives the package:type/entry form. If call_tip_info were absent while the
    // five earlier ids were found, the message would end in id/call_tip_info, and the six later
    // ids would never be checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
