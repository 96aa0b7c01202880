/*
 * Binds the views of the meeting_setting_view layout to typed final fields, so callers can reach
 * each one without their own findViewById calls. A binding is built in one of two ways. inflate
 * inflates the layout and hands the new root to bind, or bind is called directly on a root that
 * was inflated elsewhere. bind looks up every required child by id in a fixed order and constructs
 * the binding only once all 36 are found. The first missing one ends the search with a
 * NullPointerException naming that id. The resulting object holds nothing but these view
 * references and the root returned by getRoot.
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
 * Implements ViewBinding so generic code can call getRoot without knowing the concrete field set;
 * instances come only from the static factories, because the constructor is private.
 */
public final class MeetingSettingViewBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy; bind casts the view it receives to FrameLayout, so the layout's
     * top-level element must be a FrameLayout or that cast throws ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Each public field below is final and set once in the constructor from a lookup that bind has
     * already checked for null, so callers can use them without null checks for the life of the
     * binding.
     */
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
    public final LinearLayout llHostSetting;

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
    public final RelativeLayout netCheckRl;

    @NonNull
    public final TextView netCheckTv;

    @NonNull
    public final ImageView nextImg;

    @NonNull
    public final ImageView nonVideoIcon;

    @NonNull
    public final RelativeLayout nonVideoRl;

    @NonNull
    public final TextView nonVideoTv;

    @NonNull
    public final RelativeLayout qosInfoContainer;

    /**
     * Declared as plain View, so callers get only View methods on it unless they cast it
     * themselves.
     */
    @NonNull
    public final View rightLineView;

    @NonNull
    public final RelativeLayout selectAllContainer;

    /**
     * Stores references only and performs no lookup or validation, relying on bind to have checked
     * every argument; the parameter order must match the argument order in bind's final call,
     * since many neighbouring parameters share a type and a swap would still compile.
     */
    private MeetingSettingViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView allowChatIcon,
            @NonNull RelativeLayout allowChatLayout, @NonNull TextView allowChatTv,
            @NonNull ImageView allowTheMuteIcon, @NonNull RelativeLayout allowTheMuteLayout,
            @NonNull TextView allowTheMuteTv, @NonNull Button hideViewBtn, @NonNull RelativeLayout hostPwdRl,
            @NonNull TextView hostPwdTv, @NonNull TextView hostPwdTvTitle, @NonNull LinearLayout llHostSetting,
            @NonNull RelativeLayout meetingEncryptLayout, @NonNull RelativeLayout meetingImLayout,
            @NonNull RelativeLayout meetingLockLayout, @NonNull TextView meetingLockTv,
            @NonNull LinearLayout meetingMenuSetLl, @NonNull RelativeLayout meetingModeLayout,
            @NonNull TextView meetingModeTv, @NonNull TextView meetingPwdHintTv, @NonNull TextView meetingPwdTv,
            @NonNull ImageView meetingRoomMenuMainViewEncryptIv, @NonNull ImageView meetingRoomMenuMainViewImIv,
            @NonNull Button meetingRoomMenuMainViewMeetingInfoBtn,
            @NonNull ImageView meetingRoomMenuMainViewSetLockIcon,
            @NonNull ImageView meetingRoomMenuMainViewSetTypeIcon, @NonNull TextView meetingSettingModeTv,
            @NonNull TextView meetingSettingTitleTv, @NonNull RelativeLayout netCheckRl,
            @NonNull TextView netCheckTv, @NonNull ImageView nextImg, @NonNull ImageView nonVideoIcon,
            @NonNull RelativeLayout nonVideoRl, @NonNull TextView nonVideoTv,
            @NonNull RelativeLayout qosInfoContainer, @NonNull View rightLineView,
            @NonNull RelativeLayout selectAllContainer) {
        // Assignments are one-to-one with no wrapping, so each field refers to the exact view
        // object in the inflated hierarchy, and changes made through it apply to that view
        // directly.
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
        this.llHostSetting = llHostSetting;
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
        this.netCheckRl = netCheckRl;
        this.netCheckTv = netCheckTv;
        this.nextImg = nextImg;
        this.nonVideoIcon = nonVideoIcon;
        this.nonVideoRl = nonVideoRl;
        this.nonVideoTv = nonVideoTv;
        this.qosInfoContainer = qosInfoContainer;
        this.rightLineView = rightLineView;
        this.selectAllContainer = selectAllContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same view that was passed to bind, which is the inflated layout's root and
        // not the parent given to inflate.
        return rootView;
    }

    @NonNull
    public static MeetingSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false, so the root gets no layout params
        // derived from a container and the attach branch in the other overload is never taken from
        // here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeetingSettingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed even when attachToParent is true, because LayoutInflater.inflate returns
        // the parent rather than the new layout when it attaches, and bind needs the layout's own
        // root; passing parent still lets the root's layout params be generated for that
        // container.
        View root = inflater.inflate(R.layout.meeting_setting_view, parent, false);
        // Attaching is done by hand afterwards; with attachToParent true, parent must not be null,
        // because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // In the attaching case bind runs after addView, so a missing id is reported only after
        // the root has already been added to the parent.
        return bind(root);
    }

    @NonNull
    public static MeetingSettingViewBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed, which the error message below reports.
        int id;
        // Every lookup breaks out of this block on a null result; control never reaches the
        // block's end any other way, because the block's last statement returns the binding.
        missingId: {
            id = R.id.allow_chat_icon;
            // findChildViewById searches the views under rootView and returns null when none has
            // this id; its generic result is cast to the declared local type, so a view of a
            // different class under this id throws ClassCastException instead of breaking out.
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

            // Lookups run in a fixed order and stop at the first failure, so only one id is ever
            // reported: if hide_view_btn is absent, the six lookups before it succeed, id becomes
            // R.id.hide_view_btn, the null result breaks out, and the message names that resource.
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

            id = R.id.ll_host_setting;
            LinearLayout llHostSetting = ViewBindings.findChildViewById(rootView, id);
            if (llHostSetting == null) {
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

            id = R.id.net_check_rl;
            RelativeLayout netCheckRl = ViewBindings.findChildViewById(rootView, id);
            if (netCheckRl == null) {
                break missingId;
            }

            id = R.id.net_check_tv;
            TextView netCheckTv = ViewBindings.findChildViewById(rootView, id);
            if (netCheckTv == null) {
                break missingId;
            }

            id = R.id.next_img;
            ImageView nextImg = ViewBindings.findChildViewById(rootView, id);
            if (nextImg == null) {
                break missingId;
            }

            id = R.id.non_video_icon;
            ImageView nonVideoIcon = ViewBindings.findChildViewById(rootView, id);
            if (nonVideoIcon == null) {
                break missingId;
            }

            id = R.id.non_video_rl;
            RelativeLayout nonVideoRl = ViewBindings.findChildViewById(rootView, id);
            if (nonVideoRl == null) {
                break missingId;
            }

            id = R.id.non_video_tv;
            TextView nonVideoTv = ViewBindings.findChildViewById(rootView, id);
            if (nonVideoTv == null) {
                break missingId;
            }

            id = R.id.qos_info_container;
            RelativeLayout qosInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (qosInfoContainer == null) {
                break missingId;
            }

            // Because the local is typed as plain View, any view class found under this id is
            // accepted without a cast failure.
            id = R.id.right_line_view;
            View rightLineView = ViewBindings.findChildViewById(rootView, id);
            if (rightLineView == null) {
                break missingId;
            }

            id = R.id.select_all_container;
            RelativeLayout selectAllContainer = ViewBindings.findChildViewById(rootView, id);
            if (selectAllContainer == null) {
                break missingId;
            }

            // Reached only when all 36 lookups returned non-null; the root cast happens here,
            // after the children are found, so a root of the wrong type surfaces as
            // ClassCastException rather than as the missing-id error.
            return new MeetingSettingViewBinding((FrameLayout) rootView, allowChatIcon, allowChatLayout, allowChatTv,
                    allowTheMuteIcon, allowTheMuteLayout, allowTheMuteTv, hideViewBtn, hostPwdRl, hostPwdTv,
                    hostPwdTvTitle, llHostSetting, meetingEncryptLayout, meetingImLayout, meetingLockLayout,
                    meetingLockTv, meetingMenuSetLl, meetingModeLayout, meetingModeTv, meetingPwdHintTv,
                    meetingPwdTv, meetingRoomMenuMainViewEncryptIv, meetingRoomMenuMainViewImIv,
                    meetingRoomMenuMainViewMeetingInfoBtn, meetingRoomMenuMainViewSetLockIcon,
                    meetingRoomMenuMainViewSetTypeIcon, meetingSettingModeTv, meetingSettingTitleTv,
                    netCheckRl, netCheckTv, nextImg, nonVideoIcon, nonVideoRl, nonVideoTv, qosInfoContainer,
                    rightLineView, selectAllContainer);
        }
        // getResourceName turns the numeric id left over from the failed lookup into its full
        // resource name for the message; it throws Resources.NotFoundException if the id is not a
        // known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers of bind and inflate either get a binding
        // with every field populated or an exception, never a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
