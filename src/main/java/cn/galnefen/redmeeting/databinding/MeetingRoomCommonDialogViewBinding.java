/*
 * Wraps an inflated dialog layout rooted in a LinearLayout and exposes three Buttons, two
 * LinearLayout containers and a TextView found under it. inflate hands the view to bind, which
 * resolves the six ids in order. bind constructs the binding only when all six exist; otherwise it
 * throws, naming the first id it could not find. The binding only holds references and sets no
 * text, visibility or listeners on them.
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

/**
 * Inflated binding class for <code>R.layout.meeting_room_common_dialog_view</code>.
 * This class may be used to get type-safe access to views.
 */
public final class MeetingRoomCommonDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCenter;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final LinearLayout llOneButton;

  @NonNull
  public final LinearLayout llTwoButton;

  @NonNull
  public final TextView tvContent;

  /**
   * Private, with bind as its only caller, so every field is non-null once an instance exists.
   */
  private MeetingRoomCommonDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCenter, @NonNull Button btnLeft, @NonNull Button btnRight,
      @NonNull LinearLayout llOneButton, @NonNull LinearLayout llTwoButton,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnCenter = btnCenter;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.llOneButton = llOneButton;
    this.llTwoButton = llTwoButton;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes get no LayoutParams until the caller
   * adds it to a container.
   */
  @NonNull
  public static MeetingRoomCommonDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingRoomCommonDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true, so inflate returns the layout root
    // rather than parent; the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.meeting_room_common_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingRoomCommonDialogViewBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so the code after the labeled block can report which lookup
    // failed.
    int id;
    missingId: {
      id = R.id.btn_center;
      Button btnCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnCenter == null) {
        break missingId;
      }

      id = R.id.btn_left;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      // Lookups run top to bottom. If btn_right were absent, btn_center and btn_left would pass,
      // and the break would leave id as R.id.btn_right; ll_one_button, ll_two_button and
      // tv_content would not be examined.
      id = R.id.ll_one_button;
      LinearLayout llOneButton = ViewBindings.findChildViewById(rootView, id);
      if (llOneButton == null) {
        break missingId;
      }

      id = R.id.ll_two_button;
      LinearLayout llTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (llTwoButton == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new MeetingRoomCommonDialogViewBinding((LinearLayout) rootView, btnCenter, btnLeft,
          btnRight, llOneButton, llTwoButton, tvContent);
    }
    // Reached only through a break; a NullPointerException carrying the resource name of the
    // missing id is thrown instead of storing a null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
