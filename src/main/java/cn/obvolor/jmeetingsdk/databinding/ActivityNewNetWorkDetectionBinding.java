/*
 * Wraps the network-detection screen layout. The inflate methods build the view tree from
 * R.layout.activity_new_net_work_detection and hand its root to bind. bind finds fifteen required
 * child views by id and stores them in public final fields. A missing child stops binding with a
 * NullPointerException naming the first absent id, so any constructed instance holds every
 * reference. getRoot returns the root LinearLayout, and callers reach each child through the
 * fields instead of repeating findViewById.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * A view binding containing all view references in the layout file {@code R.layout.activity_new_net_work_detection}.
 */
public final class ActivityNewNetWorkDetectionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as LinearLayout because bind casts the
   * view it is given to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every field below is final and set once by the private constructor, which only bind calls
   * after checking each view, so none is null or reassigned on any instance.
   */
  @NonNull
  public final Button againCheckBtn;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final RelativeLayout detectionResultRl;

  @NonNull
  public final TextView detectionResultTv;

  @NonNull
  public final RelativeLayout detectionStartRl;

  @NonNull
  public final TextView detectionTypeTv;

  @NonNull
  public final LinearLayout llNoNet;

  @NonNull
  public final ImageView lodingImg;

  @NonNull
  public final TextView networkDetectionIngTitleTv;

  @NonNull
  public final TextView networkDetectionTitle;

  /**
   * Binding only locates this RecyclerView; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvParentServ;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final RelativeLayout shareRl;

  @NonNull
  public final TextView text3;

  @NonNull
  public final LinearLayout titleLeft;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityNewNetWorkDetectionBinding(@NonNull LinearLayout rootView,
      @NonNull Button againCheckBtn, @NonNull Button backBtn,
      @NonNull RelativeLayout detectionResultRl, @NonNull TextView detectionResultTv,
      @NonNull RelativeLayout detectionStartRl, @NonNull TextView detectionTypeTv,
      @NonNull LinearLayout llNoNet, @NonNull ImageView lodingImg,
      @NonNull TextView networkDetectionIngTitleTv, @NonNull TextView networkDetectionTitle,
      @NonNull RecyclerView rvParentServ, @NonNull ImageView shareImg,
      @NonNull RelativeLayout shareRl, @NonNull TextView text3, @NonNull LinearLayout titleLeft) {
    this.rootView = rootView;
    this.againCheckBtn = againCheckBtn;
    this.backBtn = backBtn;
    this.detectionResultRl = detectionResultRl;
    this.detectionResultTv = detectionResultTv;
    this.detectionStartRl = detectionStartRl;
    this.detectionTypeTv = detectionTypeTv;
    this.llNoNet = llNoNet;
    this.lodingImg = lodingImg;
    this.networkDetectionIngTitleTv = networkDetectionIngTitleTv;
    this.networkDetectionTitle = networkDetectionTitle;
    this.rvParentServ = rvParentServ;
    this.shareImg = shareImg;
    this.shareRl = shareRl;
    this.text3 = text3;
    this.titleLeft = titleLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewNetWorkDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewNetWorkDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the inflater returns the layout's own root rather than
    // parent; attaching is done by hand below, so bind always receives the right view.
    View root = inflater.inflate(R.layout.activity_new_net_work_detection, parent, false);
    if (attachToParent) {
      // Added as the last child of parent, carrying the LayoutParams the inflater built for it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewNetWorkDetectionBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported.
    int id;
    // The labeled block lets each failed lookup jump past the return to the error path with id
    // still holding the id just searched. For example, if againCheck_btn exists but back_btn does
    // not, id equals R.id.back_btn when the break fires.
    missingId: {
      // Lookups run in alphabetical order of field name, so when several ids are absent only the
      // earliest in that order is reported. findChildViewById searches views below rootView, not
      // rootView itself.
      id = R.id.againCheck_btn;
      Button againCheckBtn = ViewBindings.findChildViewById(rootView, id);
      if (againCheckBtn == null) {
        break missingId;
      }

      id = R.id.back_btn;
      Button backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.detection_result_rl;
      RelativeLayout detectionResultRl = ViewBindings.findChildViewById(rootView, id);
      if (detectionResultRl == null) {
        break missingId;
      }

      id = R.id.detection_result_tv;
      TextView detectionResultTv = ViewBindings.findChildViewById(rootView, id);
      if (detectionResultTv == null) {
        break missingId;
      }

      id = R.id.detection_start_rl;
      RelativeLayout detectionStartRl = ViewBindings.findChildViewById(rootView, id);
      if (detectionStartRl == null) {
        break missingId;
      }

      id = R.id.detection_type_tv;
      TextView detectionTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (detectionTypeTv == null) {
        break missingId;
      }

      id = R.id.ll_no_net;
      LinearLayout llNoNet = ViewBindings.findChildViewById(rootView, id);
      if (llNoNet == null) {
        break missingId;
      }

      id = R.id.loding_img;
      ImageView lodingImg = ViewBindings.findChildViewById(rootView, id);
      if (lodingImg == null) {
        break missingId;
      }

      id = R.id.network_detection_ing_title_tv;
      TextView networkDetectionIngTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (networkDetectionIngTitleTv == null) {
        break missingId;
      }

      id = R.id.network_detection_title;
      TextView networkDetectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (networkDetectionTitle == null) {
        break missingId;
      }

      id = R.id.rv_parent_serv;
      RecyclerView rvParentServ = ViewBindings.findChildViewById(rootView, id);
      if (rvParentServ == null) {
        break missingId;
      }

      id = R.id.share_img;
      ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.share_rl;
      RelativeLayout shareRl = ViewBindings.findChildViewById(rootView, id);
      if (shareRl == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.title_left;
      LinearLayout titleLeft = ViewBindings.findChildViewById(rootView, id);
      if (titleLeft == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast throws ClassCastException if
      // rootView is not a LinearLayout, so bind expects this layout's root rather than an
      // arbitrary view.
      return new ActivityNewNetWorkDetectionBinding((LinearLayout) rootView, againCheckBtn, backBtn,
          detectionResultRl, detectionResultTv, detectionStartRl, detectionTypeTv, llNoNet,
          lodingImg, networkDetectionIngTitleTv, networkDetectionTitle, rvParentServ, shareImg,
          shareRl, text3, titleLeft);
    }
    // Turns the numeric id into its full resource name (package:id/entry form), so the message
    // names the view, for example ending in id/back_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so the @NonNull result of bind and every
    // field it carries are never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
