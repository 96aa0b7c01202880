/*
 * Binds the meeting_room_mode_manager_view layout, whose FrameLayout root holds an IndicatorView
 * and four mode views of the classes ControlModeView, GalleryModeView, SpeakModeView and
 * VoiceModeView. inflate builds the tree and bind looks up each of the five ids in turn, then
 * constructs the binding. bind throws a NullPointerException naming the first id it cannot find,
 * and a ClassCastException if a view has the wrong class. The binding holds the five view
 * references and does not interact with them.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.modeview.view.ControlModeView;
import cn.obvolor.modeview.view.GalleryModeView;
import cn.obvolor.modeview.view.IndicatorView;
import cn.obvolor.modeview.view.SpeakModeView;
import cn.obvolor.modeview.view.VoiceModeView;

public final class MeetingRoomModeManagerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each of the five fields is final and set once; the layout must declare a view of exactly this
   * class, or a subclass, under its id.
   */
  @NonNull
  public final ControlModeView meetingModeControlModeView;

  @NonNull
  public final GalleryModeView meetingModeGalleryModeView;

  @NonNull
  public final IndicatorView meetingModeIndicatorView;

  @NonNull
  public final SpeakModeView meetingModeSpeakModeView;

  @NonNull
  public final VoiceModeView meetingModeVoiceModeView;

  /**
   * Private, so the five views can reach it only through bind's successful path.
   */
  private MeetingRoomModeManagerViewBinding(@NonNull FrameLayout rootView,
      @NonNull ControlModeView meetingModeControlModeView,
      @NonNull GalleryModeView meetingModeGalleryModeView,
      @NonNull IndicatorView meetingModeIndicatorView,
      @NonNull SpeakModeView meetingModeSpeakModeView,
      @NonNull VoiceModeView meetingModeVoiceModeView) {
    this.rootView = rootView;
    this.meetingModeControlModeView = meetingModeControlModeView;
    this.meetingModeGalleryModeView = meetingModeGalleryModeView;
    this.meetingModeIndicatorView = meetingModeIndicatorView;
    this.meetingModeSpeakModeView = meetingModeSpeakModeView;
    this.meetingModeVoiceModeView = meetingModeVoiceModeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingRoomModeManagerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root that is not attached to any parent and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingRoomModeManagerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the root it returns is the layout's root, which
    // bind needs; attaching by hand needs a non-null parent.
    View root = inflater.inflate(R.layout.meeting_room_mode_manager_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingRoomModeManagerViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.meeting_mode_control_mode_view;
      // The null check only detects absence; a view of another class under this id passes the
      // lookup and then throws ClassCastException on assignment.
      ControlModeView meetingModeControlModeView = ViewBindings.findChildViewById(rootView, id);
      if (meetingModeControlModeView == null) {
        break missingId;
      }

      id = R.id.meeting_mode_gallery_mode_view;
      GalleryModeView meetingModeGalleryModeView = ViewBindings.findChildViewById(rootView, id);
      if (meetingModeGalleryModeView == null) {
        break missingId;
      }

      id = R.id.meeting_mode_indicator_view;
      IndicatorView meetingModeIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (meetingModeIndicatorView == null) {
        break missingId;
      }

      id = R.id.meeting_mode_speak_mode_view;
      SpeakModeView meetingModeSpeakModeView = ViewBindings.findChildViewById(rootView, id);
      if (meetingModeSpeakModeView == null) {
        break missingId;
      }

      id = R.id.meeting_mode_voice_mode_view;
      VoiceModeView meetingModeVoiceModeView = ViewBindings.findChildViewById(rootView, id);
      if (meetingModeVoiceModeView == null) {
        break missingId;
      }

      // The argument order must follow the constructor; each argument has its own class, so a swap
      // would not compile.
      return new MeetingRoomModeManagerViewBinding((FrameLayout) rootView,
          meetingModeControlModeView, meetingModeGalleryModeView, meetingModeIndicatorView,
          meetingModeSpeakModeView, meetingModeVoiceModeView);
    }
    // For example, if the indicator is absent, the message ends with
    // "cn.obvolor.jmeetingsdk:id/meeting_mode_indicator_view".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so neither bind nor the inflate methods declare it, and it reaches the caller of
    // inflate as is.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
