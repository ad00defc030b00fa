/*
 * Holds typed references to the views of the item_storage_volume_info_legacy layout, whose root is
 * a ConstraintLayout. Both inflate overloads inflate that layout and pass it to bind, and bind can
 * also be called on an existing view tree. bind finds seven child views by id: a LinearLayout,
 * five TextViews and a ProgressBar. If a view is absent, it throws a NullPointerException naming
 * the first absent id. The private constructor sets each final field once, so the binding keeps
 * the views that bind found.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.activeinsight.R;

public final class ItemStorageVolumeInfoLegacyBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView volumeName;

  @NonNull
  public final TextView volumeState;

  @NonNull
  public final TextView volumeTotal;

  @NonNull
  public final ProgressBar volumeUsage;

  @NonNull
  public final TextView volumeUsagePercent;

  @NonNull
  public final TextView volumeUsed;

  private ItemStorageVolumeInfoLegacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextView volumeName,
      @NonNull TextView volumeState, @NonNull TextView volumeTotal,
      @NonNull ProgressBar volumeUsage, @NonNull TextView volumeUsagePercent,
      @NonNull TextView volumeUsed) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.volumeName = volumeName;
    this.volumeState = volumeState;
    this.volumeTotal = volumeTotal;
    this.volumeUsage = volumeUsage;
    this.volumeUsagePercent = volumeUsagePercent;
    this.volumeUsed = volumeUsed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStorageVolumeInfoLegacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStorageVolumeInfoLegacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params come from it; the root is added to the parent by
    // hand below, and only when attachToParent is set.
    View root = inflater.inflate(R.layout.item_storage_volume_info_legacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStorageVolumeInfoLegacyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below, reporting its id.
    int id;
    missingId: {
      // Checks run in field order, and id is reassigned before each lookup, so the error names the
      // first absent view.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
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

      id = R.id.volume_total;
      TextView volumeTotal = ViewBindings.findChildViewById(rootView, id);
      if (volumeTotal == null) {
        break missingId;
      }

      id = R.id.volume_usage;
      // findChildViewById is generic and typed by the assignment target, so a view of another
      // class under volume_usage fails with ClassCastException instead of the missing-view error.
      ProgressBar volumeUsage = ViewBindings.findChildViewById(rootView, id);
      if (volumeUsage == null) {
        break missingId;
      }

      id = R.id.volume_usage_percent;
      TextView volumeUsagePercent = ViewBindings.findChildViewById(rootView, id);
      if (volumeUsagePercent == null) {
        break missingId;
      }

      id = R.id.volume_used;
      TextView volumeUsed = ViewBindings.findChildViewById(rootView, id);
      if (volumeUsed == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ItemStorageVolumeInfoLegacyBinding((ConstraintLayout) rootView, linearLayout,
          volumeName, volumeState, volumeTotal, volumeUsage, volumeUsagePercent, volumeUsed);
    }
    // Resolves the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
