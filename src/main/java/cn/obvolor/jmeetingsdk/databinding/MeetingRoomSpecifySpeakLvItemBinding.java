/*
 * Holds typed references to the views of one meeting_room_specify_speak_lv_item row, whose root is
 * a ConstraintLayout holding three ImageViews, a RoundImageView, two Guidelines and two TextViews.
 * inflate builds the view tree from the layout and passes its root to bind. bind resolves eight
 * ids in a fixed order and calls the private constructor only after all of them are found. The
 * object keeps no other state, so it can be built again on any inflated copy of the row.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;
import cn.obvolor.util.RoundImageView;

public final class MeetingRoomSpecifySpeakLvItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView hLine;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final RoundImageView ivSpeakHead;

    @NonNull
    public final ImageView ivSpeakStatus;

    @NonNull
    public final Guideline stateGuideLineHorizontal;

    @NonNull
    public final Guideline stateGuideLineVertical;

    @NonNull
    public final TextView tvSpeakName;

    @NonNull
    public final TextView tvSpeakStatus;

    /**
     * Being private, the constructor is reached only from bind, so an instance never holds a
     * partial or null set of views.
     */
    private MeetingRoomSpecifySpeakLvItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView hLine,
            @NonNull ImageView ivLoading, @NonNull RoundImageView ivSpeakHead, @NonNull ImageView ivSpeakStatus,
            @NonNull Guideline stateGuideLineHorizontal, @NonNull Guideline stateGuideLineVertical,
            @NonNull TextView tvSpeakName, @NonNull TextView tvSpeakStatus) {
        this.rootView = rootView;
        this.hLine = hLine;
        this.ivLoading = ivLoading;
        this.ivSpeakHead = ivSpeakHead;
        this.ivSpeakStatus = ivSpeakStatus;
        this.stateGuideLineHorizontal = stateGuideLineHorizontal;
        this.stateGuideLineVertical = stateGuideLineVertical;
        this.tvSpeakName = tvSpeakName;
        this.tvSpeakStatus = tvSpeakStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout_ attributes from the layout file are not turned
     * into layout params.
     */
    @NonNull
    public static MeetingRoomSpecifySpeakLvItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * inflater.inflate gets attachToRoot false so it returns the new root instead of the parent;
     * the parent still supplies layout params, and addView then attaches the root with them.
     * attachToParent true with a null parent fails at addView.
     */
    @NonNull
    public static MeetingRoomSpecifySpeakLvItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meeting_room_specify_speak_lv_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup stores its id before searching, so a break leaves id set to the missing view;
     * e.g. if h_line is found but iv_loading is not, the block ends there, the exception names
     * iv_loading, and the later six ids are never searched.
     */
    @NonNull
    public static MeetingRoomSpecifySpeakLvItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.h_line;
            ImageView hLine = ViewBindings.findChildViewById(rootView, id);
            if (hLine == null) {
                break missingId;
            }

            id = R.id.iv_loading;
            ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            // The result is assigned to RoundImageView, so the view with this id must be that
            // type; a plain ImageView there fails with ClassCastException rather than the
            // missing-view error.
            id = R.id.iv_speak_head;
            RoundImageView ivSpeakHead = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeakHead == null) {
                break missingId;
            }

            id = R.id.iv_speak_status;
            ImageView ivSpeakStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeakStatus == null) {
                break missingId;
            }

            // Guidelines are views in the ConstraintLayout tree, so they are found and required
            // the same way as the visible children.
            id = R.id.state_guide_line_horizontal;
            Guideline stateGuideLineHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (stateGuideLineHorizontal == null) {
                break missingId;
            }

            id = R.id.state_guide_line_vertical;
            Guideline stateGuideLineVertical = ViewBindings.findChildViewById(rootView, id);
            if (stateGuideLineVertical == null) {
                break missingId;
            }

            id = R.id.tv_speak_name;
            TextView tvSpeakName = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeakName == null) {
                break missingId;
            }

            id = R.id.tv_speak_status;
            TextView tvSpeakStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeakStatus == null) {
                break missingId;
            }

            return new MeetingRoomSpecifySpeakLvItemBinding((ConstraintLayout) rootView, hLine, ivLoading, ivSpeakHead,
                    ivSpeakStatus, stateGuideLineHorizontal, stateGuideLineVertical, tvSpeakName, tvSpeakStatus);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // shows the id's name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
