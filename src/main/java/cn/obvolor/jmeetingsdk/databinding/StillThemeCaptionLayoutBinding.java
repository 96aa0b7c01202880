/*
 * Binds the still_theme_caption_layout layout, whose root is a single TextView with no children to
 * look up, so the binding holds just that root for getRoot.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.obvolor.jmeetingsdk.R;

public final class StillThemeCaptionLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private StillThemeCaptionLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StillThemeCaptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StillThemeCaptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.still_theme_caption_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StillThemeCaptionLayoutBinding bind(@NonNull View rootView) {
    // The check yields a NullPointerException naming rootView despite the non-null annotation; the
    // cast below throws ClassCastException if the root is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StillThemeCaptionLayoutBinding((TextView) rootView);
  }
}
