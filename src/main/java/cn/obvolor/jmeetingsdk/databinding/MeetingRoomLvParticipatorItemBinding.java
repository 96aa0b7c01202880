/*
 * Binds one participant row layout, rooted at a RelativeLayout, to sixteen typed children: nine
 * ImageViews, three LinearLayouts, a RelativeLayout, a RoundImageView and two TextViews. Rows are
 * made either by an inflate overload or by passing an existing root to bind. Both paths resolve
 * all sixteen children in one fixed order. The private constructor runs only when every child was
 * found; otherwise a NullPointerException names the first absent id.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.util.RoundImageView;

public final class MeetingRoomLvParticipatorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCameraControlledIcon;

  @NonNull
  public final ImageView ivHandsUp;

  @NonNull
  public final ImageView ivLockStatus;

  @NonNull
  public final ImageView ivMicroStatus;

  @NonNull
  public final ImageView ivPresentStatus;

  @NonNull
  public final ImageView ivShareStatus;

  @NonNull
  public final ImageView ivSimulationControlledIcon;

  @NonNull
  public final ImageView ivVideoStatus;

  @NonNull
  public final ImageView ivYuntaiIcon;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llParticipatorRemoteStatus;

  @NonNull
  public final LinearLayout llParticipatorSpeakStatus;

  /**
   * Typed as RelativeLayout, so the element at ll_status must be a RelativeLayout or its subclass.
   * Otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llStatus;

  /**
   * The layout must declare cn.obvolor.util.RoundImageView at riv_head. A plain ImageView there is
   * found but fails the assignment with ClassCastException.
   */
  @NonNull
  public final RoundImageView rivHead;

  @NonNull
  public final TextView tvMasterBrief;

  @NonNull
  public final TextView tvParticipatorName;

  /**
   * Called only from bind with sixteen non-null views, so every public field is set exactly once
   * and is never null.
   */
  private MeetingRoomLvParticipatorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCameraControlledIcon, @NonNull ImageView ivHandsUp,
      @NonNull ImageView ivLockStatus, @NonNull ImageView ivMicroStatus,
      @NonNull ImageView ivPresentStatus, @NonNull ImageView ivShareStatus,
      @NonNull ImageView ivSimulationControlledIcon, @NonNull ImageView ivVideoStatus,
      @NonNull ImageView ivYuntaiIcon, @NonNull LinearLayout llName,
      @NonNull LinearLayout llParticipatorRemoteStatus,
      @NonNull LinearLayout llParticipatorSpeakStatus, @NonNull RelativeLayout llStatus,
      @NonNull RoundImageView rivHead, @NonNull TextView tvMasterBrief,
      @NonNull TextView tvParticipatorName) {
    this.rootView = rootView;
    this.ivCameraControlledIcon = ivCameraControlledIcon;
    this.ivHandsUp = ivHandsUp;
    this.ivLockStatus = ivLockStatus;
    this.ivMicroStatus = ivMicroStatus;
    this.ivPresentStatus = ivPresentStatus;
    this.ivShareStatus = ivShareStatus;
    this.ivSimulationControlledIcon = ivSimulationControlledIcon;
    this.ivVideoStatus = ivVideoStatus;
    this.ivYuntaiIcon = ivYuntaiIcon;
    this.llName = llName;
    this.llParticipatorRemoteStatus = llParticipatorRemoteStatus;
    this.llParticipatorSpeakStatus = llParticipatorSpeakStatus;
    this.llStatus = llStatus;
    this.rivHead = rivHead;
    this.tvMasterBrief = tvMasterBrief;
    this.tvParticipatorName = tvParticipatorName;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    // Returns the root handed to bind. After inflate with attachToParent true, this is the row
    // that was added to parent, not parent itself.
    return rootView;
  }

  @NonNull
  public static MeetingRoomLvParticipatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params, which can
    // change how a row sizes once it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingRoomLvParticipatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the row root for bind, while parent still
    // supplies layout params. Passing a parent with attachToParent false gives the row those
    // params without adding it. attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.meeting_room_lv_participator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingRoomLvParticipatorItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // Worked case: if riv_head and tv_master_brief are both missing, bind breaks at the fourteenth
    // lookup with id set to R.id.riv_head, so only riv_head appears in the message.
    missingId: {
      id = R.id.iv_camera_controlled_icon;
      // Each typed assignment checks the found view's class. A view of the wrong type throws
      // ClassCastException before the null check, so the missing-id path covers only ids that are
      // absent.
      ImageView ivCameraControlledIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraControlledIcon == null) {
        break missingId;
      }

      id = R.id.iv_hands_up;
      ImageView ivHandsUp = ViewBindings.findChildViewById(rootView, id);
      if (ivHandsUp == null) {
        break missingId;
      }

      id = R.id.iv_lock_status;
      ImageView ivLockStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLockStatus == null) {
        break missingId;
      }

      id = R.id.iv_micro_status;
      ImageView ivMicroStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivMicroStatus == null) {
        break missingId;
      }

      id = R.id.iv_present_status;
      ImageView ivPresentStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPresentStatus == null) {
        break missingId;
      }

      id = R.id.iv_share_status;
      ImageView ivShareStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivShareStatus == null) {
        break missingId;
      }

      id = R.id.iv_simulation_controlled_icon;
      ImageView ivSimulationControlledIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSimulationControlledIcon == null) {
        break missingId;
      }

      id = R.id.iv_video_status;
      ImageView ivVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoStatus == null) {
        break missingId;
      }

      id = R.id.iv_yuntai_icon;
      ImageView ivYuntaiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivYuntaiIcon == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_participator_remote_status;
      LinearLayout llParticipatorRemoteStatus = ViewBindings.findChildViewById(rootView, id);
      if (llParticipatorRemoteStatus == null) {
        break missingId;
      }

      id = R.id.ll_participator_speak_status;
      LinearLayout llParticipatorSpeakStatus = ViewBindings.findChildViewById(rootView, id);
      if (llParticipatorSpeakStatus == null) {
        break missingId;
      }

      id = R.id.ll_status;
      RelativeLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.riv_head;
      RoundImageView rivHead = ViewBindings.findChildViewById(rootView, id);
      if (rivHead == null) {
        break missingId;
      }

      id = R.id.tv_master_brief;
      TextView tvMasterBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterBrief == null) {
        break missingId;
      }

      id = R.id.tv_participator_name;
      TextView tvParticipatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipatorName == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The RelativeLayout cast throws
      // ClassCastException if the row's root is of another type.
      return new MeetingRoomLvParticipatorItemBinding((RelativeLayout) rootView,
          ivCameraControlledIcon, ivHandsUp, ivLockStatus, ivMicroStatus, ivPresentStatus,
          ivShareStatus, ivSimulationControlledIcon, ivVideoStatus, ivYuntaiIcon, llName,
          llParticipatorRemoteStatus, llParticipatorSpeakStatus, llStatus, rivHead, tvMasterBrief,
          tvParticipatorName);
    }
    // getResourceName maps the failed id to its package:type/entry name. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
