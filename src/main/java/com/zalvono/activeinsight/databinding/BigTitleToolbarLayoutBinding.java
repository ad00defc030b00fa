/*
 * Gives typed access to big_title_toolbar_layout, whose root is an AppBarLayout holding two text
 * views, a LinearLayout and a Toolbar. inflate builds the tree and passes it to bind. bind looks
 * up bigTitle, bigTitleLogo, toolbar and toolbar_title by id and throws NullPointerException
 * naming the first one missing. toolbarContainer is not looked up at all; it is the root view cast
 * to AppBarLayout, so it and getRoot return the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zalvono.activeinsight.R;

/**
 * Binding for big_title_toolbar_layout, the collapsing big-title bar that BaseBigTitleFragment screens include as toolbarContainer.
 */
public final class BigTitleToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final TextView bigTitle;

  @NonNull
  public final LinearLayout bigTitleLogo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarContainer;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so every instance comes from bind with all five views found.
   */
  private BigTitleToolbarLayoutBinding(@NonNull AppBarLayout rootView, @NonNull TextView bigTitle,
      @NonNull LinearLayout bigTitleLogo, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarContainer, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.bigTitle = bigTitle;
    this.bigTitleLogo = bigTitleLogo;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigTitleToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigTitleToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params for the AppBarLayout root here, even though adding
    // it happens only on request.
    View root = inflater.inflate(R.layout.big_title_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigTitleToolbarLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the shared error below, reporting its id.
    int id;
    missingId: {
      // The ids mix camelCase and underscores, and each field name follows its id, so renaming an
      // id in the layout also renames the field.
      id = R.id.bigTitle;
      TextView bigTitle = ViewBindings.findChildViewById(rootView, id);
      if (bigTitle == null) {
        break missingId;
      }

      id = R.id.bigTitleLogo;
      LinearLayout bigTitleLogo = ViewBindings.findChildViewById(rootView, id);
      if (bigTitleLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root is taken by a cast instead.
      // This step cannot fail on a missing id, but a root of another type throws
      // ClassCastException.
      AppBarLayout toolbarContainer = (AppBarLayout) rootView;

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new BigTitleToolbarLayoutBinding((AppBarLayout) rootView, bigTitle, bigTitleLogo,
          toolbar, toolbarContainer, toolbarTitle);
    }
    // id holds the last id tried; if toolbar_title is missing, for example, the message names
    // toolbar_title even though the earlier views and the root cast succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
