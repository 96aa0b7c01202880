/*
 * Wraps the confirmation layout for muting all participants, holding its LinearLayout root and the
 * single confirm TextView. inflate builds the tree and bind checks that tv_confirm exists before
 * constructing, so a layout without it fails at once with a NullPointerException naming that id.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

/**
 * 全体静音确认界面（视图绑定）
 */
public final class MeetingRoomAllMuteConfirmViewBinding implements ViewBinding {

    /** 根布局 */
    @NonNull
    private final LinearLayout rootView;

    /** 确认 */
    @NonNull
    public final TextView tvConfirm;


    /**
     * Private; instances come only from bind after tvConfirm has been found.
     */
    private MeetingRoomAllMuteConfirmViewBinding(@NonNull LinearLayout rootView,
                                                 @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.tvConfirm = tvConfirm;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeetingRoomAllMuteConfirmViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeetingRoomAllMuteConfirmViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return this layout's root, not parent. Attaching is then manual
        // and requires parent to be non-null.
        View root = inflater.inflate(R.layout.meeting_room_all_mute_confirm_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeetingRoomAllMuteConfirmViewBinding bind(@NonNull View rootView) {
        // Only one lookup exists, so on the error path id is always R.id.tv_confirm.
        int id;
        missingId:
        {
            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a different root type throws ClassCastException.
            return new MeetingRoomAllMuteConfirmViewBinding((LinearLayout) rootView, tvConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
