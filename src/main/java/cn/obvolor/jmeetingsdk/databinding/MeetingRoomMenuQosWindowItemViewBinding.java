/*
 * Binds the meeting_room_menu_qos_window_item_view layout: a LinearLayout root and eleven
 * TextViews, several paired as a value and a matching title view. inflate creates the view tree
 * and hands it to bind. bind checks the views in the order the fields are declared and stops at
 * the first absent one, so when several are missing only one id is reported. Every field is final
 * and is set once by the private constructor, so a binding never points at views other than the
 * ones bind found.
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

public final class MeetingRoomMenuQosWindowItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBandWidth;

  @NonNull
  public final TextView tvCodeRate;

  @NonNull
  public final TextView tvCodeRateTitle;

  @NonNull
  public final TextView tvFrameRate;

  @NonNull
  public final TextView tvFrameRateTitle;

  @NonNull
  public final TextView tvGears;

  @NonNull
  public final TextView tvPacketLoss;

  @NonNull
  public final TextView tvResolutionRatio;

  @NonNull
  public final TextView tvResolutionRatioTitle;

  @NonNull
  public final TextView tvServer;

  @NonNull
  public final TextView tvSubName;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private MeetingRoomMenuQosWindowItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBandWidth, @NonNull TextView tvCodeRate,
      @NonNull TextView tvCodeRateTitle, @NonNull TextView tvFrameRate,
      @NonNull TextView tvFrameRateTitle, @NonNull TextView tvGears,
      @NonNull TextView tvPacketLoss, @NonNull TextView tvResolutionRatio,
      @NonNull TextView tvResolutionRatioTitle, @NonNull TextView tvServer,
      @NonNull TextView tvSubName) {
    this.rootView = rootView;
    this.tvBandWidth = tvBandWidth;
    this.tvCodeRate = tvCodeRate;
    this.tvCodeRateTitle = tvCodeRateTitle;
    this.tvFrameRate = tvFrameRate;
    this.tvFrameRateTitle = tvFrameRateTitle;
    this.tvGears = tvGears;
    this.tvPacketLoss = tvPacketLoss;
    this.tvResolutionRatio = tvResolutionRatio;
    this.tvResolutionRatioTitle = tvResolutionRatioTitle;
    this.tvServer = tvServer;
    this.tvSubName = tvSubName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingRoomMenuQosWindowItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root, with its XML layout_ attributes not applied, because no parent is
    // present to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingRoomMenuQosWindowItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches afterwards, so the returned root is the layout's
    // own root rather than the parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.meeting_room_menu_qos_window_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingRoomMenuQosWindowItemViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.tv_bandWidth;
      // Each id is stored in id before its lookup, so when a lookup fails the labelled break
      // leaves id holding exactly that view's id; moving an assignment after its lookup would make
      // the message name the previous view.
      TextView tvBandWidth = ViewBindings.findChildViewById(rootView, id);
      if (tvBandWidth == null) {
        break missingId;
      }

      id = R.id.tv_code_rate;
      TextView tvCodeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeRate == null) {
        break missingId;
      }

      id = R.id.tv_code_rate_title;
      TextView tvCodeRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_frame_rate;
      TextView tvFrameRate = ViewBindings.findChildViewById(rootView, id);
      if (tvFrameRate == null) {
        break missingId;
      }

      id = R.id.tv_frame_rate_title;
      TextView tvFrameRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFrameRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_gears;
      TextView tvGears = ViewBindings.findChildViewById(rootView, id);
      if (tvGears == null) {
        break missingId;
      }

      id = R.id.tv_Packet_Loss;
      TextView tvPacketLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvPacketLoss == null) {
        break missingId;
      }

      id = R.id.tv_resolution_ratio;
      TextView tvResolutionRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvResolutionRatio == null) {
        break missingId;
      }

      id = R.id.tv_resolution_ratio_title;
      TextView tvResolutionRatioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResolutionRatioTitle == null) {
        break missingId;
      }

      id = R.id.tv_server;
      TextView tvServer = ViewBindings.findChildViewById(rootView, id);
      if (tvServer == null) {
        break missingId;
      }

      id = R.id.tv_sub_name;
      TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }

      // All eleven arguments are TextViews, so their order must match the constructor's parameters
      // exactly: swapping two still compiles but binds each field to the other's view.
      return new MeetingRoomMenuQosWindowItemViewBinding((LinearLayout) rootView, tvBandWidth,
          tvCodeRate, tvCodeRateTitle, tvFrameRate, tvFrameRateTitle, tvGears, tvPacketLoss,
          tvResolutionRatio, tvResolutionRatioTitle, tvServer, tvSubName);
    }
    // For example, if the packet-loss label is absent, the message ends with
    // "cn.obvolor.jmeetingsdk:id/tv_Packet_Loss".
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the full resource name that getResourceName
    // returns, in the package:id/name form shown above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
