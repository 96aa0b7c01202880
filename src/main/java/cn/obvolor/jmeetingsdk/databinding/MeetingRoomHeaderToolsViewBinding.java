/*
 * Binds the meeting room header layout, whose root is a ConstraintLayout, to fifteen typed child
 * views exposed as public final fields. Callers either inflate the layout through one of two
 * inflate overloads or pass an already inflated root to bind. Both paths end in bind, which
 * resolves every child in a fixed order and hands them to the private constructor. If any child is
 * absent, bind stops at that one and throws a NullPointerException whose message carries the
 * resource name of its id.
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
 * 会议室中顶部操作区域，显示会议号，会议模式等信息
 *
 */
public final class MeetingRoomHeaderToolsViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as ConstraintLayout because bind
   * casts the supplied root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so the layout may place any view type at back_view without the typed
   * assignment in bind failing.
   */
  @NonNull
  public final View backView;

  @NonNull
  public final TextView headerToolViewBackTv;

  @NonNull
  public final LinearLayout headerToolViewCancelVideoLy;

  @NonNull
  public final TextView headerToolViewCancelVideoTv;

  @NonNull
  public final TextView headerToolViewMeetingidTv;

  @NonNull
  public final TextView headerToolViewMeetingmodeTv;

  @NonNull
  public final ImageView headerToolViewNetStatus;

  @NonNull
  public final TextView headerToolViewTimeTv;

  @NonNull
  public final ImageView ivMinimize;

  @NonNull
  public final LinearLayout llMinimize;

  @NonNull
  public final ImageView meetingRoomMenuMainViewEncryptionIcon;

  @NonNull
  public final ImageView meetingRoomMenuMainViewHostIcon;

  @NonNull
  public final ImageView meetingRoomMenuMainViewLockIcon;

  @NonNull
  public final RelativeLayout topRl;

  @NonNull
  public final TextView tvNetStatus;

  /**
   * Only bind calls this, and only after every lookup has succeeded. So each public field is
   * non-null, and since all are final none is ever reassigned.
   */
  private MeetingRoomHeaderToolsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backView, @NonNull TextView headerToolViewBackTv,
      @NonNull LinearLayout headerToolViewCancelVideoLy,
      @NonNull TextView headerToolViewCancelVideoTv,
      @NonNull TextView headerToolViewMeetingidTv, @NonNull TextView headerToolViewMeetingmodeTv,
      @NonNull ImageView headerToolViewNetStatus, @NonNull TextView headerToolViewTimeTv,
      @NonNull ImageView ivMinimize, @NonNull LinearLayout llMinimize,
      @NonNull ImageView meetingRoomMenuMainViewEncryptionIcon,
      @NonNull ImageView meetingRoomMenuMainViewHostIcon,
      @NonNull ImageView meetingRoomMenuMainViewLockIcon, @NonNull RelativeLayout topRl,
      @NonNull TextView tvNetStatus) {
    this.rootView = rootView;
    this.backView = backView;
    this.headerToolViewBackTv = headerToolViewBackTv;
    this.headerToolViewCancelVideoLy = headerToolViewCancelVideoLy;
    this.headerToolViewCancelVideoTv = headerToolViewCancelVideoTv;
    this.headerToolViewMeetingidTv = headerToolViewMeetingidTv;
    this.headerToolViewMeetingmodeTv = headerToolViewMeetingmodeTv;
    this.headerToolViewNetStatus = headerToolViewNetStatus;
    this.headerToolViewTimeTv = headerToolViewTimeTv;
    this.ivMinimize = ivMinimize;
    this.llMinimize = llMinimize;
    this.meetingRoomMenuMainViewEncryptionIcon = meetingRoomMenuMainViewEncryptionIcon;
    this.meetingRoomMenuMainViewHostIcon = meetingRoomMenuMainViewHostIcon;
    this.meetingRoomMenuMainViewLockIcon = meetingRoomMenuMainViewLockIcon;
    this.topRl = topRl;
    this.tvNetStatus = tvNetStatus;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind. When the layout was inflated with
    // attachToParent true, this is the child that was added, not parent itself.
    return rootView;
  }

  @NonNull
  public static MeetingRoomHeaderToolsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not turn the root's layout_ attributes into layout
    // params, and the view stays unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingRoomHeaderToolsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent, which bind
    // needs. parent still supplies layout params here. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.meeting_room_header_tools_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingRoomHeaderToolsViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // Worked case: if both back_view and top_rl are missing, the first check breaks out while id
    // still holds R.id.back_view, so the message names only back_view and the later lookups never
    // run.
    missingId: {
      id = R.id.back_view;
      View backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.header_tool_view_back_tv;
      TextView headerToolViewBackTv = ViewBindings.findChildViewById(rootView, id);
      if (headerToolViewBackTv == null) {
        break missingId;
      }

      id = R.id.header_tool_view_cancel_video_ly;
      LinearLayout headerToolViewCancelVideoLy = ViewBindings.findChildViewById(rootView, id);
      if (headerToolViewCancelVideoLy == null) {
        break missingId;
      }

      id = R.id.header_tool_view_cancel_video_tv;
      TextView headerToolViewCancelVideoTv = ViewBindings.findChildViewById(rootView, id);
      if (headerToolViewCancelVideoTv == null) {
        break missingId;
      }

      id = R.id.header_tool_view_meetingid_tv;
      TextView headerToolViewMeetingidTv = ViewBindings.findChildViewById(rootView, id);
      if (headerToolViewMeetingidTv == null) {
        break missingId;
      }

      id = R.id.header_tool_view_meetingmode_tv;
      TextView headerToolViewMeetingmodeTv = ViewBindings.findChildViewById(rootView, id);
      if (headerToolViewMeetingmodeTv == null) {
        break missingId;
      }

      id = R.id.header_tool_view_net_status;
      ImageView headerToolViewNetStatus = ViewBindings.findChildViewById(rootView, id);
      if (headerToolViewNetStatus == null) {
        break missingId;
      }

      id = R.id.header_tool_view_time_tv;
      TextView headerToolViewTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (headerToolViewTimeTv == null) {
        break missingId;
      }

      id = R.id.iv_minimize;
      ImageView ivMinimize = ViewBindings.findChildViewById(rootView, id);
      if (ivMinimize == null) {
        break missingId;
      }

      id = R.id.ll_minimize;
      LinearLayout llMinimize = ViewBindings.findChildViewById(rootView, id);
      if (llMinimize == null) {
        break missingId;
      }

      id = R.id.meeting_room_menu_main_view_encryption_icon;
      ImageView meetingRoomMenuMainViewEncryptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (meetingRoomMenuMainViewEncryptionIcon == null) {
        break missingId;
      }

      id = R.id.meeting_room_menu_main_view_host_icon;
      ImageView meetingRoomMenuMainViewHostIcon = ViewBindings.findChildViewById(rootView, id);
      if (meetingRoomMenuMainViewHostIcon == null) {
        break missingId;
      }

      id = R.id.meeting_room_menu_main_view_lock_icon;
      ImageView meetingRoomMenuMainViewLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (meetingRoomMenuMainViewLockIcon == null) {
        break missingId;
      }

      id = R.id.top_rl;
      RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
        break missingId;
      }

      id = R.id.tv_net_status;
      TextView tvNetStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNetStatus == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view. The ConstraintLayout cast throws
      // ClassCastException if bind was given a root of another type.
      return new MeetingRoomHeaderToolsViewBinding((ConstraintLayout) rootView, backView,
          headerToolViewBackTv, headerToolViewCancelVideoLy, headerToolViewCancelVideoTv,
          headerToolViewMeetingidTv, headerToolViewMeetingmodeTv, headerToolViewNetStatus,
          headerToolViewTimeTv, ivMinimize, llMinimize, meetingRoomMenuMainViewEncryptionIcon,
          meetingRoomMenuMainViewHostIcon, meetingRoomMenuMainViewLockIcon, topRl, tvNetStatus);
    }
    // Only a break reaches here, so id is the id of the lookup that failed. getResourceName turns
    // it into a package:type/entry string for the message, and throws Resources.NotFoundException
    // if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
