/*
 * Binds a layout whose RelativeLayout root holds two required RelativeLayout children. bind finds
 * meeting_room_caption and meeting_room_theme by id and reports the first missing one through a
 * NullPointerException. The third field, meetingRoomThemeCaption, is the root itself, so it always
 * equals getRoot.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

/**
 * A view binding containing all view references in the layout file {@code R.layout.caption_theme_layout}.
 */
public final class CaptionThemeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout meetingRoomCaption;

  @NonNull
  public final RelativeLayout meetingRoomTheme;

  /**
   * Assigned from the root in bind and never looked up, so it cannot be reported missing.
   */
  @NonNull
  public final RelativeLayout meetingRoomThemeCaption;

  private CaptionThemeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout meetingRoomCaption, @NonNull RelativeLayout meetingRoomTheme,
      @NonNull RelativeLayout meetingRoomThemeCaption) {
    this.rootView = rootView;
    this.meetingRoomCaption = meetingRoomCaption;
    this.meetingRoomTheme = meetingRoomTheme;
    this.meetingRoomThemeCaption = meetingRoomThemeCaption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptionThemeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptionThemeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.caption_theme_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptionThemeLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.meeting_room_caption;
      RelativeLayout meetingRoomCaption = ViewBindings.findChildViewById(rootView, id);
      if (meetingRoomCaption == null) {
        break missingId;
      }

      id = R.id.meeting_room_theme;
      RelativeLayout meetingRoomTheme = ViewBindings.findChildViewById(rootView, id);
      if (meetingRoomTheme == null) {
        break missingId;
      }

      // The root is cast here and again in the constructor call. A root that is not a
      // RelativeLayout throws ClassCastException, but only after both children were found; a
      // missing child breaks out before this line.
      RelativeLayout meetingRoomThemeCaption = (RelativeLayout) rootView;

      return new CaptionThemeLayoutBinding((RelativeLayout) rootView, meetingRoomCaption,
          meetingRoomTheme, meetingRoomThemeCaption);
    }
    // For example, with meeting_room_theme absent, id still holds R.id.meeting_room_theme when
    // control lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
