/*
 * Gives typed access to the meeting_room_specify_user_speak_view layout: a RelativeLayout root
 * holding a Button, three ImageViews, a ListView and two TextViews. Both inflate overloads end in
 * bind. bind resolves the seven child ids in declaration order and builds the object only when all
 * are present; otherwise it throws with the first missing id. The binding does not change after
 * construction, and its fields point at the same view objects that live in the inflated tree.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

public final class MeetingRoomSpecifyUserSpeakViewBinding implements ViewBinding {
    /**
     * Reachable only through getRoot, which returns it typed as RelativeLayout so callers need no
     * cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button hideViewBtn;

    @NonNull
    public final ImageView ivLock;

    @NonNull
    public final ImageView ivMasterFlag;

    @NonNull
    public final ImageView ivSetting;

    /**
     * bind sets no adapter on this list; it stays as the layout left it.
     */
    @NonNull
    public final ListView lvParticipators;

    @NonNull
    public final TextView tvMeetingLockTip;

    @NonNull
    public final TextView tvTitle;

    private MeetingRoomSpecifyUserSpeakViewBinding(@NonNull RelativeLayout rootView, @NonNull Button hideViewBtn,
            @NonNull ImageView ivLock, @NonNull ImageView ivMasterFlag, @NonNull ImageView ivSetting,
            @NonNull ListView lvParticipators, @NonNull TextView tvMeetingLockTip, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.hideViewBtn = hideViewBtn;
        this.ivLock = ivLock;
        this.ivMasterFlag = ivMasterFlag;
        this.ivSetting = ivSetting;
        this.lvParticipators = lvParticipators;
        this.tvMeetingLockTip = tvMeetingLockTip;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling the three-argument form with no parent and no attach, so the returned root
     * is detached and carries no layout params from a container.
     */
    @NonNull
    public static MeetingRoomSpecifyUserSpeakViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeetingRoomSpecifyUserSpeakViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView afterwards keeps the return value the layout
        // root; passing true would make inflate return parent. A null parent with attachToParent
        // true throws at addView.
        View root = inflater.inflate(R.layout.meeting_room_specify_user_speak_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order the fields are declared, so when several views are missing the
     * message names the earliest one, e.g. hide_view_btn before iv_lock. The cast to
     * RelativeLayout is reached only after every lookup has succeeded.
     */
    @NonNull
    public static MeetingRoomSpecifyUserSpeakViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.hide_view_btn;
            Button hideViewBtn = ViewBindings.findChildViewById(rootView, id);
            if (hideViewBtn == null) {
                break missingId;
            }

            id = R.id.iv_lock;
            ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

            id = R.id.iv_master_flag;
            ImageView ivMasterFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivMasterFlag == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.lv_participators;
            ListView lvParticipators = ViewBindings.findChildViewById(rootView, id);
            if (lvParticipators == null) {
                break missingId;
            }

            id = R.id.tv_meeting_lock_tip;
            TextView tvMeetingLockTip = ViewBindings.findChildViewById(rootView, id);
            if (tvMeetingLockTip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new MeetingRoomSpecifyUserSpeakViewBinding((RelativeLayout) rootView, hideViewBtn, ivLock,
                    ivMasterFlag, ivSetting, lvParticipators, tvMeetingLockTip, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
