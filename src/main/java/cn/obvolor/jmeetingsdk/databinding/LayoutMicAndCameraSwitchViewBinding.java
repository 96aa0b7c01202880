/*
 * Binds the mic-and-camera switch layout. It keeps typed references to two image views and a
 * LinearLayout container under a RelativeLayout root. The inflate methods create the tree and pass
 * it to bind, which looks up the three views in a fixed order. bind then either builds the
 * immutable binding or throws NullPointerException naming the first view it could not find.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

/**
 * Fields are assigned once in the private constructor, which bind calls only after all lookups
 * succeed.
 */
public final class LayoutMicAndCameraSwitchViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView headerToolViewChangeCamera;
  @NonNull
  public final ImageView headerToolViewLoudspeaker;
  @NonNull
  public final LinearLayout micAndCameraLl;

  private LayoutMicAndCameraSwitchViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView headerToolViewChangeCamera, @NonNull ImageView headerToolViewLoudspeaker,
      @NonNull LinearLayout micAndCameraLl) {
    this.rootView = rootView;
    this.headerToolViewChangeCamera = headerToolViewChangeCamera;
    this.headerToolViewLoudspeaker = headerToolViewLoudspeaker;
    this.micAndCameraLl = micAndCameraLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with a null parent and no attach.
   */
  @NonNull
  public static LayoutMicAndCameraSwitchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMicAndCameraSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so the result is the layout root. It is added to parent only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_mic_and_camera_switch_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMicAndCameraSwitchViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the block is left it holds the ID that returned null.
    int id;
    missingId: {
      // Order matters for error reporting. If header_tool_view_change_camera and mic_and_camera_ll
      // are both absent, only the first is named.
      id = R.id.header_tool_view_change_camera;
      ImageView headerToolViewChangeCamera = ViewBindings.findChildViewById(rootView, id);
      if (headerToolViewChangeCamera == null) {
        break missingId;
      }

      id = R.id.header_tool_view_loudspeaker;
      ImageView headerToolViewLoudspeaker = ViewBindings.findChildViewById(rootView, id);
      if (headerToolViewLoudspeaker == null) {
        break missingId;
      }

      id = R.id.mic_and_camera_ll;
      LinearLayout micAndCameraLl = ViewBindings.findChildViewById(rootView, id);
      if (micAndCameraLl == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all three views were found.
      return new LayoutMicAndCameraSwitchViewBinding((RelativeLayout) rootView,
          headerToolViewChangeCamera, headerToolViewLoudspeaker, micAndCameraLl);
    }
    // Reached only after a break; the exception message carries the resource name of the missing
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
