/*
 * Holds typed references to six ServerStatusCardView children of the part_device_ov_metrics
 * layout, whose root is a ConstraintLayout. Both inflate overloads inflate that layout and pass it
 * to bind, and bind also accepts an existing view tree. bind finds each card by its id, in field
 * order, and throws a NullPointerException naming the first id it cannot find. Every field is
 * final and set once, so a returned binding refers to all six cards.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.activeinsight.R;
import com.zalvono.activeinsight.component.view.ServerStatusCardView;

public final class PartDeviceOvMetricsBinding implements ViewBinding {
  /**
   * getRoot returns this view, the ConstraintLayout passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ServerStatusCardView cpu;

  @NonNull
  public final ServerStatusCardView iops;

  @NonNull
  public final ServerStatusCardView memory;

  @NonNull
  public final ServerStatusCardView rx;

  @NonNull
  public final ServerStatusCardView throughput;

  @NonNull
  public final ServerStatusCardView tx;

  private PartDeviceOvMetricsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ServerStatusCardView cpu, @NonNull ServerStatusCardView iops,
      @NonNull ServerStatusCardView memory, @NonNull ServerStatusCardView rx,
      @NonNull ServerStatusCardView throughput, @NonNull ServerStatusCardView tx) {
    this.rootView = rootView;
    this.cpu = cpu;
    this.iops = iops;
    this.memory = memory;
    this.rx = rx;
    this.throughput = throughput;
    this.tx = tx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartDeviceOvMetricsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartDeviceOvMetricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it below, and only if
    // requested.
    View root = inflater.inflate(R.layout.part_device_ov_metrics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartDeviceOvMetricsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below, reporting its id.
    int id;
    missingId: {
      // id is reassigned before each lookup. If rx is the first absent card, the error names rx
      // even if throughput and tx are also absent.
      id = R.id.cpu;
      ServerStatusCardView cpu = ViewBindings.findChildViewById(rootView, id);
      if (cpu == null) {
        break missingId;
      }

      id = R.id.iops;
      ServerStatusCardView iops = ViewBindings.findChildViewById(rootView, id);
      if (iops == null) {
        break missingId;
      }

      id = R.id.memory;
      ServerStatusCardView memory = ViewBindings.findChildViewById(rootView, id);
      if (memory == null) {
        break missingId;
      }

      id = R.id.rx;
      // A view under this id must be a ServerStatusCardView; one of another class fails with
      // ClassCastException, not the missing-view error.
      ServerStatusCardView rx = ViewBindings.findChildViewById(rootView, id);
      if (rx == null) {
        break missingId;
      }

      id = R.id.throughput;
      ServerStatusCardView throughput = ViewBindings.findChildViewById(rootView, id);
      if (throughput == null) {
        break missingId;
      }

      id = R.id.tx;
      ServerStatusCardView tx = ViewBindings.findChildViewById(rootView, id);
      if (tx == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all six
      // lookups have passed.
      return new PartDeviceOvMetricsBinding((ConstraintLayout) rootView, cpu, iops, memory, rx,
          throughput, tx);
    }
    // The id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
