/*
 * Wraps the participant-operation portrait layout so callers get typed, non-null references to its
 * root LinearLayout and its 25 child views. Either inflate overload builds the view tree from the
 * layout resource and passes it to bind. bind looks up every child by id in a fixed order and only
 * then calls the private constructor, so a binding either holds all views or is never created.
 * Once built, an instance only holds references and has no other state.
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

public final class MeetingRoomParticipatorOperationViewPortraitBinding implements ViewBinding {
  /**
   * This is the object bind received, cast to LinearLayout. It is kept private and exposed only
   * through getRoot, so callers reach the tree's top without any lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The twelve LinearLayout fields starting here are filled from the root's children with matching
   * ids. They are non-null for every instance, because bind throws before constructing if any
   * lookup fails.
   */
  @NonNull
  public final LinearLayout rlCameraOperation;

  @NonNull
  public final LinearLayout rlCoHostOperation;

  @NonNull
  public final LinearLayout rlHandsOperation;

  @NonNull
  public final LinearLayout rlKickOutOperation;

  @NonNull
  public final LinearLayout rlLockVideoOperation;

  @NonNull
  public final LinearLayout rlMasterVideoOperation;

  @NonNull
  public final LinearLayout rlMuteOperation;

  @NonNull
  public final LinearLayout rlOperatedName;

  @NonNull
  public final LinearLayout rlSpeakOperation;

  @NonNull
  public final LinearLayout rlTakeBackOperation;

  @NonNull
  public final LinearLayout rlTransferHostOperation;

  @NonNull
  public final LinearLayout rlVideoOperation;

  /**
   * The thirteen TextView fields starting here follow the same rule as the layouts above: each one
   * is found by id under the root before construction, or no binding exists.
   */
  @NonNull
  public final TextView tvCameraOperation;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCoHostOperation;

  @NonNull
  public final TextView tvHandsOperation;

  @NonNull
  public final TextView tvKickOut;

  @NonNull
  public final TextView tvLockVideoOperation;

  @NonNull
  public final TextView tvMasterVideoOperation;

  @NonNull
  public final TextView tvMuteOperation;

  @NonNull
  public final TextView tvOperatedName;

  @NonNull
  public final TextView tvSpeakOperation;

  @NonNull
  public final TextView tvTakeBackOperation;

  @NonNull
  public final TextView tvTransferHost;

  @NonNull
  public final TextView tvVideoOperation;

  /**
   * Only bind calls this constructor, and only after all 25 lookups have succeeded. Arguments are
   * matched by position. Many neighbours share a type, so two swapped arguments would still
   * compile but leave fields pointing at the wrong views. Keep this order in step with the call in
   * bind.
   */
  private MeetingRoomParticipatorOperationViewPortraitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rlCameraOperation, @NonNull LinearLayout rlCoHostOperation,
      @NonNull LinearLayout rlHandsOperation, @NonNull LinearLayout rlKickOutOperation,
      @NonNull LinearLayout rlLockVideoOperation, @NonNull LinearLayout rlMasterVideoOperation,
      @NonNull LinearLayout rlMuteOperation, @NonNull LinearLayout rlOperatedName,
      @NonNull LinearLayout rlSpeakOperation, @NonNull LinearLayout rlTakeBackOperation,
      @NonNull LinearLayout rlTransferHostOperation, @NonNull LinearLayout rlVideoOperation,
      @NonNull TextView tvCameraOperation, @NonNull TextView tvCancel,
      @NonNull TextView tvCoHostOperation, @NonNull TextView tvHandsOperation,
      @NonNull TextView tvKickOut, @NonNull TextView tvLockVideoOperation,
      @NonNull TextView tvMasterVideoOperation, @NonNull TextView tvMuteOperation,
      @NonNull TextView tvOperatedName, @NonNull TextView tvSpeakOperation,
      @NonNull TextView tvTakeBackOperation, @NonNull TextView tvTransferHost,
      @NonNull TextView tvVideoOperation) {
    this.rootView = rootView;
    this.rlCameraOperation = rlCameraOperation;
    this.rlCoHostOperation = rlCoHostOperation;
    this.rlHandsOperation = rlHandsOperation;
    this.rlKickOutOperation = rlKickOutOperation;
    this.rlLockVideoOperation = rlLockVideoOperation;
    this.rlMasterVideoOperation = rlMasterVideoOperation;
    this.rlMuteOperation = rlMuteOperation;
    this.rlOperatedName = rlOperatedName;
    this.rlSpeakOperation = rlSpeakOperation;
    this.rlTakeBackOperation = rlTakeBackOperation;
    this.rlTransferHostOperation = rlTransferHostOperation;
    this.rlVideoOperation = rlVideoOperation;
    this.tvCameraOperation = tvCameraOperation;
    this.tvCancel = tvCancel;
    this.tvCoHostOperation = tvCoHostOperation;
    this.tvHandsOperation = tvHandsOperation;
    this.tvKickOut = tvKickOut;
    this.tvLockVideoOperation = tvLockVideoOperation;
    this.tvMasterVideoOperation = tvMasterVideoOperation;
    this.tvMuteOperation = tvMuteOperation;
    this.tvOperatedName = tvOperatedName;
    this.tvSpeakOperation = tvSpeakOperation;
    this.tvTakeBackOperation = tvTakeBackOperation;
    this.tvTransferHost = tvTransferHost;
    this.tvVideoOperation = tvVideoOperation;
  }

  /**
   * The return type is narrowed from View to LinearLayout, so callers can use layout methods
   * without a cast. Each call returns the same object.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means LayoutInflater has no parent to build layout params from for the
   * root. The returned root is detached, and the caller decides where it goes.
   */
  @NonNull
  public static MeetingRoomParticipatorOperationViewPortraitBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate is always called with attachToRoot false. The parent is passed only so the root gets
   * layout params suited to it. When attachToParent is true, parent must be non-null, because it
   * is dereferenced directly.
   */
  @NonNull
  public static MeetingRoomParticipatorOperationViewPortraitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meeting_room_participator_operation_view_portrait, parent, false);
    if (attachToParent) {
      // addView puts the root at the end of the parent's children before bind runs. If bind then
      // throws, the root stays attached to the parent even though no binding is returned.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This accepts any view whose tree was built from this layout, not only one made by inflate. A
   * missing id gives a NullPointerException naming it. A child or root of the wrong class fails
   * with ClassCastException, at the generic lookup's assignment or at the cast below.
   */
  @NonNull
  public static MeetingRoomParticipatorOperationViewPortraitBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // A break from this labelled block skips the return and falls through to the throw below. At
    // that point id still holds the id that was just tried, because each id is assigned before its
    // lookup.
    missingId: {
      // Lookups run in this order. For example, if rl_camera_operation is found but
      // rl_co_host_operation is not, the break happens with id set to rl_co_host_operation. No
      // later ids are checked, even if they are also missing.
      id = R.id.rl_camera_operation;
      LinearLayout rlCameraOperation = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraOperation == null) {
        break missingId;
      }

      id = R.id.rl_co_host_operation;
      LinearLayout rlCoHostOperation = ViewBindings.findChildViewById(rootView, id);
      if (rlCoHostOperation == null) {
        break missingId;
      }

      id = R.id.rl_hands_operation;
      LinearLayout rlHandsOperation = ViewBindings.findChildViewById(rootView, id);
      if (rlHandsOperation == null) {
        break missingId;
      }

      id = R.id.rl_kick_out_operation;
      LinearLayout rlKickOutOperation = ViewBindings.findChildViewById(rootView, id);
      if (rlKickOutOperation == null) {
        break missingId;
      }

      id = R.id.rl_lock_video_operation;
      LinearLayout rlLockVideoOperation = ViewBindings.findChildViewById(rootView, id);
      if (rlLockVideoOperation == null) {
        break missingId;
      }

      id = R.id.rl_master_video_operation;
      LinearLayout rlMasterVideoOperation = ViewBindings.findChildViewById(rootView, id);
      if (rlMasterVideoOperation == null) {
        break missingId;
      }

      id = R.id.rl_mute_operation;
      LinearLayout rlMuteOperation = ViewBindings.findChildViewById(rootView, id);
      if (rlMuteOperation == null) {
        break missingId;
      }

      id = R.id.rl_operated_name;
      LinearLayout rlOperatedName = ViewBindings.findChildViewById(rootView, id);
      if (rlOperatedName == null) {
        break missingId;
      }

      id = R.id.rl_speak_operation;
      LinearLayout rlSpeakOperation = ViewBindings.findChildViewById(rootView, id);
      if (rlSpeakOperation == null) {
        break missingId;
      }

      id = R.id.rl_take_back_operation;
      LinearLayout rlTakeBackOperation = ViewBindings.findChildViewById(rootView, id);
      if (rlTakeBackOperation == null) {
        break missingId;
      }

      id = R.id.rl_transfer_host_operation;
      LinearLayout rlTransferHostOperation = ViewBindings.findChildViewById(rootView, id);
      if (rlTransferHostOperation == null) {
        break missingId;
      }

      id = R.id.rl_video_operation;
      LinearLayout rlVideoOperation = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoOperation == null) {
        break missingId;
      }

      // The TextView lookups continue the same sequence after the twelve layouts. A missing
      // tv_cancel is reported only when every earlier id in the list was present.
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

      id = R.id.tv_co_host_operation;
      TextView tvCoHostOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvCoHostOperation == null) {
        break missingId;
      }

      id = R.id.tv_hands_operation;
      TextView tvHandsOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvHandsOperation == null) {
        break missingId;
      }

      id = R.id.tv_kick_out;
      TextView tvKickOut = ViewBindings.findChildViewById(rootView, id);
      if (tvKickOut == null) {
        break missingId;
      }

      id = R.id.tv_lock_video_operation;
      TextView tvLockVideoOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvLockVideoOperation == null) {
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

      id = R.id.tv_take_back_operation;
      TextView tvTakeBackOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeBackOperation == null) {
        break missingId;
      }

      id = R.id.tv_transfer_host;
      TextView tvTransferHost = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferHost == null) {
        break missingId;
      }

      id = R.id.tv_video_operation;
      TextView tvVideoOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoOperation == null) {
        break missingId;
      }

      // This line is reached only when none of the 25 lookups broke out. The cast assumes the
      // layout's top element is a LinearLayout.
      return new MeetingRoomParticipatorOperationViewPortraitBinding((LinearLayout) rootView,
          rlCameraOperation, rlCoHostOperation, rlHandsOperation, rlKickOutOperation,
          rlLockVideoOperation, rlMasterVideoOperation, rlMuteOperation, rlOperatedName,
          rlSpeakOperation, rlTakeBackOperation, rlTransferHostOperation, rlVideoOperation,
          tvCameraOperation, tvCancel, tvCoHostOperation, tvHandsOperation, tvKickOut,
          tvLockVideoOperation, tvMasterVideoOperation, tvMuteOperation, tvOperatedName,
          tvSpeakOperation, tvTakeBackOperation, tvTransferHost, tvVideoOperation);
    }
    // getResourceName turns the integer id into a readable name of the form package:id/entry. For
    // instance, a missing tv_kick_out is reported as "Missing required view with ID: " followed by
    // a name ending in id/tv_kick_out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
