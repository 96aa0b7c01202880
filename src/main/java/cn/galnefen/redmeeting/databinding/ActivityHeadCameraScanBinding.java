/*
 * Holds typed references to activity_head_camera_scan: the ListView lvCameras and the ImageView
 * ivQrcode under a LinearLayout root. inflate delegates to bind, which either returns a binding
 * with both views found or throws naming the first missing one.
 */
package cn.galnefen.redmeeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galnefen.redmeeting.R;

/**
 * Inflated binding class for <code>R.layout.activity_head_camera_scan</code>.
 */
public final class ActivityHeadCameraScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvCameras;

  @NonNull
  public final ImageView ivQrcode;

  private ActivityHeadCameraScanBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvCameras,
      @NonNull ImageView ivQrcode) {
    this.rootView = rootView;
    this.lvCameras = lvCameras;
    this.ivQrcode = ivQrcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeadCameraScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadCameraScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the root afterwards keeps bind working on the inflated root
    // itself.
    View root = inflater.inflate(R.layout.activity_head_camera_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadCameraScanBinding bind(@NonNull View rootView) {
    int id;
    // lv_cameras is checked before iv_qrcode, so a layout missing both reports lv_cameras.
    missingId: {
      id = R.id.lv_cameras;
      ListView lvCameras = ViewBindings.findChildViewById(rootView, id);
      if (lvCameras == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityHeadCameraScanBinding((LinearLayout) rootView, lvCameras, ivQrcode);
    }
    // Builds the error text from the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
