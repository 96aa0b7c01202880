/*
 * Holds typed references to the three text views of activity_head_camera_info (tvCameraName,
 * tvCameraType, tvTestCamera) under a LinearLayout root. Both inflate overloads end in bind, which
 * checks every view, so a returned binding never has a null field.
 */
package cn.galnefen.redmeeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galnefen.redmeeting.R;

/**
 * Inflated binding class for <code>R.layout.activity_head_camera_info</code>.
 */
public final class ActivityHeadCameraInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCameraName;

  @NonNull
  public final TextView tvCameraType;

  @NonNull
  public final TextView tvTestCamera;

  private ActivityHeadCameraInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCameraName,
      @NonNull TextView tvCameraType,
      @NonNull TextView tvTestCamera) {
    this.rootView = rootView;
    this.tvCameraName = tvCameraName;
    this.tvCameraType = tvCameraType;
    this.tvTestCamera = tvTestCamera;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeadCameraInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadCameraInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added only when attachToParent is true, so a null parent
    // works only with false.
    View root = inflater.inflate(R.layout.activity_head_camera_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadCameraInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in field order. The id still held on break names the first absent view, even if
    // later ones are missing too.
    missingId: {
      id = R.id.tv_camera_name;
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      id = R.id.tv_camera_type;
      TextView tvCameraType = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraType == null) {
        break missingId;
      }

      id = R.id.tv_test_camera;
      TextView tvTestCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvTestCamera == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityHeadCameraInfoBinding((LinearLayout) rootView, tvCameraName, tvCameraType, tvTestCamera);
    }
    // The resource name, rather than the raw int, is put into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
