/*
 * Binds the view_servers_list layout, a ConstraintLayout root holding two ServerStatusCardView
 * children under card_critical and card_warning. Both inflate overloads inflate the layout and
 * delegate to bind, which requires both cards. The binding gives callers typed access to each card
 * and to the root through getRoot.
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

public final class ViewServersListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ServerStatusCardView cardCritical;

  @NonNull
  public final ServerStatusCardView cardWarning;

  private ViewServersListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ServerStatusCardView cardCritical, @NonNull ServerStatusCardView cardWarning) {
    this.rootView = rootView;
    this.cardCritical = cardCritical;
    this.cardWarning = cardWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewServersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewServersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is left to the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_servers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewServersListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.card_critical;
      // The lookup result is cast to ServerStatusCardView at this assignment, so a different view
      // class under this id throws ClassCastException, while a missing view breaks out with id set
      // to R.id.card_critical.
      ServerStatusCardView cardCritical = ViewBindings.findChildViewById(rootView, id);
      if (cardCritical == null) {
        break missingId;
      }

      id = R.id.card_warning;
      ServerStatusCardView cardWarning = ViewBindings.findChildViewById(rootView, id);
      if (cardWarning == null) {
        break missingId;
      }

      // The root cast happens only here, after both cards are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view exception.
      return new ViewServersListBinding((ConstraintLayout) rootView, cardCritical, cardWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
