/*
 * Gives typed access to the new_msg_prompt_layout views: an arrow image, an unread-message text
 * and the RelativeLayout root. inflate builds the tree and passes its root to bind. bind looks up
 * the two child ids and reuses the root as the container, throwing if either child is missing.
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

public final class NewMsgPromptLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icPromptArrowIv;

  /**
   * Holds the same object as the private root, so changes made through this field and through
   * getRoot affect one view.
   */
  @NonNull
  public final RelativeLayout newMsgPromptContainer;

  @NonNull
  public final TextView unreadMsgPromptTv;

  private NewMsgPromptLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icPromptArrowIv, @NonNull RelativeLayout newMsgPromptContainer,
      @NonNull TextView unreadMsgPromptTv) {
    this.rootView = rootView;
    this.icPromptArrowIv = icPromptArrowIv;
    this.newMsgPromptContainer = newMsgPromptContainer;
    this.unreadMsgPromptTv = unreadMsgPromptTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewMsgPromptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewMsgPromptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. It must be non-null when attachToParent is
    // true, since addView is called on it.
    View root = inflater.inflate(R.layout.new_msg_prompt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewMsgPromptLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ic_prompt_arrow_iv;
      ImageView icPromptArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (icPromptArrowIv == null) {
        break missingId;
      }

      // The root view itself is the prompt container.
      RelativeLayout newMsgPromptContainer = (RelativeLayout) rootView;

      // The root is cast to RelativeLayout before this lookup, so a root of another class fails
      // with ClassCastException even if the arrow image was found.
      id = R.id.unread_msg_prompt_tv;
      TextView unreadMsgPromptTv = ViewBindings.findChildViewById(rootView, id);
      if (unreadMsgPromptTv == null) {
        break missingId;
      }

      // No cast failure is possible at this point, because the root was already cast successfully
      // for the container.
      return new NewMsgPromptLayoutBinding((RelativeLayout) rootView, icPromptArrowIv,
          newMsgPromptContainer, unreadMsgPromptTv);
    }
    // Example: if ic_prompt_arrow_iv is present but unread_msg_prompt_tv is not, id holds
    // R.id.unread_msg_prompt_tv and its resource name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
