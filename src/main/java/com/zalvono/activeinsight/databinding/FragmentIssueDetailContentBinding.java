/*
 * Wraps the inflated issue-detail content layout in an object whose public final fields point at
 * its required child views, so callers can reach them without their own lookups. Both inflate
 * overloads end in bind. bind looks up every child by id in a fixed order and builds the object
 * only when all of them are found. The first id that finds nothing is named in a
 * NullPointerException. The job-done child is wrapped in its own nested binding rather than stored
 * as a plain view, and no field changes after construction.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.activeinsight.R;
import com.zalvono.activeinsight.component.view.FullDeviceInfoView;

public final class FragmentIssueDetailContentBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the view it is given to that type; getRoot returns
   * this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomBlock;

  @NonNull
  public final View bottomView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final FullDeviceInfoView dsInfo;

  @NonNull
  public final TextView hostName;

  /**
   * Holds a nested binding, not a view, so the bubble's own children are reached through it, for
   * example jobDoneView.getRoot() for the bubble view itself.
   */
  @NonNull
  public final JobDoneBubbleBinding jobDoneView;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutLoading;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView link;

  @NonNull
  public final TextView messageBoxRemindMe;

  @NonNull
  public final TextView messageBoxResolve;

  @NonNull
  public final TextView meta;

  @NonNull
  public final TextView occurTime;

  @NonNull
  public final TextView reasonEffect;

  @NonNull
  public final WebView sop;

  @NonNull
  public final TextView sopEmpty;

  @NonNull
  public final TextView sopTitle;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LinearLayout topBlock;

  private FragmentIssueDetailContentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomBlock, @NonNull View bottomView, @NonNull View dividerLine,
      @NonNull FullDeviceInfoView dsInfo, @NonNull TextView hostName,
      @NonNull JobDoneBubbleBinding jobDoneView, @NonNull ConstraintLayout layoutContent,
      @NonNull ConstraintLayout layoutLoading, @NonNull LinearLayout linearLayout,
      @NonNull TextView link, @NonNull TextView messageBoxRemindMe,
      @NonNull TextView messageBoxResolve, @NonNull TextView meta, @NonNull TextView occurTime,
      @NonNull TextView reasonEffect, @NonNull WebView sop, @NonNull TextView sopEmpty,
      @NonNull TextView sopTitle, @NonNull TextView status, @NonNull TextView tag,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull LinearLayout topBlock) {
    this.rootView = rootView;
    this.bottomBlock = bottomBlock;
    this.bottomView = bottomView;
    this.dividerLine = dividerLine;
    this.dsInfo = dsInfo;
    this.hostName = hostName;
    this.jobDoneView = jobDoneView;
    this.layoutContent = layoutContent;
    this.layoutLoading = layoutLoading;
    this.linearLayout = linearLayout;
    this.link = link;
    this.messageBoxRemindMe = messageBoxRemindMe;
    this.messageBoxResolve = messageBoxResolve;
    this.meta = meta;
    this.occurTime = occurTime;
    this.reasonEffect = reasonEffect;
    this.sop = sop;
    this.sopEmpty = sopEmpty;
    this.sopTitle = sopTitle;
    this.status = status;
    this.tag = tag;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.topBlock = topBlock;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is not attached
   * anywhere; the caller must add it.
   */
  @NonNull
  public static FragmentIssueDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIssueDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it;
    // attachment is always left false here and done by addView below, so the root is added at most
    // once.
    View root = inflater.inflate(R.layout.fragment_issue_detail_content, parent, false);
    if (attachToParent) {
      // Needs a non-null parent: calling with attachToParent true and parent null throws
      // NullPointerException here before any lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a FrameLayout holding every id below; otherwise this throws, a
   * ClassCastException from the cast or a NullPointerException naming the first id not found.
   */
  @NonNull
  public static FragmentIssueDetailContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so when a break leaves the block, id still holds the
    // id that failed and the code after the block can report it.
    missingId: {
      id = R.id.bottomBlock;
      LinearLayout bottomBlock = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlock == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.ds_info;
      FullDeviceInfoView dsInfo = ViewBindings.findChildViewById(rootView, id);
      if (dsInfo == null) {
        break missingId;
      }

      id = R.id.hostName;
      TextView hostName = ViewBindings.findChildViewById(rootView, id);
      if (hostName == null) {
        break missingId;
      }

      id = R.id.job_done_view;
      View jobDoneView = ViewBindings.findChildViewById(rootView, id);
      if (jobDoneView == null) {
        break missingId;
      }
      // This runs only after the null check, and the nested bind performs its own lookups on the
      // bubble view.
      JobDoneBubbleBinding binding_jobDoneView = JobDoneBubbleBinding.bind(jobDoneView);

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      ConstraintLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.message_box_remind_me;
      TextView messageBoxRemindMe = ViewBindings.findChildViewById(rootView, id);
      if (messageBoxRemindMe == null) {
        break missingId;
      }

      id = R.id.message_box_resolve;
      TextView messageBoxResolve = ViewBindings.findChildViewById(rootView, id);
      if (messageBoxResolve == null) {
        break missingId;
      }

      id = R.id.meta;
      TextView meta = ViewBindings.findChildViewById(rootView, id);
      if (meta == null) {
        break missingId;
      }

      id = R.id.occur_time;
      TextView occurTime = ViewBindings.findChildViewById(rootView, id);
      if (occurTime == null) {
        break missingId;
      }

      id = R.id.reason_effect;
      TextView reasonEffect = ViewBindings.findChildViewById(rootView, id);
      if (reasonEffect == null) {
        break missingId;
      }

      id = R.id.sop;
      WebView sop = ViewBindings.findChildViewById(rootView, id);
      if (sop == null) {
        break missingId;
      }

      id = R.id.sop_empty;
      TextView sopEmpty = ViewBindings.findChildViewById(rootView, id);
      if (sopEmpty == null) {
        break missingId;
      }

      id = R.id.sop_title;
      TextView sopTitle = ViewBindings.findChildViewById(rootView, id);
      if (sopTitle == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.topBlock;
      LinearLayout topBlock = ViewBindings.findChildViewById(rootView, id);
      if (topBlock == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; the argument order must match the
      // constructor's parameter order, since several of them share the type TextView.
      return new FragmentIssueDetailContentBinding((FrameLayout) rootView, bottomBlock, bottomView,
          dividerLine, dsInfo, hostName, binding_jobDoneView, layoutContent, layoutLoading,
          linearLayout, link, messageBoxRemindMe, messageBoxResolve, meta, occurTime, reasonEffect,
          sop, sopEmpty, sopTitle, status, tag, title, toolbar, toolbarTitle, topBlock);
    }
    // getResourceName gives the qualified name, for example "<package>:id/hostName" when the
    // hostName lookup failed, which is clearer in a crash log than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported; ids after it are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
