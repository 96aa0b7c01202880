/*
 * Binds the layout used for an incoming meeting chat item. It keeps typed references to four text
 * views inside a RelativeLayout root. inflate builds the tree from R.layout.meeting_im_item_in and
 * passes it to bind. bind looks up each view by ID and either returns the binding or throws
 * NullPointerException naming the first missing view.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

/**
 * Each instance wraps one inflated tree, and its fields stay pointing at that tree's views.
 */
public final class MeetingImItemInBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chatTypeTv;
  @NonNull
  public final TextView msgContentTv;
  @NonNull
  public final TextView msgTimeTv;
  @NonNull
  public final TextView msgTitleTv;

  private MeetingImItemInBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chatTypeTv, @NonNull TextView msgContentTv,
      @NonNull TextView msgTimeTv, @NonNull TextView msgTitleTv) {
    this.rootView = rootView;
    this.chatTypeTv = chatTypeTv;
    this.msgContentTv = msgContentTv;
    this.msgTimeTv = msgTimeTv;
    this.msgTitleTv = msgTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingImItemInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingImItemInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the call return the item root rather than parent. Attaching is then
    // done explicitly, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.meeting_im_item_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingImItemInBinding bind(@NonNull View rootView) {
    // Holds the ID being resolved, so the message after the block can name the view that was
    // missing.
    int id;
    missingId: {
      // Checks stop at the first absent view. With msg_time_tv and msg_title_tv both missing, only
      // msg_time_tv is reported.
      id = R.id.chat_type_tv;
      TextView chatTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (chatTypeTv == null) {
        break missingId;
      }

      id = R.id.msg_content_tv;
      TextView msgContentTv = ViewBindings.findChildViewById(rootView, id);
      if (msgContentTv == null) {
        break missingId;
      }

      id = R.id.msg_time_tv;
      TextView msgTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTimeTv == null) {
        break missingId;
      }

      id = R.id.msg_title_tv;
      TextView msgTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTitleTv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four views were found.
      return new MeetingImItemInBinding((RelativeLayout) rootView, chatTypeTv, msgContentTv,
          msgTimeTv, msgTitleTv);
    }
    // Converts the numeric ID that failed into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
