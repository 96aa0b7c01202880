/*
 * Binds the host operation layout, rooted at a RelativeLayout, to one plain View and three
 * TextViews exposed as final fields. Both inflate overloads give the inflated root to bind. bind
 * checks the four ids in a fixed order and either builds the binding or throws
 * NullPointerException naming the first id it could not find.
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

public final class MeetingRoomMasterOperationViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so any view type at divider_master_operate passes the typed assignment
   * in bind.
   */
  @NonNull
  public final View dividerMasterOperate;

  @NonNull
  public final TextView tvAllHandsPutDown;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCancelAllMute;

  /**
   * Only bind calls this, after all four lookups returned views, so no field is ever null.
   */
  private MeetingRoomMasterOperationViewBinding(@NonNull RelativeLayout rootView,
      @NonNull View dividerMasterOperate, @NonNull TextView tvAllHandsPutDown,
      @NonNull TextView tvCancel, @NonNull TextView tvCancelAllMute) {
    this.rootView = rootView;
    this.dividerMasterOperate = dividerMasterOperate;
    this.tvAllHandsPutDown = tvAllHandsPutDown;
    this.tvCancel = tvCancel;
    this.tvCancelAllMute = tvCancelAllMute;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingRoomMasterOperationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingRoomMasterOperationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind, while parent still
    // supplies layout params. attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.meeting_room_master_operation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingRoomMasterOperationViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // Worked case: if tv_cancel is missing, the first two lookups succeed, id holds R.id.tv_cancel
    // at the break, and tv_cancel_all_mute is never looked up.
    missingId: {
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

      return new MeetingRoomMasterOperationViewBinding((RelativeLayout) rootView,
          dividerMasterOperate, tvAllHandsPutDown, tvCancel, tvCancelAllMute);
    }
    // Only a break reaches here, so id names the failed lookup. getResourceName throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
