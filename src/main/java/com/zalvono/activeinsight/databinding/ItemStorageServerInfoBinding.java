/*
 * Binds the item_storage_server_info layout: a LinearLayout root with a last_connect_time
 * TextView, a Space, and a server_info subtree wrapped in a ViewServerInfoBinding. bind walks the
 * three ids in order and binds the nested server_info view as soon as it is found. It then returns
 * the combined binding, or throws on the first absent id.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.activeinsight.R;

public final class ItemStorageServerInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lastConnectTime;

  /**
   * A nested binding over the server_info subtree, not the view itself.
   */
  @NonNull
  public final ViewServerInfoBinding serverInfo;

  @NonNull
  public final Space space;

  private ItemStorageServerInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lastConnectTime, @NonNull ViewServerInfoBinding serverInfo,
      @NonNull Space space) {
    this.rootView = rootView;
    this.lastConnectTime = lastConnectTime;
    this.serverInfo = serverInfo;
    this.space = space;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStorageServerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStorageServerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_storage_server_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStorageServerInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.last_connect_time;
      TextView lastConnectTime = ViewBindings.findChildViewById(rootView, id);
      if (lastConnectTime == null) {
        break missingId;
      }

      id = R.id.server_info;
      // Kept as a plain View so it can be handed to ViewServerInfoBinding.bind.
      View serverInfo = ViewBindings.findChildViewById(rootView, id);
      if (serverInfo == null) {
        break missingId;
      }
      // Bound before space is looked up, so a failure inside this call propagates from here and
      // space is never checked.
      ViewServerInfoBinding binding_serverInfo = ViewServerInfoBinding.bind(serverInfo);

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new ItemStorageServerInfoBinding((LinearLayout) rootView, lastConnectTime,
          binding_serverInfo, space);
    }
    // For example, with last_connect_time and server_info present but space absent, id is
    // R.id.space and the message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
