/*
 * Wraps the mute-settings layout, whose top element is a LinearLayout, and gives typed access to
 * six children: four TextViews, an ImageView and a LinearLayout. inflate builds the tree from the
 * layout resource and calls bind. bind looks each id up in order and creates the binding only if
 * every one is present. Otherwise it throws, naming the first absent id.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

public final class MeetingRoomSetMuteViewBinding implements ViewBinding {
  /**
   * This is the LinearLayout passed to bind, returned as is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inMeetingSettingUnmuteTv;

  @NonNull
  public final ImageView ivMuteCheckbox;

  @NonNull
  public final LinearLayout llAllowOpenMic;

  @NonNull
  public final TextView tvAllMute;

  @NonNull
  public final TextView tvCancelMute;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after all six lookups succeed, so every field is non-null. Four
   * parameters are TextViews, so their positions must match bind's call exactly, or fields would
   * silently point at the wrong text views.
   */
  private MeetingRoomSetMuteViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView inMeetingSettingUnmuteTv, @NonNull ImageView ivMuteCheckbox,
      @NonNull LinearLayout llAllowOpenMic, @NonNull TextView tvAllMute,
      @NonNull TextView tvCancelMute, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.inMeetingSettingUnmuteTv = inMeetingSettingUnmuteTv;
    this.ivMuteCheckbox = ivMuteCheckbox;
    this.llAllowOpenMic = llAllowOpenMic;
    this.tvAllMute = tvAllMute;
    this.tvCancelMute = tvCancelMute;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingRoomSetMuteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false at inflation, and the parent only informs the root's layout
   * params. When attachToParent is true, parent must be non-null, and the root is added before
   * bind can fail.
   */
  @NonNull
  public static MeetingRoomSetMuteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meeting_room_set_mute_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be a LinearLayout whose children carry these six ids with the expected classes.
   * Otherwise bind throws ClassCastException, or NullPointerException for an absent id.
   */
  @NonNull
  public static MeetingRoomSetMuteViewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    missingId: {
      // Ids are tried in this order. For example, if in_meeting_setting_unmute_tv and
      // iv_mute_checkbox exist but ll_allow_open_mic does not, bind stops there and never checks
      // tv_all_mute, tv_cancel_mute or tv_title.
      id = R.id.in_meeting_setting_unmute_tv;
      TextView inMeetingSettingUnmuteTv = ViewBindings.findChildViewById(rootView, id);
      if (inMeetingSettingUnmuteTv == null) {
        break missingId;
      }

      id = R.id.iv_mute_checkbox;
      ImageView ivMuteCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivMuteCheckbox == null) {
        break missingId;
      }

      id = R.id.ll_allow_open_mic;
      LinearLayout llAllowOpenMic = ViewBindings.findChildViewById(rootView, id);
      if (llAllowOpenMic == null) {
        break missingId;
      }

      id = R.id.tv_all_mute;
      TextView tvAllMute = ViewBindings.findChildViewById(rootView, id);
      if (tvAllMute == null) {
        break missingId;
      }

      id = R.id.tv_cancel_mute;
      TextView tvCancelMute = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelMute == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when none of the six lookups broke out. The cast relies on the
      // layout's top element being a LinearLayout.
      return new MeetingRoomSetMuteViewBinding((LinearLayout) rootView, inMeetingSettingUnmuteTv,
          ivMuteCheckbox, llAllowOpenMic, tvAllMute, tvCancelMute, tvTitle);
    }
    // The stored integer id is turned into its package:id/entry name, so the message names the
    // first missing view in plain text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
