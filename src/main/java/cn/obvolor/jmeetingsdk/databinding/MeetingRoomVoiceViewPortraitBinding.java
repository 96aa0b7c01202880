/*
 * Gives typed access to the portrait voice-view layout, whose root is a LinearLayout. inflate
 * creates the view, optionally attaches it, and hands it to bind. bind finds five children by id
 * in order and either builds the holder or throws naming the first one absent. Unlike the
 * voice-view holder, it has no field for the root besides getRoot.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

public final class MeetingRoomVoiceViewPortraitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomTV;

  @NonNull
  public final Button clickBtn;

  @NonNull
  public final TextView clickBtnText;

  @NonNull
  public final TextView titleContent;

  @NonNull
  public final LinearLayout voiceLinear;

  /**
   * Private; bind is the only caller, and it passes only references already checked against null.
   */
  private MeetingRoomVoiceViewPortraitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomTV, @NonNull Button clickBtn, @NonNull TextView clickBtnText,
      @NonNull TextView titleContent, @NonNull LinearLayout voiceLinear) {
    this.rootView = rootView;
    this.bottomTV = bottomTV;
    this.clickBtn = clickBtn;
    this.clickBtnText = clickBtnText;
    this.titleContent = titleContent;
    this.voiceLinear = voiceLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingRoomVoiceViewPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false lets parent provide layout parameters without attaching.
   * attachToParent true then calls addView on parent, so parent must not be null in that case.
   */
  @NonNull
  public static MeetingRoomVoiceViewPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meeting_room_voice_view_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingRoomVoiceViewPortraitBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed check leaves id set to the id just searched. If only voice_linear is missing, the
    // four earlier lookups succeed and the message names voice_linear.
    missingId: {
      id = R.id.bottomTV;
      TextView bottomTV = ViewBindings.findChildViewById(rootView, id);
      if (bottomTV == null) {
        break missingId;
      }

      id = R.id.clickBtn;
      Button clickBtn = ViewBindings.findChildViewById(rootView, id);
      if (clickBtn == null) {
        break missingId;
      }

      id = R.id.clickBtn_text;
      TextView clickBtnText = ViewBindings.findChildViewById(rootView, id);
      if (clickBtnText == null) {
        break missingId;
      }

      id = R.id.title_content;
      TextView titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.voice_linear;
      LinearLayout voiceLinear = ViewBindings.findChildViewById(rootView, id);
      if (voiceLinear == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all lookups, so a root of another type fails
      // with ClassCastException only once every child has been found.
      return new MeetingRoomVoiceViewPortraitBinding((LinearLayout) rootView, bottomTV, clickBtn,
          clickBtnText, titleContent, voiceLinear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
