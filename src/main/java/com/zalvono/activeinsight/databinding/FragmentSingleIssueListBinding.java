/*
 * Holds typed references to the views of the fragment_single_issue_list layout: a collapsing title
 * area, a toolbar and a server-info block. bind resolves every child by id in a fixed order. The
 * server_info include becomes a nested ViewServerInfoBinding, built before the remaining toolbar
 * views are checked. The first missing id ends the search and is reported, by resource name, in a
 * NullPointerException. The root must be a CoordinatorLayout, because the final constructor call
 * casts it.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zalvono.activeinsight.R;

/**
 * Binding for fragment_single_issue_list.
 */
public final class FragmentSingleIssueListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView bigTitle;

  @NonNull
  public final LinearLayout bigTitleLayout;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * A nested binding for the included server-info layout; its inner views are reached through this
   * object.
   */
  @NonNull
  public final ViewServerInfoBinding serverInfo;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The AppBarLayout that wraps the toolbar. It is a separate view from toolbar and is found by
   * its own id.
   */
  @NonNull
  public final AppBarLayout toolbarContainer;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtLastConnectTime;

  private FragmentSingleIssueListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView bigTitle, @NonNull LinearLayout bigTitleLayout,
      @NonNull FrameLayout frameLayout, @NonNull ViewServerInfoBinding serverInfo,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbarContainer,
      @NonNull TextView toolbarTitle, @NonNull TextView txtLastConnectTime) {
    this.rootView = rootView;
    this.bigTitle = bigTitle;
    this.bigTitleLayout = bigTitleLayout;
    this.frameLayout = frameLayout;
    this.serverInfo = serverInfo;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.toolbarTitle = toolbarTitle;
    this.txtLastConnectTime = txtLastConnectTime;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleIssueListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleIssueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, if given, only supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_single_issue_list, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleIssueListBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the shared error below, reporting its id.
    int id;
    // Lookups run in the order written here. When several views are missing, only the first one
    // reaches the error.
    missingId: {
      id = R.id.big_title;
      TextView bigTitle = ViewBindings.findChildViewById(rootView, id);
      if (bigTitle == null) {
        break missingId;
      }

      id = R.id.big_title_layout;
      LinearLayout bigTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bigTitleLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.server_info;
      // Found as a plain View because it is the root of an included layout, not a widget of a
      // known type.
      View serverInfo = ViewBindings.findChildViewById(rootView, id);
      if (serverInfo == null) {
        break missingId;
      }
      // Any exception from the nested bind escapes directly, so the remaining ids below are never
      // checked.
      ViewServerInfoBinding binding_serverInfo = ViewServerInfoBinding.bind(serverInfo);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      AppBarLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txt_last_connect_time;
      TextView txtLastConnectTime = ViewBindings.findChildViewById(rootView, id);
      if (txtLastConnectTime == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new FragmentSingleIssueListBinding((CoordinatorLayout) rootView, bigTitle,
          bigTitleLayout, frameLayout, binding_serverInfo, toolbar, toolbarContainer, toolbarTitle,
          txtLastConnectTime);
    }
    // Builds the error text from whichever id was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
