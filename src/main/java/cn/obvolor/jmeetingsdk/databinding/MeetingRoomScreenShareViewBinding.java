/*
 * Wraps the screen-share layout, whose top element is a ConstraintLayout, with typed fields for
 * two TextViews, an ImageView and the background layout. inflate builds the tree and passes it to
 * bind. bind resolves three child ids and reuses the root itself as the background, then
 * constructs the binding.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

public final class MeetingRoomScreenShareViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView landscapeText;

  @NonNull
  public final TextView portraitText;

  /**
   * This field is the same object as rootView, so it and getRoot always return one view.
   */
  @NonNull
  public final ConstraintLayout screenShareBg;

  @NonNull
  public final ImageView screenShareImg;

  private MeetingRoomScreenShareViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView landscapeText, @NonNull TextView portraitText,
      @NonNull ConstraintLayout screenShareBg, @NonNull ImageView screenShareImg) {
    this.rootView = rootView;
    this.landscapeText = landscapeText;
    this.portraitText = portraitText;
    this.screenShareBg = screenShareBg;
    this.screenShareImg = screenShareImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingRoomScreenShareViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingRoomScreenShareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meeting_room_screen_share_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingRoomScreenShareViewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.landscape_text;
      TextView landscapeText = ViewBindings.findChildViewById(rootView, id);
      if (landscapeText == null) {
        break missingId;
      }

      id = R.id.portrait_text;
      TextView portraitText = ViewBindings.findChildViewById(rootView, id);
      if (portraitText == null) {
        break missingId;
      }

      // The root is taken as the background without any lookup, so it can never be the missing id.
      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
      ConstraintLayout screenShareBg = (ConstraintLayout) rootView;

      id = R.id.screen_share_img;
      ImageView screenShareImg = ViewBindings.findChildViewById(rootView, id);
      if (screenShareImg == null) {
        break missingId;
      }

      // rootView appears twice, once as the root and once as screenShareBg, so keep both arguments
      // when editing.
      return new MeetingRoomScreenShareViewBinding((ConstraintLayout) rootView, landscapeText,
          portraitText, screenShareBg, screenShareImg);
    }
    // Only landscape_text, portrait_text or screen_share_img can be named here. For example, if
    // portrait_text is absent, the message ends in id/portrait_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
