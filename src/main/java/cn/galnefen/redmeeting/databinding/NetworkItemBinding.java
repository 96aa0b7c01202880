/*
 * Binds a layout rooted in a LinearLayout to its two TextView children, which bind looks up by id
 * before any instance is built. inflate only produces the view tree and passes it to bind.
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
 * Inflated binding class for <code>R.layout.network_item</code>.
 * This class may be used to get type-safe access to views.
 */
public final class NetworkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkName;

  @NonNull
  public final TextView checkResult;

  private NetworkItemBinding(@NonNull LinearLayout rootView, @NonNull TextView checkName,
      @NonNull TextView checkResult) {
    this.rootView = rootView;
    this.checkName = checkName;
    this.checkResult = checkResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only shapes LayoutParams; attaching happens below so the returned
    // root is the inflated layout itself. Passing attachToParent as true with no parent fails at
    // addView.
    View root = inflater.inflate(R.layout.network_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids use camelCase entry names as they stand in the resource table. checkName is
      // checked first, so if both children are missing, only checkName is reported.
      id = R.id.checkName;
      TextView checkName = ViewBindings.findChildViewById(rootView, id);
      if (checkName == null) {
        break missingId;
      }

      id = R.id.checkResult;
      TextView checkResult = ViewBindings.findChildViewById(rootView, id);
      if (checkResult == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; this cast runs only when both children were found.
      return new NetworkItemBinding((LinearLayout) rootView, checkName, checkResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
