/*
 * Wraps the barrage overlay layout: a FrameLayout root holding the RecyclerView that lists the
 * messages. inflate passes the tree to bind, which requires rv_barrageView and throws a
 * NullPointerException naming it when it is absent.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

/**
 * 会议室弹幕
 */
public final class MeetingRoomBarrageViewLayoutBinding implements ViewBinding {

  /** 最外层根布局 */
  @NonNull
  private final FrameLayout rootView;

  /** 弹幕列表 */
  @NonNull
  public final RecyclerView rvBarrageView;

  /**
   * Private; bind is the only caller, and it calls only after the RecyclerView has been found.
   */
  private MeetingRoomBarrageViewLayoutBinding(@NonNull FrameLayout rootView,
                                              @NonNull RecyclerView rvBarrageView) {
    this.rootView = rootView;
    this.rvBarrageView = rvBarrageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingRoomBarrageViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingRoomBarrageViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated FrameLayout as the returned root. Attaching happens afterwards, and
    // only with a non-null parent.
    View root = inflater.inflate(R.layout.meeting_room_barrage_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingRoomBarrageViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single lookup means a failure message always names rv_barrageView.
      id = R.id.rv_barrageView;
      RecyclerView rvBarrageView = ViewBindings.findChildViewById(rootView, id);
      if (rvBarrageView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new MeetingRoomBarrageViewLayoutBinding((FrameLayout) rootView, rvBarrageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
