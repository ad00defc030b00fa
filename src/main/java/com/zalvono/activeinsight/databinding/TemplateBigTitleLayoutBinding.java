/*
 * Binds the template_big_title_layout layout, whose root is a CoordinatorLayout. Its one child of
 * interest is found by id and handed to BigTitleToolbarLayoutBinding.bind, so that subtree's views
 * are reached through a nested binding. Both inflate overloads end in bind. If the child id is
 * absent, a NullPointerException names it.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.activeinsight.R;

public final class TemplateBigTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding built from the toolbarContainer child view; this class exposes that subtree's
   * views only through it.
   */
  @NonNull
  public final BigTitleToolbarLayoutBinding toolbarContainer;

  private TemplateBigTitleLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BigTitleToolbarLayoutBinding toolbarContainer) {
    this.rootView = rootView;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateBigTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBigTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent affects only layout params; the root is attached by addView below when asked.
    View root = inflater.inflate(R.layout.template_big_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBigTitleLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the shared error below, reporting its id.
    int id;
    missingId: {
      id = R.id.toolbarContainer;
      // Looked up as a plain View, because its type is checked by the nested bind, not here.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Any exception from the nested bind is not turned into this method's missing-view error; it
      // reaches the caller as thrown.
      BigTitleToolbarLayoutBinding binding_toolbarContainer = BigTitleToolbarLayoutBinding.bind(toolbarContainer);

      // A non-CoordinatorLayout root throws ClassCastException at this cast.
      return new TemplateBigTitleLayoutBinding((CoordinatorLayout) rootView,
          binding_toolbarContainer);
    }
    // Reports the toolbarContainer id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
