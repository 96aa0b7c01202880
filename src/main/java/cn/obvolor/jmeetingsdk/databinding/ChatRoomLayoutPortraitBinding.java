/*
 * Wraps the portrait chat room layout so callers reach its twenty child views through typed fields
 * instead of repeated lookups. Either inflate overload builds the view tree from
 * R.layout.chat_room_layout_portrait and passes it to bind, which can also be called on a root
 * inflated elsewhere. bind resolves every child by id, stops at the first one that is absent and
 * throws, and otherwise hands all of them to the private constructor. The resulting object keeps
 * only final references, and the views stay owned by the hierarchy under the FrameLayout root.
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
 * Each public field is final and set once by the constructor, so a binding stays tied to the one
 * view tree it was built from; implementing ViewBinding lets generic code reach that tree through
 * getRoot.
 */
public final class ChatRoomLayoutPortraitBinding implements ViewBinding {
  /**
   * bind casts the given view to FrameLayout only after all child lookups succeed, so a root of
   * any other type with every id present fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final TextView chatTypeTitleTv;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerView;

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
  public final ImageView ivBack;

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
   * Private, so a binding can only come from bind or the inflate overloads, which pass an argument
   * here only after every lookup returned non-null.
   */
  private ChatRoomLayoutPortraitBinding(@NonNull FrameLayout rootView, @NonNull Button btnSend,
      @NonNull RecyclerView chatRecyclerView, @NonNull TextView chatTypeTitleTv,
      @NonNull RelativeLayout content, @NonNull View divider, @NonNull View dividerView,
      @NonNull Button hideViewChatroomBtn, @NonNull RelativeLayout imInputLayout,
      @NonNull RelativeLayout imTitleContianier, @NonNull View imTitleDivider,
      @NonNull TextView inMeetingChatSendToTv, @NonNull ImageView ivBack,
      @NonNull ImageView ivSelectPerson1, @NonNull LinearLayout llImInputLayout,
      @NonNull LinearLayout llSendChoice1, @NonNull RelativeLayout rlForbiddenSpeech,
      @NonNull TextView selectChatTargetTv, @NonNull TextView tvMsgPrivate1,
      @NonNull TextView tvSendMsgTip, @NonNull TextView tvSendTo1) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.chatRecyclerView = chatRecyclerView;
    this.chatTypeTitleTv = chatTypeTitleTv;
    this.content = content;
    this.divider = divider;
    this.dividerView = dividerView;
    this.hideViewChatroomBtn = hideViewChatroomBtn;
    this.imInputLayout = imInputLayout;
    this.imTitleContianier = imTitleContianier;
    this.imTitleDivider = imTitleDivider;
    this.inMeetingChatSendToTv = inMeetingChatSendToTv;
    this.ivBack = ivBack;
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
  public static ChatRoomLayoutPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomLayoutPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets it build LayoutParams for the
    // root from the parent's type; attaching is done separately below, so bind sees the same tree
    // either way.
    View root = inflater.inflate(R.layout.chat_room_layout_portrait, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomLayoutPortraitBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id just
    // tried, skipping the return and falling through to the throw; because the ids are tried in
    // this fixed order, only the first absent one is reported and later ones are never checked.
    missingId: {
      id = R.id.btn_send;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the id; its generic result is cast to Button on assignment, so a
      // view with this id but another class throws ClassCastException instead of being reported as
      // missing.
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // For example, if the layout lacks chatRecyclerView, btnSend is found, id becomes
      // R.id.chatRecyclerView, this lookup returns null, and the exception names that id while the
      // remaining eighteen views are not looked up.
      id = R.id.chatRecyclerView;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.chat_type_title_tv;
      TextView chatTypeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (chatTypeTitleTv == null) {
        break missingId;
      }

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

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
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

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      // Reached only when all twenty lookups succeeded, so the binding never holds a null field.
      return new ChatRoomLayoutPortraitBinding((FrameLayout) rootView, btnSend, chatRecyclerView,
          chatTypeTitleTv, content, divider, dividerView, hideViewChatroomBtn, imInputLayout,
          imTitleContianier, imTitleDivider, inMeetingChatSendToTv, ivBack, ivSelectPerson1,
          llImInputLayout, llSendChoice1, rlForbiddenSpeech, selectChatTargetTv, tvMsgPrivate1,
          tvSendMsgTip, tvSendTo1);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message; it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception rather than a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
