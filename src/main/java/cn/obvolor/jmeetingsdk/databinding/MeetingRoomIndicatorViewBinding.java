/*
 * Binds the indicator layout, whose root is a FrameLayout, to seven typed children: five
 * ImageViews, a LinearLayout and a RelativeLayout. Both inflate overloads pass the new root to
 * bind. bind finds each child by id in a fixed order and either returns a binding with every field
 * set or throws NullPointerException naming the first id not found.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

public final class MeetingRoomIndicatorViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView firstDot;

  @NonNull
  public final LinearLayout indicatorLl;

  @NonNull
  public final ImageView secondDot;

  @NonNull
  public final ImageView seekBarImageBottom;

  @NonNull
  public final ImageView seekBarImageTop;

  @NonNull
  public final RelativeLayout seekBarRl;

  @NonNull
  public final ImageView thirdDot;

  private MeetingRoomIndicatorViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView firstDot, @NonNull LinearLayout indicatorLl,
      @NonNull ImageView secondDot, @NonNull ImageView seekBarImageBottom,
      @NonNull ImageView seekBarImageTop, @NonNull RelativeLayout seekBarRl,
      @NonNull ImageView thirdDot) {
    // Each argument comes straight from a successful lookup in bind, so nothing is checked again
    // here.
    this.rootView = rootView;
    this.firstDot = firstDot;
    this.indicatorLl = indicatorLl;
    this.secondDot = secondDot;
    this.seekBarImageBottom = seekBarImageBottom;
    this.seekBarImageTop = seekBarImageTop;
    this.seekBarRl = seekBarRl;
    this.thirdDot = thirdDot;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingRoomIndicatorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingRoomIndicatorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind, while parent still
    // supplies layout params. attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.meeting_room_indicator_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingRoomIndicatorViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // ViewBindings.findChildViewById searches the views below rootView and not rootView itself. If
    // rootView is not a ViewGroup, every lookup returns null, so bind throws naming first_dot.
    missingId: {
      id = R.id.first_dot;
      ImageView firstDot = ViewBindings.findChildViewById(rootView, id);
      if (firstDot == null) {
        break missingId;
      }

      id = R.id.indicator_ll;
      LinearLayout indicatorLl = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLl == null) {
        break missingId;
      }

      id = R.id.second_dot;
      ImageView secondDot = ViewBindings.findChildViewById(rootView, id);
      if (secondDot == null) {
        break missingId;
      }

      id = R.id.seek_bar_image_bottom;
      ImageView seekBarImageBottom = ViewBindings.findChildViewById(rootView, id);
      if (seekBarImageBottom == null) {
        break missingId;
      }

      id = R.id.seek_bar_image_top;
      ImageView seekBarImageTop = ViewBindings.findChildViewById(rootView, id);
      if (seekBarImageTop == null) {
        break missingId;
      }

      id = R.id.seek_bar_rl;
      RelativeLayout seekBarRl = ViewBindings.findChildViewById(rootView, id);
      if (seekBarRl == null) {
        break missingId;
      }

      id = R.id.third_dot;
      ImageView thirdDot = ViewBindings.findChildViewById(rootView, id);
      if (thirdDot == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all seven lookups. A root of another type therefore
      // throws ClassCastException instead of the missing-view exception.
      return new MeetingRoomIndicatorViewBinding((FrameLayout) rootView, firstDot, indicatorLl,
          secondDot, seekBarImageBottom, seekBarImageTop, seekBarRl, thirdDot);
    }
    // id still holds the value set just before the failing lookup. For example, if seek_bar_rl is
    // absent, the message names seek_bar_rl even when third_dot is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
