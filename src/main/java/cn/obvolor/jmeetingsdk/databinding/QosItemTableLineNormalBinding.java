/*
 * Gives typed access to the qos_item_table_line_normal layout: a RelativeLayout root and five
 * TextView cells looked up by id. inflate creates the tree from the layout resource and passes its
 * root to bind. bind checks each cell id in order and builds the binding only when all five are
 * present, otherwise it throws naming the first missing one. Fields are final and set once by the
 * private constructor.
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

/**
 * Each instance covers one inflated copy of the layout, so a screen showing several such lines
 * needs one binding per line.
 */
public final class QosItemTableLineNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView qosItemTableSection1;

  @NonNull
  public final TextView qosItemTableSection2;

  @NonNull
  public final TextView qosItemTableSection3;

  @NonNull
  public final TextView qosItemTableSection4;

  @NonNull
  public final TextView qosItemTableSection5;

  /**
   * Called only from bind after every cell was found. The five TextView arguments must stay in the
   * same order as the lookups, or the fields would point at the wrong cells.
   */
  private QosItemTableLineNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView qosItemTableSection1, @NonNull TextView qosItemTableSection2,
      @NonNull TextView qosItemTableSection3, @NonNull TextView qosItemTableSection4,
      @NonNull TextView qosItemTableSection5) {
    this.rootView = rootView;
    this.qosItemTableSection1 = qosItemTableSection1;
    this.qosItemTableSection2 = qosItemTableSection2;
    this.qosItemTableSection3 = qosItemTableSection3;
    this.qosItemTableSection4 = qosItemTableSection4;
    this.qosItemTableSection5 = qosItemTableSection5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QosItemTableLineNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QosItemTableLineNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater can create matching layout parameters.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.qos_item_table_line_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QosItemTableLineNormalBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure exit. Each miss breaks out with id set to the id
    // that was missing.
    missingId: {
      id = R.id.qos_item_table_section_1;
      TextView qosItemTableSection1 = ViewBindings.findChildViewById(rootView, id);
      if (qosItemTableSection1 == null) {
        break missingId;
      }

      id = R.id.qos_item_table_section_2;
      TextView qosItemTableSection2 = ViewBindings.findChildViewById(rootView, id);
      if (qosItemTableSection2 == null) {
        break missingId;
      }

      id = R.id.qos_item_table_section_3;
      TextView qosItemTableSection3 = ViewBindings.findChildViewById(rootView, id);
      if (qosItemTableSection3 == null) {
        break missingId;
      }

      id = R.id.qos_item_table_section_4;
      TextView qosItemTableSection4 = ViewBindings.findChildViewById(rootView, id);
      if (qosItemTableSection4 == null) {
        break missingId;
      }

      // The last of the five lookups. Sections 1 to 4 were all found before this one is tried.
      id = R.id.qos_item_table_section_5;
      TextView qosItemTableSection5 = ViewBindings.findChildViewById(rootView, id);
      if (qosItemTableSection5 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after the lookups. A root of another class
      // throws ClassCastException instead of the missing-id error.
      return new QosItemTableLineNormalBinding((RelativeLayout) rootView, qosItemTableSection1,
          qosItemTableSection2, qosItemTableSection3, qosItemTableSection4, qosItemTableSection5);
    }
    // Example: if sections 1 and 2 exist but section 3 does not, id equals
    // R.id.qos_item_table_section_3. Sections 4 and 5 were never checked, and the exception names
    // section 3 only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
