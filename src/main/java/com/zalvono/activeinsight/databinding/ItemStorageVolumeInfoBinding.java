/*
 * Holds typed references to the views of the item_storage_volume_info layout, whose root is a
 * LinearLayout. Both inflate overloads inflate that layout and then call bind, and callers can
 * also call bind on a view tree they already have. bind looks up eight child views by id and
 * throws a NullPointerException naming the first id it cannot find, so any binding it returns has
 * every field set. The fields are final and set once in the private constructor, so the binding
 * keeps the views that bind found.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.activeinsight.R;
import com.zalvono.activeinsight.component.view.StorageUsageView;

public final class ItemStorageVolumeInfoBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Space blockSpace;

  @NonNull
  public final ImageView ssdIcon;

  @NonNull
  public final TextView ssdInfo;

  @NonNull
  public final LinearLayout ssdSection;

  @NonNull
  public final StorageUsageView usageView;

  @NonNull
  public final LinearLayout volumeInfoLayout;

  @NonNull
  public final TextView volumeName;

  @NonNull
  public final TextView volumeState;

  private ItemStorageVolumeInfoBinding(@NonNull LinearLayout rootView, @NonNull Space blockSpace,
      @NonNull ImageView ssdIcon, @NonNull TextView ssdInfo, @NonNull LinearLayout ssdSection,
      @NonNull StorageUsageView usageView, @NonNull LinearLayout volumeInfoLayout,
      @NonNull TextView volumeName, @NonNull TextView volumeState) {
    this.rootView = rootView;
    this.blockSpace = blockSpace;
    this.ssdIcon = ssdIcon;
    this.ssdInfo = ssdInfo;
    this.ssdSection = ssdSection;
    this.usageView = usageView;
    this.volumeInfoLayout = volumeInfoLayout;
    this.volumeName = volumeName;
    this.volumeState = volumeState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStorageVolumeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so no parent layout params are applied to the inflated
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStorageVolumeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested. The parent is still
    // passed, so LayoutInflater builds the root's layout params from it, and the root is then
    // added explicitly below.
    View root = inflater.inflate(R.layout.item_storage_volume_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child id is absent the exception comes after the root
    // has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemStorageVolumeInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below, reporting its id.
    int id;
    missingId: {
      // Lookups run in field order, and id always holds the current lookup. If both ssd_icon and
      // volume_state were absent, only ssd_icon would be reported.
      id = R.id.block_space;
      Space blockSpace = ViewBindings.findChildViewById(rootView, id);
      if (blockSpace == null) {
        break missingId;
      }

      id = R.id.ssd_icon;
      ImageView ssdIcon = ViewBindings.findChildViewById(rootView, id);
      if (ssdIcon == null) {
        break missingId;
      }

      id = R.id.ssd_info;
      TextView ssdInfo = ViewBindings.findChildViewById(rootView, id);
      if (ssdInfo == null) {
        break missingId;
      }

      id = R.id.ssd_section;
      LinearLayout ssdSection = ViewBindings.findChildViewById(rootView, id);
      if (ssdSection == null) {
        break missingId;
      }

      id = R.id.usage_view;
      StorageUsageView usageView = ViewBindings.findChildViewById(rootView, id);
      if (usageView == null) {
        break missingId;
      }

      id = R.id.volume_info_layout;
      LinearLayout volumeInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (volumeInfoLayout == null) {
        break missingId;
      }

      id = R.id.volume_name;
      TextView volumeName = ViewBindings.findChildViewById(rootView, id);
      if (volumeName == null) {
        break missingId;
      }

      id = R.id.volume_state;
      TextView volumeState = ViewBindings.findChildViewById(rootView, id);
      if (volumeState == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type throws ClassCastException here,
      // not the missing-view error.
      return new ItemStorageVolumeInfoBinding((LinearLayout) rootView, blockSpace, ssdIcon, ssdInfo,
          ssdSection, usageView, volumeInfoLayout, volumeName, volumeState);
    }
    // getResourceName turns the int id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
