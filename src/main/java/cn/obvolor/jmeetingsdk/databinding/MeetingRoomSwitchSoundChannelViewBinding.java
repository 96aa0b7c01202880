/*
 * Holds typed references to the meeting_room_switch_sound_channel_view layout: a RelativeLayout
 * root with three ImageViews, four RelativeLayout rows and six TextViews. inflate builds the tree
 * and hands its root to bind. bind searches thirteen ids in declaration order and constructs the
 * binding only after every one is found, so no field is ever null. The root field is private and
 * exposed through getRoot, while the thirteen child views are public final fields that callers
 * read directly.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

public final class MeetingRoomSwitchSoundChannelViewBinding implements ViewBinding {
    /**
     * Same type as the four row fields, RelativeLayout, but distinct from them: bind casts the
     * view it was given, while the rows come from lookups below it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivEarphoneStatus;

    @NonNull
    public final ImageView ivHeadsetStatus;

    @NonNull
    public final ImageView ivLoudspeakerStatus;

    @NonNull
    public final RelativeLayout rlCloseLoudspeaker;

    @NonNull
    public final RelativeLayout rlEarphoneMode;

    @NonNull
    public final RelativeLayout rlHeadsetMode;

    @NonNull
    public final RelativeLayout rlLoudspeakerMode;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCloseLoudspeaker;

    @NonNull
    public final TextView tvEarphoneMode;

    @NonNull
    public final TextView tvHeadsetMode;

    @NonNull
    public final TextView tvLoudspeakerMode;

    @NonNull
    public final TextView tvSwitchCameraTip;

    /**
     * Parameter order follows bind's lookup order; four RelativeLayouts and six TextViews sit next
     * to each other, so a reordered argument would still type-check and bind the wrong view.
     */
    private MeetingRoomSwitchSoundChannelViewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivEarphoneStatus, @NonNull ImageView ivHeadsetStatus,
            @NonNull ImageView ivLoudspeakerStatus, @NonNull RelativeLayout rlCloseLoudspeaker,
            @NonNull RelativeLayout rlEarphoneMode, @NonNull RelativeLayout rlHeadsetMode,
            @NonNull RelativeLayout rlLoudspeakerMode, @NonNull TextView tvCancel,
            @NonNull TextView tvCloseLoudspeaker, @NonNull TextView tvEarphoneMode, @NonNull TextView tvHeadsetMode,
            @NonNull TextView tvLoudspeakerMode, @NonNull TextView tvSwitchCameraTip) {
        this.rootView = rootView;
        this.ivEarphoneStatus = ivEarphoneStatus;
        this.ivHeadsetStatus = ivHeadsetStatus;
        this.ivLoudspeakerStatus = ivLoudspeakerStatus;
        this.rlCloseLoudspeaker = rlCloseLoudspeaker;
        this.rlEarphoneMode = rlEarphoneMode;
        this.rlHeadsetMode = rlHeadsetMode;
        this.rlLoudspeakerMode = rlLoudspeakerMode;
        this.tvCancel = tvCancel;
        this.tvCloseLoudspeaker = tvCloseLoudspeaker;
        this.tvEarphoneMode = tvEarphoneMode;
        this.tvHeadsetMode = tvHeadsetMode;
        this.tvLoudspeakerMode = tvLoudspeakerMode;
        this.tvSwitchCameraTip = tvSwitchCameraTip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the returned root has no layout params from a container until the caller
     * adds it somewhere.
     */
    @NonNull
    public static MeetingRoomSwitchSoundChannelViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false on the inflater call so it returns the layout root; with
     * attachToParent true the root is then added to parent using the params parent produced, which
     * needs parent to be non-null.
     */
    @NonNull
    public static MeetingRoomSwitchSoundChannelViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meeting_room_switch_sound_channel_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView must be a RelativeLayout and contain all thirteen ids below it. On
     * failure the labeled block is left with id set to the id just searched; e.g. if the first
     * twelve are found and tv_switch_camera_tip is not, the message names tv_switch_camera_tip and
     * no binding is made.
     */
    @NonNull
    public static MeetingRoomSwitchSoundChannelViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_earphone_status;
            ImageView ivEarphoneStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivEarphoneStatus == null) {
                break missingId;
            }

            id = R.id.iv_headset_status;
            ImageView ivHeadsetStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadsetStatus == null) {
                break missingId;
            }

            id = R.id.iv_loudspeaker_status;
            ImageView ivLoudspeakerStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivLoudspeakerStatus == null) {
                break missingId;
            }

            // These row lookups return RelativeLayout; a view with the id but another type fails
            // with ClassCastException, not with the missing-view error.
            id = R.id.rl_close_loudspeaker;
            RelativeLayout rlCloseLoudspeaker = ViewBindings.findChildViewById(rootView, id);
            if (rlCloseLoudspeaker == null) {
                break missingId;
            }

            id = R.id.rl_earphone_mode;
            RelativeLayout rlEarphoneMode = ViewBindings.findChildViewById(rootView, id);
            if (rlEarphoneMode == null) {
                break missingId;
            }

            id = R.id.rl_headset_mode;
            RelativeLayout rlHeadsetMode = ViewBindings.findChildViewById(rootView, id);
            if (rlHeadsetMode == null) {
                break missingId;
            }

            id = R.id.rl_loudspeaker_mode;
            RelativeLayout rlLoudspeakerMode = ViewBindings.findChildViewById(rootView, id);
            if (rlLoudspeakerMode == null) {
                break missingId;
            }

            // tv_cancel is looked up only among this root's descendants, so another layout using
            // the same id name does not interfere.
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_close_loudspeaker;
            TextView tvCloseLoudspeaker = ViewBindings.findChildViewById(rootView, id);
            if (tvCloseLoudspeaker == null) {
                break missingId;
            }

            id = R.id.tv_earphone_mode;
            TextView tvEarphoneMode = ViewBindings.findChildViewById(rootView, id);
            if (tvEarphoneMode == null) {
                break missingId;
            }

            id = R.id.tv_headset_mode;
            TextView tvHeadsetMode = ViewBindings.findChildViewById(rootView, id);
            if (tvHeadsetMode == null) {
                break missingId;
            }

            id = R.id.tv_loudspeaker_mode;
            TextView tvLoudspeakerMode = ViewBindings.findChildViewById(rootView, id);
            if (tvLoudspeakerMode == null) {
                break missingId;
            }

            id = R.id.tv_switch_camera_tip;
            TextView tvSwitchCameraTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchCameraTip == null) {
                break missingId;
            }

            return new MeetingRoomSwitchSoundChannelViewBinding((RelativeLayout) rootView, ivEarphoneStatus,
                    ivHeadsetStatus, ivLoudspeakerStatus, rlCloseLoudspeaker, rlEarphoneMode, rlHeadsetMode,
                    rlLoudspeakerMode, tvCancel, tvCloseLoudspeaker, tvEarphoneMode, tvHeadsetMode, tvLoudspeakerMode,
                    tvSwitchCameraTip);
        }
        // getResourceName converts the stored id to its package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
