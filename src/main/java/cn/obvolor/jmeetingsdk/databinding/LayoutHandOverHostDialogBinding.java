/*
 * Binds the host hand-over layout, giving typed access to its three text views under a
 * RelativeLayout root. inflate builds the tree from R.layout.layout_hand_over_host_dialog and
 * passes it to bind. bind looks up each view by ID and builds the binding only when all three
 * exist. Otherwise it throws NullPointerException, naming the first view it could not find.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

/**
 * Every field is final and non-null once bind returns.
 */
public final class LayoutHandOverHostDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCancelMaster;
  @NonNull
  public final TextView tvExitTip;
  @NonNull
  public final TextView tvTransferMaster;

  private LayoutHandOverHostDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCancelMaster, @NonNull TextView tvExitTip,
      @NonNull TextView tvTransferMaster) {
    this.rootView = rootView;
    this.tvCancelMaster = tvCancelMaster;
    this.tvExitTip = tvExitTip;
    this.tvTransferMaster = tvTransferMaster;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHandOverHostDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHandOverHostDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root itself, then attaches by hand.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_hand_over_host_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHandOverHostDialogBinding bind(@NonNull View rootView) {
    // id always holds the most recent lookup, so after a break it identifies the missing view.
    int id;
    missingId: {
      // Lookups run in this order. If both tv_cancel_master and tv_exit_tip are absent, only
      // tv_cancel_master is reported.
      id = R.id.tv_cancel_master;
      TextView tvCancelMaster = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelMaster == null) {
        break missingId;
      }

      id = R.id.tv_exit_tip;
      TextView tvExitTip = ViewBindings.findChildViewById(rootView, id);
      if (tvExitTip == null) {
        break missingId;
      }

      id = R.id.tv_transfer_master;
      TextView tvTransferMaster = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferMaster == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A root that is not a RelativeLayout
      // therefore fails here with ClassCastException rather than with the missing-view message.
      return new LayoutHandOverHostDialogBinding((RelativeLayout) rootView, tvCancelMaster,
          tvExitTip, tvTransferMaster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
