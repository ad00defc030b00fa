/*
 * Binds the issue-list screen layout, with a coordinator root, an app bar holding the toolbar and
 * tabs, a pager, and an included server-info block, to typed fields. Construction always goes
 * through bind, which checks each required id in turn and either returns a fully populated object
 * or throws naming the first id it could not find. The server-info child is exposed as its own
 * binding.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zalvono.activeinsight.R;

/**
 * Instances are immutable holders; each view reference is fixed once bind succeeds.
 */
public final class FragmentIssueListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView bigTitle;

  @NonNull
  public final LinearLayout bigTitleLayout;

  @NonNull
  public final ViewPager pager;

  /**
   * Stores the nested binding produced from the server-info child, so its inner views are reached
   * through this field.
   */
  @NonNull
  public final ViewServerInfoBinding serverInfo;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarContainer;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtLastConnectTime;

  private FragmentIssueListBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView bigTitle,
      @NonNull LinearLayout bigTitleLayout, @NonNull ViewPager pager,
      @NonNull ViewServerInfoBinding serverInfo, @NonNull TabLayout tabs, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarContainer, @NonNull TextView toolbarTitle,
      @NonNull TextView txtLastConnectTime) {
    this.rootView = rootView;
    this.bigTitle = bigTitle;
    this.bigTitleLayout = bigTitleLayout;
    this.pager = pager;
    this.serverInfo = serverInfo;
    this.tabs = tabs;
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
  public static FragmentIssueListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container; the returned root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIssueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; it happens only through addView below, and
    // only if requested.
    View root = inflater.inflate(R.layout.fragment_issue_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIssueListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after any break it identifies the lookup that
    // returned null.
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

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.server_info;
      View serverInfo = ViewBindings.findChildViewById(rootView, id);
      if (serverInfo == null) {
        break missingId;
      }
      // The lookup result is wrapped only after its null check passes, so the nested bind never
      // receives null.
      ViewServerInfoBinding binding_serverInfo = ViewServerInfoBinding.bind(serverInfo);

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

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

      // The cast requires the bound root to be a CoordinatorLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new FragmentIssueListBinding((CoordinatorLayout) rootView, bigTitle, bigTitleLayout,
          pager, binding_serverInfo, tabs, toolbar, toolbarContainer, toolbarTitle,
          txtLastConnectTime);
    }
    // Turns the failing integer id into its resource name, such as "<package>:id/pager", for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
