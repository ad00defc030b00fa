/*
 * Binds the item_server_new_banner layout, whose CardView root contains a ConstraintLayout banner
 * with a title, a description and an icon. Both inflate overloads end in bind. bind resolves the
 * four children in order, then either returns a filled binding or throws naming the first absent
 * id. container is the root itself, so getRoot and container return the same CardView.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.activeinsight.R;

public final class ItemServerNewBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout banner;

  @NonNull
  public final TextView bannerDesc;

  @NonNull
  public final ImageView bannerIcon;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final CardView container;

  private ItemServerNewBannerBinding(@NonNull CardView rootView, @NonNull ConstraintLayout banner,
      @NonNull TextView bannerDesc, @NonNull ImageView bannerIcon, @NonNull TextView bannerTitle,
      @NonNull CardView container) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerDesc = bannerDesc;
    this.bannerIcon = bannerIcon;
    this.bannerTitle = bannerTitle;
    this.container = container;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServerNewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServerNewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only the layout params here; the item is attached separately, so the value
    // passed to bind is the CardView root of this layout.
    View root = inflater.inflate(R.layout.item_server_new_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServerNewBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      // banner is looked up like any other child, so it must be a descendant of the CardView root
      // rather than the root itself.
      ConstraintLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_desc;
      TextView bannerDesc = ViewBindings.findChildViewById(rootView, id);
      if (bannerDesc == null) {
        break missingId;
      }

      id = R.id.banner_icon;
      ImageView bannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (bannerIcon == null) {
        break missingId;
      }

      id = R.id.banner_title;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      // Reuses the root as container with no search and no null check, so this field can never
      // trigger the missing-view exception.
      CardView container = (CardView) rootView;

      return new ItemServerNewBannerBinding((CardView) rootView, banner, bannerDesc, bannerIcon,
          bannerTitle, container);
    }
    // Only reached by a break, when id holds the lookup that returned null. For example, it is
    // R.id.banner_icon when banner and banner_desc were found but the icon was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
