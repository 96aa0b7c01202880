/*
 * Binds the meeting_room_menu_qos_window_view layout, a LinearLayout root holding two
 * MyRecycleView lists and seven TextViews, behind typed fields. inflate builds the tree and passes
 * it to bind, which checks the ids one at a time and stops at the first view it cannot find. If a
 * view is found but belongs to a different class than its field, the check fails with a
 * ClassCastException instead of the missing-view NullPointerException.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.menuview.vo.MyRecycleView;

public final class MeetingRoomMenuQosWindowViewBinding implements ViewBinding {
  /**
   * getRoot returns it as a LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downNum;

  /**
   * findChildViewById returns a generic type, so the check against MyRecycleView happens on
   * assignment in bind; a view of another class under recycle_down_view throws ClassCastException
   * there.
   */
  @NonNull
  public final MyRecycleView recycleDownView;

  @NonNull
  public final MyRecycleView recycleUpView;

  @NonNull
  public final TextView tvBandWidthDown;

  @NonNull
  public final TextView tvBandWidthUp;

  @NonNull
  public final TextView tvCpuMemory;

  @NonNull
  public final TextView tvFlowDown;

  @NonNull
  public final TextView tvFlowUp;

  @NonNull
  public final TextView tvNetworkType;

  private MeetingRoomMenuQosWindowViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downNum, @NonNull MyRecycleView recycleDownView,
      @NonNull MyRecycleView recycleUpView, @NonNull TextView tvBandWidthDown,
      @NonNull TextView tvBandWidthUp, @NonNull TextView tvCpuMemory, @NonNull TextView tvFlowDown,
      @NonNull TextView tvFlowUp, @NonNull TextView tvNetworkType) {
    this.rootView = rootView;
    this.downNum = downNum;
    this.recycleDownView = recycleDownView;
    this.recycleUpView = recycleUpView;
    this.tvBandWidthDown = tvBandWidthDown;
    this.tvBandWidthUp = tvBandWidthUp;
    this.tvCpuMemory = tvCpuMemory;
    this.tvFlowDown = tvFlowDown;
    this.tvFlowUp = tvFlowUp;
    this.tvNetworkType = tvNetworkType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingRoomMenuQosWindowViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, which yields an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingRoomMenuQosWindowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the root is added
    // to it below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.meeting_room_menu_qos_window_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingRoomMenuQosWindowViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    missingId: {
      // down_num is checked first, so a root that is not a ViewGroup, where every lookup returns
      // null, is always reported as missing down_num.
      id = R.id.down_num;
      TextView downNum = ViewBindings.findChildViewById(rootView, id);
      if (downNum == null) {
        break missingId;
      }

      id = R.id.recycle_down_view;
      MyRecycleView recycleDownView = ViewBindings.findChildViewById(rootView, id);
      if (recycleDownView == null) {
        break missingId;
      }

      id = R.id.recycle_up_view;
      MyRecycleView recycleUpView = ViewBindings.findChildViewById(rootView, id);
      if (recycleUpView == null) {
        break missingId;
      }

      id = R.id.tv_bandWidth_down;
      TextView tvBandWidthDown = ViewBindings.findChildViewById(rootView, id);
      if (tvBandWidthDown == null) {
        break missingId;
      }

      id = R.id.tv_bandWidth_up;
      TextView tvBandWidthUp = ViewBindings.findChildViewById(rootView, id);
      if (tvBandWidthUp == null) {
        break missingId;
      }

      id = R.id.tv_cpu_memory;
      TextView tvCpuMemory = ViewBindings.findChildViewById(rootView, id);
      if (tvCpuMemory == null) {
        break missingId;
      }

      id = R.id.tv_flow_down;
      TextView tvFlowDown = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowDown == null) {
        break missingId;
      }

      id = R.id.tv_flow_up;
      TextView tvFlowUp = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowUp == null) {
        break missingId;
      }

      id = R.id.tv_network_type;
      TextView tvNetworkType = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkType == null) {
        break missingId;
      }

      // Reached only when all nine lookups have succeeded; the argument order follows the
      // constructor, and the two MyRecycleView arguments, recycleDownView then recycleUpView,
      // compile in either order.
      return new MeetingRoomMenuQosWindowViewBinding((LinearLayout) rootView, downNum,
          recycleDownView, recycleUpView, tvBandWidthDown, tvBandWidthUp, tvCpuMemory, tvFlowDown,
          tvFlowUp, tvNetworkType);
    }
    // For example, if the upload list is absent, the message ends with
    // "cn.obvolor.jmeetingsdk:id/recycle_up_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
