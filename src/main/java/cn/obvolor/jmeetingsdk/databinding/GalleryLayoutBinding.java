/*
 * Binds a layout with a RelativeLayout root and one required RelativeLayout child,
 * custom_dialog_bg, exposed as customDialogBg. inflate builds the tree and calls bind, which
 * resolves that child and returns the binding or throws a NullPointerException naming the missing
 * id.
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
 * A view binding for the gallery_layout.xml layout file.
 */
public final class GalleryLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout customDialogBg;

  private GalleryLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customDialogBg) {
    this.rootView = rootView;
    this.customDialogBg = customDialogBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; addView attaches afterwards and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.gallery_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.custom_dialog_bg;
      // findChildViewById searches the root's descendants, not the root itself, so the id must sit
      // on a child view.
      RelativeLayout customDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (customDialogBg == null) {
        break missingId;
      }

      return new GalleryLayoutBinding((RelativeLayout) rootView, customDialogBg);
    }
    // Only reachable through the break, where id is R.id.custom_dialog_bg; getResourceName turns
    // it into its package:id/custom_dialog_bg form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
