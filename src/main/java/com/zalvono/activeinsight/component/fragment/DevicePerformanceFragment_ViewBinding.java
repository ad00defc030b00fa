/*
 * Finds the performance screen's views and writes them into the fragment's sixteen view fields.
 * These are a toolbar, server info, tabs, loading and scroll layouts, a swipe-refresh container,
 * nine PerformanceChartView instances for CPU, memory, disk and network series, and an ImageButton
 * for scrolling to the top. There are no listeners here; unbind clears the fragment reference and
 * then every one of those fields.
 */
package com.zalvono.activeinsight.component.fragment;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zalvono.activeinsight.R;
import com.zalvono.activeinsight.component.view.LockableNestedScrollView;
import com.zalvono.activeinsight.component.view.PerformanceChartView;

public final class DevicePerformanceFragment_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and cleared by unbind. A null value means the bindings were
   * already released.
   */
  private DevicePerformanceFragment target;

  /**
   * Every id below must exist in source with the stated class, or the constructor throws
   * IllegalStateException at the first mismatch. Fields before that point are then already
   * assigned.
   */
  public DevicePerformanceFragment_ViewBinding(DevicePerformanceFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mServerInfo = Utils.findRequiredViewAsType(source, R.id.server_info, "field 'mServerInfo'", ConstraintLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    // Looked up without a type, so the fragment's mLoadingLayout is a plain View and any view
    // class in the layout is accepted.
    target.mLoadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    // The main_layout id must be a LockableNestedScrollView here. A plain NestedScrollView under
    // that id would fail the class check.
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mScrollLayout'", LockableNestedScrollView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    // The nine chart fields all have the same type. Only the ids tell them apart, so a swapped id
    // in the layout shows the wrong series without any error.
    target.mCpuUtilChart = Utils.findRequiredViewAsType(source, R.id.chart_cpu_util, "field 'mCpuUtilChart'", PerformanceChartView.class);
    target.mCpuLoadChart = Utils.findRequiredViewAsType(source, R.id.chart_cpu_load_avg, "field 'mCpuLoadChart'", PerformanceChartView.class);
    target.mMemoryUtilChart = Utils.findRequiredViewAsType(source, R.id.chart_memory_util, "field 'mMemoryUtilChart'", PerformanceChartView.class);
    target.mDiskIopsReadChart = Utils.findRequiredViewAsType(source, R.id.chart_iops_read, "field 'mDiskIopsReadChart'", PerformanceChartView.class);
    target.mDiskIopsWriteChart = Utils.findRequiredViewAsType(source, R.id.chart_iops_write, "field 'mDiskIopsWriteChart'", PerformanceChartView.class);
    target.mDiskThroughputReadChart = Utils.findRequiredViewAsType(source, R.id.chart_throughput_read, "field 'mDiskThroughputReadChart'", PerformanceChartView.class);
    target.mDiskThroughputWriteChart = Utils.findRequiredViewAsType(source, R.id.chart_throughput_write, "field 'mDiskThroughputWriteChart'", PerformanceChartView.class);
    target.mNetworkReceivedChart = Utils.findRequiredViewAsType(source, R.id.chart_network_received, "field 'mNetworkReceivedChart'", PerformanceChartView.class);
    target.mNetworkSentChart = Utils.findRequiredViewAsType(source, R.id.chart_network_sent, "field 'mNetworkSentChart'", PerformanceChartView.class);
    // The ImageButton comes from the camelCase id scrollToTopButton, unlike the snake_case ids
    // above. The exact spelling must match the layout.
    target.mScrollTopFab = Utils.findRequiredViewAsType(source, R.id.scrollToTopButton, "field 'mScrollTopFab'", ImageButton.class);
  }

  @Override
  public void unbind() {
    DevicePerformanceFragment target = this.target;
    // unbind may run only once per binding; a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen fields set in the constructor are nulled here. A field added to one list but not
    // the other would either leak a view or stay unbound.
    target.mToolbar = null;
    target.mServerInfo = null;
    target.mTabLayout = null;
    target.mLoadingLayout = null;
    target.mScrollLayout = null;
    target.mSwipeLayout = null;
    target.mCpuUtilChart = null;
    target.mCpuLoadChart = null;
    target.mMemoryUtilChart = null;
    target.mDiskIopsReadChart = null;
    target.mDiskIopsWriteChart = null;
    target.mDiskThroughputReadChart = null;
    target.mDiskThroughputWriteChart = null;
    target.mNetworkReceivedChart = null;
    target.mNetworkSentChart = null;
    target.mScrollTopFab = null;
  }
}
