/*
 * Wraps the item_mode_device_header layout, whose root is itself a single TextView, so bind does
 * no child lookups and both fields refer to that same view.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvevex.homekit.R;

public final class ItemModeDeviceHeaderBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tv;

  public ItemModeDeviceHeaderBinding(@NonNull TextView rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModeDeviceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the TextView itself rather than parent; the
    // addView call below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mode_device_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModeDeviceHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here; tv and rootView end up as the same
    // object.
    TextView tv = (TextView) rootView;

    return new ItemModeDeviceHeaderBinding((TextView) rootView, tv);
  }
}
