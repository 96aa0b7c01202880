/*
 * Binds the voice_view_layout layout, a RelativeLayout root holding one VoiceLineView, to the
 * public field voicLine. Both inflate overloads end in bind, which resolves that child before
 * building the binding. A missing child gives a NullPointerException naming its resource rather
 * than a binding with a null field.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.custom_view.VoiceLineView;
import cn.obvolor.jmeetingsdk.R;

public final class VoiceViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VoiceLineView voicLine;

  private VoiceViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull VoiceLineView voicLine) {
    this.rootView = rootView;
    this.voicLine = voicLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true, the addView below
    // needs a non-null parent or it throws a NullPointerException.
    View root = inflater.inflate(R.layout.voice_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceViewLayoutBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, breaks out with its id.
    int id;
    missingId: {
      // The field keeps the layout's spelling of this id, so renaming the view in the layout would
      // change both the id and the field name.
      id = R.id.voicLine;
      VoiceLineView voicLine = ViewBindings.findChildViewById(rootView, id);
      if (voicLine == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here even
      // though the line view was found.
      return new VoiceViewLayoutBinding((RelativeLayout) rootView, voicLine);
    }
    // With a single lookup, id can only be R.id.voicLine, so the message always names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
