/*
 * Wraps the device add tip layout in typed references to six text views and a Toolbar under a
 * ConstraintLayout root. The inflate overloads build the view and pass it to bind, which resolves
 * seven ids one after another. It returns the immutable holder only if all of them are present,
 * and otherwise throws with the first missing id. Callers then reach the tip text and the toolbar
 * through the public fields.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.activeinsight.R;

public final class FragmentDeviceAddTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moreInfo;

  @NonNull
  public final TextView noHostContent;

  @NonNull
  public final TextView noHostTitle;

  @NonNull
  public final TextView noManageContent;

  @NonNull
  public final TextView noManageTitle;

  @NonNull
  public final TextView note;

  /**
   * Unlike screens that include a toolbar layout through a nested binding, this field is the
   * Toolbar widget itself.
   */
  @NonNull
  public final Toolbar toolbar;

  private FragmentDeviceAddTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView moreInfo,
      @NonNull TextView noHostContent, @NonNull TextView noHostTitle,
      @NonNull TextView noManageContent, @NonNull TextView noManageTitle, @NonNull TextView note,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.moreInfo = moreInfo;
    this.noHostContent = noHostContent;
    this.noHostTitle = noHostTitle;
    this.noManageContent = noManageContent;
    this.noManageTitle = noManageTitle;
    this.note = note;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceAddTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceAddTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with the parent only supplying layout params. It is attached
    // by addView only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_add_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceAddTipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their names, so if note and toolbar are both
      // absent the thrown message names note, never toolbar.
      id = R.id.more_info;
      TextView moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.no_host_content;
      TextView noHostContent = ViewBindings.findChildViewById(rootView, id);
      if (noHostContent == null) {
        break missingId;
      }

      id = R.id.no_host_title;
      TextView noHostTitle = ViewBindings.findChildViewById(rootView, id);
      if (noHostTitle == null) {
        break missingId;
      }

      id = R.id.no_manage_content;
      TextView noManageContent = ViewBindings.findChildViewById(rootView, id);
      if (noManageContent == null) {
        break missingId;
      }

      id = R.id.no_manage_title;
      TextView noManageTitle = ViewBindings.findChildViewById(rootView, id);
      if (noManageTitle == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The generic lookup is cast to Toolbar at this assignment, so a view with this id of
      // another class fails here with a ClassCastException rather than reaching the null check.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the five TextView parameters share a type, so
      // swapping two would compile and bind the wrong views.
      return new FragmentDeviceAddTipBinding((ConstraintLayout) rootView, moreInfo, noHostContent,
          noHostTitle, noManageContent, noManageTitle, note, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
