/*
 * Binds the storage-usage card layout to typed view references. The inflate methods inflate
 * R.layout.view_storage_usage_info and pass the root to bind. bind looks up each required child by
 * id and builds a holder of final fields, or throws with the name of the first id it cannot find.
 * The root CardView is held twice: as rootView for getRoot and as the public container field.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.activeinsight.R;

public final class ViewStorageUsageInfoBinding implements ViewBinding {
  /**
   * Same object as container; getRoot returns it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView container;

  @NonNull
  public final Space storageTopPadding;

  @NonNull
  public final TextView storageTotal;

  @NonNull
  public final ProgressBar storageUsageBar;

  @NonNull
  public final ConstraintLayout storageUsageLayout;

  @NonNull
  public final TextView storageUsagePercent;

  @NonNull
  public final TextView storageUsed;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
   */
  private ViewStorageUsageInfoBinding(@NonNull CardView rootView, @NonNull CardView container,
      @NonNull Space storageTopPadding, @NonNull TextView storageTotal,
      @NonNull ProgressBar storageUsageBar, @NonNull ConstraintLayout storageUsageLayout,
      @NonNull TextView storageUsagePercent, @NonNull TextView storageUsed,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.storageTopPadding = storageTopPadding;
    this.storageTotal = storageTotal;
    this.storageUsageBar = storageUsageBar;
    this.storageUsageLayout = storageUsageLayout;
    this.storageUsagePercent = storageUsagePercent;
    this.storageUsed = storageUsed;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStorageUsageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against and the view
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStorageUsageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater returns the layout root rather than the parent, which
    // is what bind needs. Attaching is done by hand below. parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.view_storage_usage_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStorageUsageInfoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup jumps out of this block on the first null, leaving id set to that view's id. The
    // constructor runs only when all seven children are found, so lookup order decides which id is
    // reported.
    missingId: {
      // The root itself serves as container. A root that is not a CardView fails here with
      // ClassCastException before any lookup.
      CardView container = (CardView) rootView;

      id = R.id.storage_top_padding;
      Space storageTopPadding = ViewBindings.findChildViewById(rootView, id);
      if (storageTopPadding == null) {
        break missingId;
      }

      id = R.id.storage_total;
      TextView storageTotal = ViewBindings.findChildViewById(rootView, id);
      if (storageTotal == null) {
        break missingId;
      }

      id = R.id.storage_usage_bar;
      ProgressBar storageUsageBar = ViewBindings.findChildViewById(rootView, id);
      if (storageUsageBar == null) {
        break missingId;
      }

      id = R.id.storage_usage_layout;
      ConstraintLayout storageUsageLayout = ViewBindings.findChildViewById(rootView, id);
      if (storageUsageLayout == null) {
        break missingId;
      }

      id = R.id.storage_usage_percent;
      TextView storageUsagePercent = ViewBindings.findChildViewById(rootView, id);
      if (storageUsagePercent == null) {
        break missingId;
      }

      id = R.id.storage_used;
      TextView storageUsed = ViewBindings.findChildViewById(rootView, id);
      if (storageUsed == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewStorageUsageInfoBinding((CardView) rootView, container, storageTopPadding,
          storageTotal, storageUsageBar, storageUsageLayout, storageUsagePercent, storageUsed,
          title);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so a missing storage_used view reports an entry of storage_used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
