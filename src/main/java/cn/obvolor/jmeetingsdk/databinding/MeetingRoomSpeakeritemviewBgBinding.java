/*
 * Wraps the root of the meeting_room_speakeritemview_bg layout, a RelativeLayout, together with
 * its head_image ImageView and name_text TextView. Callers get an instance in one of two ways.
 * inflate builds the layout and hands the new root to bind, or they call bind directly on a view
 * tree they already hold. bind looks up both children and only then builds the object, so every
 * field is set once and is never null.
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

public final class MeetingRoomSpeakeritemviewBgBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView headImage;

    @NonNull
    public final TextView nameText;

    private MeetingRoomSpeakeritemviewBgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView headImage,
            @NonNull TextView nameText) {
        this.rootView = rootView;
        this.headImage = headImage;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeetingRoomSpeakeritemviewBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the call returns the layout root rather than the parent,
     * then adds it by hand; a true attachToParent needs a non-null parent.
     */
    @NonNull
    public static MeetingRoomSpeakeritemviewBgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meeting_room_speakeritemview_bg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first id not found among rootView's descendants;
     * rootView itself must be a RelativeLayout or the cast fails.
     */
    @NonNull
    public static MeetingRoomSpeakeritemviewBgBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.head_image;
            ImageView headImage = ViewBindings.findChildViewById(rootView, id);
            if (headImage == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            return new MeetingRoomSpeakeritemviewBgBinding((RelativeLayout) rootView, headImage, nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
