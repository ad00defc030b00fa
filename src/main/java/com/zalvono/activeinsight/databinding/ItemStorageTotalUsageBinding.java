/*
 * Binds the item_storage_total_usage layout, a LinearLayout root holding one StorageUsageView with
 * id total_storage. The two inflate overloads converge on bind. bind finds that view, casts the
 * root and returns the binding, or throws naming total_storage if it is missing.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.activeinsight.R;
import com.zalvono.activeinsight.component.view.StorageUsageView;

public final class ItemStorageTotalUsageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StorageUsageView totalStorage;

  private ItemStorageTotalUsageBinding(@NonNull LinearLayout rootView,
      @NonNull StorageUsageView totalStorage) {
    this.rootView = rootView;
    this.totalStorage = totalStorage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStorageTotalUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStorageTotalUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params without attaching, so the result is this layout's root. When
    // attachToParent is true the root is added afterwards, and parent must not be null.
    View root = inflater.inflate(R.layout.item_storage_total_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStorageTotalUsageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.total_storage;
      // The generic result is cast by this assignment, so a view under this id that is not a
      // StorageUsageView fails with ClassCastException rather than the missing-view error.
      StorageUsageView totalStorage = ViewBindings.findChildViewById(rootView, id);
      if (totalStorage == null) {
        break missingId;
      }

      return new ItemStorageTotalUsageBinding((LinearLayout) rootView, totalStorage);
    }
    // Only one id is checked, so this line always reports total_storage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
