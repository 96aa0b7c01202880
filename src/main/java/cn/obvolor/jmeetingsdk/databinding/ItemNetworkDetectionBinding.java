/*
 * Binds a layout with a LinearLayout root holding two text views, an expand ImageView, a
 * RelativeLayout rlServ and a nested RecyclerView rvSubServ. inflate builds the tree and bind
 * looks up the five children in order, throwing a NullPointerException naming the first one
 * missing. The binding only holds references; the nested RecyclerView gets no adapter or layout
 * manager here.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

/**
 * A view binding for the item_network_detection.xml layout file.
 */
public final class ItemNetworkDetectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkName;

  @NonNull
  public final TextView checkResult;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final RelativeLayout rlServ;

  /**
   * Found by id like the other children; nothing in this class configures it.
   */
  @NonNull
  public final RecyclerView rvSubServ;

  private ItemNetworkDetectionBinding(@NonNull LinearLayout rootView, @NonNull TextView checkName,
      @NonNull TextView checkResult, @NonNull ImageView ivExpand, @NonNull RelativeLayout rlServ,
      @NonNull RecyclerView rvSubServ) {
    this.rootView = rootView;
    this.checkName = checkName;
    this.checkResult = checkResult;
    this.ivExpand = ivExpand;
    this.rlServ = rlServ;
    this.rvSubServ = rvSubServ;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNetworkDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNetworkDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For an item view created inside a RecyclerView, pass attachToParent false: the parent still
    // supplies LayoutParams, and RecyclerView adds item views itself. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_network_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNetworkDetectionBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    // Lookups run in declaration order and each sets id first, so a break leaves id on the first
    // missing view and later ids are not checked.
    missingId: {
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

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.rl_serv;
      RelativeLayout rlServ = ViewBindings.findChildViewById(rootView, id);
      if (rlServ == null) {
        break missingId;
      }

      id = R.id.rv_sub_serv;
      RecyclerView rvSubServ = ViewBindings.findChildViewById(rootView, id);
      if (rvSubServ == null) {
        break missingId;
      }

      // All five lookups succeeded; only now is the root cast to LinearLayout, so a wrong root
      // type throws ClassCastException here instead of the missing-id error.
      return new ItemNetworkDetectionBinding((LinearLayout) rootView, checkName, checkResult,
          ivExpand, rlServ, rvSubServ);
    }
    // Example: if checkName, checkResult and iv_expand are found but rl_serv is not, id is
    // R.id.rl_serv and the message ends with its package:id/rl_serv name; rv_sub_serv is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
