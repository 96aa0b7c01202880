package cn.galnefen.redmeeting;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * What a user can't use in a window: a control (a view with a click listener) or a text that is 0 px,
 * off the window, or, for a control, not reached by a touch at its middle (covered by another).
 */
public final class ScreenCheck {
    private ScreenCheck() {
    }

    /** The faults of the views shown in this window's root, one line each. */
    public static List<String> faults(View root) {
        List<String> out = new ArrayList<>();
        collect(root, root, out);
        return out;
    }

    /** The fault of this view, or null. */
    public static String fault(View root, View v) {
        if (!v.isShown()) return null;
        boolean control = v.hasOnClickListeners();
        boolean text = v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().length() > 0;
        if (!control && !text && !(v instanceof EditText)) return null;
        if (v.getWidth() <= 0 || v.getHeight() <= 0) return "0 px";
        int[] at = new int[2];
        v.getLocationInWindow(at);
        Rect r = new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
        View scroller = scrollerAround(v);
        if (scroller != null) {
            // in a list or scroll view: one that is scrolled away is reached by scrolling, one whose middle is in it is shown
            if (scroller.getWidth() <= 0 || scroller.getHeight() <= 0) return "0 px (the list or scroll view it is in)";
            int[] l = new int[2];
            scroller.getLocationInWindow(l);
            if (!new Rect(l[0], l[1], l[0] + scroller.getWidth(), l[1] + scroller.getHeight()).contains(r.centerX(), r.centerY())) {
                return null;
            }
        } else if (r.left < 0 || r.top < 0 || r.right > root.getWidth() + 1 || r.bottom > root.getHeight() + 1) {
            return "off the window";
        }
        if (control) {
            View hit = hit(root, r.centerX(), r.centerY());
            if (hit == null || (hit != v && !isAncestor(v, hit))) {
                return "covered by " + (hit == null ? "nothing that takes the touch" : name(hit));
            }
            if (blank(v)) return "shows nothing";
        }
        return null;
    }

    /** The view that takes a touch at (x, y) of the root: the top one under it that is clickable. */
    public static View hit(View v, float x, float y) {
        if (v.getVisibility() != View.VISIBLE || x < 0 || y < 0 || x >= v.getWidth() || y >= v.getHeight()) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View c = g.getChildAt(i);
                View h = hit(c, x + g.getScrollX() - c.getLeft() - c.getTranslationX(),
                        y + g.getScrollY() - c.getTop() - c.getTranslationY());
                if (h != null) return h;
            }
        }
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    /** "Class #id [x,y w×h]" of a view, its place in its window. */
    public static String name(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        String id = "";
        if (v.getId() > 0 && v.getResources() != null) {
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = "";
            }
        }
        return v.getClass().getSimpleName() + id + " [" + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight() + "]";
    }

    private static void collect(View root, View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        String f = fault(root, v);
        if (f != null) out.add(name(v) + ": " + f);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(root, g.getChildAt(i), out);
        }
    }

    /** A text control with no word, no hint, no image and no background, or an image view with neither. */
    private static boolean blank(View v) {
        if (v.getBackground() != null) return false;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            for (android.graphics.drawable.Drawable d : t.getCompoundDrawables()) if (d != null) return false;
            return t.getText().length() == 0 && (t.getHint() == null || t.getHint().length() == 0);
        }
        return v instanceof ImageView && ((ImageView) v).getDrawable() == null;
    }

    private static View scrollerAround(View v) {
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof AbsListView || p instanceof ScrollView || p instanceof HorizontalScrollView
                    || p.getClass().getName().endsWith("RecyclerView") || p.getClass().getName().endsWith("NestedScrollView")
                    || p.getClass().getName().endsWith("ViewPager")) {
                return (View) p;
            }
        }
        return null;
    }

    private static boolean isAncestor(View ancestor, View v) {
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (p == ancestor) return true;
        }
        return false;
    }
}
