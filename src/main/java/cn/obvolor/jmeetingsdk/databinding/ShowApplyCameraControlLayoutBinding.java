/*
 * Binds the show_apply_camera_control_layout layout, a FrameLayout root holding a cancel button, a
 * title text view and a plain back view, to public final fields. Callers inflate through either
 * inflate overload or pass an existing root to bind. bind resolves all three children before
 * constructing the binding, and otherwise throws a NullPointerException naming the first missing
 * child's resource.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

public final class ShowApplyCameraControlLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button applyCameraControlCancelBtn;

  @NonNull
  public final TextView applyCameraControlCancelTitle;

  @NonNull
  public final View backView;

  private ShowApplyCameraControlLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull Button applyCameraControlCancelBtn,
      @NonNull TextView applyCameraControlCancelTitle, @NonNull View backView) {
    this.rootView = rootView;
    this.applyCameraControlCancelBtn = applyCameraControlCancelBtn;
    this.applyCameraControlCancelTitle = applyCameraControlCancelTitle;
    this.backView = backView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowApplyCameraControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowApplyCameraControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; attaching happens below, so attachToParent true
    // with a null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.show_apply_camera_control_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowApplyCameraControlLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Lookups run button, title, back view; that order decides which id is reported when several
    // children are missing.
    missingId: {
      id = R.id.apply_camera_control_cancel_btn;
      Button applyCameraControlCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyCameraControlCancelBtn == null) {
        break missingId;
      }

      id = R.id.apply_camera_control_cancel_title;
      TextView applyCameraControlCancelTitle = ViewBindings.findChildViewById(rootView, id);
      if (applyCameraControlCancelTitle == null) {
        break missingId;
      }

      id = R.id.back_view;
      View backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other root type throws ClassCastException even though
      // every child was found.
      return new ShowApplyCameraControlLayoutBinding((FrameLayout) rootView,
          applyCameraControlCancelBtn, applyCameraControlCancelTitle, backView);
    }
    // id holds the failed lookup's resource, for instance back_view when the button and title
    // exist but the back view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
