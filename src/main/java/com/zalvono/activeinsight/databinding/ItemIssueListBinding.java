/*
 * Holds typed references to the views of one item_issue_list row: host name, occurrence time,
 * profile name, status, title and a wrapper layout. The inflate methods create the row and pass
 * its root to bind. bind takes the root itself as constraintLayout, then looks up each text view
 * and the wrapper by id in a fixed order. The first id with no matching view is reported, by
 * resource name, in a NullPointerException. The root must be a ConstraintLayout, because it is
 * cast twice.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.activeinsight.R;

/**
 * Binding for item_issue_list.
 */
public final class ItemIssueListBinding implements ViewBinding {
  /**
   * The same object as constraintLayout; this field is kept private and reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the root view itself, not a child, because bind assigns it from rootView without a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView issueHostname;

  @NonNull
  public final TextView issueOccurTime;

  @NonNull
  public final TextView issueProfilename;

  @NonNull
  public final TextView issueStatus;

  @NonNull
  public final TextView issueTitle;

  @NonNull
  public final LinearLayout wrapper;

  private ItemIssueListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView issueHostname,
      @NonNull TextView issueOccurTime, @NonNull TextView issueProfilename,
      @NonNull TextView issueStatus, @NonNull TextView issueTitle, @NonNull LinearLayout wrapper) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.issueHostname = issueHostname;
    this.issueOccurTime = issueOccurTime;
    this.issueProfilename = issueProfilename;
    this.issueStatus = issueStatus;
    this.issueTitle = issueTitle;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIssueListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIssueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a non-null parent only supplies layout params for the row root.
    View root = inflater.inflate(R.layout.item_issue_list, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIssueListBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the shared error below, reporting its id.
    int id;
    missingId: {
      // No lookup or null check is needed, because the root is reused. The cast throws
      // ClassCastException if the root is another type, before any id is checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // id is set before each lookup so that, after a break, it names the missing view.
      id = R.id.issue_hostname;
      TextView issueHostname = ViewBindings.findChildViewById(rootView, id);
      if (issueHostname == null) {
        break missingId;
      }

      id = R.id.issue_occur_time;
      TextView issueOccurTime = ViewBindings.findChildViewById(rootView, id);
      if (issueOccurTime == null) {
        break missingId;
      }

      id = R.id.issue_profilename;
      TextView issueProfilename = ViewBindings.findChildViewById(rootView, id);
      if (issueProfilename == null) {
        break missingId;
      }

      id = R.id.issue_status;
      TextView issueStatus = ViewBindings.findChildViewById(rootView, id);
      if (issueStatus == null) {
        break missingId;
      }

      id = R.id.issue_title;
      TextView issueTitle = ViewBindings.findChildViewById(rootView, id);
      if (issueTitle == null) {
        break missingId;
      }

      id = R.id.wrapper;
      LinearLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; rootView and constraintLayout refer to the
      // same view here.
      return new ItemIssueListBinding((ConstraintLayout) rootView, constraintLayout, issueHostname,
          issueOccurTime, issueProfilename, issueStatus, issueTitle, wrapper);
    }
    // Converts the last id assigned into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
