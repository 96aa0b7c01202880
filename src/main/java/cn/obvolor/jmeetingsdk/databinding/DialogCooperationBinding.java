/*
 * Wraps R.layout.dialog_cooperation, a LinearLayout root holding one WebView, so callers reach the
 * web view through cooperationWebView. inflate builds the tree and calls bind, which throws if the
 * WebView id is not found beneath the root.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

public final class DialogCooperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The single exposed child; it is found by id below the root, so the layout may nest it at any
   * depth.
   */
  @NonNull
  public final WebView cooperationWebView;

  private DialogCooperationBinding(@NonNull LinearLayout rootView,
      @NonNull WebView cooperationWebView) {
    this.rootView = rootView;
    this.cooperationWebView = cooperationWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCooperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCooperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only resolves the root's layout attributes; attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.dialog_cooperation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCooperationBinding bind(@NonNull View rootView) {
    // Look up the required child; if it is missing, it is reported by its id.
    int id;
    // With a single lookup the block has one exit each way: the WebView is found and returned, or
    // id is R.id.cooperation_web_view when the throw runs.
    missingId: {
      id = R.id.cooperation_web_view;
      // A view with this id that is not a WebView throws ClassCastException here instead of being
      // reported as missing.
      WebView cooperationWebView = ViewBindings.findChildViewById(rootView, id);
      if (cooperationWebView == null) {
        break missingId;
      }

      return new DialogCooperationBinding((LinearLayout) rootView, cooperationWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
