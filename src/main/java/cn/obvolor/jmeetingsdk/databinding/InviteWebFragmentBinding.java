/*
 * Binds a LinearLayout-rooted layout that contains a WebView with id webView. The root is exposed
 * twice, through getRoot and as webContainerLayout. bind requires only the WebView and throws a
 * NullPointerException naming webView if it is absent.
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

/**
 * A view binding for the invite_web_fragment.xml layout file.
 */
public final class InviteWebFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout webContainerLayout;

  @NonNull
  public final WebView webView;

  private InviteWebFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout webContainerLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webContainerLayout = webContainerLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteWebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteWebFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true the parent must be non-null, as
    // addView is called on it.
    View root = inflater.inflate(R.layout.invite_web_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteWebFragmentBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    missingId: {
      // This cast runs before id is assigned, so a root of the wrong type throws
      // ClassCastException here, before any lookup.
      LinearLayout webContainerLayout = (LinearLayout) rootView;

      id = R.id.webView;
      // A view with id webView that is not a WebView throws ClassCastException on this assignment
      // rather than taking the break.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The first and second arguments are the same root object.
      return new InviteWebFragmentBinding((LinearLayout) rootView, webContainerLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
