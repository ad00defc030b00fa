/*
 * Wraps the empty maintenance screen layout in typed references to three text views, a Toolbar and
 * a FullDeviceInfoView under a ConstraintLayout root. Both inflate overloads end in bind, which
 * looks up the five ids in order. It returns the holder only when all are found, and otherwise
 * throws naming the first absent id.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.activeinsight.R;
import com.zalvono.activeinsight.component.view.FullDeviceInfoView;

public final class FragmentDeviceEmptyMaintenanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bigTitle;

  @NonNull
  public final FullDeviceInfoView dsInfo;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtLabel;

  private FragmentDeviceEmptyMaintenanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bigTitle, @NonNull FullDeviceInfoView dsInfo, @NonNull TextView emptyText,
      @NonNull Toolbar toolbar, @NonNull TextView txtLabel) {
    this.rootView = rootView;
    this.bigTitle = bigTitle;
    this.dsInfo = dsInfo;
    this.emptyText = emptyText;
    this.toolbar = toolbar;
    this.txtLabel = txtLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceEmptyMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceEmptyMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false gives the root the parent's layout params. The
    // explicit addView is taken only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_empty_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceEmptyMaintenanceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.big_title;
      TextView bigTitle = ViewBindings.findChildViewById(rootView, id);
      if (bigTitle == null) {
        break missingId;
      }

      id = R.id.ds_info;
      // The result is cast to FullDeviceInfoView at assignment, so a view with the ds_info id of
      // another class fails with a ClassCastException instead of reaching the null check.
      FullDeviceInfoView dsInfo = ViewBindings.findChildViewById(rootView, id);
      if (dsInfo == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_label;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout; every child lookup can succeed and this line still
      // fail if the root is of another type.
      return new FragmentDeviceEmptyMaintenanceBinding((ConstraintLayout) rootView, bigTitle, dsInfo,
          emptyText, toolbar, txtLabel);
    }
    // Example: with big_title present and ds_info absent, id was last set to ds_info, so the
    // message names it and the three later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
