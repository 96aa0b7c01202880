/*
 * Wraps the save-preset layout, whose top element is a RelativeLayout, and gives typed access to
 * 15 children: seven LinearLayouts and eight TextViews. inflate builds the tree from the layout
 * resource and hands it to bind. bind resolves each id in turn and calls the private constructor
 * only when all 15 were found, so no half-filled binding ever escapes.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

public final class MeetingRoomSavePresetViewBinding implements ViewBinding {
  /**
   * This holds the RelativeLayout that bind was given, returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and the six preset layouts that follow are non-null in every instance, since bind
   * throws before constructing if any of them is absent.
   */
  @NonNull
  public final LinearLayout llOperatedName;

  @NonNull
  public final LinearLayout llPreset1;

  @NonNull
  public final LinearLayout llPreset2;

  @NonNull
  public final LinearLayout llPreset3;

  @NonNull
  public final LinearLayout llPreset4;

  @NonNull
  public final LinearLayout llPreset5;

  @NonNull
  public final LinearLayout llPreset6;

  @NonNull
  public final TextView tvCameraOperation;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHandsOperation;

  @NonNull
  public final TextView tvMasterVideoOperation;

  @NonNull
  public final TextView tvMuteOperation;

  @NonNull
  public final TextView tvOperatedName;

  @NonNull
  public final TextView tvSpeakOperation;

  @NonNull
  public final TextView tvVideoOperation;

  /**
   * Arguments are matched by position. All LinearLayouts come first, then all TextViews, exactly
   * as bind passes them. Reordering one side without the other would silently swap views of the
   * same type.
   */
  private MeetingRoomSavePresetViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llOperatedName, @NonNull LinearLayout llPreset1,
      @NonNull LinearLayout llPreset2, @NonNull LinearLayout llPreset3,
      @NonNull LinearLayout llPreset4, @NonNull LinearLayout llPreset5,
      @NonNull LinearLayout llPreset6, @NonNull TextView tvCameraOperation,
      @NonNull TextView tvCancel, @NonNull TextView tvHandsOperation,
      @NonNull TextView tvMasterVideoOperation, @NonNull TextView tvMuteOperation,
      @NonNull TextView tvOperatedName, @NonNull TextView tvSpeakOperation,
      @NonNull TextView tvVideoOperation) {
    this.rootView = rootView;
    this.llOperatedName = llOperatedName;
    this.llPreset1 = llPreset1;
    this.llPreset2 = llPreset2;
    this.llPreset3 = llPreset3;
    this.llPreset4 = llPreset4;
    this.llPreset5 = llPreset5;
    this.llPreset6 = llPreset6;
    this.tvCameraOperation = tvCameraOperation;
    this.tvCancel = tvCancel;
    this.tvHandsOperation = tvHandsOperation;
    this.tvMasterVideoOperation = tvMasterVideoOperation;
    this.tvMuteOperation = tvMuteOperation;
    this.tvOperatedName = tvOperatedName;
    this.tvSpeakOperation = tvSpeakOperation;
    this.tvVideoOperation = tvVideoOperation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingRoomSavePresetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params for the root, because inflation never attaches.
   * attachToParent true needs a non-null parent. If bind then fails, the root has already been
   * added to it.
   */
  @NonNull
  public static MeetingRoomSavePresetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meeting_room_save_preset_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The tree may come from anywhere, as long as its top is a RelativeLayout and its children have
   * the ids below with the expected classes. Otherwise the cast or a lookup's assignment throws
   * ClassCastException.
   */
  @NonNull
  public static MeetingRoomSavePresetViewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ll_operated_name;
      LinearLayout llOperatedName = ViewBindings.findChildViewById(rootView, id);
      if (llOperatedName == null) {
        break missingId;
      }

      // The presets are checked from 1 up to 6. If ll_preset3 is absent, the error names
      // ll_preset3, even if presets 4 to 6 are missing too.
      id = R.id.ll_preset1;
      LinearLayout llPreset1 = ViewBindings.findChildViewById(rootView, id);
      if (llPreset1 == null) {
        break missingId;
      }

      id = R.id.ll_preset2;
      LinearLayout llPreset2 = ViewBindings.findChildViewById(rootView, id);
      if (llPreset2 == null) {
        break missingId;
      }

      id = R.id.ll_preset3;
      LinearLayout llPreset3 = ViewBindings.findChildViewById(rootView, id);
      if (llPreset3 == null) {
        break missingId;
      }

      id = R.id.ll_preset4;
      LinearLayout llPreset4 = ViewBindings.findChildViewById(rootView, id);
      if (llPreset4 == null) {
        break missingId;
      }

      id = R.id.ll_preset5;
      LinearLayout llPreset5 = ViewBindings.findChildViewById(rootView, id);
      if (llPreset5 == null) {
        break missingId;
      }

      id = R.id.ll_preset6;
      LinearLayout llPreset6 = ViewBindings.findChildViewById(rootView, id);
      if (llPreset6 == null) {
        break missingId;
      }

      id = R.id.tv_camera_operation;
      TextView tvCameraOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraOperation == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_hands_operation;
      TextView tvHandsOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvHandsOperation == null) {
        break missingId;
      }

      id = R.id.tv_master_video_operation;
      TextView tvMasterVideoOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterVideoOperation == null) {
        break missingId;
      }

      id = R.id.tv_mute_operation;
      TextView tvMuteOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvMuteOperation == null) {
        break missingId;
      }

      id = R.id.tv_operated_name;
      TextView tvOperatedName = ViewBindings.findChildViewById(rootView, id);
      if (tvOperatedName == null) {
        break missingId;
      }

      id = R.id.tv_speak_operation;
      TextView tvSpeakOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakOperation == null) {
        break missingId;
      }

      id = R.id.tv_video_operation;
      TextView tvVideoOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoOperation == null) {
        break missingId;
      }

      // This is reached only after all 15 lookups succeed. The RelativeLayout cast depends on the
      // layout's top element.
      return new MeetingRoomSavePresetViewBinding((RelativeLayout) rootView, llOperatedName,
          llPreset1, llPreset2, llPreset3, llPreset4, llPreset5, llPreset6, tvCameraOperation,
          tvCancel, tvHandsOperation, tvMasterVideoOperation, tvMuteOperation, tvOperatedName,
          tvSpeakOperation, tvVideoOperation);
    }
    // id is the last one assigned before the break, so the message names exactly one missing view,
    // in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
