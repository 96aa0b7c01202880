/*
 * Wraps the call-out layout so callers get typed, non-null references to its children instead of
 * repeated view lookups. Both inflate methods inflate the layout and end in bind, and bind also
 * accepts a root inflated elsewhere. bind resolves eight children in a fixed order and throws on
 * the first absent one. Only then does it cast the root and build a holder whose final fields
 * later code reads directly.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.custom_view.VoiceLineView;
import cn.obvolor.jmeetingsdk.R;

public final class MeetingRoomViewCallOutBinding implements ViewBinding {
  /**
   * Same object that getRoot returns: the root passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VoiceLineView btnCallOutVoice;

  @NonNull
  public final Group gpCallOutTip;

  @NonNull
  public final ImageView ivCallOut;

  @NonNull
  public final ImageView ivQp;

  @NonNull
  public final LinearLayout llCallOut;

  @NonNull
  public final Space spaceLeft;

  @NonNull
  public final TextView tvCallOut;

  @NonNull
  public final TextView tvCallOutTip;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private MeetingRoomViewCallOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull VoiceLineView btnCallOutVoice, @NonNull Group gpCallOutTip,
      @NonNull ImageView ivCallOut, @NonNull ImageView ivQp, @NonNull LinearLayout llCallOut,
      @NonNull Space spaceLeft, @NonNull TextView tvCallOut, @NonNull TextView tvCallOutTip) {
    this.rootView = rootView;
    this.btnCallOutVoice = btnCallOutVoice;
    this.gpCallOutTip = gpCallOutTip;
    this.ivCallOut = ivCallOut;
    this.ivQp = ivQp;
    this.llCallOut = llCallOut;
    this.spaceLeft = spaceLeft;
    this.tvCallOut = tvCallOut;
    this.tvCallOutTip = tvCallOutTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view detached.
   */
  @NonNull
  public static MeetingRoomViewCallOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so it only supplies layout
   * parameters. Attaching happens afterwards through addView when attachToParent is true, so a
   * null parent then throws NullPointerException.
   */
  @NonNull
  public static MeetingRoomViewCallOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meeting_room_view_call_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingRoomViewCallOutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed check breaks out of this labeled block with id still holding the identifier just
    // tried. For example, if iv_call_out is absent, the two earlier lookups succeeded but id
    // equals R.id.iv_call_out when control reaches the message below.
    missingId: {
      id = R.id.btn_call_out_voice;
      VoiceLineView btnCallOutVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnCallOutVoice == null) {
        break missingId;
      }

      id = R.id.gp_call_out_tip;
      Group gpCallOutTip = ViewBindings.findChildViewById(rootView, id);
      if (gpCallOutTip == null) {
        break missingId;
      }

      id = R.id.iv_call_out;
      ImageView ivCallOut = ViewBindings.findChildViewById(rootView, id);
      if (ivCallOut == null) {
        break missingId;
      }

      id = R.id.iv_qp;
      ImageView ivQp = ViewBindings.findChildViewById(rootView, id);
      if (ivQp == null) {
        break missingId;
      }

      id = R.id.ll_call_out;
      LinearLayout llCallOut = ViewBindings.findChildViewById(rootView, id);
      if (llCallOut == null) {
        break missingId;
      }

      id = R.id.space_left;
      Space spaceLeft = ViewBindings.findChildViewById(rootView, id);
      if (spaceLeft == null) {
        break missingId;
      }

      id = R.id.tv_call_out;
      TextView tvCallOut = ViewBindings.findChildViewById(rootView, id);
      if (tvCallOut == null) {
        break missingId;
      }

      id = R.id.tv_call_out_tip;
      TextView tvCallOutTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCallOutTip == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The cast throws ClassCastException
      // if the root is not a ConstraintLayout, and it runs only after the lookups.
      return new MeetingRoomViewCallOutBinding((ConstraintLayout) rootView, btnCallOutVoice,
          gpCallOutTip, ivCallOut, ivQp, llCallOut, spaceLeft, tvCallOut, tvCallOutTip);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
