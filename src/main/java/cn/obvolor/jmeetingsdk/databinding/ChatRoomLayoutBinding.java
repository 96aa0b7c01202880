/*
 * Binds the chat room layout, a FrameLayout root with nineteen required children: buttons, a
 * RecyclerView, image views, text views, relative and linear layouts, and two plain Views. inflate
 * creates the tree from R.layout.chat_room_layout and passes the root to bind. bind locates every
 * child by id and stops at the first absent one with a NullPointerException naming it. Instances
 * exist only after all lookups succeed, so each public field is non-null, and getRoot returns the
 * FrameLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

/**
 * A view binding containing all view references in the layout file {@code R.layout.chat_room_layout}.
 */
public final class ChatRoomLayoutBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, unlike the LinearLayout and RelativeLayout roots of the other
   * bindings; the final cast in bind depends on this.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSend;

  /**
   * Only located; binding sets no adapter or layout manager, so callers must supply both before
   * the list lays out any items.
   */
  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final ImageView chatTitleIv;

  @NonNull
  public final TextView chatTypeTitleTv;

  /**
   * Holds the child with id content, found below the root; it is not the root itself.
   */
  @NonNull
  public final RelativeLayout content;

  /**
   * divider and imTitleDivider are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Button hideViewChatroomBtn;

  @NonNull
  public final RelativeLayout imInputLayout;

  @NonNull
  public final RelativeLayout imTitleContianier;

  @NonNull
  public final View imTitleDivider;

  @NonNull
  public final TextView inMeetingChatSendToTv;

  @NonNull
  public final ImageView ivSelectPerson1;

  @NonNull
  public final LinearLayout llImInputLayout;

  @NonNull
  public final LinearLayout llSendChoice1;

  @NonNull
  public final RelativeLayout rlForbiddenSpeech;

  @NonNull
  public final TextView selectChatTargetTv;

  @NonNull
  public final TextView tvMsgPrivate1;

  @NonNull
  public final TextView tvSendMsgTip;

  @NonNull
  public final TextView tvSendTo1;

  /**
   * Private. The argument order matches the field order, and bind passes the views in that same
   * alphabetical order; swapping two arguments of the same type would compile but bind the wrong
   * views.
   */
  private ChatRoomLayoutBinding(@NonNull FrameLayout rootView, @NonNull Button btnSend,
      @NonNull RecyclerView chatRecyclerView, @NonNull ImageView chatTitleIv,
      @NonNull TextView chatTypeTitleTv, @NonNull RelativeLayout content, @NonNull View divider,
      @NonNull Button hideViewChatroomBtn, @NonNull RelativeLayout imInputLayout,
      @NonNull RelativeLayout imTitleContianier, @NonNull View imTitleDivider,
      @NonNull TextView inMeetingChatSendToTv, @NonNull ImageView ivSelectPerson1,
      @NonNull LinearLayout llImInputLayout, @NonNull LinearLayout llSendChoice1,
      @NonNull RelativeLayout rlForbiddenSpeech, @NonNull TextView selectChatTargetTv,
      @NonNull TextView tvMsgPrivate1, @NonNull TextView tvSendMsgTip,
      @NonNull TextView tvSendTo1) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.chatRecyclerView = chatRecyclerView;
    this.chatTitleIv = chatTitleIv;
    this.chatTypeTitleTv = chatTypeTitleTv;
    this.content = content;
    this.divider = divider;
    this.hideViewChatroomBtn = hideViewChatroomBtn;
    this.imInputLayout = imInputLayout;
    this.imTitleContianier = imTitleContianier;
    this.imTitleDivider = imTitleDivider;
    this.inMeetingChatSendToTv = inMeetingChatSendToTv;
    this.ivSelectPerson1 = ivSelectPerson1;
    this.llImInputLayout = llImInputLayout;
    this.llSendChoice1 = llSendChoice1;
    this.rlForbiddenSpeech = rlForbiddenSpeech;
    this.selectChatTargetTv = selectChatTargetTv;
    this.tvMsgPrivate1 = tvMsgPrivate1;
    this.tvSendMsgTip = tvSendMsgTip;
    this.tvSendTo1 = tvSendTo1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_room_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported.
    int id;
    // Each of the nineteen checks leaves id on the view being searched, so a break carries that id
    // out. For example, id equals R.id.im_input_layout if every earlier lookup succeeded and that
    // one returned null.
    missingId: {
      // Search order is alphabetical by field name; with both btn_send and tv_send_to_1 absent,
      // only btn_send is reported.
      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.chatRecyclerView;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.chat_title_iv;
      ImageView chatTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (chatTitleIv == null) {
        break missingId;
      }

      id = R.id.chat_type_title_tv;
      TextView chatTypeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (chatTypeTitleTv == null) {
        break missingId;
      }

      // findChildViewById searches the views below rootView at any depth but never matches
      // rootView itself, so the root must not be the view carrying this id.
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.hide_view_chatroom_btn;
      Button hideViewChatroomBtn = ViewBindings.findChildViewById(rootView, id);
      if (hideViewChatroomBtn == null) {
        break missingId;
      }

      id = R.id.im_input_layout;
      RelativeLayout imInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (imInputLayout == null) {
        break missingId;
      }

      id = R.id.im_title_contianier;
      RelativeLayout imTitleContianier = ViewBindings.findChildViewById(rootView, id);
      if (imTitleContianier == null) {
        break missingId;
      }

      id = R.id.im_title_divider;
      View imTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (imTitleDivider == null) {
        break missingId;
      }

      id = R.id.in_meeting_chat_send_to_tv;
      TextView inMeetingChatSendToTv = ViewBindings.findChildViewById(rootView, id);
      if (inMeetingChatSendToTv == null) {
        break missingId;
      }

      id = R.id.iv_select_person_1;
      ImageView ivSelectPerson1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPerson1 == null) {
        break missingId;
      }

      id = R.id.ll_im_input_layout;
      LinearLayout llImInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (llImInputLayout == null) {
        break missingId;
      }

      id = R.id.ll_send_choice_1;
      LinearLayout llSendChoice1 = ViewBindings.findChildViewById(rootView, id);
      if (llSendChoice1 == null) {
        break missingId;
      }

      id = R.id.rl_forbidden_speech;
      RelativeLayout rlForbiddenSpeech = ViewBindings.findChildViewById(rootView, id);
      if (rlForbiddenSpeech == null) {
        break missingId;
      }

      id = R.id.select_chat_target_tv;
      TextView selectChatTargetTv = ViewBindings.findChildViewById(rootView, id);
      if (selectChatTargetTv == null) {
        break missingId;
      }

      id = R.id.tv_msg_private_1;
      TextView tvMsgPrivate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgPrivate1 == null) {
        break missingId;
      }

      id = R.id.tv_send_msg_tip;
      TextView tvSendMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMsgTip == null) {
        break missingId;
      }

      id = R.id.tv_send_to_1;
      TextView tvSendTo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTo1 == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; a view of another class throws ClassCastException
      // here even after all nineteen children were found.
      return new ChatRoomLayoutBinding((FrameLayout) rootView, btnSend, chatRecyclerView,
          chatTitleIv, chatTypeTitleTv, content, divider, hideViewChatroomBtn, imInputLayout,
          imTitleContianier, imTitleDivider, inMeetingChatSendToTv, ivSelectPerson1, llImInputLayout,
          llSendChoice1, rlForbiddenSpeech, selectChatTargetTv, tvMsgPrivate1, tvSendMsgTip,
          tvSendTo1);
    }
    // getResourceName turns the int id into its readable resource name, so the message shows the
    // entry name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException rather than returning null, so the @NonNull contract of
    // bind and of every field holds for each instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
