/*
 * Binds the live-and-record layout. It keeps typed references to a background view and two image
 * views inside a RelativeLayout root. inflate creates the tree and passes it to bind. bind checks
 * each required ID in turn and either constructs the binding or throws, naming the first absent
 * view.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

public final class LayoutLiveAndRecordViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View backView;
  @NonNull
  public final ImageView meetingLiveIv;
  @NonNull
  public final ImageView meetingRecordIv;

  private LayoutLiveAndRecordViewBinding(@NonNull RelativeLayout rootView,
      @NonNull View backView, @NonNull ImageView meetingLiveIv,
      @NonNull ImageView meetingRecordIv) {
    this.rootView = rootView;
    this.backView = backView;
    this.meetingLiveIv = meetingLiveIv;
    this.meetingRecordIv = meetingRecordIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is neither attached nor given container-specific layout params.
   */
  @NonNull
  public static LayoutLiveAndRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveAndRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the call yields the root view, then attaches it only if asked; parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.layout_live_and_record_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveAndRecordViewBinding bind(@NonNull View rootView) {
    // Last attempted ID, kept outside the block so the exception can name it.
    int id;
    missingId: {
      id = R.id.back_view;
      // Declared as a plain View, so a view of any type carrying back_view satisfies this lookup;
      // only its presence is checked.
      View backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.meeting_live_iv;
      ImageView meetingLiveIv = ViewBindings.findChildViewById(rootView, id);
      if (meetingLiveIv == null) {
        break missingId;
      }

      id = R.id.meeting_record_iv;
      ImageView meetingRecordIv = ViewBindings.findChildViewById(rootView, id);
      if (meetingRecordIv == null) {
        break missingId;
      }

      // Casting to RelativeLayout happens after every lookup has succeeded.
      return new LayoutLiveAndRecordViewBinding((RelativeLayout) rootView, backView, meetingLiveIv,
          meetingRecordIv);
    }
    // Converts the missing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
