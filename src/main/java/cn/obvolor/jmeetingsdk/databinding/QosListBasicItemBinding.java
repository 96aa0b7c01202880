/*
 * Binds the four children of the qos_list_basic_item layout, a RelativeLayout root with two plain
 * divider views and two text views, to public final fields. Both inflate overloads end in bind,
 * and bind can also be handed a root that was inflated elsewhere. bind resolves every child before
 * calling the private constructor, so a returned binding never holds a null view. A missing child
 * ends in a NullPointerException that names its resource instead of a half-filled binding.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

public final class QosListBasicItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View qosBasicDivider;

  @NonNull
  public final TextView qosBasicItemNameTv;

  @NonNull
  public final TextView qosBasicItemValueTv;

  @NonNull
  public final View qosTitleDividerLast;

  private QosListBasicItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View qosBasicDivider, @NonNull TextView qosBasicItemNameTv,
      @NonNull TextView qosBasicItemValueTv, @NonNull View qosTitleDividerLast) {
    this.rootView = rootView;
    this.qosBasicDivider = qosBasicDivider;
    this.qosBasicItemNameTv = qosBasicItemNameTv;
    this.qosBasicItemValueTv = qosBasicItemValueTv;
    this.qosTitleDividerLast = qosTitleDividerLast;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QosListBasicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QosListBasicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only gives the root layout params from it, because attaching is always
    // deferred to the addView below. So when attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.qos_list_basic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QosListBasicItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.qos_basic_divider;
      View qosBasicDivider = ViewBindings.findChildViewById(rootView, id);
      if (qosBasicDivider == null) {
        break missingId;
      }

      id = R.id.qos_basic_item_name_tv;
      TextView qosBasicItemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (qosBasicItemNameTv == null) {
        break missingId;
      }

      id = R.id.qos_basic_item_value_tv;
      TextView qosBasicItemValueTv = ViewBindings.findChildViewById(rootView, id);
      if (qosBasicItemValueTv == null) {
        break missingId;
      }

      id = R.id.qos_title_divider_last;
      View qosTitleDividerLast = ViewBindings.findChildViewById(rootView, id);
      if (qosTitleDividerLast == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all four lookups have already succeeded.
      return new QosListBasicItemBinding((RelativeLayout) rootView, qosBasicDivider,
          qosBasicItemNameTv, qosBasicItemValueTv, qosTitleDividerLast);
    }
    // id still holds the lookup that failed, because lookups run in field order and stop at the
    // first miss; with both text views absent, for example, the message names
    // qos_basic_item_name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
