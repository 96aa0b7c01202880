/*
 * Binds the meeting_room_menu_update_name layout: a FrameLayout root with an EditText, two
 * Buttons, a LinearLayout and a plain View. inflate produces the tree and bind collects the five
 * views by id, in field order, before building the binding; if a view is absent, bind throws with
 * that view's resource name. No text, input handling or click behaviour is set here; the caller
 * does that through the public fields.
 */
package cn.obvolor.jmeetingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.obvolor.jmeetingsdk.R;

public final class MeetingRoomMenuUpdateNameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any widget class with this id passes the lookup without a cast
   * failure.
   */
  @NonNull
  public final View customDialogVLine;

  /**
   * The buttons are looked up from the root, not from this layout, so bind finds them wherever
   * they sit in the tree.
   */
  @NonNull
  public final LinearLayout twoButtonLayout;

  @NonNull
  public final Button updateUserNameCancel;

  @NonNull
  public final EditText updateUserNameInput;

  @NonNull
  public final Button updateUserNameSure;

  private MeetingRoomMenuUpdateNameBinding(@NonNull FrameLayout rootView,
      @NonNull View customDialogVLine, @NonNull LinearLayout twoButtonLayout,
      @NonNull Button updateUserNameCancel, @NonNull EditText updateUserNameInput,
      @NonNull Button updateUserNameSure) {
    this.rootView = rootView;
    this.customDialogVLine = customDialogVLine;
    this.twoButtonLayout = twoButtonLayout;
    this.updateUserNameCancel = updateUserNameCancel;
    this.updateUserNameInput = updateUserNameInput;
    this.updateUserNameSure = updateUserNameSure;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingRoomMenuUpdateNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingRoomMenuUpdateNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, and addView below attaches it only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.meeting_room_menu_update_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingRoomMenuUpdateNameBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.custom_dialog_v_line;
      View customDialogVLine = ViewBindings.findChildViewById(rootView, id);
      if (customDialogVLine == null) {
        break missingId;
      }

      id = R.id.two_button_layout;
      LinearLayout twoButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoButtonLayout == null) {
        break missingId;
      }

      id = R.id.update_user_name_cancel;
      Button updateUserNameCancel = ViewBindings.findChildViewById(rootView, id);
      if (updateUserNameCancel == null) {
        break missingId;
      }

      id = R.id.update_user_name_input;
      // The assignment checks that the view is an EditText; a subclass passes, but a plain
      // TextView with this id throws ClassCastException rather than being reported as missing.
      EditText updateUserNameInput = ViewBindings.findChildViewById(rootView, id);
      if (updateUserNameInput == null) {
        break missingId;
      }

      id = R.id.update_user_name_sure;
      Button updateUserNameSure = ViewBindings.findChildViewById(rootView, id);
      if (updateUserNameSure == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; the checks above only prove that the
      // children exist.
      return new MeetingRoomMenuUpdateNameBinding((FrameLayout) rootView, customDialogVLine,
          twoButtonLayout, updateUserNameCancel, updateUserNameInput, updateUserNameSure);
    }
    // For example, if the input field is absent, the message ends with
    // "cn.obvolor.jmeetingsdk:id/update_user_name_input".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
