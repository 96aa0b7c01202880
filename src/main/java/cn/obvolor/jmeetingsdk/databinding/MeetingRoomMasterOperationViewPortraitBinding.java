/*
 * Binds the portrait master-operation layout, a RelativeLayout root with one divider View and
 * three TextViews, to typed fields. inflate hands the inflated root to bind, which finds each
 * child by id in a fixed order and calls the private constructor only when all four exist.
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

public final class MeetingRoomMasterOperationViewPortraitBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, and typed RelativeLayout to match the
   * cast that bind performs.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dividerMasterOperate;

  @NonNull
  public final TextView tvAllHandsPutDown;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCancelAllMute;

  private MeetingRoomMasterOperationViewPortraitBinding(@NonNull RelativeLayout rootView,
      @NonNull View dividerMasterOperate, @NonNull TextView tvAllHandsPutDown,
      @NonNull TextView tvCancel, @NonNull TextView tvCancelAllMute) {
    this.rootView = rootView;
    this.dividerMasterOperate = dividerMasterOperate;
    this.tvAllHandsPutDown = tvAllHandsPutDown;
    this.tvCancel = tvCancel;
    this.tvCancelAllMute = tvCancelAllMute;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingRoomMasterOperationViewPortraitBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingRoomMasterOperationViewPortraitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so the inflater can build layout params for parent
    // without adding the view, and the adding is left to the next step. If attachToParent is true
    // and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.meeting_room_master_operation_view_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingRoomMasterOperationViewPortraitBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the exception.
    int id;
    missingId: {
      // Example: if a layout variant lacks tv_cancel, the first two lookups succeed, id ends as
      // R.id.tv_cancel, and the thrown message carries the full resource name of tv_cancel.
      id = R.id.divider_master_operate;
      View dividerMasterOperate = ViewBindings.findChildViewById(rootView, id);
      if (dividerMasterOperate == null) {
        break missingId;
      }

      id = R.id.tv_all_hands_put_down;
      TextView tvAllHandsPutDown = ViewBindings.findChildViewById(rootView, id);
      if (tvAllHandsPutDown == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cancel_all_mute;
      TextView tvCancelAllMute = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAllMute == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root of the view tree handed in is not a
      // RelativeLayout.
      return new MeetingRoomMasterOperationViewPortraitBinding((RelativeLayout) rootView,
          dividerMasterOperate, tvAllHandsPutDown, tvCancel, tvCancelAllMute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
