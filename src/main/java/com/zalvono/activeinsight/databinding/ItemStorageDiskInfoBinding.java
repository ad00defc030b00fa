/*
 * Binds the item_storage_disk_info layout, a LinearLayout root. Its descendants include a Space, a
 * ConstraintLayout named disk_info_layout, three TextViews for name, status and info, and two
 * Guidelines. inflate creates the tree and hands it to bind, which checks all seven ids in a fixed
 * order. It builds the binding only when every one of them is present. Because the Guidelines and
 * the Space are required too, removing them from the layout breaks binding even if no caller uses
 * them.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.activeinsight.R;

public final class ItemStorageDiskInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Space blockSpace;

  @NonNull
  public final TextView diskInfo;

  @NonNull
  public final ConstraintLayout diskInfoLayout;

  @NonNull
  public final TextView diskName;

  @NonNull
  public final TextView diskStatus;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  private ItemStorageDiskInfoBinding(@NonNull LinearLayout rootView, @NonNull Space blockSpace,
      @NonNull TextView diskInfo, @NonNull ConstraintLayout diskInfoLayout,
      @NonNull TextView diskName, @NonNull TextView diskStatus, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart) {
    this.rootView = rootView;
    this.blockSpace = blockSpace;
    this.diskInfo = diskInfo;
    this.diskInfoLayout = diskInfoLayout;
    this.diskName = diskName;
    this.diskStatus = diskStatus;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStorageDiskInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStorageDiskInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attachment is deferred to the addView call below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_storage_disk_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStorageDiskInfoBinding bind(@NonNull View rootView) {
    // The checks run in this order: block_space, disk_info, disk_info_layout, disk_name,
    // disk_status, guideline_end, guideline_start. The first null among them is the one reported.
    int id;
    missingId: {
      id = R.id.block_space;
      Space blockSpace = ViewBindings.findChildViewById(rootView, id);
      if (blockSpace == null) {
        break missingId;
      }

      id = R.id.disk_info;
      TextView diskInfo = ViewBindings.findChildViewById(rootView, id);
      if (diskInfo == null) {
        break missingId;
      }

      id = R.id.disk_info_layout;
      // Each lookup searches the subtrees below rootView, so views nested inside disk_info_layout
      // can be found from the root just as direct children are.
      ConstraintLayout diskInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (diskInfoLayout == null) {
        break missingId;
      }

      id = R.id.disk_name;
      TextView diskName = ViewBindings.findChildViewById(rootView, id);
      if (diskName == null) {
        break missingId;
      }

      id = R.id.disk_status;
      TextView diskStatus = ViewBindings.findChildViewById(rootView, id);
      if (diskStatus == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      // The seven children and the cast root are passed in the order of the constructor's
      // parameters; the root must be a LinearLayout or the cast throws.
      return new ItemStorageDiskInfoBinding((LinearLayout) rootView, blockSpace, diskInfo,
          diskInfoLayout, diskName, diskStatus, guidelineEnd, guidelineStart);
    }
    // For instance, if only guideline_start is absent, every earlier check passes and id is
    // R.id.guideline_start when control arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
