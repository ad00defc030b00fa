/*
 * Binds the view_full_device_info layout, whose root is a FlexboxLayout, to four TextViews found
 * by id. Both inflate overloads inflate the layout and pass its root to bind. bind checks each
 * required child in turn and throws with the missing view's resource name on the first one that is
 * absent. No public field aliases the root; it is kept only in the private field exposed through
 * getRoot.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.zalvono.activeinsight.R;

public final class ViewFullDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final TextView hostname;

  @NonNull
  public final TextView model;

  @NonNull
  public final TextView serialnumber;

  @NonNull
  public final TextView txtBasic;

  private ViewFullDeviceInfoBinding(@NonNull FlexboxLayout rootView, @NonNull TextView hostname,
      @NonNull TextView model, @NonNull TextView serialnumber, @NonNull TextView txtBasic) {
    this.rootView = rootView;
    this.hostname = hostname;
    this.model = model;
    this.serialnumber = serialnumber;
    this.txtBasic = txtBasic;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFullDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFullDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_full_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFullDeviceInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is never cast inside this block before the return. A root that is not a
      // FlexboxLayout but has all four children passes every check and fails with
      // ClassCastException only when the binding is built.
      id = R.id.hostname;
      TextView hostname = ViewBindings.findChildViewById(rootView, id);
      if (hostname == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.serialnumber;
      TextView serialnumber = ViewBindings.findChildViewById(rootView, id);
      if (serialnumber == null) {
        break missingId;
      }

      id = R.id.txt_basic;
      TextView txtBasic = ViewBindings.findChildViewById(rootView, id);
      if (txtBasic == null) {
        break missingId;
      }

      return new ViewFullDeviceInfoBinding((FlexboxLayout) rootView, hostname, model, serialnumber,
          txtBasic);
    }
    // This is reached only by a break, so id holds the id whose lookup returned null; for example,
    // it is R.id.model when hostname exists but model does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
