/*
 * Binds the device-performance screen layout to typed fields, so callers can reach its views
 * without repeated id lookups. Either inflate overload inflates
 * R.layout.fragment_device_performance and passes the root to bind. bind finds each required
 * child, fails fast on the first missing id, and only then calls the private constructor. The
 * result is immutable: every field is final and set once, and getRoot returns the
 * CoordinatorLayout at the top of the tree. The included server-info section is exposed as a
 * nested ViewServerInfoBinding rather than as a raw View.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zalvono.activeinsight.R;
import com.zalvono.activeinsight.component.view.LockableNestedScrollView;
import com.zalvono.activeinsight.component.view.PerformanceChartView;

public final class FragmentDevicePerformanceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as CoordinatorLayout because bind
   * casts the inflated root to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView bigTitle;

  @NonNull
  public final LinearLayout bigTitleLayout;

  /**
   * Nine PerformanceChartView fields follow, each tied to its own id in the layout. bind requires
   * all of them, so removing one from the XML makes bind throw instead of leaving the field null.
   */
  @NonNull
  public final PerformanceChartView chartCpuLoadAvg;

  @NonNull
  public final PerformanceChartView chartCpuUtil;

  @NonNull
  public final PerformanceChartView chartIopsRead;

  @NonNull
  public final PerformanceChartView chartIopsWrite;

  @NonNull
  public final PerformanceChartView chartMemoryUtil;

  @NonNull
  public final PerformanceChartView chartNetworkReceived;

  @NonNull
  public final PerformanceChartView chartNetworkSent;

  @NonNull
  public final PerformanceChartView chartThroughputRead;

  @NonNull
  public final PerformanceChartView chartThroughputWrite;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final LockableNestedScrollView mainLayout;

  @NonNull
  public final ImageButton scrollToTopButton;

  /**
   * Holds the nested binding for the included layout, not the include's View.
   */
  @NonNull
  public final ViewServerInfoBinding serverInfo;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarContainer;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentDevicePerformanceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView bigTitle, @NonNull LinearLayout bigTitleLayout,
      @NonNull PerformanceChartView chartCpuLoadAvg, @NonNull PerformanceChartView chartCpuUtil,
      @NonNull PerformanceChartView chartIopsRead, @NonNull PerformanceChartView chartIopsWrite,
      @NonNull PerformanceChartView chartMemoryUtil,
      @NonNull PerformanceChartView chartNetworkReceived,
      @NonNull PerformanceChartView chartNetworkSent,
      @NonNull PerformanceChartView chartThroughputRead,
      @NonNull PerformanceChartView chartThroughputWrite,
      @NonNull ConstraintLayout loadingLayout, @NonNull LockableNestedScrollView mainLayout,
      @NonNull ImageButton scrollToTopButton, @NonNull ViewServerInfoBinding serverInfo,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TabLayout tabs, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarContainer, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.bigTitle = bigTitle;
    this.bigTitleLayout = bigTitleLayout;
    this.chartCpuLoadAvg = chartCpuLoadAvg;
    this.chartCpuUtil = chartCpuUtil;
    this.chartIopsRead = chartIopsRead;
    this.chartIopsWrite = chartIopsWrite;
    this.chartMemoryUtil = chartMemoryUtil;
    this.chartNetworkReceived = chartNetworkReceived;
    this.chartNetworkSent = chartNetworkSent;
    this.chartThroughputRead = chartThroughputRead;
    this.chartThroughputWrite = chartThroughputWrite;
    this.loadingLayout = loadingLayout;
    this.mainLayout = mainLayout;
    this.scrollToTopButton = scrollToTopButton;
    this.serverInfo = serverInfo;
    this.swipeRefresh = swipeRefresh;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevicePerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument form when the view will live inside a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicePerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent, when given, only supplies layout
    // params. Attaching is done separately below, which lets bind receive the layout's own root
    // rather than the parent that LayoutInflater would otherwise return.
    View root = inflater.inflate(R.layout.fragment_device_performance, parent, false);
    // Passing attachToParent as true with a null parent fails at addView, so callers that attach
    // must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicePerformanceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets every failed check jump to one shared error path below; control can
    // only leave it normally through the return at its end.
    missingId: {
      id = R.id.big_title;
      TextView bigTitle = ViewBindings.findChildViewById(rootView, id);
      if (bigTitle == null) {
        break missingId;
      }

      id = R.id.big_title_layout;
      LinearLayout bigTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bigTitleLayout == null) {
        break missingId;
      }

      id = R.id.chart_cpu_load_avg;
      PerformanceChartView chartCpuLoadAvg = ViewBindings.findChildViewById(rootView, id);
      if (chartCpuLoadAvg == null) {
        break missingId;
      }

      id = R.id.chart_cpu_util;
      PerformanceChartView chartCpuUtil = ViewBindings.findChildViewById(rootView, id);
      if (chartCpuUtil == null) {
        break missingId;
      }

      id = R.id.chart_iops_read;
      PerformanceChartView chartIopsRead = ViewBindings.findChildViewById(rootView, id);
      if (chartIopsRead == null) {
        break missingId;
      }

      id = R.id.chart_iops_write;
      PerformanceChartView chartIopsWrite = ViewBindings.findChildViewById(rootView, id);
      if (chartIopsWrite == null) {
        break missingId;
      }

      id = R.id.chart_memory_util;
      PerformanceChartView chartMemoryUtil = ViewBindings.findChildViewById(rootView, id);
      if (chartMemoryUtil == null) {
        break missingId;
      }

      id = R.id.chart_network_received;
      PerformanceChartView chartNetworkReceived = ViewBindings.findChildViewById(rootView, id);
      if (chartNetworkReceived == null) {
        break missingId;
      }

      id = R.id.chart_network_sent;
      PerformanceChartView chartNetworkSent = ViewBindings.findChildViewById(rootView, id);
      if (chartNetworkSent == null) {
        break missingId;
      }

      id = R.id.chart_throughput_read;
      PerformanceChartView chartThroughputRead = ViewBindings.findChildViewById(rootView, id);
      if (chartThroughputRead == null) {
        break missingId;
      }

      id = R.id.chart_throughput_write;
      PerformanceChartView chartThroughputWrite = ViewBindings.findChildViewById(rootView, id);
      if (chartThroughputWrite == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LockableNestedScrollView mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.scrollToTopButton;
      ImageButton scrollToTopButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollToTopButton == null) {
        break missingId;
      }

      id = R.id.server_info;
      // The included server-info layout is found as a plain View and handed to
      // ViewServerInfoBinding.bind before the remaining lookups run.
      View serverInfo = ViewBindings.findChildViewById(rootView, id);
      if (serverInfo == null) {
        break missingId;
      }
      ViewServerInfoBinding binding_serverInfo = ViewServerInfoBinding.bind(serverInfo);

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      AppBarLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new FragmentDevicePerformanceBinding((CoordinatorLayout) rootView, bigTitle,
          bigTitleLayout, chartCpuLoadAvg, chartCpuUtil, chartIopsRead, chartIopsWrite,
          chartMemoryUtil, chartNetworkReceived, chartNetworkSent, chartThroughputRead,
          chartThroughputWrite, loadingLayout, mainLayout, scrollToTopButton, binding_serverInfo,
          swipeRefresh, tabs, toolbar, toolbarContainer, toolbarTitle);
    }
    // Reached only via break, with id still holding the lookup that failed. For example, if
    // big_title is present but big_title_layout is absent, id is R.id.big_title_layout, and
    // getResourceName yields its full package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
