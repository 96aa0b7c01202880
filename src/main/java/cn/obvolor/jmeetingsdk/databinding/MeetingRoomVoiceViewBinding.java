/*
 * Holds typed references into the voice-view layout, rooted at a LinearLayout. The inflate methods
 * create that layout and pass it to bind, which looks up four named children plus voice_linear and
 * throws naming the first absent one. voiceCon is not looked up at all: it is the root itself, so
 * it and getRoot return the same object.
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

public final class MeetingRoomVoiceViewBinding implements ViewBinding {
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

  /**
   * Refers to the same LinearLayout as rootView, taken from the root rather than found by id.
   */
  @NonNull
  public final LinearLayout voiceCon;

  @NonNull
  public final LinearLayout voiceLinear;

  private MeetingRoomVoiceViewBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomTV,
      @NonNull Button clickBtn, @NonNull TextView clickBtnText, @NonNull TextView titleContent,
      @NonNull LinearLayout voiceCon, @NonNull LinearLayout voiceLinear) {
    this.rootView = rootView;
    this.bottomTV = bottomTV;
    this.clickBtn = clickBtn;
    this.clickBtnText = clickBtnText;
    this.titleContent = titleContent;
    this.voiceCon = voiceCon;
    this.voiceLinear = voiceLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingRoomVoiceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters only. A true attachToParent adds the view with addView and
   * therefore requires a non-null parent.
   */
  @NonNull
  public static MeetingRoomVoiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meeting_room_voice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingRoomVoiceViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // On a failed lookup the break skips the return, and id still names the lookup that failed.
    // For example, it is R.id.clickBtn_text when bottomTV and clickBtn were found but that child
    // was not.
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

      // A missing id cannot make this step fail, so no break follows it. It does throw
      // ClassCastException if the root is not a LinearLayout, and it does so before voice_linear
      // is checked.
      LinearLayout voiceCon = (LinearLayout) rootView;

      id = R.id.voice_linear;
      LinearLayout voiceLinear = ViewBindings.findChildViewById(rootView, id);
      if (voiceLinear == null) {
        break missingId;
      }

      // The same root object appears twice in this call, as rootView and as voiceCon.
      return new MeetingRoomVoiceViewBinding((LinearLayout) rootView, bottomTV, clickBtn,
          clickBtnText, titleContent, voiceCon, voiceLinear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
