/*
 * Wraps the meeting_room_toast_layout, a LinearLayout root with one TextView, toast_txt. inflate
 * builds the layout and passes its root to bind, which finds the TextView and fails with its id
 * name if it is absent.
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

public final class MeetingRoomToastLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView toastTxt;

    private MeetingRoomToastLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView toastTxt) {
        this.rootView = rootView;
        this.toastTxt = toastTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeetingRoomToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, so the root is returned; addView follows only
     * when attachToParent is true, and then parent must not be null.
     */
    @NonNull
    public static MeetingRoomToastLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.meeting_room_toast_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With one lookup, the labeled block can only break with id equal to toast_txt; rootView
     * itself must be a LinearLayout for the cast.
     */
    @NonNull
    public static MeetingRoomToastLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toast_txt;
            TextView toastTxt = ViewBindings.findChildViewById(rootView, id);
            if (toastTxt == null) {
                break missingId;
            }

            return new MeetingRoomToastLayoutBinding((LinearLayout) rootView, toastTxt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
