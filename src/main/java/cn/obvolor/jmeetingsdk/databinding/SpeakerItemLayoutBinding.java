/*
 * Binds the speaker_item_layout row, a RelativeLayout root with four image views and one name text
 * view, to public final fields. Callers reach bind through either inflate overload or by passing
 * an already inflated root. bind resolves all five children by id in field order before the
 * private constructor runs, so a binding is either complete or never created. A missing child
 * produces a NullPointerException carrying that child's resource name.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

public final class SpeakerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView lockIv;

  @NonNull
  public final ImageView netStateIv;

  @NonNull
  public final ImageView speakerIv;

  @NonNull
  public final ImageView speakerMicIv;

  @NonNull
  public final TextView speakerNameTv;

  private SpeakerItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView lockIv,
      @NonNull ImageView netStateIv, @NonNull ImageView speakerIv,
      @NonNull ImageView speakerMicIv, @NonNull TextView speakerNameTv) {
    this.rootView = rootView;
    this.lockIv = lockIv;
    this.netStateIv = netStateIv;
    this.speakerIv = speakerIv;
    this.speakerMicIv = speakerMicIv;
    this.speakerNameTv = speakerNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeakerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeakerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params only; attaching is done by the addView below,
    // which throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.speaker_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeakerItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // The order lock, net state, speaker, mic, name decides which missing id is reported first.
    missingId: {
      id = R.id.lock_iv;
      ImageView lockIv = ViewBindings.findChildViewById(rootView, id);
      if (lockIv == null) {
        break missingId;
      }

      id = R.id.net_state_iv;
      ImageView netStateIv = ViewBindings.findChildViewById(rootView, id);
      if (netStateIv == null) {
        break missingId;
      }

      id = R.id.speaker_iv;
      ImageView speakerIv = ViewBindings.findChildViewById(rootView, id);
      if (speakerIv == null) {
        break missingId;
      }

      id = R.id.speaker_mic_iv;
      ImageView speakerMicIv = ViewBindings.findChildViewById(rootView, id);
      if (speakerMicIv == null) {
        break missingId;
      }

      id = R.id.speaker_name_tv;
      TextView speakerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (speakerNameTv == null) {
        break missingId;
      }

      // All five lookups succeeded here; the RelativeLayout cast still throws ClassCastException
      // if the layout's root is a different view type.
      return new SpeakerItemLayoutBinding((RelativeLayout) rootView, lockIv, netStateIv, speakerIv,
          speakerMicIv, speakerNameTv);
    }
    // With only speaker_mic_iv and speaker_name_tv absent, the lookups stop at the mic image, so
    // the message names speaker_mic_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
