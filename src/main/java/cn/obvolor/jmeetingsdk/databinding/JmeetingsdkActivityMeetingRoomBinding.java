/*
 * Binds a layout with a FrameLayout root holding seven required children. Three of them are custom
 * views from other packages (MeetingMenuManager, MessageReminderView, MeetingModelManager); the
 * rest are a join-progress RelativeLayout with its text, a join-meeting text and a no-speaker
 * image. inflate builds the view tree, which also constructs those custom views, and bind then
 * fetches each child by id in declaration order. The binding only stores references and never
 * configures the custom views, so their setup stays with the caller.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.menuview.MeetingMenuManager;
import cn.obvolor.messagereminder.MessageReminderView;
import cn.obvolor.modeview.MeetingModelManager;

/**
 * A view binding for the jmeetingsdk_activity_meeting_room.xml layout file.
 */
public final class JmeetingsdkActivityMeetingRoomBinding implements ViewBinding {
  /**
   * The FrameLayout produced by inflate and returned by getRoot; bind casts it only after every
   * child is found.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView meetingRoomJoinMeetingText;

  @NonNull
  public final MeetingMenuManager meetingRoomMenusManager;

  @NonNull
  public final MessageReminderView meetingRoomMessageReminderView;

  @NonNull
  public final MeetingModelManager meetingRoomModeManager;

  @NonNull
  public final ImageView meetingRoomNoSpeakerImg;

  @NonNull
  public final RelativeLayout rlJoinProgress;

  @NonNull
  public final TextView tvJoinProgress;

  /**
   * Private, so instances come only from bind after all seven lookups returned non-null views.
   */
  private JmeetingsdkActivityMeetingRoomBinding(@NonNull FrameLayout rootView,
      @NonNull TextView meetingRoomJoinMeetingText,
      @NonNull MeetingMenuManager meetingRoomMenusManager,
      @NonNull MessageReminderView meetingRoomMessageReminderView,
      @NonNull MeetingModelManager meetingRoomModeManager,
      @NonNull ImageView meetingRoomNoSpeakerImg, @NonNull RelativeLayout rlJoinProgress,
      @NonNull TextView tvJoinProgress) {
    this.rootView = rootView;
    this.meetingRoomJoinMeetingText = meetingRoomJoinMeetingText;
    this.meetingRoomMenusManager = meetingRoomMenusManager;
    this.meetingRoomMessageReminderView = meetingRoomMessageReminderView;
    this.meetingRoomModeManager = meetingRoomModeManager;
    this.meetingRoomNoSpeakerImg = meetingRoomNoSpeakerImg;
    this.rlJoinProgress = rlJoinProgress;
    this.tvJoinProgress = tvJoinProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmeetingsdkActivityMeetingRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes produce no LayoutParams and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmeetingsdkActivityMeetingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.jmeetingsdk_activity_meeting_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmeetingsdkActivityMeetingRoomBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    // Each step assigns id before its lookup, so after a break id names the first missing view and
    // no later lookup runs.
    missingId: {
      id = R.id.meeting_room_join_meeting_text;
      TextView meetingRoomJoinMeetingText = ViewBindings.findChildViewById(rootView, id);
      if (meetingRoomJoinMeetingText == null) {
        break missingId;
      }

      id = R.id.meeting_room_menus_manager;
      // findChildViewById is generic, so a view with this id of another class throws
      // ClassCastException on assignment instead of returning null; the same holds for the two
      // custom views below.
      MeetingMenuManager meetingRoomMenusManager = ViewBindings.findChildViewById(rootView, id);
      if (meetingRoomMenusManager == null) {
        break missingId;
      }

      id = R.id.meeting_room_message_reminder_view;
      MessageReminderView meetingRoomMessageReminderView = ViewBindings.findChildViewById(rootView, id);
      if (meetingRoomMessageReminderView == null) {
        break missingId;
      }

      id = R.id.meeting_room_mode_manager;
      MeetingModelManager meetingRoomModeManager = ViewBindings.findChildViewById(rootView, id);
      if (meetingRoomModeManager == null) {
        break missingId;
      }

      id = R.id.meeting_room_no_speaker_img;
      ImageView meetingRoomNoSpeakerImg = ViewBindings.findChildViewById(rootView, id);
      if (meetingRoomNoSpeakerImg == null) {
        break missingId;
      }

      id = R.id.rl_join_progress;
      RelativeLayout rlJoinProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlJoinProgress == null) {
        break missingId;
      }

      id = R.id.tv_join_progress;
      TextView tvJoinProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinProgress == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all lookups have
      // passed.
      return new JmeetingsdkActivityMeetingRoomBinding((FrameLayout) rootView,
          meetingRoomJoinMeetingText, meetingRoomMenusManager, meetingRoomMessageReminderView,
          meetingRoomModeManager, meetingRoomNoSpeakerImg, rlJoinProgress, tvJoinProgress);
    }
    // Example: if the first three lookups succeed and meeting_room_mode_manager is missing, id
    // holds R.id.meeting_room_mode_manager and the message names it, with the three later ids left
    // unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
