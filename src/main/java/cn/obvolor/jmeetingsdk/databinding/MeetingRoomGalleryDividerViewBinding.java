/*
 * Wraps the meeting_room_gallery_divider_view layout, keeping typed references to its
 * RelativeLayout root and to six views: four line views and two gallery mode containers. inflate
 * creates the layout and passes its root to bind. bind finds each id in order and either builds
 * the object or throws, naming the first id it could not find.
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

public final class MeetingRoomGalleryDividerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final View centerLine2;

  @NonNull
  public final View centerLine4;

  /**
   * Bound to gallery_mode_2, and galleryMode4 to gallery_mode_4. Both containers are always
   * present after binding, so callers choose between them with visibility rather than by checking
   * for null.
   */
  @NonNull
  public final RelativeLayout galleryMode2;

  @NonNull
  public final RelativeLayout galleryMode4;

  @NonNull
  public final View topLine;

  private MeetingRoomGalleryDividerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomLine, @NonNull View centerLine2, @NonNull View centerLine4,
      @NonNull RelativeLayout galleryMode2, @NonNull RelativeLayout galleryMode4,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.centerLine2 = centerLine2;
    this.centerLine4 = centerLine4;
    this.galleryMode2 = galleryMode2;
    this.galleryMode4 = galleryMode4;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingRoomGalleryDividerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingRoomGalleryDividerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here; attaching happens afterwards through addView
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.meeting_room_gallery_divider_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingRoomGalleryDividerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If several of these ids are missing, the error reports whichever comes first in this order:
    // bottomLine, centerLine2, centerLine4, gallery_mode_2, gallery_mode_4, topLine.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.centerLine2;
      View centerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (centerLine2 == null) {
        break missingId;
      }

      id = R.id.centerLine4;
      View centerLine4 = ViewBindings.findChildViewById(rootView, id);
      if (centerLine4 == null) {
        break missingId;
      }

      id = R.id.gallery_mode_2;
      RelativeLayout galleryMode2 = ViewBindings.findChildViewById(rootView, id);
      if (galleryMode2 == null) {
        break missingId;
      }

      id = R.id.gallery_mode_4;
      RelativeLayout galleryMode4 = ViewBindings.findChildViewById(rootView, id);
      if (galleryMode4 == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // The root is cast without a check, so it must be a RelativeLayout even though every lookup
      // above succeeded.
      return new MeetingRoomGalleryDividerViewBinding((RelativeLayout) rootView, bottomLine,
          centerLine2, centerLine4, galleryMode2, galleryMode4, topLine);
    }
    // At this point id is the failed id, and its full resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
