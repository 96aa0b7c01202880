/*
 * Binds the participant-list layout R.layout.meeting_room_participator_list_view to typed fields
 * so callers reach its widgets without repeated findViewById calls. inflate builds the view tree,
 * then calls bind, which looks up twenty-three required child views by ID and passes them with the
 * root to the private constructor. bind can also be called on its own for a tree that was inflated
 * elsewhere. A tree that lacks any listed ID, or whose root is not a RelativeLayout, produces no
 * binding and throws instead.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

/**
 * Every view reference is final and set once in the constructor, so a binding stays tied to the
 * tree it was built from; re-inflating needs a new binding object.
 */
public final class MeetingRoomParticipatorListViewBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as the RelativeLayout that bind casts the root
   * to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAllMute;

  @NonNull
  public final Button btnHandsOperation;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final Button hideViewBtn;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivMasterFlag;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llOperationView;

  @NonNull
  public final ListView lvParticipators;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlMasterOperationView;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final RelativeLayout rlSearchView;

  /**
   * Typed as LinearLayout even though its name starts with rl, so casting it to RelativeLayout
   * would fail.
   */
  @NonNull
  public final LinearLayout rlTitle;

  @NonNull
  public final TextView tvCancelSearch;

  @NonNull
  public final TextView tvChengyuan;

  @NonNull
  public final TextView tvMeetingLockTip;

  @NonNull
  public final TextView tvNoSearchResult;

  @NonNull
  public final TextView tvParticipatorNumber;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind is the only way in, which means every argument has already been found in
   * the tree; the constructor only stores the references.
   */
  private MeetingRoomParticipatorListViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAllMute, @NonNull Button btnHandsOperation, @NonNull EditText etSearch,
      @NonNull Button hideViewBtn, @NonNull ImageView ivBack, @NonNull ImageView ivDelete,
      @NonNull ImageView ivLoading, @NonNull ImageView ivMasterFlag, @NonNull ImageView ivMore,
      @NonNull ImageView ivSearch, @NonNull LinearLayout llOperationView,
      @NonNull ListView lvParticipators, @NonNull RelativeLayout rlLoading,
      @NonNull RelativeLayout rlMasterOperationView, @NonNull RelativeLayout rlMore,
      @NonNull RelativeLayout rlSearchView, @NonNull LinearLayout rlTitle,
      @NonNull TextView tvCancelSearch, @NonNull TextView tvChengyuan,
      @NonNull TextView tvMeetingLockTip, @NonNull TextView tvNoSearchResult,
      @NonNull TextView tvParticipatorNumber, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAllMute = btnAllMute;
    this.btnHandsOperation = btnHandsOperation;
    this.etSearch = etSearch;
    this.hideViewBtn = hideViewBtn;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivLoading = ivLoading;
    this.ivMasterFlag = ivMasterFlag;
    this.ivMore = ivMore;
    this.ivSearch = ivSearch;
    this.llOperationView = llOperationView;
    this.lvParticipators = lvParticipators;
    this.rlLoading = rlLoading;
    this.rlMasterOperationView = rlMasterOperationView;
    this.rlMore = rlMore;
    this.rlSearchView = rlSearchView;
    this.rlTitle = rlTitle;
    this.tvCancelSearch = tvCancelSearch;
    this.tvChengyuan = tvChengyuan;
    this.tvMeetingLockTip = tvMeetingLockTip;
    this.tvNoSearchResult = tvNoSearchResult;
    this.tvParticipatorNumber = tvParticipatorNumber;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root instance on every call; this is the view to attach to a window or
   * container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no layout params from a parent and is not attached, so the
   * caller must add it to a hierarchy.
   */
  @NonNull
  public static MeetingRoomParticipatorListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may only be true when parent is non-null, because a true flag leads to
   * parent.addView.
   */
  @NonNull
  public static MeetingRoomParticipatorListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params for the root from it, but attach is
    // always false. Attaching is done by addView below, so the inflater returns the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.meeting_room_participator_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach; bind does not depend on whether the root has a parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing ID in lookup order. Throws
   * ClassCastException if rootView is not a RelativeLayout, because the constructor call casts it.
   */
  @NonNull
  public static MeetingRoomParticipatorListViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    // Any lookup that returns null breaks out of this block and skips the return, so the code
    // after the block runs only on failure. Example: if iv_back is absent, id equals R.id.iv_back
    // at the break and the message names that resource.
    missingId: {
      id = R.id.btn_all_mute;
      // ViewBindings.findChildViewById searches the children of rootView and their subtrees, and
      // returns null when none has the ID. The result is assigned to the declared type without a
      // check, so a view of another class under this ID fails with ClassCastException.
      Button btnAllMute = ViewBindings.findChildViewById(rootView, id);
      if (btnAllMute == null) {
        break missingId;
      }

      id = R.id.btn_hands_operation;
      Button btnHandsOperation = ViewBindings.findChildViewById(rootView, id);
      if (btnHandsOperation == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.hide_view_btn;
      Button hideViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (hideViewBtn == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_master_flag;
      ImageView ivMasterFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivMasterFlag == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_operation_view;
      LinearLayout llOperationView = ViewBindings.findChildViewById(rootView, id);
      if (llOperationView == null) {
        break missingId;
      }

      id = R.id.lv_participators;
      ListView lvParticipators = ViewBindings.findChildViewById(rootView, id);
      if (lvParticipators == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.rl_master_operation_view;
      RelativeLayout rlMasterOperationView = ViewBindings.findChildViewById(rootView, id);
      if (rlMasterOperationView == null) {
        break missingId;
      }

      id = R.id.rl_more;
      RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.rl_search_view;
      RelativeLayout rlSearchView = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      LinearLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel_search;
      TextView tvCancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSearch == null) {
        break missingId;
      }

      id = R.id.tv_chengyuan;
      TextView tvChengyuan = ViewBindings.findChildViewById(rootView, id);
      if (tvChengyuan == null) {
        break missingId;
      }

      id = R.id.tv_meeting_lock_tip;
      TextView tvMeetingLockTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingLockTip == null) {
        break missingId;
      }

      id = R.id.tv_no_search_result;
      TextView tvNoSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSearchResult == null) {
        break missingId;
      }

      id = R.id.tv_participator_number;
      TextView tvParticipatorNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipatorNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups found a view, so every field is non-null as its
      // annotation states.
      return new MeetingRoomParticipatorListViewBinding((RelativeLayout) rootView, btnAllMute,
          btnHandsOperation, etSearch, hideViewBtn, ivBack, ivDelete, ivLoading, ivMasterFlag,
          ivMore, ivSearch, llOperationView, lvParticipators, rlLoading, rlMasterOperationView,
          rlMore, rlSearchView, rlTitle, tvCancelSearch, tvChengyuan, tvMeetingLockTip,
          tvNoSearchResult, tvParticipatorNumber, tvTitle);
    }
    // Converts the numeric ID into its full resource name in package:type/entry form so the
    // failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout that lacks a required view; nothing here catches it, so the exception
    // reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
