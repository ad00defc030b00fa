/*
 * Gives typed access to activity_main: a FrameLayout container, a BottomNavigationView and a
 * CoordinatorLayout under a LinearLayout root. inflate builds the tree, attaches it to a parent
 * only when asked and hands it to bind. bind finds fragment_container, nav_view and
 * snackbar_anchor in that order. The first id it cannot find raises a NullPointerException naming
 * that id, so callers get either a fully bound object or an exception.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalvono.activeinsight.R;

/**
 * Binding for activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final CoordinatorLayout snackbarAnchor;

  /**
   * Private, so instances come only from bind, after all three views have been found.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull BottomNavigationView navView,
      @NonNull CoordinatorLayout snackbarAnchor) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.navView = navView;
    this.snackbarAnchor = snackbarAnchor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here keeps the root as the value returned by inflate; a non-null parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the shared error below, reporting its id.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.snackbar_anchor;
      CoordinatorLayout snackbarAnchor = ViewBindings.findChildViewById(rootView, id);
      if (snackbarAnchor == null) {
        break missingId;
      }

      // Casting requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, fragmentContainer, navView,
          snackbarAnchor);
    }
    // id holds the id that failed, so if nav_view is missing, the message carries nav_view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
