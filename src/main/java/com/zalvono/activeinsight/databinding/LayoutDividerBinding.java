/*
 * Wraps the layout_divider layout, whose root is a plain View. That view is exposed both as the
 * root and as dividerLine. bind does no child lookups, so the only failure it reports itself is a
 * null root.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvono.activeinsight.R;

public final class LayoutDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The same object as rootView; bind passes one view for both.
   */
  @NonNull
  public final View dividerLine;

  private LayoutDividerBinding(@NonNull View rootView, @NonNull View dividerLine) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens below.
    View root = inflater.inflate(R.layout.layout_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDividerBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message "rootView", before both fields would be given
    // the same null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Passes the root twice, once for the root and once for dividerLine.
    return new LayoutDividerBinding(rootView, rootView);
  }
}
