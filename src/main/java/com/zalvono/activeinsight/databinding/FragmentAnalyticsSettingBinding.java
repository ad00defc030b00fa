/*
 * Wraps the analytics setting layout in typed references to its switch, two text views and a
 * nested toolbar binding, all under a ConstraintLayout root. Both inflate overloads end in bind,
 * which looks up each required id in a fixed order. It either builds the immutable holder or
 * throws naming the first absent id.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.activeinsight.R;

public final class FragmentAnalyticsSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch switchEnable;

  /**
   * Holds the binding of the included toolbar layout rather than a raw view, so the toolbar's own
   * children are reached through it.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEnableTitle;

  private FragmentAnalyticsSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch switchEnable, @NonNull ToolbarLayoutBinding toolbar,
      @NonNull TextView tvDescription, @NonNull TextView tvEnableTitle) {
    this.rootView = rootView;
    this.switchEnable = switchEnable;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvEnableTitle = tvEnableTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnalyticsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalyticsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left false here and done by hand below, while the parent still lends the root
    // its layout params. With attachToParent true the parent must be non-null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_analytics_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnalyticsSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.switch_enable;
      Switch switchEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchEnable == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound as soon as it is found, before the two text views are checked, so
      // this call runs even when a later lookup fails.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_enable_title;
      TextView tvEnableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableTitle == null) {
        break missingId;
      }

      return new FragmentAnalyticsSettingBinding((ConstraintLayout) rootView, switchEnable,
          binding_toolbar, tvDescription, tvEnableTitle);
    }
    // id still holds the value of the failed lookup, so if the switch is absent the message
    // carries its full resource name ending in id/switch_enable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
