/*
 * Binds the title row layout qos_list_title_item, a RelativeLayout root holding a name text, a
 * speed text, a divider view and an arrow image, to public final fields. Either inflate overload
 * funnels into bind, which resolves all four children by id before building the binding, so
 * callers get either a fully populated object or an exception. Holding the binding lets a list row
 * update its texts and arrow without repeated view lookups.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

public final class QosListTitleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView qosBasicTitleNameTv;

  @NonNull
  public final TextView qosBasicTitleSpeedTv;

  @NonNull
  public final View qosTitleDivider;

  @NonNull
  public final ImageView speedArrowIv;

  private QosListTitleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView qosBasicTitleNameTv, @NonNull TextView qosBasicTitleSpeedTv,
      @NonNull View qosTitleDivider, @NonNull ImageView speedArrowIv) {
    this.rootView = rootView;
    this.qosBasicTitleNameTv = qosBasicTitleNameTv;
    this.qosBasicTitleSpeedTv = qosBasicTitleSpeedTv;
    this.qosTitleDivider = qosTitleDivider;
    this.speedArrowIv = speedArrowIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QosListTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QosListTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding to it happens below when attachToParent is
    // true, which then needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.qos_list_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QosListTitleItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.qos_basic_title_name_tv;
      TextView qosBasicTitleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (qosBasicTitleNameTv == null) {
        break missingId;
      }

      id = R.id.qos_basic_title_speed_tv;
      TextView qosBasicTitleSpeedTv = ViewBindings.findChildViewById(rootView, id);
      if (qosBasicTitleSpeedTv == null) {
        break missingId;
      }

      id = R.id.qos_title_divider;
      View qosTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (qosTitleDivider == null) {
        break missingId;
      }

      id = R.id.speed_arrow_iv;
      ImageView speedArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (speedArrowIv == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view; the RelativeLayout cast fails with
      // ClassCastException if the inflated root is some other type.
      return new QosListTitleItemBinding((RelativeLayout) rootView, qosBasicTitleNameTv,
          qosBasicTitleSpeedTv, qosTitleDivider, speedArrowIv);
    }
    // The reported name is that of the first absent child in lookup order, so if only
    // speed_arrow_iv is missing, the three earlier lookups pass and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
