/*
 * Binds the float-window layout by checking that its close button and display container exist and
 * keeping typed references to them. inflate builds the tree and passes it to bind, which either
 * returns the binding or throws, naming the first missing view. The root ConstraintLayout is
 * stored twice, as rootView for getRoot and as clFloatWindow, so bind needs only two lookups.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

public final class LayoutFloatWindowBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final Button btnClose;
  @NonNull public final ConstraintLayout clFloatWindow;
  @NonNull public final RelativeLayout flDisplayContainer;

  private LayoutFloatWindowBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose,
      @NonNull ConstraintLayout clFloatWindow, @NonNull RelativeLayout flDisplayContainer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.clFloatWindow = clFloatWindow;
    this.flDisplayContainer = flDisplayContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; equivalent to the three-argument form with null and
   * false.
   */
  @NonNull
  public static LayoutFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this call returns the inflated root. Attaching happens separately
    // when requested, and that path needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatWindowBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the exception after the labeled block names the first
    // missing view.
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The cast happens only after btn_close is found, so a missing button is reported by name
      // even when the root is not a ConstraintLayout.
      ConstraintLayout clFloatWindow = (ConstraintLayout) rootView;

      id = R.id.fl_display_container;
      RelativeLayout flDisplayContainer = ViewBindings.findChildViewById(rootView, id);
      if (flDisplayContainer == null) {
        break missingId;
      }

      return new LayoutFloatWindowBinding((ConstraintLayout) rootView, btnClose, clFloatWindow,
          flDisplayContainer);
    }
    // Reached only on an early break; converts the last attempted ID to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
