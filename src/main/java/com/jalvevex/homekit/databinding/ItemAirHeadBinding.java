/*
 * Binds R.layout.item_air_head, whose root is itself the only view that gets bound. bind does no
 * child lookups: it casts the root to TextView and stores it in both fields.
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

public final class ItemAirHeadBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tv;

  public ItemAirHeadBinding(@NonNull TextView rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAirHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_air_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAirHeadBinding bind(@NonNull View rootView) {
    // An explicit null check, because this bind has no lookups that would otherwise fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tv and rootView are the same object, and a root that is not a TextView throws
    // ClassCastException here.
    TextView tv = (TextView) rootView;

    return new ItemAirHeadBinding((TextView) rootView, tv);
  }
}
