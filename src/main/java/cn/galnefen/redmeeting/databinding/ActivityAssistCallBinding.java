/*
 * Holds typed references to the views of activity_assist_call: two name text views, a zoom icon
 * and a hang-up icon under a LinearLayout root. inflate always inflates without attaching and, if
 * asked, then adds the root to the parent itself. bind looks up each id in turn, so the first
 * missing view ends the search and is named in the exception.
 */
package cn.galnefen.redmeeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galnefen.redmeeting.R;

/**
 * Inflated binding class for <code>R.layout.activity_assist_call</code>.
 */
public final class ActivityAssistCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNameBig;

  @NonNull
  public final TextView tvNameSmall;

  @NonNull
  public final ImageView iconZoomIn;

  @NonNull
  public final ImageView ivHangUpCall;

  private ActivityAssistCallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNameBig,
      @NonNull TextView tvNameSmall,
      @NonNull ImageView iconZoomIn,
      @NonNull ImageView ivHangUpCall) {
    this.rootView = rootView;
    this.tvNameBig = tvNameBig;
    this.tvNameSmall = tvNameSmall;
    this.iconZoomIn = iconZoomIn;
    this.ivHangUpCall = ivHangUpCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssistCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssistCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and calling addView separately lets bind work on the same root either
    // way. If attachToParent is true with a null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.activity_assist_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssistCallBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block runs the lookups in field order, and break leaves it with id set to the
    // view not found. For example, a layout missing both icon_zoom_in and iv_hang_up_call reports
    // icon_zoom_in.
    missingId: {
      id = R.id.tv_name_big;
      TextView tvNameBig = ViewBindings.findChildViewById(rootView, id);
      if (tvNameBig == null) {
        break missingId;
      }

      id = R.id.tv_name_small;
      TextView tvNameSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSmall == null) {
        break missingId;
      }

      id = R.id.icon_zoom_in;
      ImageView iconZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (iconZoomIn == null) {
        break missingId;
      }

      id = R.id.iv_hang_up_call;
      ImageView ivHangUpCall = ViewBindings.findChildViewById(rootView, id);
      if (ivHangUpCall == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityAssistCallBinding((LinearLayout) rootView, tvNameBig, tvNameSmall, iconZoomIn, ivHangUpCall);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
