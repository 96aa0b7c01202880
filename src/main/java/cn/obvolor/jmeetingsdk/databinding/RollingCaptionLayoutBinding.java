/*
 * Binds the rolling_caption_layout layout, whose root is itself the ScrollTextView. There are no
 * child views to look up, so the binding only carries that root for getRoot.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.util.ScrollTextView;

public final class RollingCaptionLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollTextView rootView;

  private RollingCaptionLayoutBinding(@NonNull ScrollTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RollingCaptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RollingCaptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rolling_caption_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RollingCaptionLayoutBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView despite the non-null
    // annotation; the cast below then throws ClassCastException for any root that is not a
    // ScrollTextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RollingCaptionLayoutBinding((ScrollTextView) rootView);
  }
}
