/*
 * Binds the item_storage_pool_info layout, a ConstraintLayout root with an icon, name and info
 * texts, and an included divider wrapped in its own LayoutDividerBinding. bind resolves the
 * divider first and binds it at once, then resolves the three plain children. Any absent id ends
 * in a NullPointerException that names it.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.activeinsight.R;

public final class ItemStoragePoolInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view, so the divider's own children are reached through
   * this object.
   */
  @NonNull
  public final LayoutDividerBinding dividerLine;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView name;

  private ItemStoragePoolInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutDividerBinding dividerLine, @NonNull ImageView icon, @NonNull TextView info,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.icon = icon;
    this.info = info;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoragePoolInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoragePoolInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_storage_pool_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoragePoolInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider_line;
      // Fetched as a plain View because it is handed to LayoutDividerBinding.bind rather than
      // stored directly.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }
      // Runs before icon, info and name are looked up, so anything LayoutDividerBinding.bind
      // throws surfaces ahead of this class's own checks.
      LayoutDividerBinding binding_dividerLine = LayoutDividerBinding.bind(dividerLine);

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemStoragePoolInfoBinding((ConstraintLayout) rootView, binding_dividerLine, icon,
          info, name);
    }
    // id is only set for the top-level lookups, so this message names divider_line, icon, info or
    // name, and never an id inside the divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
