/*
 * Binds the item_server_list_server layout, a ConstraintLayout root. Its children are two badge
 * TextViews, a FullDeviceInfoView, host and label texts, an icon, a Space and an inner
 * ConstraintLayout named wrapper. inflate creates the tree and passes it to bind, which resolves
 * the eight children in a fixed order. It stops at the first child that is absent and reports it
 * by resource name. The root is exposed twice, through getRoot and through layoutRoot, so callers
 * reach the same view either way.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.activeinsight.R;
import com.zalvono.activeinsight.component.view.FullDeviceInfoView;

public final class ItemServerListServerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeCritical;

  @NonNull
  public final TextView badgeWarning;

  @NonNull
  public final FullDeviceInfoView deviceInfo;

  @NonNull
  public final TextView host;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  /**
   * Same object as rootView: it is the root cast again rather than a looked-up child, so it can
   * never be the cause of a missing-view error.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final Space space;

  @NonNull
  public final ConstraintLayout wrapper;

  private ItemServerListServerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView badgeCritical, @NonNull TextView badgeWarning,
      @NonNull FullDeviceInfoView deviceInfo, @NonNull TextView host, @NonNull ImageView icon,
      @NonNull TextView label, @NonNull ConstraintLayout layoutRoot, @NonNull Space space,
      @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.badgeCritical = badgeCritical;
    this.badgeWarning = badgeWarning;
    this.deviceInfo = deviceInfo;
    this.host = host;
    this.icon = icon;
    this.label = label;
    this.layoutRoot = layoutRoot;
    this.space = space;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServerListServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServerListServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_server_list_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServerListServerBinding bind(@NonNull View rootView) {
    // Tracks the id being searched. Because lookups run in this order, the first absent child
    // wins; with both badges missing, only badge_critical is reported.
    int id;
    missingId: {
      id = R.id.badge_critical;
      TextView badgeCritical = ViewBindings.findChildViewById(rootView, id);
      if (badgeCritical == null) {
        break missingId;
      }

      id = R.id.badge_warning;
      TextView badgeWarning = ViewBindings.findChildViewById(rootView, id);
      if (badgeWarning == null) {
        break missingId;
      }

      id = R.id.device_info;
      FullDeviceInfoView deviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfo == null) {
        break missingId;
      }

      id = R.id.host;
      TextView host = ViewBindings.findChildViewById(rootView, id);
      if (host == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds R.id.label and this step cannot break out of the
      // block.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.wrapper;
      ConstraintLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // rootView is cast twice, once here for the private root and once above for layoutRoot, and
      // both casts need the root to be a ConstraintLayout.
      return new ItemServerListServerBinding((ConstraintLayout) rootView, badgeCritical,
          badgeWarning, deviceInfo, host, icon, label, layoutRoot, space, wrapper);
    }
    // getResourceName turns the numeric id into a readable name; if the id has no resource entry
    // it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
