/*
 * Holds typed references to the views of the fragment_server_list layout. The inflate methods
 * create the layout and hand its root to bind, which resolves each child by id in a fixed order.
 * The toolbarContainer include becomes a nested BigTitleToolbarLayoutBinding instead of a plain
 * view. If any required id finds no view, bind throws a NullPointerException naming that id. The
 * root must be a CoordinatorLayout.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.activeinsight.R;

/**
 * Binding for fragment_server_list.
 */
public final class FragmentServerListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout serverEmpty;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * A nested binding; the toolbar's own views are reached through it, not through fields of this
   * class.
   */
  @NonNull
  public final BigTitleToolbarLayoutBinding toolbarContainer;

  @NonNull
  public final TextView txtEmpty;

  private FragmentServerListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout serverEmpty,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull BigTitleToolbarLayoutBinding toolbarContainer, @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.serverEmpty = serverEmpty;
    this.swipeRefresh = swipeRefresh;
    this.toolbarContainer = toolbarContainer;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_server_list, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServerListBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the shared error below, reporting its id.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.server_empty;
      ConstraintLayout serverEmpty = ViewBindings.findChildViewById(rootView, id);
      if (serverEmpty == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // Fetched as a plain View because it is the root of an included layout, which the nested
      // bind then resolves into its own views.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // A failure inside the nested bind propagates from here directly, not through the missingId
      // block, and it happens before txt_empty is checked.
      BigTitleToolbarLayoutBinding binding_toolbarContainer = BigTitleToolbarLayoutBinding.bind(toolbarContainer);

      id = R.id.txt_empty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentServerListBinding((CoordinatorLayout) rootView, recyclerView, serverEmpty,
          swipeRefresh, binding_toolbarContainer, txtEmpty);
    }
    // Turns the numeric id left by the last lookup into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
