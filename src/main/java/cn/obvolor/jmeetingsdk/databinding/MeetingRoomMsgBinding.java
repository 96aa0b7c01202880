/*
 * Wraps the views of the meeting_room_msg layout in one object. inflate builds the view tree and
 * hands it to bind, which checks that the icon, linear layout and text view children exist. bind
 * then returns a binding that holds them, with the root FrameLayout exposed both through getRoot
 * and as dialogView.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

public final class MeetingRoomMsgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dialogView;

  @NonNull
  public final ImageView msgIcon;

  @NonNull
  public final LinearLayout msgLinearLayout;

  @NonNull
  public final TextView msgTextView;

  private MeetingRoomMsgBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout dialogView,
      @NonNull ImageView msgIcon, @NonNull LinearLayout msgLinearLayout,
      @NonNull TextView msgTextView) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.msgIcon = msgIcon;
    this.msgLinearLayout = msgLinearLayout;
    this.msgTextView = msgTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingRoomMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingRoomMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters.
    // Attaching happens on the next line instead, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.meeting_room_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingRoomMsgBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // dialogView is the root itself, not a child, so it is never looked up. If the root is not a
      // FrameLayout, this cast fails with ClassCastException before any child lookup runs.
      FrameLayout dialogView = (FrameLayout) rootView;

      id = R.id.msgIcon;
      ImageView msgIcon = ViewBindings.findChildViewById(rootView, id);
      if (msgIcon == null) {
        break missingId;
      }

      id = R.id.msgLinearLayout;
      LinearLayout msgLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLinearLayout == null) {
        break missingId;
      }

      id = R.id.msgTextView;
      TextView msgTextView = ViewBindings.findChildViewById(rootView, id);
      if (msgTextView == null) {
        break missingId;
      }

      return new MeetingRoomMsgBinding((FrameLayout) rootView, dialogView, msgIcon,
          msgLinearLayout, msgTextView);
    }
    // Reached only through a break, with id holding the last ID tried. Its resource name, in the
    // form package:id/msgIcon, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
