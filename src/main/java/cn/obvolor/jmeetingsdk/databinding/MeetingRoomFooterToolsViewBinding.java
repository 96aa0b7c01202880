/*
 * Wraps the meeting_room_footer_tools_view layout in an object that holds a typed, non-null
 * reference to its root RelativeLayout and to fifty views inside it, so callers reach the camera,
 * mic, share, member, chat, invite, setting and more controls without their own lookups. Control
 * runs one way: either inflate overload inflates the layout and hands the root to bind, or a
 * caller passes an already inflated root straight to bind. bind resolves every id in turn and only
 * then calls the private constructor, which stores the views in final fields. Nothing is shared
 * between instances, and the fields never change after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

/**
 * Each field name is the camel-case form of its layout id, for example iv_unread_dot_1 becomes
 * ivUnreadDot1 and meeting_speakOrHand_tv becomes meetingSpeakOrHandTv, so renaming an id in the
 * layout also renames the field that callers use.
 */
public final class MeetingRoomFooterToolsViewBinding implements ViewBinding {
  /**
   * The inflated layout root, typed as RelativeLayout because bind casts the root view to that
   * class; it is exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cameraHint;

  @NonNull
  public final ImageView cameraImg;

  @NonNull
  public final TextView cooperationHint;

  @NonNull
  public final ImageView cooperationImg;

  @NonNull
  public final RelativeLayout cooperationRl;

  /**
   * Typed only as View, so callers can change its visibility or background but have no
   * widget-specific API on it.
   */
  @NonNull
  public final View footToolsViewBg;

  /**
   * Bound to iv_unread_dot_1; it is a separate view from ivUnreadDot2, which is bound to
   * iv_unread_dot_2, and the two can be shown or hidden independently.
   */
  @NonNull
  public final ImageView ivUnreadDot1;

  @NonNull
  public final ImageView ivUnreadDot2;

  @NonNull
  public final View meetingApplyHostLine;

  @NonNull
  public final RelativeLayout meetingApplyHostRl;

  @NonNull
  public final TextView meetingApplyHostTv;

  @NonNull
  public final TextView meetingImChat;

  @NonNull
  public final RelativeLayout meetingImChatRl;

  @NonNull
  public final View meetingInviteLine;

  @NonNull
  public final RelativeLayout meetingInviteRl;

  @NonNull
  public final TextView meetingInviteTv;

  @NonNull
  public final View meetingRaisehandLine;

  @NonNull
  public final RelativeLayout meetingRaisehandRl;

  @NonNull
  public final TextView meetingRaisehandTv;

  @NonNull
  public final TextView meetingRoomParticipatorcount;

  @NonNull
  public final View meetingSettingLine;

  @NonNull
  public final RelativeLayout meetingSettingRl;

  @NonNull
  public final TextView meetingSettingTv;

  /**
   * Bound to the id meeting_speakOrHand_tv, which, unlike most ids here, mixes camel case with
   * underscores; the field name still follows the camel-case rule.
   */
  @NonNull
  public final TextView meetingSpeakOrHandTv;

  @NonNull
  public final View meetingStartSpeakLine;

  @NonNull
  public final RelativeLayout meetingStartSpeakRl;

  @NonNull
  public final TextView meetingStartSpeakTv;

  @NonNull
  public final TextView memberHint;

  @NonNull
  public final ImageView memberImg;

  @NonNull
  public final RelativeLayout memberRl;

  @NonNull
  public final RelativeLayout micChangeRl;

  @NonNull
  public final TextView micHint;

  @NonNull
  public final ImageView micImg;

  @NonNull
  public final ImageView moreImg;

  /**
   * Declared as a LinearLayout, unlike the RelativeLayout containers around it, so the view with
   * id more_ly in the layout must be a LinearLayout or its subclass for bind to succeed.
   */
  @NonNull
  public final LinearLayout moreLy;

  @NonNull
  public final RelativeLayout moreRl;

  @NonNull
  public final TextView raiseHandTv;

  @NonNull
  public final RelativeLayout raiseHandWindow;

  @NonNull
  public final TextView screenShareTv;

  @NonNull
  public final TextView shareHint;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final View shareLineView;

  /**
   * Declared as a ConstraintLayout, so the share_op_layout element in the layout must stay a
   * ConstraintLayout; changing its tag without changing this type makes bind fail with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout shareOpLayout;

  @NonNull
  public final RelativeLayout shareRl;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvUnreadCount;

  @NonNull
  public final RelativeLayout updateUserName;

  @NonNull
  public final View updateUserNameLine;

  @NonNull
  public final RelativeLayout viedoChangeRl;

  @NonNull
  public final TextView whiteShareTv;

  /**
   * Private, so the only way to get an instance is through bind, which calls this constructor only
   * after every lookup returned non-null; that is what makes the NonNull annotations on all fields
   * hold.
   */
  private MeetingRoomFooterToolsViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cameraHint, @NonNull ImageView cameraImg, @NonNull TextView cooperationHint,
      @NonNull ImageView cooperationImg, @NonNull RelativeLayout cooperationRl,
      @NonNull View footToolsViewBg, @NonNull ImageView ivUnreadDot1, @NonNull ImageView ivUnreadDot2,
      @NonNull View meetingApplyHostLine, @NonNull RelativeLayout meetingApplyHostRl,
      @NonNull TextView meetingApplyHostTv, @NonNull TextView meetingImChat,
      @NonNull RelativeLayout meetingImChatRl, @NonNull View meetingInviteLine,
      @NonNull RelativeLayout meetingInviteRl, @NonNull TextView meetingInviteTv,
      @NonNull View meetingRaisehandLine, @NonNull RelativeLayout meetingRaisehandRl,
      @NonNull TextView meetingRaisehandTv, @NonNull TextView meetingRoomParticipatorcount,
      @NonNull View meetingSettingLine, @NonNull RelativeLayout meetingSettingRl,
      @NonNull TextView meetingSettingTv, @NonNull TextView meetingSpeakOrHandTv,
      @NonNull View meetingStartSpeakLine, @NonNull RelativeLayout meetingStartSpeakRl,
      @NonNull TextView meetingStartSpeakTv, @NonNull TextView memberHint,
      @NonNull ImageView memberImg, @NonNull RelativeLayout memberRl,
      @NonNull RelativeLayout micChangeRl, @NonNull TextView micHint, @NonNull ImageView micImg,
      @NonNull ImageView moreImg, @NonNull LinearLayout moreLy, @NonNull RelativeLayout moreRl,
      @NonNull TextView raiseHandTv, @NonNull RelativeLayout raiseHandWindow,
      @NonNull TextView screenShareTv, @NonNull TextView shareHint, @NonNull ImageView shareImg,
      @NonNull View shareLineView, @NonNull ConstraintLayout shareOpLayout,
      @NonNull RelativeLayout shareRl, @NonNull TextView tvMore, @NonNull TextView tvUnreadCount,
      @NonNull RelativeLayout updateUserName, @NonNull View updateUserNameLine,
      @NonNull RelativeLayout viedoChangeRl, @NonNull TextView whiteShareTv) {
    // Each argument is stored as given, in the same order as the parameter list; the argument
    // order at the call in bind must match this list exactly, because many adjacent parameters
    // share a type and a swap would still compile.
    this.rootView = rootView;
    this.cameraHint = cameraHint;
    this.cameraImg = cameraImg;
    this.cooperationHint = cooperationHint;
    this.cooperationImg = cooperationImg;
    this.cooperationRl = cooperationRl;
    this.footToolsViewBg = footToolsViewBg;
    this.ivUnreadDot1 = ivUnreadDot1;
    this.ivUnreadDot2 = ivUnreadDot2;
    this.meetingApplyHostLine = meetingApplyHostLine;
    this.meetingApplyHostRl = meetingApplyHostRl;
    this.meetingApplyHostTv = meetingApplyHostTv;
    this.meetingImChat = meetingImChat;
    this.meetingImChatRl = meetingImChatRl;
    this.meetingInviteLine = meetingInviteLine;
    this.meetingInviteRl = meetingInviteRl;
    this.meetingInviteTv = meetingInviteTv;
    this.meetingRaisehandLine = meetingRaisehandLine;
    this.meetingRaisehandRl = meetingRaisehandRl;
    this.meetingRaisehandTv = meetingRaisehandTv;
    this.meetingRoomParticipatorcount = meetingRoomParticipatorcount;
    this.meetingSettingLine = meetingSettingLine;
    this.meetingSettingRl = meetingSettingRl;
    this.meetingSettingTv = meetingSettingTv;
    this.meetingSpeakOrHandTv = meetingSpeakOrHandTv;
    this.meetingStartSpeakLine = meetingStartSpeakLine;
    this.meetingStartSpeakRl = meetingStartSpeakRl;
    this.meetingStartSpeakTv = meetingStartSpeakTv;
    this.memberHint = memberHint;
    this.memberImg = memberImg;
    this.memberRl = memberRl;
    this.micChangeRl = micChangeRl;
    this.micHint = micHint;
    this.micImg = micImg;
    this.moreImg = moreImg;
    this.moreLy = moreLy;
    this.moreRl = moreRl;
    this.raiseHandTv = raiseHandTv;
    this.raiseHandWindow = raiseHandWindow;
    this.screenShareTv = screenShareTv;
    this.shareHint = shareHint;
    this.shareImg = shareImg;
    this.shareLineView = shareLineView;
    this.shareOpLayout = shareOpLayout;
    this.shareRl = shareRl;
    this.tvMore = tvMore;
    this.tvUnreadCount = tvUnreadCount;
    this.updateUserName = updateUserName;
    this.updateUserNameLine = updateUserNameLine;
    this.viedoChangeRl = viedoChangeRl;
    this.whiteShareTv = whiteShareTv;
  }

  /**
   * Returns the same RelativeLayout instance that was passed to bind, so adding it to a hierarchy
   * or setting it as content shows all the bound views together.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root gets no LayoutParams from a
   * container; the caller must add it somewhere before it is displayed.
   */
  @NonNull
  public static MeetingRoomFooterToolsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Use this overload when the result will live inside a known ViewGroup, so the root gets that
   * group's LayoutParams. Passing attachToParent as true requires a non-null parent, because it is
   * dereferenced directly.
   */
  @NonNull
  public static MeetingRoomFooterToolsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when attachToParent is true, so that inflate returns the
    // layout root itself rather than the parent. Attaching is then done by hand just below, and
    // bind receives the root it expects.
    View root = inflater.inflate(R.layout.meeting_room_footer_tools_view, parent, false);
    // Attaching here, after inflation but before bind, means a bind failure throws after the root
    // has already been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so an inflated layout that lacks any required id fails the same
    // way a manual bind call would.
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere, for example by a fragment or an include. The root
   * must be a RelativeLayout and must contain a view for each of the fifty ids below, each of the
   * declared type, or this method throws instead of returning.
   */
  @NonNull
  public static MeetingRoomFooterToolsViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it. The
    // variable id always holds the id of the last lookup that was attempted, so the error names
    // the first missing view and not a later one.
    missingId: {
      // findChildViewById infers its return type from the variable it is assigned to. If
      // camera_hint exists but is not a TextView, the failure is a ClassCastException at this
      // assignment, not the missing-view exception below.
      id = R.id.camera_hint;
      TextView cameraHint = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id was found under rootView. Lookups stop at the
      // first miss, so if both camera_img and member_img were absent, only camera_img would be
      // reported.
      if (cameraHint == null) {
        break missingId;
      }

      id = R.id.camera_img;
      ImageView cameraImg = ViewBindings.findChildViewById(rootView, id);
      if (cameraImg == null) {
        break missingId;
      }

      id = R.id.cooperation_hint;
      TextView cooperationHint = ViewBindings.findChildViewById(rootView, id);
      if (cooperationHint == null) {
        break missingId;
      }

      id = R.id.cooperation_img;
      ImageView cooperationImg = ViewBindings.findChildViewById(rootView, id);
      if (cooperationImg == null) {
        break missingId;
      }

      id = R.id.cooperation_rl;
      RelativeLayout cooperationRl = ViewBindings.findChildViewById(rootView, id);
      if (cooperationRl == null) {
        break missingId;
      }

      id = R.id.foot_tools_view_bg;
      View footToolsViewBg = ViewBindings.findChildViewById(rootView, id);
      if (footToolsViewBg == null) {
        break missingId;
      }

      // The two unread dots are looked up independently, so the layout must keep both
      // iv_unread_dot_1 and iv_unread_dot_2, even if only one is visible at a time.
      id = R.id.iv_unread_dot_1;
      ImageView ivUnreadDot1 = ViewBindings.findChildViewById(rootView, id);
      if (ivUnreadDot1 == null) {
        break missingId;
      }

      id = R.id.iv_unread_dot_2;
      ImageView ivUnreadDot2 = ViewBindings.findChildViewById(rootView, id);
      if (ivUnreadDot2 == null) {
        break missingId;
      }

      id = R.id.meeting_apply_host_line;
      View meetingApplyHostLine = ViewBindings.findChildViewById(rootView, id);
      if (meetingApplyHostLine == null) {
        break missingId;
      }

      id = R.id.meeting_apply_host_rl;
      RelativeLayout meetingApplyHostRl = ViewBindings.findChildViewById(rootView, id);
      if (meetingApplyHostRl == null) {
        break missingId;
      }

      id = R.id.meeting_apply_host_tv;
      TextView meetingApplyHostTv = ViewBindings.findChildViewById(rootView, id);
      if (meetingApplyHostTv == null) {
        break missingId;
      }

      id = R.id.meeting_im_chat;
      TextView meetingImChat = ViewBindings.findChildViewById(rootView, id);
      if (meetingImChat == null) {
        break missingId;
      }

      id = R.id.meeting_im_chat_rl;
      RelativeLayout meetingImChatRl = ViewBindings.findChildViewById(rootView, id);
      if (meetingImChatRl == null) {
        break missingId;
      }

      id = R.id.meeting_invite_line;
      View meetingInviteLine = ViewBindings.findChildViewById(rootView, id);
      if (meetingInviteLine == null) {
        break missingId;
      }

      id = R.id.meeting_invite_rl;
      RelativeLayout meetingInviteRl = ViewBindings.findChildViewById(rootView, id);
      if (meetingInviteRl == null) {
        break missingId;
      }

      id = R.id.meeting_invite_tv;
      TextView meetingInviteTv = ViewBindings.findChildViewById(rootView, id);
      if (meetingInviteTv == null) {
        break missingId;
      }

      id = R.id.meeting_raisehand_line;
      View meetingRaisehandLine = ViewBindings.findChildViewById(rootView, id);
      if (meetingRaisehandLine == null) {
        break missingId;
      }

      id = R.id.meeting_raisehand_rl;
      RelativeLayout meetingRaisehandRl = ViewBindings.findChildViewById(rootView, id);
      if (meetingRaisehandRl == null) {
        break missingId;
      }

      id = R.id.meeting_raisehand_tv;
      TextView meetingRaisehandTv = ViewBindings.findChildViewById(rootView, id);
      if (meetingRaisehandTv == null) {
        break missingId;
      }

      id = R.id.meeting_room_participatorcount;
      TextView meetingRoomParticipatorcount = ViewBindings.findChildViewById(rootView, id);
      if (meetingRoomParticipatorcount == null) {
        break missingId;
      }

      id = R.id.meeting_setting_line;
      View meetingSettingLine = ViewBindings.findChildViewById(rootView, id);
      if (meetingSettingLine == null) {
        break missingId;
      }

      id = R.id.meeting_setting_rl;
      RelativeLayout meetingSettingRl = ViewBindings.findChildViewById(rootView, id);
      if (meetingSettingRl == null) {
        break missingId;
      }

      id = R.id.meeting_setting_tv;
      TextView meetingSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (meetingSettingTv == null) {
        break missingId;
      }

      // This id keeps its mixed-case spelling, and it must match the layout entry exactly,
      // including the capital letters, or the lookup returns null.
      id = R.id.meeting_speakOrHand_tv;
      TextView meetingSpeakOrHandTv = ViewBindings.findChildViewById(rootView, id);
      if (meetingSpeakOrHandTv == null) {
        break missingId;
      }

      id = R.id.meeting_start_speak_line;
      View meetingStartSpeakLine = ViewBindings.findChildViewById(rootView, id);
      if (meetingStartSpeakLine == null) {
        break missingId;
      }

      id = R.id.meeting_start_speak_rl;
      RelativeLayout meetingStartSpeakRl = ViewBindings.findChildViewById(rootView, id);
      if (meetingStartSpeakRl == null) {
        break missingId;
      }

      id = R.id.meeting_start_speak_tv;
      TextView meetingStartSpeakTv = ViewBindings.findChildViewById(rootView, id);
      if (meetingStartSpeakTv == null) {
        break missingId;
      }

      id = R.id.member_hint;
      TextView memberHint = ViewBindings.findChildViewById(rootView, id);
      if (memberHint == null) {
        break missingId;
      }

      id = R.id.member_img;
      ImageView memberImg = ViewBindings.findChildViewById(rootView, id);
      if (memberImg == null) {
        break missingId;
      }

      id = R.id.member_rl;
      RelativeLayout memberRl = ViewBindings.findChildViewById(rootView, id);
      if (memberRl == null) {
        break missingId;
      }

      id = R.id.mic_change_rl;
      RelativeLayout micChangeRl = ViewBindings.findChildViewById(rootView, id);
      if (micChangeRl == null) {
        break missingId;
      }

      id = R.id.mic_hint;
      TextView micHint = ViewBindings.findChildViewById(rootView, id);
      if (micHint == null) {
        break missingId;
      }

      id = R.id.mic_img;
      ImageView micImg = ViewBindings.findChildViewById(rootView, id);
      if (micImg == null) {
        break missingId;
      }

      id = R.id.more_img;
      ImageView moreImg = ViewBindings.findChildViewById(rootView, id);
      if (moreImg == null) {
        break missingId;
      }

      id = R.id.more_ly;
      LinearLayout moreLy = ViewBindings.findChildViewById(rootView, id);
      if (moreLy == null) {
        break missingId;
      }

      id = R.id.more_rl;
      RelativeLayout moreRl = ViewBindings.findChildViewById(rootView, id);
      if (moreRl == null) {
        break missingId;
      }

      id = R.id.raise_hand_tv;
      TextView raiseHandTv = ViewBindings.findChildViewById(rootView, id);
      if (raiseHandTv == null) {
        break missingId;
      }

      id = R.id.raise_hand_window;
      RelativeLayout raiseHandWindow = ViewBindings.findChildViewById(rootView, id);
      if (raiseHandWindow == null) {
        break missingId;
      }

      id = R.id.screen_share_tv;
      TextView screenShareTv = ViewBindings.findChildViewById(rootView, id);
      if (screenShareTv == null) {
        break missingId;
      }

      id = R.id.share_hint;
      TextView shareHint = ViewBindings.findChildViewById(rootView, id);
      if (shareHint == null) {
        break missingId;
      }

      id = R.id.share_img;
      ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.share_line_view;
      View shareLineView = ViewBindings.findChildViewById(rootView, id);
      if (shareLineView == null) {
        break missingId;
      }

      // The lookup's declared type must match the layout tag. A ConstraintLayout found here
      // passes, but any other ViewGroup under this id makes the assignment throw.
      id = R.id.share_op_layout;
      ConstraintLayout shareOpLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareOpLayout == null) {
        break missingId;
      }

      id = R.id.share_rl;
      RelativeLayout shareRl = ViewBindings.findChildViewById(rootView, id);
      if (shareRl == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_unread_count;
      TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      id = R.id.update_user_name;
      RelativeLayout updateUserName = ViewBindings.findChildViewById(rootView, id);
      if (updateUserName == null) {
        break missingId;
      }

      id = R.id.update_user_name_line;
      View updateUserNameLine = ViewBindings.findChildViewById(rootView, id);
      if (updateUserNameLine == null) {
        break missingId;
      }

      // The id viedo_change_rl is looked up exactly as spelled. Correcting the spelling in only
      // one place, either the layout or here, makes this lookup fail.
      id = R.id.viedo_change_rl;
      RelativeLayout viedoChangeRl = ViewBindings.findChildViewById(rootView, id);
      if (viedoChangeRl == null) {
        break missingId;
      }

      id = R.id.white_share_tv;
      TextView whiteShareTv = ViewBindings.findChildViewById(rootView, id);
      if (whiteShareTv == null) {
        break missingId;
      }

      // Reached only when all fifty lookups succeeded. The cast needs the root itself to be a
      // RelativeLayout, which no id lookup checks, so a root of another type passes every lookup
      // and then fails here with a ClassCastException.
      return new MeetingRoomFooterToolsViewBinding((RelativeLayout) rootView, cameraHint,
          cameraImg, cooperationHint, cooperationImg, cooperationRl, footToolsViewBg,
          ivUnreadDot1, ivUnreadDot2, meetingApplyHostLine, meetingApplyHostRl,
          meetingApplyHostTv, meetingImChat, meetingImChatRl, meetingInviteLine, meetingInviteRl,
          meetingInviteTv, meetingRaisehandLine, meetingRaisehandRl, meetingRaisehandTv,
          meetingRoomParticipatorcount, meetingSettingLine, meetingSettingRl, meetingSettingTv,
          meetingSpeakOrHandTv, meetingStartSpeakLine, meetingStartSpeakRl, meetingStartSpeakTv,
          memberHint, memberImg, memberRl, micChangeRl, micHint, micImg, moreImg, moreLy, moreRl,
          raiseHandTv, raiseHandWindow, screenShareTv, shareHint, shareImg, shareLineView,
          shareOpLayout, shareRl, tvMore, tvUnreadCount, updateUserName, updateUserNameLine,
          viedoChangeRl, whiteShareTv);
    }
    // Runs only after a break out of the block, so id is the id of the failed lookup.
    // getResourceName turns it into its full package:type/entry name, which makes the message
    // readable rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, for example the full name
    // ending in id/camera_img when that view is absent. Callers that catch exceptions around bind
    // see this type, not a custom one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
