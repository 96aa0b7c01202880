/*
 * Wraps the low-battery prompt, exposing a LinearLayout root with title, hint, later and
 * voice-mode TextViews. Both inflate overloads end in bind. bind looks the four views up in the
 * order hint, later, title, voice mode and constructs the binding only when all of them are
 * present.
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
 * 会议室 电池电量过低提示
 */
public final class MeetingRoomBatteryLowViewBinding implements ViewBinding {

    /** 根布局 */
    @NonNull
    private final LinearLayout rootView;

    /** 提示文案文本 */
    @NonNull
    public final TextView tvHint;

    /** 稍后点击按钮*/
    @NonNull
    public final TextView tvLater;

    /** 标题 */
    @NonNull
    public final TextView tvTitle;

    /** 切换语音模式 */
    @NonNull
    public final TextView tvVoiceMode;


    /**
     * Private; bind calls it only after every lookup has returned a view.
     */
    private MeetingRoomBatteryLowViewBinding(@NonNull LinearLayout rootView,
                                             @NonNull TextView tvHint,
                                             @NonNull TextView tvLater,
                                             @NonNull TextView tvTitle,
                                             @NonNull TextView tvVoiceMode) {
        this.rootView = rootView;
        this.tvHint = tvHint;
        this.tvLater = tvLater;
        this.tvTitle = tvTitle;
        this.tvVoiceMode = tvVoiceMode;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeetingRoomBatteryLowViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's XML layout params are ignored, and the caller has to attach
        // and size getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeetingRoomBatteryLowViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return this layout's root rather than parent. The later addView
        // runs only when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.meeting_room_battery_low_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeetingRoomBatteryLowViewBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it identifies the view that was not found.
        int id;
        missingId:
        {
            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_later;
            TextView tvLater = ViewBindings.findChildViewById(rootView, id);
            if (tvLater == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_voice_mode;
            TextView tvVoiceMode = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceMode == null) {
                break missingId;
            }

            // Casting to LinearLayout fails with ClassCastException if the layout's root is of
            // another type.
            return new MeetingRoomBatteryLowViewBinding((LinearLayout) rootView, tvHint, tvLater,
                    tvTitle, tvVoiceMode);
        }
        // Worked case: if tv_hint is found but tv_later is not, id is R.id.tv_later here, and the
        // message ends with "id/tv_later".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
