/*
 * Binds the view_server_status_card layout: a FrameLayout root, two ImageViews and two TextViews.
 * The inflate overloads inflate the layout and pass the root to bind. bind finds both images,
 * casts the root for layoutBackground, then finds the two texts, building the binding only when
 * all four children exist. The same FrameLayout is reachable both as getRoot() and as
 * layoutBackground.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.activeinsight.R;

public final class ViewServerStatusCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgIcon;

  /**
   * This field refers to the root itself; bind sets it by a cast, not by an id lookup.
   */
  @NonNull
  public final FrameLayout layoutBackground;

  @NonNull
  public final TextView txtCardTitle;

  @NonNull
  public final TextView txtServerCount;

  private ViewServerStatusCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgArrow,
      @NonNull ImageView imgIcon, @NonNull FrameLayout layoutBackground,
      @NonNull TextView txtCardTitle, @NonNull TextView txtServerCount) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.imgIcon = imgIcon;
    this.layoutBackground = layoutBackground;
    this.txtCardTitle = txtCardTitle;
    this.txtServerCount = txtServerCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewServerStatusCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewServerStatusCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params, because attach is false; the addView below attaches
    // when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.view_server_status_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewServerStatusCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // This cast has no id of its own. If the root is not a FrameLayout, it throws
      // ClassCastException after both image lookups have succeeded, instead of the missing-view
      // exception.
      FrameLayout layoutBackground = (FrameLayout) rootView;

      // If img_arrow and img_icon exist but txt_card_title does not, the break leaves id at
      // R.id.txt_card_title and the message names it.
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

      return new ViewServerStatusCardBinding((FrameLayout) rootView, imgArrow, imgIcon,
          layoutBackground, txtCardTitle, txtServerCount);
    }
    // id is the last value assigned before the break, which is the first lookup in order that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
