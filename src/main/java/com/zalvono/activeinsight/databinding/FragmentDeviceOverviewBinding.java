/*
 * Wraps the device overview layout in typed references under a CoordinatorLayout root. These
 * include a swipe-refresh container, a scrolling main area, an empty-state group, section titles,
 * several app view classes, and two nested bindings for the server info and big-title toolbar
 * layouts. Both inflate overloads end in bind, which looks up sixteen ids in a fixed order, binds
 * each included layout as soon as it is found, and returns the holder only when all resolve. The
 * first absent id stops the lookup and is reported by resource name in a NullPointerException, so
 * a partly matching layout never yields a binding.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.activeinsight.R;
import com.zalvono.activeinsight.component.view.DeviceOverviewMetrics;
import com.zalvono.activeinsight.component.view.OverviewItemView;
import com.zalvono.activeinsight.component.view.ServerCardList;
import com.zalvono.activeinsight.component.view.StorageUsageView;

public final class FragmentDeviceOverviewBinding implements ViewBinding {
  /**
   * Unlike the other screens, the root here is a CoordinatorLayout, and getRoot returns that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView bigTitlePlaceholder;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final ServerCardList issueStatusLayout;

  @NonNull
  public final NestedScrollView mainLayout;

  @NonNull
  public final DeviceOverviewMetrics metricsLayout;

  /**
   * A binding for the included server info layout, wrapping the view found at server_info.
   */
  @NonNull
  public final ViewServerInfoBinding serverInfo;

  @NonNull
  public final StorageUsageView storageUsageView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView titleOthers;

  @NonNull
  public final TextView titlePerformance;

  @NonNull
  public final TextView titleStorage;

  @NonNull
  public final BigTitleToolbarLayoutBinding toolbarContainer;

  @NonNull
  public final TextView txtEmpty;

  @NonNull
  public final OverviewItemView viewItemEvent;

  @NonNull
  public final OverviewItemView viewItemService;

  /**
   * Parameter order must match the call in bind. Several neighbours share a type, such as the
   * three title TextViews and the two OverviewItemViews, so a swap would compile and silently bind
   * the wrong views.
   */
  private FragmentDeviceOverviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView bigTitlePlaceholder, @NonNull ConstraintLayout emptyLayout,
      @NonNull ImageView imgEmpty, @NonNull ServerCardList issueStatusLayout,
      @NonNull NestedScrollView mainLayout, @NonNull DeviceOverviewMetrics metricsLayout,
      @NonNull ViewServerInfoBinding serverInfo, @NonNull StorageUsageView storageUsageView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView titleOthers,
      @NonNull TextView titlePerformance, @NonNull TextView titleStorage,
      @NonNull BigTitleToolbarLayoutBinding toolbarContainer, @NonNull TextView txtEmpty,
      @NonNull OverviewItemView viewItemEvent, @NonNull OverviewItemView viewItemService) {
    this.rootView = rootView;
    this.bigTitlePlaceholder = bigTitlePlaceholder;
    this.emptyLayout = emptyLayout;
    this.imgEmpty = imgEmpty;
    this.issueStatusLayout = issueStatusLayout;
    this.mainLayout = mainLayout;
    this.metricsLayout = metricsLayout;
    this.serverInfo = serverInfo;
    this.storageUsageView = storageUsageView;
    this.swipeRefresh = swipeRefresh;
    this.titleOthers = titleOthers;
    this.titlePerformance = titlePerformance;
    this.titleStorage = titleStorage;
    this.toolbarContainer = toolbarContainer;
    this.txtEmpty = txtEmpty;
    this.viewItemEvent = viewItemEvent;
    this.viewItemService = viewItemService;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding whose root has no parent; the caller must attach getRoot itself.
   */
  @NonNull
  public static FragmentDeviceOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is done by addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceOverviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the id names, which fixes which id is reported when
      // several are absent.
      id = R.id.big_title_placeholder;
      TextView bigTitlePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bigTitlePlaceholder == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.issue_status_layout;
      ServerCardList issueStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (issueStatusLayout == null) {
        break missingId;
      }

      id = R.id.main_layout;
      NestedScrollView mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.metrics_layout;
      DeviceOverviewMetrics metricsLayout = ViewBindings.findChildViewById(rootView, id);
      if (metricsLayout == null) {
        break missingId;
      }

      id = R.id.server_info;
      View serverInfo = ViewBindings.findChildViewById(rootView, id);
      if (serverInfo == null) {
        break missingId;
      }
      // server_info is bound here, before storage_usage_view and the later ids are checked, so
      // this nested bind runs even when a later lookup fails.
      ViewServerInfoBinding binding_serverInfo = ViewServerInfoBinding.bind(serverInfo);

      id = R.id.storage_usage_view;
      StorageUsageView storageUsageView = ViewBindings.findChildViewById(rootView, id);
      if (storageUsageView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      // The swipe-refresh container and main scroll area are found by searching all descendants of
      // the root, so their nesting in the layout does not affect the lookup.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.title_others;
      TextView titleOthers = ViewBindings.findChildViewById(rootView, id);
      if (titleOthers == null) {
        break missingId;
      }

      id = R.id.title_performance;
      TextView titlePerformance = ViewBindings.findChildViewById(rootView, id);
      if (titlePerformance == null) {
        break missingId;
      }

      id = R.id.title_storage;
      TextView titleStorage = ViewBindings.findChildViewById(rootView, id);
      if (titleStorage == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // The toolbar container is found as a plain View and only then wrapped in its binding, as
      // with server_info above.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      BigTitleToolbarLayoutBinding binding_toolbarContainer = BigTitleToolbarLayoutBinding.bind(toolbarContainer);

      id = R.id.txt_empty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      id = R.id.view_item_event;
      OverviewItemView viewItemEvent = ViewBindings.findChildViewById(rootView, id);
      if (viewItemEvent == null) {
        break missingId;
      }

      id = R.id.view_item_service;
      // view_item_event and view_item_service share the OverviewItemView type and are told apart
      // only by id.
      OverviewItemView viewItemService = ViewBindings.findChildViewById(rootView, id);
      if (viewItemService == null) {
        break missingId;
      }

      // The cast requires the root itself to be a CoordinatorLayout; any other root class fails
      // here with a ClassCastException.
      return new FragmentDeviceOverviewBinding((CoordinatorLayout) rootView, bigTitlePlaceholder,
          emptyLayout, imgEmpty, issueStatusLayout, mainLayout, metricsLayout, binding_serverInfo,
          storageUsageView, swipeRefresh, titleOthers, titlePerformance, titleStorage,
          binding_toolbarContainer, txtEmpty, viewItemEvent, viewItemService);
    }
    // Example: if only view_item_service is absent, all fifteen earlier lookups and both nested
    // binds run first, and the message ends with id/view_item_service.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
