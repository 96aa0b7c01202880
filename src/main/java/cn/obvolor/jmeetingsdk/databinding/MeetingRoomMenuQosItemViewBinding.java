/*
 * Wraps the meeting_room_menu_qos_item_view layout, a LinearLayout root with two TextViews, in an
 * object that exposes those views as typed fields. The two inflate overloads end in bind, and bind
 * can also be called on a root that was inflated elsewhere; bind finds both children, then either
 * builds the binding or throws.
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

public final class MeetingRoomMenuQosItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView qosInfoTitle;

  @NonNull
  public final TextView qosInfoTitleTextView;

  /**
   * Private, so bind is the only way to get an instance, and each instance holds views that bind
   * has already found.
   */
  private MeetingRoomMenuQosItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView qosInfoTitle, @NonNull TextView qosInfoTitleTextView) {
    this.rootView = rootView;
    this.qosInfoTitle = qosInfoTitle;
    this.qosInfoTitleTextView = qosInfoTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingRoomMenuQosItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingRoomMenuQosItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can build layout params from
    // it without attaching; the view is added below only on request, and that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.meeting_room_menu_qos_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingRoomMenuQosItemViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.qosInfoTitle;
      TextView qosInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (qosInfoTitle == null) {
        break missingId;
      }

      id = R.id.qosInfoTitleTextView;
      TextView qosInfoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (qosInfoTitleTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new MeetingRoomMenuQosItemViewBinding((LinearLayout) rootView, qosInfoTitle,
          qosInfoTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
