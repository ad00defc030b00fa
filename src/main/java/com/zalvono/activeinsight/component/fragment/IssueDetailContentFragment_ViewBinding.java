/*
 * Wires the issue detail screen: it stores eighteen views in the fragment's fields and routes taps
 * on the job-done action to jobUndo. The views cover loading and content containers, toolbar and
 * title text, host and device info, status and time text, a WebView with its empty placeholder,
 * message boxes, and the job-done area. unbind nulls those fields and then removes the click
 * listener, and it may run only once.
 */
package com.zalvono.activeinsight.component.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvono.activeinsight.R;
import com.zalvono.activeinsight.component.view.FullDeviceInfoView;

public final class IssueDetailContentFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It stays non-null until unbind, which relies on that to reject a
   * second call.
   */
  private IssueDetailContentFragment target;

  /**
   * The job-done action view is not stored on the fragment. This reference is the only way unbind
   * can reach it to detach the listener.
   */
  private View mJobUndoClickView;

  /**
   * target is final because the anonymous listener below captures it. That captured copy outlives
   * the this.target field once unbind clears it.
   */
  public IssueDetailContentFragment_ViewBinding(final IssueDetailContentFragment target,
      View source) {
    this.target = target;

    View view;
    // These two lookups and those of mJobDoneRoot and mDividerView pass no class, so the fields
    // receive plain View objects.
    target.mLoadingLayout = Utils.findRequiredView(source, R.id.layout_loading, "field 'mLoadingLayout'");
    target.mContentLayout = Utils.findRequiredView(source, R.id.layout_content, "field 'mContentLayout'");
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mHostName = Utils.findRequiredViewAsType(source, R.id.hostName, "field 'mHostName'", TextView.class);
    target.mDsInfo = Utils.findRequiredViewAsType(source, R.id.ds_info, "field 'mDsInfo'", FullDeviceInfoView.class);
    // mProfileName is read from the id tag and mWebView from the id sop. The field names and ids
    // differ, so renaming an id needs a matching change here.
    target.mProfileName = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mProfileName'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mOccurTime = Utils.findRequiredViewAsType(source, R.id.occur_time, "field 'mOccurTime'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mReasonEffect = Utils.findRequiredViewAsType(source, R.id.reason_effect, "field 'mReasonEffect'", TextView.class);
    target.mLoginActivity = Utils.findRequiredViewAsType(source, R.id.login_activity, "field 'mLoginActivity'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.sop, "field 'mWebView'", WebView.class);
    target.mSopEmptyView = Utils.findRequiredViewAsType(source, R.id.sop_empty, "field 'mSopEmptyView'", TextView.class);
    target.mRemindMessageBox = Utils.findRequiredViewAsType(source, R.id.message_box_remind_me, "field 'mRemindMessageBox'", TextView.class);
    target.mResolveMessageBox = Utils.findRequiredViewAsType(source, R.id.message_box_resolve, "field 'mResolveMessageBox'", TextView.class);
    target.mJobDoneRoot = Utils.findRequiredView(source, R.id.job_done_view, "field 'mJobDoneRoot'");
    target.mDividerView = Utils.findRequiredView(source, R.id.divider_line, "field 'mDividerView'");
    // The quoted text only names jobUndo in the error thrown when job_done_action is missing. It
    // does not select the method; doClick calls it directly.
    view = Utils.findRequiredView(source, R.id.job_done_action, "method 'jobUndo'");
    mJobUndoClickView = view;
    // The debouncing listener lets one tap through and ignores more until it re-enables itself on
    // the main thread, so jobUndo is not called twice from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jobUndo();
      }
    });
  }

  @Override
  public void unbind() {
    IssueDetailContentFragment target = this.target;
    // Clearing this.target before the fields means any later unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.mContentLayout = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mHostName = null;
    target.mDsInfo = null;
    target.mProfileName = null;
    target.mStatus = null;
    target.mOccurTime = null;
    target.mTitle = null;
    target.mReasonEffect = null;
    target.mLoginActivity = null;
    target.mWebView = null;
    target.mSopEmptyView = null;
    target.mRemindMessageBox = null;
    target.mResolveMessageBox = null;
    target.mJobDoneRoot = null;
    target.mDividerView = null;

    // Removing the listener drops the last reference from the view tree to the fragment. Without
    // this step the listener's captured target would keep it reachable.
    mJobUndoClickView.setOnClickListener(null);
    mJobUndoClickView = null;
  }
}
