/*
 * Holds typed references to the views of the layout_change_compose_dialog layout, so callers can
 * reach them without repeated lookups. A caller gets an instance from one of the two inflate
 * methods, which build the view tree and pass it to bind, or calls bind directly on a tree it
 * already has. bind checks for ten required child views in a fixed order. It then either builds
 * the immutable binding or throws, naming the first view it could not find. The root LinearLayout
 * is exposed both through getRoot and as composeLayout, because both fields hold the same object.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

/**
 * Instances are created only through bind, so every public field is non-null and fixed for the
 * life of the binding.
 */
public final class LayoutChangeComposeDialogBinding implements ViewBinding {
    /**
     * Same object as composeLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout composeLayout;
    @NonNull
    public final ImageView imageDivideEqual;
    @NonNull
    public final ImageView imageLeftBig;
    @NonNull
    public final ImageView imageRightBig;
    @NonNull
    public final ImageView imageTopBottom;
    @NonNull
    public final LinearLayout layoutChangeMode;
    @NonNull
    public final ListView lvCompose;
    @NonNull
    public final RelativeLayout rlDivideEqual;
    @NonNull
    public final RelativeLayout rlLeftBig;
    @NonNull
    public final RelativeLayout rlRightBig;
    @NonNull
    public final RelativeLayout rlTopBottom;

    private LayoutChangeComposeDialogBinding(@NonNull LinearLayout rootView,
                                             @NonNull LinearLayout composeLayout, @NonNull ImageView imageDivideEqual,
                                             @NonNull ImageView imageLeftBig, @NonNull ImageView imageRightBig,
                                             @NonNull ImageView imageTopBottom,
                                             @NonNull LinearLayout layoutChangeMode, @NonNull ListView lvCompose,
                                             @NonNull RelativeLayout rlDivideEqual,
                                             @NonNull RelativeLayout rlLeftBig,
                                             @NonNull RelativeLayout rlRightBig,
                                             @NonNull RelativeLayout rlTopBottom) {
        this.rootView = rootView;
        this.composeLayout = composeLayout;
        this.imageDivideEqual = imageDivideEqual;
        this.imageLeftBig = imageLeftBig;
        this.imageRightBig = imageRightBig;
        this.imageTopBottom = imageTopBottom;
        this.layoutChangeMode = layoutChangeMode;
        this.lvCompose = lvCompose;
        this.rlDivideEqual = rlDivideEqual;
        this.rlLeftBig = rlLeftBig;
        this.rlRightBig = rlRightBig;
        this.rlTopBottom = rlTopBottom;
    }

    /**
     * Returns the outermost view of the layout, which is the view a caller installs in its
     * container.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes from the XML have no container to be resolved
     * against. Pass a parent to the three-argument overload when those attributes matter.
     */
    @NonNull
    public static LayoutChangeComposeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because it is used for addView when
     * attaching.
     */
    @NonNull
    public static LayoutChangeComposeDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot as false makes inflate return the new root rather than parent. A
        // non-null parent is still used to build the root's layout params. The attach is done by
        // hand below, so bind always receives the layout root.
        View root = inflater.inflate(R.layout.layout_change_compose_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws NullPointerException if the inflated tree lacks any required view.
        return bind(root);
    }

    @NonNull
    public static LayoutChangeComposeDialogBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up. When the labeled block is left early, it still
        // names the view that was not found, and the message below reports that view.
        int id;
        missingId:
        {
            // The root itself serves as composeLayout, so no lookup is needed. A root that is not
            // a LinearLayout fails this cast with ClassCastException before any child is checked.
            LinearLayout composeLayout = (LinearLayout) rootView;
            id = R.id.image_divide_equal;
            // Lookups run in this order and stop at the first null. For example, if both
            // image_left_big and lv_compose are absent, id is R.id.image_left_big when the block
            // is left, and only that name is reported.
            ImageView imageDivideEqual = ViewBindings.findChildViewById(rootView, id);
            if (imageDivideEqual == null) {
                break missingId;
            }

            id = R.id.image_left_big;
            ImageView imageLeftBig = ViewBindings.findChildViewById(rootView, id);
            if (imageLeftBig == null) {
                break missingId;
            }

            id = R.id.image_right_big;
            ImageView imageRightBig = ViewBindings.findChildViewById(rootView, id);
            if (imageRightBig == null) {
                break missingId;
            }

            id = R.id.image_top_bottom;
            ImageView imageTopBottom = ViewBindings.findChildViewById(rootView, id);
            if (imageTopBottom == null) {
                break missingId;
            }

            id = R.id.layout_change_mode;
            LinearLayout layoutChangeMode = ViewBindings.findChildViewById(rootView, id);
            if (layoutChangeMode == null) {
                break missingId;
            }

            id = R.id.lv_compose;
            ListView lvCompose = ViewBindings.findChildViewById(rootView, id);
            if (lvCompose == null) {
                break missingId;
            }

            id = R.id.rl_divide_equal;
            RelativeLayout rlDivideEqual = ViewBindings.findChildViewById(rootView, id);
            if (rlDivideEqual == null) {
                break missingId;
            }

            id = R.id.rl_left_big;
            RelativeLayout rlLeftBig = ViewBindings.findChildViewById(rootView, id);
            if (rlLeftBig == null) {
                break missingId;
            }

            id = R.id.rl_right_big;
            RelativeLayout rlRightBig = ViewBindings.findChildViewById(rootView, id);
            if (rlRightBig == null) {
                break missingId;
            }

            id = R.id.rl_top_bottom;
            RelativeLayout rlTopBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlTopBottom == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned a view.
            return new LayoutChangeComposeDialogBinding((LinearLayout) rootView, composeLayout,
                                                        imageDivideEqual, imageLeftBig, imageRightBig, imageTopBottom,
                                                        layoutChangeMode, lvCompose, rlDivideEqual, rlLeftBig,
                                                        rlRightBig, rlTopBottom);
        }
        // getResourceName turns the numeric ID into its resource name for the message, so the
        // error shows a readable identifier rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
