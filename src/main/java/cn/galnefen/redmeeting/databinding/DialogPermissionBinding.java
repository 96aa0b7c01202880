/*
 * Inflates the dialog_permission layout and binds two TextViews and two Buttons under its
 * LinearLayout root. bind looks them up in the order content, left_btn, right_button, title, and
 * throws naming the first one missing. Otherwise the private constructor stores all four in final
 * fields.
 */
package cn.galnefen.redmeeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galnefen.redmeeting.R;

public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final Button leftBtn;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final TextView title;

  /**
   * Arguments follow field order; content and title are both TextViews, and leftBtn and
   * rightButton both Buttons, so swapped pairs would compile unnoticed.
   */
  private DialogPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull Button leftBtn, @NonNull Button rightButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.leftBtn = leftBtn;
    this.rightButton = rightButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout's root; a non-null parent only supplies layout
    // params, and attachToParent true needs one.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Only rootView's descendants are searched, so the root itself is not matched even if it
      // carries one of these ids.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.left_btn;
      Button leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.right_button;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // Example: if only title is absent, the first three lookups pass and the message ends with
      // the full name for R.id.title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogPermissionBinding((LinearLayout) rootView, content, leftBtn, rightButton,
          title);
    }
    // Resolved only on the failure path, so a successful bind never touches resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
