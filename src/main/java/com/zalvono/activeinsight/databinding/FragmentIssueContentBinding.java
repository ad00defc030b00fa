/*
 * Binds the issue-content layout, a SwipeRefreshLayout root holding a RecyclerView and an
 * empty-state group, to typed fields. Inflation goes through bind, which looks up the seven
 * children by id, fails on the first missing id, and builds the immutable binding only when all
 * are found. The root doubles as the swipeRefresh field, so getRoot and swipeRefresh return the
 * same object.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.activeinsight.R;

public final class FragmentIssueContentBinding implements ViewBinding {
  /**
   * Private; callers get it through getRoot, which returns the same instance as swipeRefresh.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView bigTitlePlaceholder;

  /**
   * Bound as a plain View, so any view type with the bottom_view id satisfies bind.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout emptyContainer;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentIssueContentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView bigTitlePlaceholder, @NonNull View bottomView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout emptyContainer,
      @NonNull ImageView emptyImg, @NonNull TextView emptyText, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.bigTitlePlaceholder = bigTitlePlaceholder;
    this.bottomView = bottomView;
    this.constraintLayout = constraintLayout;
    this.emptyContainer = emptyContainer;
    this.emptyImg = emptyImg;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIssueContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIssueContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root, not the parent, reaches bind. Attaching,
    // when asked, happens right after and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_issue_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIssueContentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.big_title_placeholder;
      TextView bigTitlePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bigTitlePlaceholder == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.empty_container;
      ConstraintLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.empty_img;
      ImageView emptyImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is done for swipeRefresh: the layout root is itself that view, so the root is
      // cast and stored twice, once as rootView and once here. A root of another type throws
      // ClassCastException before the constructor runs.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentIssueContentBinding((SwipeRefreshLayout) rootView, bigTitlePlaceholder,
          bottomView, constraintLayout, emptyContainer, emptyImg, emptyText, recyclerView,
          swipeRefresh);
    }
    // Only reached via break, with id set to the first absent child. For instance, if
    // recycler_view alone is missing, the message names recycler_view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
