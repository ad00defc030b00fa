/*
 * Binds the job_done_bubble layout, whose root is a LinearLayout. Two TextViews are found by id.
 * The root itself is also exposed as jobDoneView, so that field and rootView are the same object.
 * Both inflate overloads end in bind. A missing text view makes bind throw a NullPointerException
 * naming its id.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.activeinsight.R;

public final class JobDoneBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView jobDoneAction;

  @NonNull
  public final TextView jobDoneText;

  /**
   * Same instance as rootView, because bind passes the root for both.
   */
  @NonNull
  public final LinearLayout jobDoneView;

  private JobDoneBubbleBinding(@NonNull LinearLayout rootView, @NonNull TextView jobDoneAction,
      @NonNull TextView jobDoneText, @NonNull LinearLayout jobDoneView) {
    this.rootView = rootView;
    this.jobDoneAction = jobDoneAction;
    this.jobDoneText = jobDoneText;
    this.jobDoneView = jobDoneView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobDoneBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobDoneBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the root is attached with addView below, and
    // only when requested.
    View root = inflater.inflate(R.layout.job_done_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobDoneBubbleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below, reporting its id.
    int id;
    missingId: {
      // The two text views are checked in order, so if both are absent, job_done_action is the one
      // reported.
      id = R.id.job_done_action;
      TextView jobDoneAction = ViewBindings.findChildViewById(rootView, id);
      if (jobDoneAction == null) {
        break missingId;
      }

      id = R.id.job_done_text;
      TextView jobDoneText = ViewBindings.findChildViewById(rootView, id);
      if (jobDoneText == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so this view can never be reported missing; a
      // non-LinearLayout root throws ClassCastException here.
      LinearLayout jobDoneView = (LinearLayout) rootView;

      return new JobDoneBubbleBinding((LinearLayout) rootView, jobDoneAction, jobDoneText,
          jobDoneView);
    }
    // Converts the last id tried into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
