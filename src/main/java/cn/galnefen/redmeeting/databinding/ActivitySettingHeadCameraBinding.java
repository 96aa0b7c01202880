/*
 * Inflates the activity_setting_head_camera layout and binds eight views under its LinearLayout
 * root: two EditTexts, two ImageViews, a SwitchButton, a RelativeLayout and two TextViews. inflate
 * leads to bind, which looks each view up in order and either builds the binding or throws, naming
 * the first id it cannot find.
 */
package cn.galnefen.redmeeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galnefen.redmeeting.R;
import cn.galnefen.redmeeting.profiles.view.SwitchButton;

public final class ActivitySettingHeadCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNetworkName;

  @NonNull
  public final EditText etNetworkPwd;

  @NonNull
  public final ImageView ivClearName;

  @NonNull
  public final ImageView ivClearPwd;

  /**
   * A SwitchButton from this app's profiles.view package; the lookup needs the view under
   * sb_head_camera to be that class or a subclass.
   */
  @NonNull
  public final SwitchButton sbHeadCamera;

  @NonNull
  public final RelativeLayout setMirrorRl;

  @NonNull
  public final TextView setMirrorTv;

  @NonNull
  public final TextView tvIpAddress;

  /**
   * Private and unchecked; bind supplies only non-null views, in field order, so the two EditText
   * and two ImageView arguments must not be swapped.
   */
  private ActivitySettingHeadCameraBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etNetworkName, @NonNull EditText etNetworkPwd,
      @NonNull ImageView ivClearName, @NonNull ImageView ivClearPwd,
      @NonNull SwitchButton sbHeadCamera, @NonNull RelativeLayout setMirrorRl,
      @NonNull TextView setMirrorTv, @NonNull TextView tvIpAddress) {
    this.rootView = rootView;
    this.etNetworkName = etNetworkName;
    this.etNetworkPwd = etNetworkPwd;
    this.ivClearName = ivClearName;
    this.ivClearPwd = ivClearPwd;
    this.sbHeadCamera = sbHeadCamera;
    this.setMirrorRl = setMirrorRl;
    this.setMirrorTv = setMirrorTv;
    this.tvIpAddress = tvIpAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingHeadCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingHeadCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind always gets the layout's root; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_setting_head_camera, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingHeadCameraBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order; the first null result ends the block, and later views are not
      // searched.
      id = R.id.et_network_name;
      EditText etNetworkName = ViewBindings.findChildViewById(rootView, id);
      if (etNetworkName == null) {
        break missingId;
      }

      id = R.id.et_network_pwd;
      EditText etNetworkPwd = ViewBindings.findChildViewById(rootView, id);
      if (etNetworkPwd == null) {
        break missingId;
      }

      // Example: with et_network_name and et_network_pwd present but iv_clear_name absent, id
      // holds R.id.iv_clear_name at the break and the message names it.
      id = R.id.iv_clear_name;
      ImageView ivClearName = ViewBindings.findChildViewById(rootView, id);
      if (ivClearName == null) {
        break missingId;
      }

      id = R.id.iv_clear_pwd;
      ImageView ivClearPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPwd == null) {
        break missingId;
      }

      // The typed local makes a non-SwitchButton view under this id throw ClassCastException
      // instead of being treated as missing.
      id = R.id.sb_head_camera;
      SwitchButton sbHeadCamera = ViewBindings.findChildViewById(rootView, id);
      if (sbHeadCamera == null) {
        break missingId;
      }

      id = R.id.set_mirror_rl;
      RelativeLayout setMirrorRl = ViewBindings.findChildViewById(rootView, id);
      if (setMirrorRl == null) {
        break missingId;
      }

      id = R.id.set_mirror_tv;
      TextView setMirrorTv = ViewBindings.findChildViewById(rootView, id);
      if (setMirrorTv == null) {
        break missingId;
      }

      id = R.id.tv_ip_address;
      TextView tvIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAddress == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; it runs only after all eight lookups succeed.
      return new ActivitySettingHeadCameraBinding((LinearLayout) rootView, etNetworkName,
          etNetworkPwd, ivClearName, ivClearPwd, sbHeadCamera, setMirrorRl, setMirrorTv,
          tvIpAddress);
    }
    // Gives the full form, e.g. "cn.galnefen.redmeeting:id/tv_ip_address".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
