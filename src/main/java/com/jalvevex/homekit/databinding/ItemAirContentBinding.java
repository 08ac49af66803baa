/*
 * Binds the layout R.layout.item_air_content to typed fields. inflate inflates the layout without
 * attaching and passes the root to bind. bind looks up four ImageViews and two TextViews under the
 * root in order and throws with the resource name of the first one it cannot find. The root itself
 * must be a RelativeLayout.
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

/**
 * Every field is final and set once, so an instance always refers to the views found by the bind
 * call that created it.
 */
public final class ItemAirContentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCold;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivWind;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTem;

  /**
   * Stores the references as given; bind passes only lookup results that were checked to be
   * non-null.
   */
  public ItemAirContentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCold,
      @NonNull ImageView ivIcon, @NonNull ImageView ivMenu, @NonNull ImageView ivWind,
      @NonNull TextView tvName, @NonNull TextView tvTem) {
    this.rootView = rootView;
    this.ivCold = ivCold;
    this.ivIcon = ivIcon;
    this.ivMenu = ivMenu;
    this.ivWind = ivWind;
    this.tvName = tvName;
    this.tvTem = tvTem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, so callers must always state a parent, which may be null,
   * and whether to attach to it.
   */
  @NonNull
  public static ItemAirContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout's own root and not parent, which is what bind
    // needs to search.
    View root = inflater.inflate(R.layout.item_air_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAirContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order here decides which id gets reported when several are missing: for example, with
      // both ivMenu and tvTem absent, only ivMenu is named.
      id = R.id.ivCold;
      ImageView ivCold = ViewBindings.findChildViewById(rootView, id);
      if (ivCold == null) {
        break missingId;
      }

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

      id = R.id.ivWind;
      ImageView ivWind = ViewBindings.findChildViewById(rootView, id);
      if (ivWind == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTem;
      TextView tvTem = ViewBindings.findChildViewById(rootView, id);
      if (tvTem == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a RelativeLayout throws
      // ClassCastException after every child has been found.
      return new ItemAirContentBinding((RelativeLayout) rootView, ivCold, ivIcon, ivMenu, ivWind,
          tvName, tvTem);
    }
    // Reached only through a break, and id then holds the failed lookup's resource id, which is
    // turned into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
