/*
 * Gives typed access to the views of the item_mode_device layout, whose root is a
 * SquareConstraintLayout holding two ImageViews and a TextView. inflate builds the views and
 * passes the root to bind. bind finds the three children by id and builds the holder, or throws
 * naming the first one missing.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;
import com.jalvevex.homekit.view.SquareConstraintLayout;

public final class ItemModeDeviceBinding implements ViewBinding {
  @NonNull
  public final SquareConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tv;

  public ItemModeDeviceBinding(@NonNull SquareConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull ImageView ivSelect, @NonNull TextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivSelect = ivSelect;
    this.tv = tv;
  }

  @Override
  @NonNull
  public SquareConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated SquareConstraintLayout, not parent, is returned
    // and handed to bind.
    View root = inflater.inflate(R.layout.item_mode_device, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModeDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // The snake case id iv_select maps to the camelCase field ivSelect.
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a SquareConstraintLayout.
      return new ItemModeDeviceBinding((SquareConstraintLayout) rootView, iv, ivSelect, tv);
    }
    // Reached only by a break; id then names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
