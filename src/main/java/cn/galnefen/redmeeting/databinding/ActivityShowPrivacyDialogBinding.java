/*
 * Wraps the activity_show_privacy_dialog layout's LinearLayout root with no child views looked up,
 * so the binding carries only getRoot.
 */
package cn.galnefen.redmeeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galnefen.redmeeting.R;

public final class ActivityShowPrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityShowPrivacyDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's root rather than parent.
    View root = inflater.inflate(R.layout.activity_show_privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowPrivacyDialogBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the one place a null rootView is reported,
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails this cast with ClassCastException.
    return new ActivityShowPrivacyDialogBinding((LinearLayout) rootView);
  }
}
