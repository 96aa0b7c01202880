/*
 * Wraps the portrait variant of the meeting-mode selector. It looks up the same four ids under a
 * LinearLayout root as MeetingModeSettingViewBinding, but inflates
 * meeting_mode_setting_view_portrait. The two classes share field names but are separate types, so
 * the caller must pick one. inflate hands the new tree to bind, which checks each id in turn and
 * constructs the binding only when all are found.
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
 * 会议模式调整界面（视图绑定）
 */
public final class MeetingModeSettingViewPortraitBinding implements ViewBinding {

    /** 最外部根节点布局*/
    @NonNull
    private final LinearLayout rootView;

    /** 自由模式调节功能 */
    @NonNull
    public final TextView freeMode;

    /** 主讲模式调节功能 */
    @NonNull
    public final TextView masterMode;

    /** 会议模式展示 */
    @NonNull
    public final TextView meetingMode;

    /** 取消选择 */
    @NonNull
    public final TextView tvCancel;


    /**
     * Private; only bind calls it, once freeMode, masterMode, meetingMode and tvCancel have all
     * been found.
     */
    private MeetingModeSettingViewPortraitBinding(@NonNull LinearLayout rootView,
                                                  @NonNull TextView freeMode,
                                                  @NonNull TextView masterMode,
                                                  @NonNull TextView meetingMode,
                                                  @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.freeMode = freeMode;
        this.masterMode = masterMode;
        this.meetingMode = meetingMode;
        this.tvCancel = tvCancel;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeetingModeSettingViewPortraitBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout params declared on the root are not applied, and placing
        // the view is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeetingModeSettingViewPortraitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the return value so bind sees the portrait layout
        // itself. The manual addView that follows needs a non-null parent.
        View root = inflater.inflate(R.layout.meeting_mode_setting_view_portrait, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeetingModeSettingViewPortraitBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so the error path can report exactly which one
        // failed.
        int id;
        // Leaving this block early skips construction; order matters, so free_mode is reported
        // first if several ids are missing.
        missingId:
        {
            id = R.id.free_mode;
            TextView freeMode = ViewBindings.findChildViewById(rootView, id);
            if (freeMode == null) {
                break missingId;
            }

            id = R.id.master_mode;
            TextView masterMode = ViewBindings.findChildViewById(rootView, id);
            if (masterMode == null) {
                break missingId;
            }

            id = R.id.meeting_mode;
            TextView meetingMode = ViewBindings.findChildViewById(rootView, id);
            if (meetingMode == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // Casting to LinearLayout assumes the portrait layout keeps a LinearLayout root;
            // otherwise a ClassCastException is raised here.
            return new MeetingModeSettingViewPortraitBinding((LinearLayout) rootView, freeMode, masterMode, meetingMode,
                    tvCancel);
        }
        // For example, a missing cancel view produces a message ending in "id/tv_cancel".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
