/*
 * Gives typed access to fragment_advanced_search_dialog: a reset text view, a toolbar, a keyword
 * EditText, three ConstraintLayout rows and three value text views, all under a LinearLayout root.
 * inflate creates the tree, attaches it to a parent only when asked and then calls bind. bind
 * checks nine ids in alphabetical order, from btn_reset to txt_status_value. The first id it
 * cannot find stops the search and raises NullPointerException with that id's resource name, so
 * the constructor only ever receives views that were found.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.activeinsight.R;

/**
 * Binding for fragment_advanced_search_dialog.
 */
public final class FragmentAdvancedSearchDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final ConstraintLayout layoutModel;

  @NonNull
  public final ConstraintLayout layoutProfile;

  @NonNull
  public final ConstraintLayout layoutStatus;

  /**
   * toolbar is the Toolbar widget itself, found directly, not a nested binding of an included
   * layout.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText txtKeyword;

  @NonNull
  public final TextView txtModelValue;

  @NonNull
  public final TextView txtProfileValue;

  @NonNull
  public final TextView txtStatusValue;

  /**
   * The constructor is private, so only bind creates instances, and it does so after all nine
   * lookups have succeeded. A new view must be added both here and to the argument list at the end
   * of bind.
   */
  private FragmentAdvancedSearchDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnReset, @NonNull ConstraintLayout layoutModel,
      @NonNull ConstraintLayout layoutProfile, @NonNull ConstraintLayout layoutStatus,
      @NonNull Toolbar toolbar, @NonNull EditText txtKeyword, @NonNull TextView txtModelValue,
      @NonNull TextView txtProfileValue, @NonNull TextView txtStatusValue) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.layoutModel = layoutModel;
    this.layoutProfile = layoutProfile;
    this.layoutStatus = layoutStatus;
    this.toolbar = toolbar;
    this.txtKeyword = txtKeyword;
    this.txtModelValue = txtModelValue;
    this.txtProfileValue = txtProfileValue;
    this.txtStatusValue = txtStatusValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvancedSearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied when the layout is inflated,
    // and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvancedSearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this step; attaching waits for the
    // attachToParent check, so bind always gets the inflated root.
    View root = inflater.inflate(R.layout.fragment_advanced_search_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvancedSearchDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the shared error below, reporting its id.
    int id;
    missingId: {
      id = R.id.btn_reset;
      TextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.layout_model;
      ConstraintLayout layoutModel = ViewBindings.findChildViewById(rootView, id);
      if (layoutModel == null) {
        break missingId;
      }

      id = R.id.layout_profile;
      ConstraintLayout layoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfile == null) {
        break missingId;
      }

      id = R.id.layout_status;
      ConstraintLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      // Each found view is cast to the declared type on assignment. An id that points to a
      // different widget type throws ClassCastException rather than the missing-view error.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_keyword;
      EditText txtKeyword = ViewBindings.findChildViewById(rootView, id);
      if (txtKeyword == null) {
        break missingId;
      }

      id = R.id.txt_model_value;
      TextView txtModelValue = ViewBindings.findChildViewById(rootView, id);
      if (txtModelValue == null) {
        break missingId;
      }

      id = R.id.txt_profile_value;
      TextView txtProfileValue = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileValue == null) {
        break missingId;
      }

      id = R.id.txt_status_value;
      TextView txtStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. The argument order matches the
      // constructor's parameter order, which follows the lookup order.
      return new FragmentAdvancedSearchDialogBinding((LinearLayout) rootView, btnReset, layoutModel,
          layoutProfile, layoutStatus, toolbar, txtKeyword, txtModelValue, txtProfileValue,
          txtStatusValue);
    }
    // For example, if layout_profile is absent, id still holds its value, and getResourceName
    // gives the full name ending in id/layout_profile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
