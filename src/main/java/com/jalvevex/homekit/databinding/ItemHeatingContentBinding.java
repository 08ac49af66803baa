/*
 * Gives typed access to the views of the item_heating_content layout, a RelativeLayout holding two
 * ImageViews and two TextViews. inflate turns the XML into views and hands the layout root to
 * bind, which finds each child by id, casts the root and builds the holder. Callers then use the
 * public final fields rather than searching the view tree. The fields are set once in the
 * constructor and never change.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class ItemHeatingContentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  public ItemHeatingContentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivMenu, @NonNull TextView tvName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivMenu = ivMenu;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeatingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true LayoutInflater returns the parent instead of the new
    // layout, and bind needs the layout root; passing parent still gives the root its layout
    // params.
    View root = inflater.inflate(R.layout.item_heating_content, parent, false);
    if (attachToParent) {
      // An attachToParent of true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeatingContentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemHeatingContentBinding((RelativeLayout) rootView, ivIcon, ivMenu, tvName,
          tvStatus);
    }
    // id still holds the id of the failed lookup, so with ivMenu absent the message ends in
    // ":id/ivMenu".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
