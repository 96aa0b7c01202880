/*
 * Binds the layout used for an outgoing meeting chat item. It keeps typed references to five text
 * views and a title RelativeLayout under a RelativeLayout root. The inflate methods create the
 * tree and pass it to bind, which checks six IDs in a fixed order. bind then either builds the
 * binding or throws NullPointerException naming the first view not found. The first four IDs and
 * their order match those MeetingImItemInBinding checks, so the two bindings expose those shared
 * views under the same field names.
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
 * All six view fields are non-null and final once bind has returned an instance.
 */
public final class MeetingImItemOutBinding implements ViewBinding {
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
  @NonNull
  public final RelativeLayout rlTitle;
  @NonNull
  public final TextView tvSendTo;

  private MeetingImItemOutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chatTypeTv, @NonNull TextView msgContentTv,
      @NonNull TextView msgTimeTv, @NonNull TextView msgTitleTv,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvSendTo) {
    this.rootView = rootView;
    this.chatTypeTv = chatTypeTv;
    this.msgContentTv = msgContentTv;
    this.msgTimeTv = msgTimeTv;
    this.msgTitleTv = msgTitleTv;
    this.rlTitle = rlTitle;
    this.tvSendTo = tvSendTo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingImItemOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingImItemOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the item root itself. Attaching is done by hand afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.meeting_im_item_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingImItemOutBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the exception after the block can name the first missing
    // view.
    int id;
    missingId: {
      // The four shared lookups come first and rl_title and tv_send_to come last. A tree missing
      // both msg_content_tv and tv_send_to therefore reports msg_content_tv.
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

      // rl_title is typed as RelativeLayout, so the view found under this ID must be one.
      // Otherwise the assignment fails with ClassCastException rather than the missing-view
      // message.
      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_send_to;
      TextView tvSendTo = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTo == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six lookups succeed.
      return new MeetingImItemOutBinding((RelativeLayout) rootView, chatTypeTv, msgContentTv,
          msgTimeTv, msgTitleTv, rlTitle, tvSendTo);
    }
    // Converts the missing ID to its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
