/*
 * Binds the meeting_room_menu_qos_view layout, whose FrameLayout root holds two RecyclerViews, an
 * ImageView, a Button and four TextViews, so callers use typed final fields instead of repeated
 * lookups. Both inflate overloads lead to the three-argument one, which inflates, optionally
 * attaches and then calls bind. bind resolves each id in a fixed order and either constructs the
 * binding or throws with the first absent id. The binding only keeps references; it sets no
 * listeners, adapters or text.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

public final class MeetingRoomMenuQosViewBinding implements ViewBinding {
  /**
   * Returned by getRoot, and typed FrameLayout because bind casts the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView detailsSummaryTv;

  @NonNull
  public final Button hideViewQosBtn;

  @NonNull
  public final RecyclerView qosDetailsRecyclerView;

  @NonNull
  public final ImageView qosInfoImg;

  @NonNull
  public final RecyclerView qosSummaryRecyclerView;

  @NonNull
  public final TextView qosSummaryTv;

  @NonNull
  public final TextView tvDlflowSpeed;

  @NonNull
  public final TextView tvUpflowSpeed;

  private MeetingRoomMenuQosViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView detailsSummaryTv, @NonNull Button hideViewQosBtn,
      @NonNull RecyclerView qosDetailsRecyclerView, @NonNull ImageView qosInfoImg,
      @NonNull RecyclerView qosSummaryRecyclerView, @NonNull TextView qosSummaryTv,
      @NonNull TextView tvDlflowSpeed, @NonNull TextView tvUpflowSpeed) {
    this.rootView = rootView;
    this.detailsSummaryTv = detailsSummaryTv;
    this.hideViewQosBtn = hideViewQosBtn;
    this.qosDetailsRecyclerView = qosDetailsRecyclerView;
    this.qosInfoImg = qosInfoImg;
    this.qosSummaryRecyclerView = qosSummaryRecyclerView;
    this.qosSummaryTv = qosSummaryTv;
    this.tvDlflowSpeed = tvDlflowSpeed;
    this.tvUpflowSpeed = tvUpflowSpeed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingRoomMenuQosViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no LayoutParams from its layout_ attributes until
    // some parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingRoomMenuQosViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root params that suit that parent;
    // attachToParent true then adds it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.meeting_room_menu_qos_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingRoomMenuQosViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.details_summary_tv;
      // ViewBindings.findChildViewById searches the descendants of the root but not the root
      // itself, and it returns null when the root is not a ViewGroup, so a root of the wrong kind
      // reports details_summary_tv as missing.
      TextView detailsSummaryTv = ViewBindings.findChildViewById(rootView, id);
      if (detailsSummaryTv == null) {
        break missingId;
      }

      id = R.id.hide_view_qos_btn;
      Button hideViewQosBtn = ViewBindings.findChildViewById(rootView, id);
      if (hideViewQosBtn == null) {
        break missingId;
      }

      id = R.id.qosDetailsRecyclerView;
      RecyclerView qosDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (qosDetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.qos_info_img;
      ImageView qosInfoImg = ViewBindings.findChildViewById(rootView, id);
      if (qosInfoImg == null) {
        break missingId;
      }

      id = R.id.qosSummaryRecyclerView;
      RecyclerView qosSummaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (qosSummaryRecyclerView == null) {
        break missingId;
      }

      id = R.id.qos_summary_tv;
      TextView qosSummaryTv = ViewBindings.findChildViewById(rootView, id);
      if (qosSummaryTv == null) {
        break missingId;
      }

      id = R.id.tv_dlflowSpeed;
      TextView tvDlflowSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvDlflowSpeed == null) {
        break missingId;
      }

      id = R.id.tv_upflowSpeed;
      TextView tvUpflowSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvUpflowSpeed == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all eight lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new MeetingRoomMenuQosViewBinding((FrameLayout) rootView, detailsSummaryTv,
          hideViewQosBtn, qosDetailsRecyclerView, qosInfoImg, qosSummaryRecyclerView, qosSummaryTv,
          tvDlflowSpeed, tvUpflowSpeed);
    }
    // For example, if the hide button is absent, the message ends with
    // "cn.obvolor.jmeetingsdk:id/hide_view_qos_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
