/*
 * Wraps the give-mic layout so callers get its close button and participant list as typed fields.
 * Both inflate overloads end in bind. bind looks up each required child by id and then either
 * builds the binding through the private constructor or throws a NullPointerException naming the
 * first absent id, so a returned binding never holds a null view.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

public final class MeetingRoomGiveMicViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button hideViewBtn;

  @NonNull
  public final ListView lvParticipators;

  private MeetingRoomGiveMicViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button hideViewBtn, @NonNull ListView lvParticipators) {
    this.rootView = rootView;
    this.hideViewBtn = hideViewBtn;
    this.lvParticipators = lvParticipators;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingRoomGiveMicViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingRoomGiveMicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params. Attaching is done
    // separately below, so bind always gets the layout's own root and not parent. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.meeting_room_give_mic_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingRoomGiveMicViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.hide_view_btn;
      Button hideViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (hideViewBtn == null) {
        break missingId;
      }

      id = R.id.lv_participators;
      ListView lvParticipators = ViewBindings.findChildViewById(rootView, id);
      if (lvParticipators == null) {
        break missingId;
      }

      // This point is reached only after both lookups succeed. The cast needs the layout's top
      // element to be a RelativeLayout, or it throws ClassCastException instead of the
      // missing-view exception.
      return new MeetingRoomGiveMicViewBinding((RelativeLayout) rootView, hideViewBtn,
          lvParticipators);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
