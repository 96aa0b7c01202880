/*
 * Binds a layout rooted in a LinearLayout that holds two TextViews and a WebView, all found by id
 * in bind. Callers get either a binding with all three views set or an exception naming the first
 * missing id.
 */
package cn.galnefen.redmeeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galnefen.redmeeting.R;

/**
 * Inflated binding class for <code>R.layout.servicedialog</code>.
 * This class may be used to get type-safe access to views.
 */
public final class ServicedialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView consentTv;

  @NonNull
  public final TextView disagreeTv;

  /**
   * Only a reference to the WebView found in the layout; nothing here loads content into it or
   * configures it.
   */
  @NonNull
  public final WebView serviceWv;

  private ServicedialogBinding(@NonNull LinearLayout rootView, @NonNull TextView consentTv,
      @NonNull TextView disagreeTv, @NonNull WebView serviceWv) {
    this.rootView = rootView;
    this.consentTv = consentTv;
    this.disagreeTv = disagreeTv;
    this.serviceWv = serviceWv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicedialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicedialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root, not parent, is returned, with parent used for
    // LayoutParams only.
    View root = inflater.inflate(R.layout.servicedialog, parent, false);
    // A true flag requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicedialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.consent_tv;
      TextView consentTv = ViewBindings.findChildViewById(rootView, id);
      if (consentTv == null) {
        break missingId;
      }

      id = R.id.disagree_tv;
      TextView disagreeTv = ViewBindings.findChildViewById(rootView, id);
      if (disagreeTv == null) {
        break missingId;
      }

      // Checked last: if consent_tv and disagree_tv exist but service_wv does not, id holds
      // R.id.service_wv when the block is left, and the message names that entry.
      id = R.id.service_wv;
      WebView serviceWv = ViewBindings.findChildViewById(rootView, id);
      if (serviceWv == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root and runs only after all three children were found.
      return new ServicedialogBinding((LinearLayout) rootView, consentTv, disagreeTv, serviceWv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
