/*
 * Binds the stop-speak menu layout, a FrameLayout root with three Buttons, to typed fields.
 * inflate creates the view tree and passes its root to bind, which looks up btn_give_mic, btn_hide
 * and btn_stop_speak in that order and builds an instance only when all three are found.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

public final class MeetingRoomMenuAskForStopSpeakViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnGiveMic;

  @NonNull
  public final Button btnHide;

  @NonNull
  public final Button btnStopSpeak;

  private MeetingRoomMenuAskForStopSpeakViewBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnGiveMic, @NonNull Button btnHide, @NonNull Button btnStopSpeak) {
    this.rootView = rootView;
    this.btnGiveMic = btnGiveMic;
    this.btnHide = btnHide;
    this.btnStopSpeak = btnStopSpeak;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingRoomMenuAskForStopSpeakViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and stays unattached, so
    // the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingRoomMenuAskForStopSpeakViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached even when attachToParent is true, so the addView below
    // attaches it exactly once. A null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.meeting_room_menu_ask_for_stop_speak_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingRoomMenuAskForStopSpeakViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_give_mic;
      // findChildViewById is generic, so a view under this id that is not a Button throws
      // ClassCastException on this assignment rather than returning null.
      Button btnGiveMic = ViewBindings.findChildViewById(rootView, id);
      if (btnGiveMic == null) {
        break missingId;
      }

      id = R.id.btn_hide;
      Button btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.btn_stop_speak;
      Button btnStopSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnStopSpeak == null) {
        break missingId;
      }

      // All three lookups have passed here, so every field is non-null. The FrameLayout cast
      // throws ClassCastException for any other root type.
      return new MeetingRoomMenuAskForStopSpeakViewBinding((FrameLayout) rootView, btnGiveMic,
          btnHide, btnStopSpeak);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
