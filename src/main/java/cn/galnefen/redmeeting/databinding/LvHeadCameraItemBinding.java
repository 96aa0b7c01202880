/*
 * Binds a layout whose root is a RelativeLayout to its single TextView child, which is looked up
 * by id in bind; an instance is built only when that lookup succeeds.
 */
package cn.galnefen.redmeeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galnefen.redmeeting.R;

/**
 * Inflated binding class for <code>R.layout.lv_head_camera_item</code>.
 * This class may be used to get type-safe access to views.
 */
public final class LvHeadCameraItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCameraName;

  private LvHeadCameraItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCameraName) {
    this.rootView = rootView;
    this.tvCameraName = tvCameraName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvHeadCameraItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvHeadCameraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own root is returned and parent only supplies
    // LayoutParams; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.lv_head_camera_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvHeadCameraItemBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, any break out of this block means tv_camera_name was not found, and
    // the exception message names that id.
    missingId: {
      id = R.id.tv_camera_name;
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      // Requires rootView itself to be a RelativeLayout; this cast is reached only after the child
      // lookup succeeds.
      return new LvHeadCameraItemBinding((RelativeLayout) rootView, tvCameraName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
