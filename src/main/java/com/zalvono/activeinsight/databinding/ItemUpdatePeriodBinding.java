/*
 * Wraps the item_update_period layout, whose LinearLayout root is the only view it exposes;
 * because there are no child lookups, bind can fail only on a null or non-LinearLayout root.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvono.activeinsight.R;

public final class ItemUpdatePeriodBinding implements ViewBinding {
  /**
   * getRoot returns this object; no other view is kept.
   */
  @NonNull
  private final LinearLayout rootView;

  private ItemUpdatePeriodBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdatePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdatePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent explicitly, after inflation, and only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_update_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdatePeriodBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, this explicit check reports a null root as a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ItemUpdatePeriodBinding((LinearLayout) rootView);
  }
}
