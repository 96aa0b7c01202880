/*
 * Wraps one item of the barrage message list: a RelativeLayout root plus sender and content
 * TextViews. bind resolves the two TextViews by id, while the background field simply reuses the
 * root. As a result, rlMsgBg and getRoot() return the same object.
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

public final class MeetingRoomBarrageMsgItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, so changing its background or padding changes the item root itself.
   */
  @NonNull
  public final RelativeLayout rlMsgBg;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvMsgSender;

  private MeetingRoomBarrageMsgItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlMsgBg, @NonNull TextView tvMsgContent,
      @NonNull TextView tvMsgSender) {
    this.rootView = rootView;
    this.rlMsgBg = rlMsgBg;
    this.tvMsgContent = tvMsgContent;
    this.tvMsgSender = tvMsgSender;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingRoomBarrageMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingRoomBarrageMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params suited to that parent while
    // leaving attaching to the caller; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.meeting_room_barrage_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingRoomBarrageMsgItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // 根布局本身即为消息背景
      RelativeLayout rlMsgBg = (RelativeLayout) rootView;

      // The background takes no lookup, so only the two TextViews can cause the missing-view
      // exception. If tv_msg_content is absent, it is the one reported, even when tv_msg_sender is
      // also missing.
      id = R.id.tv_msg_content;
      TextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_sender;
      TextView tvMsgSender = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgSender == null) {
        break missingId;
      }

      // Both the root and the background argument come from the same cast; a non-RelativeLayout
      // root fails one line earlier, in the cast above.
      return new MeetingRoomBarrageMsgItemBinding((RelativeLayout) rootView, rlMsgBg,
          tvMsgContent, tvMsgSender);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
