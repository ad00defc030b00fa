/*
 * Turns the item_server_list_header layout into a holder with typed references to its LinearLayout
 * root and two TextViews, text_count and text_registering. Either inflate overload builds the view
 * tree and hands it to bind. bind looks up each required child and fails fast if one is absent.
 * bind can also be called directly on a view that was inflated elsewhere.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.activeinsight.R;

public final class ItemServerListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView textRegistering;

  private ItemServerListHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView textCount,
      @NonNull TextView textRegistering) {
    this.rootView = rootView;
    this.textCount = textCount;
    this.textRegistering = textRegistering;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServerListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServerListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks to attach, so the root gets the
    // parent's layout params while the returned view is the item root itself. Attaching happens
    // below, and parent must then be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_server_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServerListHeaderBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when the labeled block is left early
    // the error names exactly the child that was missing.
    int id;
    missingId: {
      id = R.id.text_count;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.text_registering;
      TextView textRegistering = ViewBindings.findChildViewById(rootView, id);
      if (textRegistering == null) {
        break missingId;
      }

      return new ItemServerListHeaderBinding((LinearLayout) rootView, textCount, textRegistering);
    }
    // For example, if text_count is found but text_registering is not, id is R.id.text_registering
    // here, and the message ends with that name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
