/*
 * Binds the views of the jmeetingsdk_invite_dialog layout to typed final fields: the accept and
 * refuse image buttons, the message controls, the caller picture and texts, and the left and right
 * buttons. As with the other bindings, both inflate overloads funnel into bind, and bind alone
 * calls the private constructor. bind resolves each child id in a fixed order and throws on the
 * first one it cannot find, so a returned binding never has a null field. The root is expected to
 * be a RelativeLayout and is stored twice, as rootView and as qnOperateDialogLayout. No field
 * changes after construction.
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
import cn.obvolor.util.RoundImageView;

public final class JmeetingsdkInviteDialogBinding implements ViewBinding {
  /**
   * The inflated or bound root, returned by getRoot; bind passes the same object as
   * qnOperateDialogLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView acceptBtn;

  @NonNull
  public final ImageView haloImageview;

  @NonNull
  public final LinearLayout llCallInformationView;

  /**
   * Declared as FrameLayout despite the ll prefix; bind types the lookup of ll_call_view with this
   * class, so the layout must provide a FrameLayout there.
   */
  @NonNull
  public final FrameLayout llCallView;

  @NonNull
  public final ImageView messageImageBtn;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView operateDialogNube;

  /**
   * RoundImageView comes from cn.obvolor.util and is looked up with that exact type, not as a
   * plain ImageView.
   */
  @NonNull
  public final RoundImageView operateDialogPic;

  @NonNull
  public final TextView operateDialogTitle;

  @NonNull
  public final Button qnOperaeDialogLeftButton;

  @NonNull
  public final Button qnOperaeDialogRightButton;

  @NonNull
  public final RelativeLayout qnOperateDialogLayout;

  @NonNull
  public final LinearLayout refuseLayout;

  @NonNull
  public final TextView tvCallType;

  @NonNull
  public final TextView tvLeftBtn;

  @NonNull
  public final TextView tvMeetingBtn;

  @NonNull
  public final TextView tvMessageBtn;

  @NonNull
  public final TextView tvTopTime;

  @NonNull
  public final TextView tvVoiceMeetingBtn;

  @NonNull
  public final ImageView voiceRefuseImageBtn;

  @NonNull
  public final TextView voiceRefuseText;

  /**
   * Private; only bind constructs instances, after each argument has been found, and the
   * constructor only assigns them.
   */
  private JmeetingsdkInviteDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView acceptBtn, @NonNull ImageView haloImageview,
      @NonNull LinearLayout llCallInformationView, @NonNull FrameLayout llCallView,
      @NonNull ImageView messageImageBtn, @NonNull LinearLayout messageLayout,
      @NonNull TextView messageText, @NonNull TextView operateDialogNube,
      @NonNull RoundImageView operateDialogPic, @NonNull TextView operateDialogTitle,
      @NonNull Button qnOperaeDialogLeftButton, @NonNull Button qnOperaeDialogRightButton,
      @NonNull RelativeLayout qnOperateDialogLayout, @NonNull LinearLayout refuseLayout,
      @NonNull TextView tvCallType, @NonNull TextView tvLeftBtn, @NonNull TextView tvMeetingBtn,
      @NonNull TextView tvMessageBtn, @NonNull TextView tvTopTime,
      @NonNull TextView tvVoiceMeetingBtn, @NonNull ImageView voiceRefuseImageBtn,
      @NonNull TextView voiceRefuseText) {
    this.rootView = rootView;
    this.acceptBtn = acceptBtn;
    this.haloImageview = haloImageview;
    this.llCallInformationView = llCallInformationView;
    this.llCallView = llCallView;
    this.messageImageBtn = messageImageBtn;
    this.messageLayout = messageLayout;
    this.messageText = messageText;
    this.operateDialogNube = operateDialogNube;
    this.operateDialogPic = operateDialogPic;
    this.operateDialogTitle = operateDialogTitle;
    this.qnOperaeDialogLeftButton = qnOperaeDialogLeftButton;
    this.qnOperaeDialogRightButton = qnOperaeDialogRightButton;
    this.qnOperateDialogLayout = qnOperateDialogLayout;
    this.refuseLayout = refuseLayout;
    this.tvCallType = tvCallType;
    this.tvLeftBtn = tvLeftBtn;
    this.tvMeetingBtn = tvMeetingBtn;
    this.tvMessageBtn = tvMessageBtn;
    this.tvTopTime = tvTopTime;
    this.tvVoiceMeetingBtn = tvVoiceMeetingBtn;
    this.voiceRefuseImageBtn = voiceRefuseImageBtn;
    this.voiceRefuseText = voiceRefuseText;
  }

  /**
   * Returns the root as a RelativeLayout, the concrete type of this layout's top view, so no cast
   * is needed at the call site.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and without attaching; the root then has no parent from
   * which to build layout params.
   */
  @NonNull
  public static JmeetingsdkInviteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmeetingsdkInviteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with a parent, the parent still supplies layout params,
    // but inflate returns the layout's own root, which bind must receive. Attaching is done
    // separately just below.
    View root = inflater.inflate(R.layout.jmeetingsdk_invite_dialog, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmeetingsdkInviteDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id to id before the lookup, and a null result breaks out of the block,
    // so after the block id names the one missing view.
    missingId: {
      // Lookups go in this order, and only the first missing view in the order is reported. If
      // accept_btn and tv_top_time were both absent, the message would name accept_btn.
      id = R.id.accept_btn;
      ImageView acceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBtn == null) {
        break missingId;
      }

      id = R.id.halo_imageview;
      ImageView haloImageview = ViewBindings.findChildViewById(rootView, id);
      if (haloImageview == null) {
        break missingId;
      }

      id = R.id.ll_call_information_view;
      LinearLayout llCallInformationView = ViewBindings.findChildViewById(rootView, id);
      if (llCallInformationView == null) {
        break missingId;
      }

      id = R.id.ll_call_view;
      FrameLayout llCallView = ViewBindings.findChildViewById(rootView, id);
      if (llCallView == null) {
        break missingId;
      }

      id = R.id.message_imageBtn;
      ImageView messageImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (messageImageBtn == null) {
        break missingId;
      }

      id = R.id.message_layout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.operate_dialog_nube;
      TextView operateDialogNube = ViewBindings.findChildViewById(rootView, id);
      if (operateDialogNube == null) {
        break missingId;
      }

      id = R.id.operate_dialog_pic;
      // findChildViewById is generic, so the cast to RoundImageView happens at this assignment. A
      // view with this id but another class fails here with ClassCastException, not with the
      // NullPointerException below.
      RoundImageView operateDialogPic = ViewBindings.findChildViewById(rootView, id);
      if (operateDialogPic == null) {
        break missingId;
      }

      id = R.id.operate_dialog_title;
      TextView operateDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (operateDialogTitle == null) {
        break missingId;
      }

      // These two button ids are also used by the custom operate dialog layout; the lookup only
      // searches under this rootView, so each binding finds its own buttons.
      id = R.id.qn_operae_dialog_left_button;
      Button qnOperaeDialogLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (qnOperaeDialogLeftButton == null) {
        break missingId;
      }

      id = R.id.qn_operae_dialog_right_button;
      Button qnOperaeDialogRightButton = ViewBindings.findChildViewById(rootView, id);
      if (qnOperaeDialogRightButton == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast. The cast runs after the twelve earlier ids were
      // found, so a missing earlier view is reported before a wrong root type would be.
      RelativeLayout qnOperateDialogLayout = (RelativeLayout) rootView;

      id = R.id.refuse_layout;
      LinearLayout refuseLayout = ViewBindings.findChildViewById(rootView, id);
      if (refuseLayout == null) {
        break missingId;
      }

      id = R.id.tv_call_type;
      TextView tvCallType = ViewBindings.findChildViewById(rootView, id);
      if (tvCallType == null) {
        break missingId;
      }

      id = R.id.tv_left_btn;
      TextView tvLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBtn == null) {
        break missingId;
      }

      id = R.id.tv_meeting_btn;
      TextView tvMeetingBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingBtn == null) {
        break missingId;
      }

      id = R.id.tv_message_btn;
      TextView tvMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageBtn == null) {
        break missingId;
      }

      id = R.id.tv_top_time;
      TextView tvTopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTime == null) {
        break missingId;
      }

      id = R.id.tv_voice_meeting_btn;
      TextView tvVoiceMeetingBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceMeetingBtn == null) {
        break missingId;
      }

      id = R.id.voice_refuse_imageBtn;
      ImageView voiceRefuseImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (voiceRefuseImageBtn == null) {
        break missingId;
      }

      id = R.id.voice_refuse_text;
      TextView voiceRefuseText = ViewBindings.findChildViewById(rootView, id);
      if (voiceRefuseText == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null, so every argument satisfies
      // the @NonNull annotations on the fields.
      return new JmeetingsdkInviteDialogBinding((RelativeLayout) rootView, acceptBtn, haloImageview,
          llCallInformationView, llCallView, messageImageBtn, messageLayout, messageText, operateDialogNube,
          operateDialogPic, operateDialogTitle, qnOperaeDialogLeftButton, qnOperaeDialogRightButton,
          qnOperateDialogLayout, refuseLayout, tvCallType, tvLeftBtn, tvMeetingBtn, tvMessageBtn, tvTopTime,
          tvVoiceMeetingBtn, voiceRefuseImageBtn, voiceRefuseText);
    }
    // getResourceName converts the id left by the failed step into its resource name, which is
    // appended to the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
