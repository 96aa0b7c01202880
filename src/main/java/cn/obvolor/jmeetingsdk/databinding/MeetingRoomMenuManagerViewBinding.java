/*
 * Wraps the manager menu layout, whose RelativeLayout root has no bound child views, so inflate
 * and bind only produce a holder for the root.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.obvolor.jmeetingsdk.R;

public final class MeetingRoomMenuManagerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private MeetingRoomMenuManagerViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingRoomMenuManagerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingRoomMenuManagerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meeting_room_menu_manager_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingRoomMenuManagerViewBinding bind(@NonNull View rootView) {
    // The check is explicit because, with no child lookups, nothing else here would dereference a
    // null rootView, and the cast below would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout; no other check is made.
    return new MeetingRoomMenuManagerViewBinding((RelativeLayout) rootView);
  }
}
