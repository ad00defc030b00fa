/*
 * Holds typed references to the views of the part_device_ov_issue_status layout, whose root is a
 * ConstraintLayout. The layout has a critical and a warning group, and each group has an
 * IssueStatusLightView, a ConstraintLayout and two TextViews. Both inflate overloads end in bind.
 * bind looks the children up in field order, except issueStatusLayout, which is the root itself
 * and needs no lookup. Any absent child stops the lookups, and a NullPointerException names the
 * first absent id. The binding then holds ten view references, and getRoot and issueStatusLayout
 * return the same object.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.activeinsight.R;
import com.zalvono.activeinsight.component.view.IssueStatusLightView;

public final class PartDeviceOvIssueStatusBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; issueStatusLayout points at this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IssueStatusLightView criticalIssueLight;

  @NonNull
  public final ConstraintLayout issueCriticalLayout;

  /**
   * Not found by id: bind assigns the root here, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout issueStatusLayout;

  @NonNull
  public final ConstraintLayout issueWarningLayout;

  @NonNull
  public final TextView txtCritical;

  @NonNull
  public final TextView txtCriticalCount;

  @NonNull
  public final TextView txtWarning;

  @NonNull
  public final TextView txtWarningCount;

  @NonNull
  public final IssueStatusLightView warningIssueLight;

  private PartDeviceOvIssueStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull IssueStatusLightView criticalIssueLight,
      @NonNull ConstraintLayout issueCriticalLayout,
      @NonNull ConstraintLayout issueStatusLayout,
      @NonNull ConstraintLayout issueWarningLayout,
      @NonNull TextView txtCritical,
      @NonNull TextView txtCriticalCount,
      @NonNull TextView txtWarning,
      @NonNull TextView txtWarningCount,
      @NonNull IssueStatusLightView warningIssueLight) {
    this.rootView = rootView;
    this.criticalIssueLight = criticalIssueLight;
    this.issueCriticalLayout = issueCriticalLayout;
    this.issueStatusLayout = issueStatusLayout;
    this.issueWarningLayout = issueWarningLayout;
    this.txtCritical = txtCritical;
    this.txtCriticalCount = txtCriticalCount;
    this.txtWarning = txtWarning;
    this.txtWarningCount = txtWarningCount;
    this.warningIssueLight = warningIssueLight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartDeviceOvIssueStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartDeviceOvIssueStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the root is added to the parent after inflation,
    // and only when attachToParent is set.
    View root = inflater.inflate(R.layout.part_device_ov_issue_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartDeviceOvIssueStatusBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below, reporting its id.
    int id;
    missingId: {
      // Lookups follow field order. For example, if issue_critical_layout and txt_warning were
      // both absent, only issue_critical_layout would be named.
      id = R.id.critical_issue_light;
      IssueStatusLightView criticalIssueLight = ViewBindings.findChildViewById(rootView, id);
      if (criticalIssueLight == null) {
        break missingId;
      }

      id = R.id.issue_critical_layout;
      ConstraintLayout issueCriticalLayout = ViewBindings.findChildViewById(rootView, id);
      if (issueCriticalLayout == null) {
        break missingId;
      }

      // The root cast happens between lookups, so a root of the wrong type throws
      // ClassCastException before the warning-group views are checked. id is not updated here,
      // because this step cannot break out of the block.
      ConstraintLayout issueStatusLayout = (ConstraintLayout) rootView;

      id = R.id.issue_warning_layout;
      ConstraintLayout issueWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (issueWarningLayout == null) {
        break missingId;
      }

      id = R.id.txt_critical;
      TextView txtCritical = ViewBindings.findChildViewById(rootView, id);
      if (txtCritical == null) {
        break missingId;
      }

      id = R.id.txt_critical_count;
      TextView txtCriticalCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCriticalCount == null) {
        break missingId;
      }

      id = R.id.txt_warning;
      TextView txtWarning = ViewBindings.findChildViewById(rootView, id);
      if (txtWarning == null) {
        break missingId;
      }

      id = R.id.txt_warning_count;
      TextView txtWarningCount = ViewBindings.findChildViewById(rootView, id);
      if (txtWarningCount == null) {
        break missingId;
      }

      id = R.id.warning_issue_light;
      // The generic lookup is typed by the target, so a view of another class under
      // warning_issue_light throws ClassCastException.
      IssueStatusLightView warningIssueLight = ViewBindings.findChildViewById(rootView, id);
      if (warningIssueLight == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object as issueStatusLayout.
      return new PartDeviceOvIssueStatusBinding((ConstraintLayout) rootView, criticalIssueLight,
          issueCriticalLayout, issueStatusLayout, issueWarningLayout, txtCritical, txtCriticalCount,
          txtWarning, txtWarningCount, warningIssueLight);
    }
    // Resolves the last id tried into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
