/*
 * Holds typed references into a layout rooted at a FrameLayout that contains text inputs, buttons,
 * labels, an image and grouping layouts. The two inflate methods inflate it and both end in bind,
 * which can also be called on a root inflated elsewhere. bind resolves thirteen ids one after
 * another and stops at the first absent one, throwing with its resource name. Otherwise it returns
 * a holder whose final public fields give direct access to each child. No view is configured here;
 * the holder only stores references.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

public final class MeetingSecretViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText audioRecordParamChannels;

  @NonNull
  public final EditText audioRecordParamSampleRate;

  @NonNull
  public final Button btnInvite;

  @NonNull
  public final EditText etAccountid;

  @NonNull
  public final Button hideViewBtn;

  @NonNull
  public final LinearLayout meetingMenuSecretLl;

  @NonNull
  public final TextView recordLocalAudioHintTv;

  @NonNull
  public final ImageView recordLocalAudioIv;

  @NonNull
  public final RelativeLayout recordLocalAudioLayout;

  @NonNull
  public final TextView systemTime;

  @NonNull
  public final Button takePicBtn;

  @NonNull
  public final RelativeLayout takePicLayout;

  @NonNull
  public final TextView takePicTv;

  /**
   * Private; reached only from bind, with thirteen children that were each checked against null
   * plus the root cast to FrameLayout.
   */
  private MeetingSecretViewBinding(@NonNull FrameLayout rootView,
      @NonNull EditText audioRecordParamChannels, @NonNull EditText audioRecordParamSampleRate,
      @NonNull Button btnInvite, @NonNull EditText etAccountid, @NonNull Button hideViewBtn,
      @NonNull LinearLayout meetingMenuSecretLl, @NonNull TextView recordLocalAudioHintTv,
      @NonNull ImageView recordLocalAudioIv, @NonNull RelativeLayout recordLocalAudioLayout,
      @NonNull TextView systemTime, @NonNull Button takePicBtn,
      @NonNull RelativeLayout takePicLayout, @NonNull TextView takePicTv) {
    this.rootView = rootView;
    this.audioRecordParamChannels = audioRecordParamChannels;
    this.audioRecordParamSampleRate = audioRecordParamSampleRate;
    this.btnInvite = btnInvite;
    this.etAccountid = etAccountid;
    this.hideViewBtn = hideViewBtn;
    this.meetingMenuSecretLl = meetingMenuSecretLl;
    this.recordLocalAudioHintTv = recordLocalAudioHintTv;
    this.recordLocalAudioIv = recordLocalAudioIv;
    this.recordLocalAudioLayout = recordLocalAudioLayout;
    this.systemTime = systemTime;
    this.takePicBtn = takePicBtn;
    this.takePicLayout = takePicLayout;
    this.takePicTv = takePicTv;
  }

  /**
   * Returns the FrameLayout that bind received. The return type is FrameLayout rather than View
   * because the root was cast when the holder was built.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and without attaching.
   */
  @NonNull
  public static MeetingSecretViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never told to attach, so parent only supplies layout parameters.
   * attachToParent true then adds the view through addView, so parent must be non-null in that
   * case, or a NullPointerException is thrown after inflation.
   */
  @NonNull
  public static MeetingSecretViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meeting_secret_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingSecretViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Control leaves this block either through the return on success or through a break on the
    // first null lookup, after which id holds the id being looked up. Example: with the first nine
    // children present and systemTime absent, id is R.id.systemTime and the remaining three ids
    // are never checked.
    missingId: {
      id = R.id.audio_record_param_channels;
      EditText audioRecordParamChannels = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordParamChannels == null) {
        break missingId;
      }

      id = R.id.audio_record_param_sampleRate;
      EditText audioRecordParamSampleRate = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordParamSampleRate == null) {
        break missingId;
      }

      id = R.id.btn_invite;
      Button btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.et_accountid;
      EditText etAccountid = ViewBindings.findChildViewById(rootView, id);
      if (etAccountid == null) {
        break missingId;
      }

      // hide_view_btn is also looked up by the dialog binding with the password field. Each
      // binding searches only under its own root, so the same id in two layouts does not conflict.
      id = R.id.hide_view_btn;
      Button hideViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (hideViewBtn == null) {
        break missingId;
      }

      id = R.id.meeting_menu_secret_ll;
      LinearLayout meetingMenuSecretLl = ViewBindings.findChildViewById(rootView, id);
      if (meetingMenuSecretLl == null) {
        break missingId;
      }

      id = R.id.record_local_audio_hint_tv;
      TextView recordLocalAudioHintTv = ViewBindings.findChildViewById(rootView, id);
      if (recordLocalAudioHintTv == null) {
        break missingId;
      }

      id = R.id.record_local_audio_iv;
      ImageView recordLocalAudioIv = ViewBindings.findChildViewById(rootView, id);
      if (recordLocalAudioIv == null) {
        break missingId;
      }

      id = R.id.record_local_audio_layout;
      RelativeLayout recordLocalAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLocalAudioLayout == null) {
        break missingId;
      }

      id = R.id.systemTime;
      TextView systemTime = ViewBindings.findChildViewById(rootView, id);
      if (systemTime == null) {
        break missingId;
      }

      id = R.id.take_pic_btn;
      Button takePicBtn = ViewBindings.findChildViewById(rootView, id);
      if (takePicBtn == null) {
        break missingId;
      }

      id = R.id.take_pic_layout;
      RelativeLayout takePicLayout = ViewBindings.findChildViewById(rootView, id);
      if (takePicLayout == null) {
        break missingId;
      }

      id = R.id.take_pic_tv;
      TextView takePicTv = ViewBindings.findChildViewById(rootView, id);
      if (takePicTv == null) {
        break missingId;
      }

      // The cast to FrameLayout runs after all thirteen lookups. A root of another ViewGroup type
      // can pass every lookup and still throw ClassCastException here.
      return new MeetingSecretViewBinding((FrameLayout) rootView, audioRecordParamChannels,
          audioRecordParamSampleRate, btnInvite, etAccountid, hideViewBtn, meetingMenuSecretLl,
          recordLocalAudioHintTv, recordLocalAudioIv, recordLocalAudioLayout, systemTime, takePicBtn,
          takePicLayout, takePicTv);
    }
    // getResourceName resolves the stored id to its package:type/entry name. That lookup itself
    // throws Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
