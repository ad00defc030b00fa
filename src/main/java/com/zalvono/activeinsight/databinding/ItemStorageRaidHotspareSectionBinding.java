/*
 * Binds the item_storage_raid_hotspare_section layout, a LinearLayout root with one required
 * TextView, title. inflate creates the tree and passes it to bind, which resolves title or throws
 * naming it.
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

public final class ItemStorageRaidHotspareSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private ItemStorageRaidHotspareSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStorageRaidHotspareSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStorageRaidHotspareSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so the returned view is this item's root; attaching,
    // if asked for, follows with parent.addView.
    View root = inflater.inflate(R.layout.item_storage_raid_hotspare_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStorageRaidHotspareSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      // A null here is the only way bind can fail, apart from the LinearLayout cast below.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemStorageRaidHotspareSectionBinding((LinearLayout) rootView, title);
    }
    // Since title is the only lookup, reaching this line means the message always names
    // R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
