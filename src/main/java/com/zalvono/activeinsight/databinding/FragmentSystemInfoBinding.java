/*
 * Holds typed references to the views of the fragment_system_info layout: a list inside a
 * swipe-to-refresh container, under the big-title toolbar include. The inflate methods create the
 * layout and hand its root to bind. bind resolves each child by id and turns the include into a
 * nested BigTitleToolbarLayoutBinding. A missing required view makes bind throw a
 * NullPointerException naming its id.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.activeinsight.R;

/**
 * Binding for fragment_system_info.
 */
public final class FragmentSystemInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * A nested binding; the toolbar's inner views are reached through it.
   */
  @NonNull
  public final BigTitleToolbarLayoutBinding toolbarContainer;

  private FragmentSystemInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull BigTitleToolbarLayoutBinding toolbarContainer) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSystemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSystemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_system_info, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSystemInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the shared error below, reporting its id.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // Fetched as a plain View because it is the root of the included toolbar layout.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Errors raised inside the nested bind escape here directly, not through the missingId
      // block.
      BigTitleToolbarLayoutBinding binding_toolbarContainer = BigTitleToolbarLayoutBinding.bind(toolbarContainer);

      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentSystemInfoBinding((CoordinatorLayout) rootView, recyclerView, swipeRefresh,
          binding_toolbarContainer);
    }
    // Uses the id of the failed lookup to build a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
