/*
 * Wraps the inflated view_cardview_item layout in an object holding typed references to its
 * CardView root, a CircularProgressBar and three TextViews. Callers either inflate the layout
 * through one of the two inflate overloads or hand an already-inflated root to bind. Both routes
 * end in bind, which looks up each required child by id and builds the binding only when all of
 * them are found. The private constructor is reached only from bind, so every public field is set
 * once and is non-null.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.zalvono.activeinsight.R;

public final class ViewCardviewItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as the root view: bind fills it by casting rootView, not by looking up
   * an id.
   */
  @NonNull
  public final CardView container;

  @NonNull
  public final CircularProgressBar pieChart;

  @NonNull
  public final TextView txtCardTitle;

  @NonNull
  public final TextView txtServerCount;

  @NonNull
  public final TextView txtUnit;

  private ViewCardviewItemBinding(@NonNull CardView rootView, @NonNull CardView container,
      @NonNull CircularProgressBar pieChart, @NonNull TextView txtCardTitle,
      @NonNull TextView txtServerCount, @NonNull TextView txtUnit) {
    this.rootView = rootView;
    this.container = container;
    this.pieChart = pieChart;
    this.txtCardTitle = txtCardTitle;
    this.txtServerCount = txtServerCount;
    this.txtUnit = txtUnit;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent is used only to build layout params and
    // attaching is done separately below; if attachToParent is true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.view_cardview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardviewItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id first, so a break leaves id naming the view that was not
    // found. Lookups run in this order and stop at the first miss: with txt_card_title absent, the
    // message names txt_card_title and txt_server_count and txt_unit are never looked up.
    missingId: {
      // This cast has no null check; a root that is not a CardView throws ClassCastException
      // before any child lookup.
      CardView container = (CardView) rootView;

      id = R.id.pie_chart;
      CircularProgressBar pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.txt_card_title;
      TextView txtCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCardTitle == null) {
        break missingId;
      }

      id = R.id.txt_server_count;
      TextView txtServerCount = ViewBindings.findChildViewById(rootView, id);
      if (txtServerCount == null) {
        break missingId;
      }

      id = R.id.txt_unit;
      TextView txtUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtUnit == null) {
        break missingId;
      }

      return new ViewCardviewItemBinding((CardView) rootView, container, pieChart, txtCardTitle,
          txtServerCount, txtUnit);
    }
    // getResourceName turns the numeric id into its package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
