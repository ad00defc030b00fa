/*
 * Binds six views of a ServerOverviewFragment's layout to its fields, and releases them. The
 * constructor finds each id under the supplied root view and casts it to the declared type. unbind
 * nulls all six fields once, and a second call throws. Views are looked up only under source, so
 * R.id.swipe_refresh, also bound by ServerStorageFragment_ViewBinding, cannot clash between the
 * two fragments.
 */
package com.zalvono.activeinsight.component.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvono.activeinsight.R;

public final class ServerOverviewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. unbind uses this to reject a repeated call.
   */
  private ServerOverviewFragment target;

  @UiThread
  public ServerOverviewFragment_ViewBinding(ServerOverviewFragment target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing or the view has another class. The message
    // names the field, for example mMainLayout for R.id.main_layout.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", NestedScrollView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", ConstraintLayout.class);
    // Bound from R.id.txt_model_serial. The field name differs from the id, so a renamed id must
    // be changed here, not just in the layout.
    target.mModelAndSerial = Utils.findRequiredViewAsType(source, R.id.txt_model_serial, "field 'mModelAndSerial'", TextView.class);
    target.mLabelView = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'mLabelView'", TextView.class);
    target.mSysInfoLayout = Utils.findRequiredViewAsType(source, R.id.sysinfo_layout, "field 'mSysInfoLayout'", ConstraintLayout.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ServerOverviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding drops its hold on the fragment even as
    // the views are released.
    this.target = null;

    target.mMainLayout = null;
    target.mEmptyLayout = null;
    target.mModelAndSerial = null;
    target.mLabelView = null;
    target.mSysInfoLayout = null;
    target.mSwipeLayout = null;
  }
}
