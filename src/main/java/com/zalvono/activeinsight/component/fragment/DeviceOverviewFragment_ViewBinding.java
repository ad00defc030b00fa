/*
 * Finds ten views of the device overview screen in the inflated tree and stores each in a field of
 * the fragment. The set includes the scroll and empty layouts, the swipe-refresh container and
 * several custom views for storage, items, issues and metrics. No click handlers are attached, so
 * unbind only drops the fragment reference and nulls the same ten fields.
 */
package com.zalvono.activeinsight.component.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvono.activeinsight.R;
import com.zalvono.activeinsight.component.view.DeviceOverviewMetrics;
import com.zalvono.activeinsight.component.view.OverviewItemView;
import com.zalvono.activeinsight.component.view.ServerCardList;
import com.zalvono.activeinsight.component.view.StorageUsageView;

public final class DeviceOverviewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind. This makes unbind a one-shot call.
   */
  private DeviceOverviewFragment target;

  /**
   * source must contain every id looked up below. The fragment's fields must be assignable from
   * this package, because they are written directly.
   */
  public DeviceOverviewFragment_ViewBinding(DeviceOverviewFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is missing or
    // the view is not the requested class. Binding is all-or-nothing up to the first failure.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", NestedScrollView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", ConstraintLayout.class);
    target.mServerInfo = Utils.findRequiredViewAsType(source, R.id.server_info, "field 'mServerInfo'", ConstraintLayout.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mTitleStorage = Utils.findRequiredViewAsType(source, R.id.title_storage, "field 'mTitleStorage'", TextView.class);
    target.mStorageUsageView = Utils.findRequiredViewAsType(source, R.id.storage_usage_view, "field 'mStorageUsageView'", StorageUsageView.class);
    // Two fields share the OverviewItemView type but come from different ids, so swapping ids in
    // the layout would silently swap their roles.
    target.mIssueItemView = Utils.findRequiredViewAsType(source, R.id.view_item_event, "field 'mIssueItemView'", OverviewItemView.class);
    target.mServiceItemView = Utils.findRequiredViewAsType(source, R.id.view_item_service, "field 'mServiceItemView'", OverviewItemView.class);
    target.mIssueBlockLayout = Utils.findRequiredViewAsType(source, R.id.issue_status_layout, "field 'mIssueBlockLayout'", ServerCardList.class);
    target.mMetricsBlockLayout = Utils.findRequiredViewAsType(source, R.id.metrics_layout, "field 'mMetricsBlockLayout'", DeviceOverviewMetrics.class);
  }

  @Override
  public void unbind() {
    DeviceOverviewFragment target = this.target;
    // A repeated unbind throws instead of running twice. The target is cleared before the fields,
    // so this check holds even if a field assignment below were to fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from keeping the old view tree alive after its
    // views are gone.
    target.mMainLayout = null;
    target.mEmptyLayout = null;
    target.mServerInfo = null;
    target.mSwipeLayout = null;
    target.mTitleStorage = null;
    target.mStorageUsageView = null;
    target.mIssueItemView = null;
    target.mServiceItemView = null;
    target.mIssueBlockLayout = null;
    target.mMetricsBlockLayout = null;
  }
}
