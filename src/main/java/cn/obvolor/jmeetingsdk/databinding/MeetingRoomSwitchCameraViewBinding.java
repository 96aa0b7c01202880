/*
 * Binds the meeting_room_switch_camera_view layout, a RelativeLayout root with five LinearLayout
 * containers and five TextViews, to public final fields. The ptz and camera-name views come as
 * separate fields numbered 1, 2 and 3 rather than as arrays, so code that walks them must name
 * each one. inflate produces the view tree, and bind resolves the ten ids one after another,
 * throwing on the first that is absent.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

public final class MeetingRoomSwitchCameraViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llOperatedName;

    @NonNull
    public final LinearLayout llPtzCamera1;

    @NonNull
    public final LinearLayout llPtzCamera2;

    @NonNull
    public final LinearLayout llPtzCamera3;

    @NonNull
    public final LinearLayout llSelectCamera;

    @NonNull
    public final TextView tvCameraName1;

    @NonNull
    public final TextView tvCameraName2;

    @NonNull
    public final TextView tvCameraName3;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvOperatedName;

    /**
     * Takes the root plus ten children in the same order bind finds them; because several
     * parameters share a type, swapping two LinearLayouts or two TextViews would still type-check
     * and bind the wrong view.
     */
    private MeetingRoomSwitchCameraViewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llOperatedName,
            @NonNull LinearLayout llPtzCamera1, @NonNull LinearLayout llPtzCamera2,
            @NonNull LinearLayout llPtzCamera3, @NonNull LinearLayout llSelectCamera,
            @NonNull TextView tvCameraName1, @NonNull TextView tvCameraName2, @NonNull TextView tvCameraName3,
            @NonNull TextView tvCancel, @NonNull TextView tvOperatedName) {
        this.rootView = rootView;
        this.llOperatedName = llOperatedName;
        this.llPtzCamera1 = llPtzCamera1;
        this.llPtzCamera2 = llPtzCamera2;
        this.llPtzCamera3 = llPtzCamera3;
        this.llSelectCamera = llSelectCamera;
        this.tvCameraName1 = tvCameraName1;
        this.tvCameraName2 = tvCameraName2;
        this.tvCameraName3 = tvCameraName3;
        this.tvCancel = tvCancel;
        this.tvOperatedName = tvOperatedName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflation: with no parent, the root's layout_ attributes are not turned into layout
     * params, and the caller decides where to add it.
     */
    @NonNull
    public static MeetingRoomSwitchCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, so the return value is the root; attachToParent
     * true then adds it with the params built from parent and requires parent to be non-null.
     */
    @NonNull
    public static MeetingRoomSwitchCameraViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meeting_room_switch_camera_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id always holds the id being searched, so after a break it names the missing view; e.g. if
     * ll_ptz_camera2 is absent, llOperatedName and llPtzCamera1 have been found, the block ends,
     * and the message carries the ll_ptz_camera2 resource name.
     */
    @NonNull
    public static MeetingRoomSwitchCameraViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ll_operated_name;
            LinearLayout llOperatedName = ViewBindings.findChildViewById(rootView, id);
            if (llOperatedName == null) {
                break missingId;
            }

            id = R.id.ll_ptz_camera1;
            LinearLayout llPtzCamera1 = ViewBindings.findChildViewById(rootView, id);
            if (llPtzCamera1 == null) {
                break missingId;
            }

            id = R.id.ll_ptz_camera2;
            LinearLayout llPtzCamera2 = ViewBindings.findChildViewById(rootView, id);
            if (llPtzCamera2 == null) {
                break missingId;
            }

            id = R.id.ll_ptz_camera3;
            LinearLayout llPtzCamera3 = ViewBindings.findChildViewById(rootView, id);
            if (llPtzCamera3 == null) {
                break missingId;
            }

            id = R.id.ll_select_camera;
            LinearLayout llSelectCamera = ViewBindings.findChildViewById(rootView, id);
            if (llSelectCamera == null) {
                break missingId;
            }

            id = R.id.tv_camera_name1;
            TextView tvCameraName1 = ViewBindings.findChildViewById(rootView, id);
            if (tvCameraName1 == null) {
                break missingId;
            }

            id = R.id.tv_camera_name2;
            TextView tvCameraName2 = ViewBindings.findChildViewById(rootView, id);
            if (tvCameraName2 == null) {
                break missingId;
            }

            id = R.id.tv_camera_name3;
            TextView tvCameraName3 = ViewBindings.findChildViewById(rootView, id);
            if (tvCameraName3 == null) {
                break missingId;
            }

            // tv_cancel is searched only below this root, so the same id used in another layout
            // does not cause a match here.
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_operated_name;
            TextView tvOperatedName = ViewBindings.findChildViewById(rootView, id);
            if (tvOperatedName == null) {
                break missingId;
            }

            return new MeetingRoomSwitchCameraViewBinding((RelativeLayout) rootView, llOperatedName, llPtzCamera1,
                    llPtzCamera2, llPtzCamera3, llSelectCamera, tvCameraName1, tvCameraName2, tvCameraName3, tvCancel,
                    tvOperatedName);
        }
        // getResourceName gives the full package:type/name text of the id held at the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
