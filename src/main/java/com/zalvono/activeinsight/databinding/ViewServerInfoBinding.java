/*
 * Binds the view_server_info layout, a ConstraintLayout root with four TextViews for hostname,
 * model, profile and serialnumber. Both inflate overloads inflate the layout and hand the root to
 * bind. bind aliases the root as container and then requires each TextView by id. A missing child
 * stops bind with a NullPointerException naming that child's resource, so a returned binding has
 * every field set.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.activeinsight.R;

public final class ViewServerInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is not looked up by id: bind assigns the root here, so container and getRoot() are
   * one object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView hostname;

  @NonNull
  public final TextView model;

  @NonNull
  public final TextView profile;

  @NonNull
  public final TextView serialnumber;

  private ViewServerInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView hostname, @NonNull TextView model,
      @NonNull TextView profile, @NonNull TextView serialnumber) {
    this.rootView = rootView;
    this.container = container;
    this.hostname = hostname;
    this.model = model;
    this.profile = profile;
    this.serialnumber = serialnumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewServerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewServerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the view while still using parent for layout
    // params; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_server_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewServerInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast throws ClassCastException before any child lookup if the root is not a
      // ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      // This lookup is third: when hostname and model exist but profile is absent, the exception
      // names profile and serialnumber is never looked up.
      id = R.id.profile;
      TextView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.serialnumber;
      TextView serialnumber = ViewBindings.findChildViewById(rootView, id);
      if (serialnumber == null) {
        break missingId;
      }

      return new ViewServerInfoBinding((ConstraintLayout) rootView, container, hostname, model,
          profile, serialnumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
