/*
 * Binds the jmeetingsdk_net_status_loading_dialog layout: a FrameLayout root containing a back
 * view, a loading image and a tip text. The inflate overloads produce the view tree and pass it to
 * bind. bind requires all three children, throws NullPointerException naming the first one
 * missing, and otherwise returns an immutable holder. The root is also exposed as dialogView.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

public final class JmeetingsdkNetStatusLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any view class with the back_view id is accepted.
   */
  @NonNull
  public final View backView;

  /**
   * The same object as rootView; bind assigns it by casting the root rather than by a lookup.
   */
  @NonNull
  public final FrameLayout dialogView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tipTextView;

  private JmeetingsdkNetStatusLoadingDialogBinding(@NonNull FrameLayout rootView,
      @NonNull View backView, @NonNull FrameLayout dialogView, @NonNull ImageView ivLoading,
      @NonNull TextView tipTextView) {
    this.rootView = rootView;
    this.backView = backView;
    this.dialogView = dialogView;
    this.ivLoading = ivLoading;
    this.tipTextView = tipTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmeetingsdkNetStatusLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmeetingsdkNetStatusLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so inflate returns the layout root rather than the parent; a
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.jmeetingsdk_net_status_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmeetingsdkNetStatusLoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_view;
      View backView = ViewBindings.findChildViewById(rootView, id);
      // A missing back_view is reported before the root's type is ever checked.
      if (backView == null) {
        break missingId;
      }

      // Cast placed after the back_view check, so a non-FrameLayout root with back_view present
      // fails here with ClassCastException.
      FrameLayout dialogView = (FrameLayout) rootView;

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // tipTextView is the same id name that the loading dialog binding uses; each lookup searches
      // only under its own root.
      id = R.id.tipTextView;
      TextView tipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipTextView == null) {
        break missingId;
      }

      return new JmeetingsdkNetStatusLoadingDialogBinding((FrameLayout) rootView, backView,
          dialogView, ivLoading, tipTextView);
    }
    // Converts the id from the step that failed into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
