/*
 * Binds a tree-item row layout whose root is a RelativeLayout. inflate creates the view from
 * R.layout.app_tree_item_text_level and passes it to bind. bind finds four required children by id
 * and throws a NullPointerException naming the first one that is missing. The fields hold those
 * children, and getRoot returns the row root.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

/**
 * A view binding containing all view references in the layout file {@code R.layout.app_tree_item_text_level}.
 */
public final class AppTreeItemTextLevelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All four child fields are final and filled only through bind, so each is non-null on any
   * instance.
   */
  @NonNull
  public final RelativeLayout callArea;

  @NonNull
  public final CheckBox itemCheckBox;

  @NonNull
  public final LinearLayout nodeContainer;

  @NonNull
  public final TextView nodeNameView;

  private AppTreeItemTextLevelBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout callArea, @NonNull CheckBox itemCheckBox,
      @NonNull LinearLayout nodeContainer, @NonNull TextView nodeNameView) {
    this.rootView = rootView;
    this.callArea = callArea;
    this.itemCheckBox = itemCheckBox;
    this.nodeContainer = nodeContainer;
    this.nodeNameView = nodeNameView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppTreeItemTextLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppTreeItemTextLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_tree_item_text_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppTreeItemTextLevelBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported.
    int id;
    // Each check breaks out with id still naming the view just searched. For example, id is
    // R.id.item_checkBox when call_area exists but the checkbox does not.
    missingId: {
      id = R.id.call_area;
      RelativeLayout callArea = ViewBindings.findChildViewById(rootView, id);
      if (callArea == null) {
        break missingId;
      }

      id = R.id.item_checkBox;
      CheckBox itemCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckBox == null) {
        break missingId;
      }

      id = R.id.node_container;
      LinearLayout nodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (nodeContainer == null) {
        break missingId;
      }

      id = R.id.node_name_view;
      TextView nodeNameView = ViewBindings.findChildViewById(rootView, id);
      if (nodeNameView == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; any other view type throws
      // ClassCastException here, after all four children were found.
      return new AppTreeItemTextLevelBinding((RelativeLayout) rootView, callArea, itemCheckBox,
          nodeContainer, nodeNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
