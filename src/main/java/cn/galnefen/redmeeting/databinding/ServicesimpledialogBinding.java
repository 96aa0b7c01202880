/*
 * Binds a layout rooted in a LinearLayout to four TextView children, which bind resolves by id in
 * a fixed order. The layout reuses the consent_tv and disagree_tv ids that ServicedialogBinding
 * also looks up. Because each binding searches only under its own root, the two never conflict.
 */
package cn.galnefen.redmeeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galnefen.redmeeting.R;

/**
 * Inflated binding class for <code>R.layout.servicesimpledialog</code>.
 * This class may be used to get type-safe access to views.
 */
public final class ServicesimpledialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView consentTv;

  @NonNull
  public final TextView disagreeTv;

  /**
   * msg1 and msg2 hold the views under R.id.msg_1 and R.id.msg_2; the field names drop the
   * underscores.
   */
  @NonNull
  public final TextView msg1;

  @NonNull
  public final TextView msg2;

  private ServicesimpledialogBinding(@NonNull LinearLayout rootView, @NonNull TextView consentTv,
      @NonNull TextView disagreeTv, @NonNull TextView msg1, @NonNull TextView msg2) {
    this.rootView = rootView;
    this.consentTv = consentTv;
    this.disagreeTv = disagreeTv;
    this.msg1 = msg1;
    this.msg2 = msg2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicesimpledialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicesimpledialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that the inflated root, not parent, is what bind receives; attaching,
    // if asked for, happens on the next line.
    View root = inflater.inflate(R.layout.servicesimpledialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicesimpledialogBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups run in order: consent_tv, disagree_tv, msg_1, msg_2. On the first null, the
    // block is left with id still naming that view. For example, a missing msg_1 gives a message
    // ending in id/msg_1, and msg_2 is never looked up.
    missingId: {
      id = R.id.consent_tv;
      TextView consentTv = ViewBindings.findChildViewById(rootView, id);
      if (consentTv == null) {
        break missingId;
      }

      id = R.id.disagree_tv;
      TextView disagreeTv = ViewBindings.findChildViewById(rootView, id);
      if (disagreeTv == null) {
        break missingId;
      }

      id = R.id.msg_1;
      TextView msg1 = ViewBindings.findChildViewById(rootView, id);
      if (msg1 == null) {
        break missingId;
      }

      id = R.id.msg_2;
      TextView msg2 = ViewBindings.findChildViewById(rootView, id);
      if (msg2 == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root and comes only after all four lookups succeed.
      return new ServicesimpledialogBinding((LinearLayout) rootView, consentTv, disagreeTv, msg1,
          msg2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
