/*
 * Binds the portrait invite menu layout, a FrameLayout root, to twenty typed child views. These
 * are the eighteen that MeetingRoomMenuInviteViewBinding binds, plus an ImageView under iv_back
 * and a RelativeLayout under rl_title. inflate hands the inflated root to bind, which looks the
 * ids up in alphabetical order, throws on the first missing one, and otherwise calls the private
 * constructor with all twenty. Since construction follows only a fully successful lookup, every
 * public field is non-null. bind here rejects a view tree that has the eighteen shared ids but
 * lacks iv_back or rl_title.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

public final class MeetingRoomMenuInviteViewPortraitBinding implements ViewBinding {
  /**
   * Private, and typed FrameLayout to match the cast in bind; it is reached through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The public view fields are final and assigned once, and bind makes sure each is non-null
   * before the constructor runs.
   */
  @NonNull
  public final Button hideViewBtn;

  /**
   * One of the two fields that MeetingRoomMenuInviteViewBinding lacks. iv_back must be an
   * ImageView in the layout, or bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView ivBack;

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

  /**
   * The other extra field. rl_title must be a RelativeLayout, like rl_meeting_pwd.
   */
  @NonNull
  public final RelativeLayout rlTitle;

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
   * Parameters follow bind's lookup order, with ivBack second and rlTitle after rlMeetingPwd.
   * Since many neighbours share the TextView type, a reordering here that is not mirrored in bind
   * would still compile and assign views to the wrong fields.
   */
  private MeetingRoomMenuInviteViewPortraitBinding(@NonNull FrameLayout rootView,
      @NonNull Button hideViewBtn, @NonNull ImageView ivBack,
      @NonNull TextView meetingInviteBeginTimeTv, @NonNull TextView meetingInviteContactTv,
      @NonNull TextView meetingInviteMeetingNumTv, @NonNull TextView meetingInviteSmsTv,
      @NonNull TextView meetingInviteTitleTv, @NonNull TextView meetingInviteTopicTv,
      @NonNull TextView meetingInviteWechatTv, @NonNull RelativeLayout rlMeetingPwd,
      @NonNull RelativeLayout rlTitle, @NonNull LinearLayout shareContactLy,
      @NonNull TextView shareMeetingidTv, @NonNull TextView shareMeettingpwdTv,
      @NonNull LinearLayout shareQqLy, @NonNull LinearLayout shareSmLy,
      @NonNull TextView shareStarttimeTv, @NonNull TextView shareTitleTv,
      @NonNull TextView shareTopicTv, @NonNull LinearLayout shareWxLy) {
    this.rootView = rootView;
    this.hideViewBtn = hideViewBtn;
    this.ivBack = ivBack;
    this.meetingInviteBeginTimeTv = meetingInviteBeginTimeTv;
    this.meetingInviteContactTv = meetingInviteContactTv;
    this.meetingInviteMeetingNumTv = meetingInviteMeetingNumTv;
    this.meetingInviteSmsTv = meetingInviteSmsTv;
    this.meetingInviteTitleTv = meetingInviteTitleTv;
    this.meetingInviteTopicTv = meetingInviteTopicTv;
    this.meetingInviteWechatTv = meetingInviteWechatTv;
    this.rlMeetingPwd = rlMeetingPwd;
    this.rlTitle = rlTitle;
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
  public static MeetingRoomMenuInviteViewPortraitBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container and leaves attaching to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingRoomMenuInviteViewPortraitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so layout params are generated for parent while the
    // view stays detached, and the addView below attaches it exactly once. If attachToParent is
    // true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.meeting_room_menu_invite_view_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // An attached root is checked exactly like a detached one. If bind throws here, the view has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static MeetingRoomMenuInviteViewPortraitBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the exception.
    int id;
    missingId: {
      // The fixed lookup order decides which id is reported. A view tree missing both iv_back and
      // rl_title fails on iv_back, the second lookup, before rl_title is tried.
      id = R.id.hide_view_btn;
      // The generic lookup result is cast on assignment, so a view under hide_view_btn that is not
      // a Button throws ClassCastException rather than reaching the null check.
      Button hideViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (hideViewBtn == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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
      RelativeLayout rlMeetingPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlMeetingPwd == null) {
        break missingId;
      }

      // This is searched after rl_meeting_pwd, so a tree missing both reports rl_meeting_pwd.
      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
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

      // Reached only once all twenty lookups succeed. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new MeetingRoomMenuInviteViewPortraitBinding((FrameLayout) rootView, hideViewBtn,
          ivBack, meetingInviteBeginTimeTv, meetingInviteContactTv, meetingInviteMeetingNumTv,
          meetingInviteSmsTv, meetingInviteTitleTv, meetingInviteTopicTv, meetingInviteWechatTv,
          rlMeetingPwd, rlTitle, shareContactLy, shareMeetingidTv, shareMeettingpwdTv, shareQqLy,
          shareSmLy, shareStarttimeTv, shareTitleTv, shareTopicTv, shareWxLy);
    }
    // id still holds the last attempted lookup, the one that returned null, and getResourceName
    // turns it into the package-qualified resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
