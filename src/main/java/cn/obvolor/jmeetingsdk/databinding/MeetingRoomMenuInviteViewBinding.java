/*
 * Binds the invite menu layout, a FrameLayout root, to eighteen typed child views: one Button,
 * twelve TextViews, one RelativeLayout and four LinearLayouts. Both inflate overloads end in bind,
 * which walks the ids in alphabetical order, stops at the first one not found, and otherwise
 * passes all eighteen views to the private constructor. Construction happens only after every
 * lookup succeeds, so each public field of an instance is non-null. The same checks apply when
 * bind is called directly on a view inflated elsewhere.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

public final class MeetingRoomMenuInviteViewBinding implements ViewBinding {
  /**
   * Private and typed FrameLayout, matching the cast done in bind, and exposed only through
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field below is final and set once by the constructor. None is ever null,
   * because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final Button hideViewBtn;

  @NonNull
  public final TextView meetingInviteBeginTimeTv;

  @NonNull
  public final TextView meetingInviteContactTv;

  @NonNull
  public final TextView meetingInviteMeetingNumTv;

  @NonNull
  public final TextView meetingInviteSmsTv;

  @NonNull
  public final TextView meetingInviteTitleTv;

  @NonNull
  public final TextView meetingInviteTopicTv;

  @NonNull
  public final TextView meetingInviteWechatTv;

  @NonNull
  public final RelativeLayout rlMeetingPwd;

  @NonNull
  public final LinearLayout shareContactLy;

  @NonNull
  public final TextView shareMeetingidTv;

  @NonNull
  public final TextView shareMeettingpwdTv;

  @NonNull
  public final LinearLayout shareQqLy;

  @NonNull
  public final LinearLayout shareSmLy;

  @NonNull
  public final TextView shareStarttimeTv;

  @NonNull
  public final TextView shareTitleTv;

  @NonNull
  public final TextView shareTopicTv;

  @NonNull
  public final LinearLayout shareWxLy;

  /**
   * Takes the eighteen views in the same order bind found them and does no checking of its own,
   * relying on bind for the non-null guarantee. If the parameters are reordered, the argument list
   * in bind must be changed to match, because neighbours of the same type, such as the TextViews,
   * would otherwise swap without a compile error.
   */
  private MeetingRoomMenuInviteViewBinding(@NonNull FrameLayout rootView,
      @NonNull Button hideViewBtn, @NonNull TextView meetingInviteBeginTimeTv,
      @NonNull TextView meetingInviteContactTv, @NonNull TextView meetingInviteMeetingNumTv,
      @NonNull TextView meetingInviteSmsTv, @NonNull TextView meetingInviteTitleTv,
      @NonNull TextView meetingInviteTopicTv, @NonNull TextView meetingInviteWechatTv,
      @NonNull RelativeLayout rlMeetingPwd, @NonNull LinearLayout shareContactLy,
      @NonNull TextView shareMeetingidTv, @NonNull TextView shareMeettingpwdTv,
      @NonNull LinearLayout shareQqLy, @NonNull LinearLayout shareSmLy,
      @NonNull TextView shareStarttimeTv, @NonNull TextView shareTitleTv,
      @NonNull TextView shareTopicTv, @NonNull LinearLayout shareWxLy) {
    this.rootView = rootView;
    this.hideViewBtn = hideViewBtn;
    this.meetingInviteBeginTimeTv = meetingInviteBeginTimeTv;
    this.meetingInviteContactTv = meetingInviteContactTv;
    this.meetingInviteMeetingNumTv = meetingInviteMeetingNumTv;
    this.meetingInviteSmsTv = meetingInviteSmsTv;
    this.meetingInviteTitleTv = meetingInviteTitleTv;
    this.meetingInviteTopicTv = meetingInviteTopicTv;
    this.meetingInviteWechatTv = meetingInviteWechatTv;
    this.rlMeetingPwd = rlMeetingPwd;
    this.shareContactLy = shareContactLy;
    this.shareMeetingidTv = shareMeetingidTv;
    this.shareMeettingpwdTv = shareMeettingpwdTv;
    this.shareQqLy = shareQqLy;
    this.shareSmLy = shareSmLy;
    this.shareStarttimeTv = shareStarttimeTv;
    this.shareTitleTv = shareTitleTv;
    this.shareTopicTv = shareTopicTv;
    this.shareWxLy = shareWxLy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingRoomMenuInviteViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingRoomMenuInviteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // without adding the view, so the addView below attaches it once. If attachToParent is true
    // and parent is null, this throws NullPointerException there.
    View root = inflater.inflate(R.layout.meeting_room_menu_invite_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths reach bind with the same root. Because addView runs first, a bind failure leaves
    // the view already added to parent.
    return bind(root);
  }

  @NonNull
  public static MeetingRoomMenuInviteViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the exception.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several ids are missing only the earliest is
      // reported. For example, a layout lacking both share_qq_ly and share_wx_ly fails naming
      // share_qq_ly.
      id = R.id.hide_view_btn;
      // The generic result is cast on assignment, so a view with this id that is not a Button
      // throws ClassCastException here instead of reaching the null check.
      Button hideViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (hideViewBtn == null) {
        break missingId;
      }

      id = R.id.meeting_invite_begin_time_tv;
      TextView meetingInviteBeginTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (meetingInviteBeginTimeTv == null) {
        break missingId;
      }

      id = R.id.meeting_invite_contact_tv;
      TextView meetingInviteContactTv = ViewBindings.findChildViewById(rootView, id);
      if (meetingInviteContactTv == null) {
        break missingId;
      }

      id = R.id.meeting_invite_meeting_num_tv;
      TextView meetingInviteMeetingNumTv = ViewBindings.findChildViewById(rootView, id);
      if (meetingInviteMeetingNumTv == null) {
        break missingId;
      }

      id = R.id.meeting_invite_sms_tv;
      TextView meetingInviteSmsTv = ViewBindings.findChildViewById(rootView, id);
      if (meetingInviteSmsTv == null) {
        break missingId;
      }

      id = R.id.meeting_invite_title_tv;
      TextView meetingInviteTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (meetingInviteTitleTv == null) {
        break missingId;
      }

      id = R.id.meeting_invite_topic_tv;
      TextView meetingInviteTopicTv = ViewBindings.findChildViewById(rootView, id);
      if (meetingInviteTopicTv == null) {
        break missingId;
      }

      id = R.id.meeting_invite_wechat_tv;
      TextView meetingInviteWechatTv = ViewBindings.findChildViewById(rootView, id);
      if (meetingInviteWechatTv == null) {
        break missingId;
      }

      id = R.id.rl_meeting_pwd;
      // The same cast rule holds for every lookup: rl_meeting_pwd must be a RelativeLayout in the
      // layout, and each share_*_ly id must be a LinearLayout.
      RelativeLayout rlMeetingPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlMeetingPwd == null) {
        break missingId;
      }

      id = R.id.share_contact_ly;
      LinearLayout shareContactLy = ViewBindings.findChildViewById(rootView, id);
      if (shareContactLy == null) {
        break missingId;
      }

      id = R.id.share_meetingid_tv;
      TextView shareMeetingidTv = ViewBindings.findChildViewById(rootView, id);
      if (shareMeetingidTv == null) {
        break missingId;
      }

      id = R.id.share_meettingpwd_tv;
      TextView shareMeettingpwdTv = ViewBindings.findChildViewById(rootView, id);
      if (shareMeettingpwdTv == null) {
        break missingId;
      }

      id = R.id.share_qq_ly;
      LinearLayout shareQqLy = ViewBindings.findChildViewById(rootView, id);
      if (shareQqLy == null) {
        break missingId;
      }

      id = R.id.share_sm_ly;
      LinearLayout shareSmLy = ViewBindings.findChildViewById(rootView, id);
      if (shareSmLy == null) {
        break missingId;
      }

      id = R.id.share_starttime_tv;
      TextView shareStarttimeTv = ViewBindings.findChildViewById(rootView, id);
      if (shareStarttimeTv == null) {
        break missingId;
      }

      id = R.id.share_title_tv;
      TextView shareTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTitleTv == null) {
        break missingId;
      }

      id = R.id.share_topic_tv;
      TextView shareTopicTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTopicTv == null) {
        break missingId;
      }

      id = R.id.share_wx_ly;
      LinearLayout shareWxLy = ViewBindings.findChildViewById(rootView, id);
      if (shareWxLy == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The FrameLayout cast throws
      // ClassCastException if the root is not a FrameLayout.
      return new MeetingRoomMenuInviteViewBinding((FrameLayout) rootView, hideViewBtn,
          meetingInviteBeginTimeTv, meetingInviteContactTv, meetingInviteMeetingNumTv,
          meetingInviteSmsTv, meetingInviteTitleTv, meetingInviteTopicTv, meetingInviteWechatTv,
          rlMeetingPwd, shareContactLy, shareMeetingidTv, shareMeettingpwdTv, shareQqLy, shareSmLy,
          shareStarttimeTv, shareTitleTv, shareTopicTv, shareWxLy);
    }
    // id still holds the value of the failed lookup, and getResourceName turns it into its
    // package-qualified name, for example the full name of share_sm_ly when only that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
