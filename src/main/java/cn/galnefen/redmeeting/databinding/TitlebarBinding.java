/*
 * Binds the titlebar layout, rooted in a RelativeLayout, to fifteen child views of mixed types:
 * Buttons, an ImageButton, ImageViews, TextViews and nested layouts. inflate produces the view
 * tree and hands it to bind. bind checks the fifteen ids in order and constructs the binding only
 * when every one resolves. A layout missing any of these ids cannot be bound; bind throws, naming
 * the first absent id.
 */
package cn.galnefen.redmeeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galnefen.redmeeting.R;

/**
 * Inflated binding class for <code>R.layout.titlebar</code>.
 * This class may be used to get type-safe access to views.
 */
public final class TitlebarBinding implements ViewBinding {
  /**
   * Held privately; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ImageButton, so the view under action_refresh must be an ImageButton or a subclass. A
   * view of another type there makes bind fail with ClassCastException rather than the missing-id
   * message.
   */
  @NonNull
  public final ImageButton actionRefresh;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final Button backBtnBig;

  @NonNull
  public final TextView backStr;

  @NonNull
  public final TextView newFamilyContact;

  @NonNull
  public final ImageView notDisturb;

  @NonNull
  public final ImageView notDisturbHeadset;

  @NonNull
  public final Button rightBtn;

  @NonNull
  public final TextView subTitleTxt;

  /**
   * Three layout containers are bound alongside the leaf views; the binding does not record which
   * views sit inside which container.
   */
  @NonNull
  public final RelativeLayout titleCenter;

  @NonNull
  public final LinearLayout titleLeft;

  @NonNull
  public final LinearLayout titleRight;

  @NonNull
  public final TextView titleRightTv;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final TextView totalNewNoticeNum;

  /**
   * Private constructor that takes the root plus fifteen views in the same order as the lookups in
   * bind; that order also matches the field declarations.
   */
  private TitlebarBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton actionRefresh,
      @NonNull Button backBtn, @NonNull Button backBtnBig, @NonNull TextView backStr,
      @NonNull TextView newFamilyContact, @NonNull ImageView notDisturb,
      @NonNull ImageView notDisturbHeadset, @NonNull Button rightBtn,
      @NonNull TextView subTitleTxt, @NonNull RelativeLayout titleCenter,
      @NonNull LinearLayout titleLeft, @NonNull LinearLayout titleRight,
      @NonNull TextView titleRightTv, @NonNull TextView titleTxt,
      @NonNull TextView totalNewNoticeNum) {
    this.rootView = rootView;
    this.actionRefresh = actionRefresh;
    this.backBtn = backBtn;
    this.backBtnBig = backBtnBig;
    this.backStr = backStr;
    this.newFamilyContact = newFamilyContact;
    this.notDisturb = notDisturb;
    this.notDisturbHeadset = notDisturbHeadset;
    this.rightBtn = rightBtn;
    this.subTitleTxt = subTitleTxt;
    this.titleCenter = titleCenter;
    this.titleLeft = titleLeft;
    this.titleRight = titleRight;
    this.titleRightTv = titleRightTv;
    this.titleTxt = titleTxt;
    this.totalNewNoticeNum = totalNewNoticeNum;
  }

  /**
   * Covariant override, so callers get a RelativeLayout without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes yield no LayoutParams; the caller provides them
    // when placing the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the method receives the layout's own root; parent contributes only
    // LayoutParams.
    View root = inflater.inflate(R.layout.titlebar, parent, false);
    // Attaching is done manually; with a null parent and a true flag, addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitlebarBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups run top to bottom and stop at the first miss. If not_disturb_headset were
    // absent, the first six lookups would pass and the seventh would break with id set to
    // R.id.not_disturb_headset. The eight lookups after it would not be checked.
    missingId: {
      id = R.id.action_refresh;
      ImageButton actionRefresh = ViewBindings.findChildViewById(rootView, id);
      if (actionRefresh == null) {
        break missingId;
      }

      id = R.id.back_btn;
      Button backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.back_btn_big;
      Button backBtnBig = ViewBindings.findChildViewById(rootView, id);
      if (backBtnBig == null) {
        break missingId;
      }

      id = R.id.back_str;
      TextView backStr = ViewBindings.findChildViewById(rootView, id);
      if (backStr == null) {
        break missingId;
      }

      id = R.id.new_family_contact;
      TextView newFamilyContact = ViewBindings.findChildViewById(rootView, id);
      if (newFamilyContact == null) {
        break missingId;
      }

      id = R.id.not_disturb;
      ImageView notDisturb = ViewBindings.findChildViewById(rootView, id);
      if (notDisturb == null) {
        break missingId;
      }

      id = R.id.not_disturb_headset;
      ImageView notDisturbHeadset = ViewBindings.findChildViewById(rootView, id);
      if (notDisturbHeadset == null) {
        break missingId;
      }

      id = R.id.right_btn;
      Button rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.sub_title_txt;
      TextView subTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTxt == null) {
        break missingId;
      }

      id = R.id.title_center;
      RelativeLayout titleCenter = ViewBindings.findChildViewById(rootView, id);
      if (titleCenter == null) {
        break missingId;
      }

      id = R.id.title_left;
      LinearLayout titleLeft = ViewBindings.findChildViewById(rootView, id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.title_right;
      LinearLayout titleRight = ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.title_right_tv;
      TextView titleRightTv = ViewBindings.findChildViewById(rootView, id);
      if (titleRightTv == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.total_new_notice_num;
      TextView totalNewNoticeNum = ViewBindings.findChildViewById(rootView, id);
      if (totalNewNoticeNum == null) {
        break missingId;
      }

      // Reached only when all fifteen views are found; the cast then requires a RelativeLayout
      // root.
      return new TitlebarBinding((RelativeLayout) rootView, actionRefresh, backBtn, backBtnBig,
          backStr, newFamilyContact, notDisturb, notDisturbHeadset, rightBtn, subTitleTxt,
          titleCenter, titleLeft, titleRight, titleRightTv, titleTxt, totalNewNoticeNum);
    }
    // getResourceName throws Resources.NotFoundException if id has no entry in rootView's
    // resources; in that case, that exception replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
