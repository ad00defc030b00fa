/*
 * Binds a ServerStorageFragment's swipe-refresh layout and recycler view from the given root view,
 * and nulls both fields on unbind. unbind may be called once per binding.
 */
package com.zalvono.activeinsight.component.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvono.activeinsight.R;

public final class ServerStorageFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. A second call sees null and throws.
   */
  private ServerStorageFragment target;

  @UiThread
  public ServerStorageFragment_ViewBinding(ServerStorageFragment target, View source) {
    this.target = target;

    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    // Throws if R.id.recycler_view is absent under source or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServerStorageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields so the binding no longer references the fragment.
    this.target = null;

    target.mSwipeLayout = null;
    target.mRecyclerView = null;
  }
}
