/*
 * Gives typed access to the qos_item_table_line_last layout. inflate builds the tree, and bind
 * finds its two TextView children by id and wraps them with the RelativeLayout root. bind throws
 * if either id is missing, so a binding always holds both text views.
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

public final class QosItemTableLineLastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView qosItemTableLastSection1;

  @NonNull
  public final TextView qosItemTableLastSection2;

  private QosItemTableLineLastBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView qosItemTableLastSection1, @NonNull TextView qosItemTableLastSection2) {
    this.rootView = rootView;
    this.qosItemTableLastSection1 = qosItemTableLastSection1;
    this.qosItemTableLastSection2 = qosItemTableLastSection2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QosItemTableLineLastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QosItemTableLineLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters. When attachToParent is true it must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.qos_item_table_line_last, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QosItemTableLineLastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in section order, so if both ids are missing only section_1 is reported.
      id = R.id.qos_item_table_last_section_1;
      TextView qosItemTableLastSection1 = ViewBindings.findChildViewById(rootView, id);
      if (qosItemTableLastSection1 == null) {
        break missingId;
      }

      id = R.id.qos_item_table_last_section_2;
      TextView qosItemTableLastSection2 = ViewBindings.findChildViewById(rootView, id);
      if (qosItemTableLastSection2 == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast throws ClassCastException if the root
      // isn't a RelativeLayout.
      return new QosItemTableLineLastBinding((RelativeLayout) rootView, qosItemTableLastSection1,
          qosItemTableLastSection2);
    }
    // Example: with section_1 found and section_2 absent, id still holds
    // R.id.qos_item_table_last_section_2, which getResourceName turns into its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
