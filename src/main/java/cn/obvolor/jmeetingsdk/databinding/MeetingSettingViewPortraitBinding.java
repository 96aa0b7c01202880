/*
 * Gives callers a typed, non-null reference to each id-bearing view of the
 * meeting_setting_view_portrait layout, so they don't look views up by id themselves. Both inflate
 * overloads build the view tree from that layout resource and pass its root to bind. bind resolves
 * every required id beneath the root in a fixed order and calls the private constructor only after
 * every lookup has succeeded. If any id is absent, bind throws before an object exists, so an
 * instance never holds a partial set of views. All fields are final, so a binding never changes
 * after construction.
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

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The root is typed as
 * FrameLayout because bind casts the supplied view to that class.
 */
public final class MeetingSettingViewPortraitBinding implements ViewBinding {
  /**
   * The root of the bound tree is the same object that was passed into bind, not a looked-up
   * child. It is private and reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView allowChatIcon;

  @NonNull
  public final RelativeLayout allowChatLayout;

  @NonNull
  public final TextView allowChatTv;

  @NonNull
  public final ImageView allowTheMuteIcon;

  @NonNull
  public final RelativeLayout allowTheMuteLayout;

  @NonNull
  public final TextView allowTheMuteTv;

  @NonNull
  public final Button hideViewBtn;

  @NonNull
  public final RelativeLayout hostPwdRl;

  @NonNull
  public final TextView hostPwdTv;

  @NonNull
  public final TextView hostPwdTvTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout meetingEncryptLayout;

  @NonNull
  public final RelativeLayout meetingImLayout;

  @NonNull
  public final RelativeLayout meetingLockLayout;

  @NonNull
  public final TextView meetingLockTv;

  @NonNull
  public final LinearLayout meetingMenuSetLl;

  @NonNull
  public final RelativeLayout meetingModeLayout;

  @NonNull
  public final TextView meetingModeTv;

  @NonNull
  public final TextView meetingPwdHintTv;

  @NonNull
  public final TextView meetingPwdTv;

  @NonNull
  public final ImageView meetingRoomMenuMainViewEncryptIv;

  @NonNull
  public final ImageView meetingRoomMenuMainViewImIv;

  @NonNull
  public final Button meetingRoomMenuMainViewMeetingInfoBtn;

  @NonNull
  public final ImageView meetingRoomMenuMainViewSetLockIcon;

  @NonNull
  public final ImageView meetingRoomMenuMainViewSetTypeIcon;

  @NonNull
  public final TextView meetingSettingModeTv;

  @NonNull
  public final TextView meetingSettingTitleTv;

  @NonNull
  public final ImageView nextImg;

  @NonNull
  public final RelativeLayout qosInfoContainer;

  /**
   * Typed as a plain View, so whatever widget class carries right_line_view in the layout is
   * accepted, and callers get only the View API on it.
   */
  @NonNull
  public final View rightLineView;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Only bind calls this constructor, and only once every lookup has returned non-null; that is
   * what makes the NonNull annotations on the public fields hold. A view added to the layout needs
   * a parameter, a field, an assignment and a matching lookup in bind, all kept in step.
   */
  private MeetingSettingViewPortraitBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView allowChatIcon, @NonNull RelativeLayout allowChatLayout,
      @NonNull TextView allowChatTv, @NonNull ImageView allowTheMuteIcon,
      @NonNull RelativeLayout allowTheMuteLayout, @NonNull TextView allowTheMuteTv,
      @NonNull Button hideViewBtn, @NonNull RelativeLayout hostPwdRl, @NonNull TextView hostPwdTv,
      @NonNull TextView hostPwdTvTitle, @NonNull ImageView ivBack,
      @NonNull RelativeLayout meetingEncryptLayout, @NonNull RelativeLayout meetingImLayout,
      @NonNull RelativeLayout meetingLockLayout, @NonNull TextView meetingLockTv,
      @NonNull LinearLayout meetingMenuSetLl, @NonNull RelativeLayout meetingModeLayout,
      @NonNull TextView meetingModeTv, @NonNull TextView meetingPwdHintTv,
      @NonNull TextView meetingPwdTv, @NonNull ImageView meetingRoomMenuMainViewEncryptIv,
      @NonNull ImageView meetingRoomMenuMainViewImIv,
      @NonNull Button meetingRoomMenuMainViewMeetingInfoBtn,
      @NonNull ImageView meetingRoomMenuMainViewSetLockIcon,
      @NonNull ImageView meetingRoomMenuMainViewSetTypeIcon, @NonNull TextView meetingSettingModeTv,
      @NonNull TextView meetingSettingTitleTv, @NonNull ImageView nextImg,
      @NonNull RelativeLayout qosInfoContainer, @NonNull View rightLineView,
      @NonNull RelativeLayout rlTitle) {
    this.rootView = rootView;
    this.allowChatIcon = allowChatIcon;
    this.allowChatLayout = allowChatLayout;
    this.allowChatTv = allowChatTv;
    this.allowTheMuteIcon = allowTheMuteIcon;
    this.allowTheMuteLayout = allowTheMuteLayout;
    this.allowTheMuteTv = allowTheMuteTv;
    this.hideViewBtn = hideViewBtn;
    this.hostPwdRl = hostPwdRl;
    this.hostPwdTv = hostPwdTv;
    this.hostPwdTvTitle = hostPwdTvTitle;
    this.ivBack = ivBack;
    this.meetingEncryptLayout = meetingEncryptLayout;
    this.meetingImLayout = meetingImLayout;
    this.meetingLockLayout = meetingLockLayout;
    this.meetingLockTv = meetingLockTv;
    this.meetingMenuSetLl = meetingMenuSetLl;
    this.meetingModeLayout = meetingModeLayout;
    this.meetingModeTv = meetingModeTv;
    this.meetingPwdHintTv = meetingPwdHintTv;
    this.meetingPwdTv = meetingPwdTv;
    this.meetingRoomMenuMainViewEncryptIv = meetingRoomMenuMainViewEncryptIv;
    this.meetingRoomMenuMainViewImIv = meetingRoomMenuMainViewImIv;
    this.meetingRoomMenuMainViewMeetingInfoBtn = meetingRoomMenuMainViewMeetingInfoBtn;
    this.meetingRoomMenuMainViewSetLockIcon = meetingRoomMenuMainViewSetLockIcon;
    this.meetingRoomMenuMainViewSetTypeIcon = meetingRoomMenuMainViewSetTypeIcon;
    this.meetingSettingModeTv = meetingSettingModeTv;
    this.meetingSettingTitleTv = meetingSettingTitleTv;
    this.nextImg = nextImg;
    this.qosInfoContainer = qosInfoContainer;
    this.rightLineView = rightLineView;
    this.rlTitle = rlTitle;
  }

  /**
   * Returns exactly the view handed to bind, so for an inflated binding it is the top of the
   * inflated layout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container. The caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static MeetingSettingViewPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   * A null parent is accepted only when attachToParent is false.
   */
  @NonNull
  public static MeetingSettingViewPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout parameters from the
    // parent while still returning the layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.meeting_setting_view_portrait, parent, false);
    // Attaching by hand after inflation keeps the value handed to bind as the layout root
    // whichever way the flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout lacking any required id fails the same way whether
    // it was inflated here or bound to an existing view.
    return bind(root);
  }

  /**
   * Can also be called on a view inflated elsewhere. The view must be a FrameLayout and contain
   * every required id, otherwise this method throws.
   */
  @NonNull
  public static MeetingSettingViewPortraitBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup being tried, so that after a break it still names the view that
    // was not found.
    int id;
    // The labeled block acts as a single failure exit. Each failed lookup breaks to the error code
    // after the block, and the success path returns from inside it, so that code runs only on a
    // miss.
    missingId: {
      id = R.id.allow_chat_icon;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when the id
      // isn't found. Its generic return type removes the need for an explicit cast here, but a
      // view of the wrong class still fails at the assignment.
      ImageView allowChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (allowChatIcon == null) {
        break missingId;
      }

      id = R.id.allow_chat_layout;
      RelativeLayout allowChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (allowChatLayout == null) {
        break missingId;
      }

      id = R.id.allow_chat_tv;
      TextView allowChatTv = ViewBindings.findChildViewById(rootView, id);
      if (allowChatTv == null) {
        break missingId;
      }

      id = R.id.allow_the_mute_icon;
      ImageView allowTheMuteIcon = ViewBindings.findChildViewById(rootView, id);
      if (allowTheMuteIcon == null) {
        break missingId;
      }

      id = R.id.allow_the_mute_layout;
      RelativeLayout allowTheMuteLayout = ViewBindings.findChildViewById(rootView, id);
      if (allowTheMuteLayout == null) {
        break missingId;
      }

      id = R.id.allow_the_mute_tv;
      TextView allowTheMuteTv = ViewBindings.findChildViewById(rootView, id);
      if (allowTheMuteTv == null) {
        break missingId;
      }

      id = R.id.hide_view_btn;
      Button hideViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (hideViewBtn == null) {
        break missingId;
      }

      id = R.id.host_pwd_rl;
      RelativeLayout hostPwdRl = ViewBindings.findChildViewById(rootView, id);
      if (hostPwdRl == null) {
        break missingId;
      }

      id = R.id.host_pwd_tv;
      TextView hostPwdTv = ViewBindings.findChildViewById(rootView, id);
      if (hostPwdTv == null) {
        break missingId;
      }

      id = R.id.host_pwd_tv_title;
      TextView hostPwdTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (hostPwdTvTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.meeting_encrypt_layout;
      RelativeLayout meetingEncryptLayout = ViewBindings.findChildViewById(rootView, id);
      if (meetingEncryptLayout == null) {
        break missingId;
      }

      id = R.id.meeting_im_layout;
      RelativeLayout meetingImLayout = ViewBindings.findChildViewById(rootView, id);
      if (meetingImLayout == null) {
        break missingId;
      }

      id = R.id.meeting_lock_layout;
      RelativeLayout meetingLockLayout = ViewBindings.findChildViewById(rootView, id);
      if (meetingLockLayout == null) {
        break missingId;
      }

      id = R.id.meeting_lock_tv;
      TextView meetingLockTv = ViewBindings.findChildViewById(rootView, id);
      if (meetingLockTv == null) {
        break missingId;
      }

      // meeting_menu_set_ll must be a LinearLayout in the layout. A view of another class with
      // this id gives a ClassCastException instead of the missing-id error below.
      id = R.id.meeting_menu_set_ll;
      LinearLayout meetingMenuSetLl = ViewBindings.findChildViewById(rootView, id);
      if (meetingMenuSetLl == null) {
        break missingId;
      }

      id = R.id.meeting_mode_layout;
      RelativeLayout meetingModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (meetingModeLayout == null) {
        break missingId;
      }

      id = R.id.meeting_mode_tv;
      TextView meetingModeTv = ViewBindings.findChildViewById(rootView, id);
      if (meetingModeTv == null) {
        break missingId;
      }

      id = R.id.meeting_pwd_hint_tv;
      TextView meetingPwdHintTv = ViewBindings.findChildViewById(rootView, id);
      if (meetingPwdHintTv == null) {
        break missingId;
      }

      id = R.id.meeting_pwd_tv;
      TextView meetingPwdTv = ViewBindings.findChildViewById(rootView, id);
      if (meetingPwdTv == null) {
        break missingId;
      }

      id = R.id.meeting_room_menu_main_view_encrypt_iv;
      ImageView meetingRoomMenuMainViewEncryptIv = ViewBindings.findChildViewById(rootView, id);
      if (meetingRoomMenuMainViewEncryptIv == null) {
        break missingId;
      }

      id = R.id.meeting_room_menu_main_view_im_iv;
      ImageView meetingRoomMenuMainViewImIv = ViewBindings.findChildViewById(rootView, id);
      if (meetingRoomMenuMainViewImIv == null) {
        break missingId;
      }

      id = R.id.meeting_room_menu_main_view_meeting_info_btn;
      Button meetingRoomMenuMainViewMeetingInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (meetingRoomMenuMainViewMeetingInfoBtn == null) {
        break missingId;
      }

      id = R.id.meeting_room_menu_main_view_set_lock_icon;
      ImageView meetingRoomMenuMainViewSetLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (meetingRoomMenuMainViewSetLockIcon == null) {
        break missingId;
      }

      id = R.id.meeting_room_menu_main_view_set_type_icon;
      ImageView meetingRoomMenuMainViewSetTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (meetingRoomMenuMainViewSetTypeIcon == null) {
        break missingId;
      }

      id = R.id.meeting_setting_mode_tv;
      TextView meetingSettingModeTv = ViewBindings.findChildViewById(rootView, id);
      if (meetingSettingModeTv == null) {
        break missingId;
      }

      id = R.id.meeting_setting_title_tv;
      TextView meetingSettingTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (meetingSettingTitleTv == null) {
        break missingId;
      }

      id = R.id.next_img;
      ImageView nextImg = ViewBindings.findChildViewById(rootView, id);
      if (nextImg == null) {
        break missingId;
      }

      id = R.id.qos_info_container;
      RelativeLayout qosInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (qosInfoContainer == null) {
        break missingId;
      }

      id = R.id.right_line_view;
      // Looked up as View, so this id can never cause a cast failure. It can still fail the null
      // check.
      View rightLineView = ViewBindings.findChildViewById(rootView, id);
      if (rightLineView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // Reached only after all 31 lookups succeeded. The cast to FrameLayout happens last, so a
      // root of another class throws ClassCastException only after every child was found.
      return new MeetingSettingViewPortraitBinding((FrameLayout) rootView, allowChatIcon,
          allowChatLayout, allowChatTv, allowTheMuteIcon, allowTheMuteLayout, allowTheMuteTv,
          hideViewBtn, hostPwdRl, hostPwdTv, hostPwdTvTitle, ivBack, meetingEncryptLayout,
          meetingImLayout, meetingLockLayout, meetingLockTv, meetingMenuSetLl, meetingModeLayout,
          meetingModeTv, meetingPwdHintTv, meetingPwdTv, meetingRoomMenuMainViewEncryptIv,
          meetingRoomMenuMainViewImIv, meetingRoomMenuMainViewMeetingInfoBtn,
          meetingRoomMenuMainViewSetLockIcon, meetingRoomMenuMainViewSetTypeIcon,
          meetingSettingModeTv, meetingSettingTitleTv, nextImg, qosInfoContainer, rightLineView,
          rlTitle);
    }
    // Example: if allow_chat_icon and allow_chat_layout are found but allow_chat_tv is not, id
    // still equals R.id.allow_chat_tv here. No lookup after it was attempted, and getResourceName
    // turns the id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never see a binding with null fields. Only
    // the first missing id in lookup order is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
