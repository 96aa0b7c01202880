/*
 * Inflates the activity_net_work_detection layout and resolves twenty-seven views under its
 * LinearLayout root, exposing each as a final public field. The one-argument inflate delegates to
 * the three-argument inflate. That overload inflates without attaching, optionally adds the root
 * to parent, then hands it to bind. bind looks the views up one by one in a fixed order. It either
 * builds the binding through the private constructor or throws for the first id it cannot find.
 * Nothing is reassigned after construction, so one instance stays tied to one inflated view tree.
 */
package cn.galnefen.redmeeting.databinding;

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

import cn.galnefen.redmeeting.R;

/**
 * Instances are immutable: every field is final and set once by the private constructor.
 */
public final class ActivityNetWorkDetectionBinding implements ViewBinding {
  /**
   * The root passed to bind; all twenty-seven lookups search beneath it, and getRoot hands it
   * back.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every view field below, never null once the object exists, because bind throws before
   * construction if any lookup fails.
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
  public final TextView domainTime;

  @NonNull
  public final ImageView line1Img;

  /**
   * Only the RecyclerView object is bound; no adapter or layout manager is set on it here, so
   * those are left to whoever uses the binding.
   */
  @NonNull
  public final RecyclerView line1Rcy;

  @NonNull
  public final RelativeLayout line1Rly;

  @NonNull
  public final ImageView line2Img;

  /**
   * Same as line1Rcy: held without an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView line2Rcy;

  @NonNull
  public final RelativeLayout line2Rly;

  /**
   * lodingImg is held as found; nothing here sets or animates its drawable.
   */
  @NonNull
  public final ImageView lodingImg;

  @NonNull
  public final TextView networkConnect;

  @NonNull
  public final TextView networkDetectionAccessTv;

  @NonNull
  public final TextView networkDetectionConnectionTv;

  @NonNull
  public final TextView networkDetectionIngTitleTv;

  @NonNull
  public final TextView networkDetectionServerConnectionTv;

  @NonNull
  public final TextView networkDetectionTimeDomainTv;

  @NonNull
  public final TextView networkDetectionTitle;

  @NonNull
  public final TextView networkPermiss;

  @NonNull
  public final TextView sercerConnect;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final RelativeLayout shareRl;

  @NonNull
  public final TextView text3;

  /**
   * Bound as a LinearLayout; the view under title_left must be of that class or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout titleLeft;

  /**
   * Parameters follow field order; since many share a type, swapping two TextView arguments would
   * still compile but wire the wrong views.
   */
  private ActivityNetWorkDetectionBinding(@NonNull LinearLayout rootView,
      @NonNull Button againCheckBtn, @NonNull Button backBtn,
      @NonNull RelativeLayout detectionResultRl, @NonNull TextView detectionResultTv,
      @NonNull RelativeLayout detectionStartRl, @NonNull TextView detectionTypeTv,
      @NonNull TextView domainTime, @NonNull ImageView line1Img, @NonNull RecyclerView line1Rcy,
      @NonNull RelativeLayout line1Rly, @NonNull ImageView line2Img, @NonNull RecyclerView line2Rcy,
      @NonNull RelativeLayout line2Rly, @NonNull ImageView lodingImg,
      @NonNull TextView networkConnect, @NonNull TextView networkDetectionAccessTv,
      @NonNull TextView networkDetectionConnectionTv, @NonNull TextView networkDetectionIngTitleTv,
      @NonNull TextView networkDetectionServerConnectionTv,
      @NonNull TextView networkDetectionTimeDomainTv, @NonNull TextView networkDetectionTitle,
      @NonNull TextView networkPermiss, @NonNull TextView sercerConnect,
      @NonNull ImageView shareImg, @NonNull RelativeLayout shareRl, @NonNull TextView text3,
      @NonNull LinearLayout titleLeft) {
    // Plain assignments with no checks; non-null holds only because bind tests every value first.
    this.rootView = rootView;
    this.againCheckBtn = againCheckBtn;
    this.backBtn = backBtn;
    this.detectionResultRl = detectionResultRl;
    this.detectionResultTv = detectionResultTv;
    this.detectionStartRl = detectionStartRl;
    this.detectionTypeTv = detectionTypeTv;
    this.domainTime = domainTime;
    this.line1Img = line1Img;
    this.line1Rcy = line1Rcy;
    this.line1Rly = line1Rly;
    this.line2Img = line2Img;
    this.line2Rcy = line2Rcy;
    this.line2Rly = line2Rly;
    this.lodingImg = lodingImg;
    this.networkConnect = networkConnect;
    this.networkDetectionAccessTv = networkDetectionAccessTv;
    this.networkDetectionConnectionTv = networkDetectionConnectionTv;
    this.networkDetectionIngTitleTv = networkDetectionIngTitleTv;
    this.networkDetectionServerConnectionTv = networkDetectionServerConnectionTv;
    this.networkDetectionTimeDomainTv = networkDetectionTimeDomainTv;
    this.networkDetectionTitle = networkDetectionTitle;
    this.networkPermiss = networkPermiss;
    this.sercerConnect = sercerConnect;
    this.shareImg = shareImg;
    this.shareRl = shareRl;
    this.text3 = text3;
    this.titleLeft = titleLeft;
  }

  /**
   * Declared as LinearLayout rather than View, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout params written on the layout's root are not resolved against any
   * container and the root is never attached.
   */
  @NonNull
  public static ActivityNetWorkDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetWorkDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the return value is always the layout's
    // own root, which bind needs; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_net_work_detection, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetWorkDetectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Checks stop at the first absent id, so only one missing view is reported even when several
      // are absent.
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

      // Worked case: if detection_result_tv is absent but the three earlier ids exist, those three
      // lookups pass, id is left holding R.id.detection_result_tv, the break skips every later
      // lookup, and the exception names that id.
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

      id = R.id.domain_time;
      TextView domainTime = ViewBindings.findChildViewById(rootView, id);
      if (domainTime == null) {
        break missingId;
      }

      id = R.id.line1_img;
      ImageView line1Img = ViewBindings.findChildViewById(rootView, id);
      if (line1Img == null) {
        break missingId;
      }

      id = R.id.line1_rcy;
      RecyclerView line1Rcy = ViewBindings.findChildViewById(rootView, id);
      if (line1Rcy == null) {
        break missingId;
      }

      id = R.id.line1_rly;
      RelativeLayout line1Rly = ViewBindings.findChildViewById(rootView, id);
      if (line1Rly == null) {
        break missingId;
      }

      id = R.id.line2_img;
      ImageView line2Img = ViewBindings.findChildViewById(rootView, id);
      if (line2Img == null) {
        break missingId;
      }

      id = R.id.line2_rcy;
      RecyclerView line2Rcy = ViewBindings.findChildViewById(rootView, id);
      if (line2Rcy == null) {
        break missingId;
      }

      id = R.id.line2_rly;
      RelativeLayout line2Rly = ViewBindings.findChildViewById(rootView, id);
      if (line2Rly == null) {
        break missingId;
      }

      // A failure anywhere in the run leaves id at the id just checked, never an earlier one,
      // because id is reassigned before each lookup.
      id = R.id.loding_img;
      ImageView lodingImg = ViewBindings.findChildViewById(rootView, id);
      if (lodingImg == null) {
        break missingId;
      }

      id = R.id.network_connect;
      TextView networkConnect = ViewBindings.findChildViewById(rootView, id);
      if (networkConnect == null) {
        break missingId;
      }

      id = R.id.network_detection_access_tv;
      TextView networkDetectionAccessTv = ViewBindings.findChildViewById(rootView, id);
      if (networkDetectionAccessTv == null) {
        break missingId;
      }

      id = R.id.network_detection_connection_tv;
      TextView networkDetectionConnectionTv = ViewBindings.findChildViewById(rootView, id);
      if (networkDetectionConnectionTv == null) {
        break missingId;
      }

      id = R.id.network_detection_ing_title_tv;
      TextView networkDetectionIngTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (networkDetectionIngTitleTv == null) {
        break missingId;
      }

      id = R.id.network_detection_server_connection_tv;
      TextView networkDetectionServerConnectionTv = ViewBindings.findChildViewById(rootView, id);
      if (networkDetectionServerConnectionTv == null) {
        break missingId;
      }

      id = R.id.network_detection_time_domain_tv;
      TextView networkDetectionTimeDomainTv = ViewBindings.findChildViewById(rootView, id);
      if (networkDetectionTimeDomainTv == null) {
        break missingId;
      }

      id = R.id.network_detection_title;
      TextView networkDetectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (networkDetectionTitle == null) {
        break missingId;
      }

      id = R.id.network_permiss;
      TextView networkPermiss = ViewBindings.findChildViewById(rootView, id);
      if (networkPermiss == null) {
        break missingId;
      }

      id = R.id.sercer_connect;
      TextView sercerConnect = ViewBindings.findChildViewById(rootView, id);
      if (sercerConnect == null) {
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

      // Last lookup; reaching the return below means all twenty-seven views were found.
      id = R.id.title_left;
      LinearLayout titleLeft = ViewBindings.findChildViewById(rootView, id);
      if (titleLeft == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException here, after
      // all lookups have succeeded.
      return new ActivityNetWorkDetectionBinding((LinearLayout) rootView, againCheckBtn, backBtn,
          detectionResultRl, detectionResultTv, detectionStartRl, detectionTypeTv, domainTime,
          line1Img, line1Rcy, line1Rly, line2Img, line2Rcy, line2Rly, lodingImg, networkConnect,
          networkDetectionAccessTv, networkDetectionConnectionTv, networkDetectionIngTitleTv,
          networkDetectionServerConnectionTv, networkDetectionTimeDomainTv, networkDetectionTitle,
          networkPermiss, sercerConnect, shareImg, shareRl, text3, titleLeft);
    }
    // The name comes back in full form, e.g. "cn.galnefen.redmeeting:id/back_btn" when back_btn is
    // the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, not as a null field or an
    // IllegalStateException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
