/*
 * Wraps a layout whose root is a single TextView: inflate builds it from R.layout.item_room_head,
 * attaches it to the parent if asked, and passes it to bind, which casts the root itself to
 * TextView.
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

public final class ItemRoomHeadBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tv;

  /**
   * rootView and tv always hold the same object, because bind passes the one root view for both.
   */
  public ItemRoomHeadBinding(@NonNull TextView rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards makes bind receive the
    // inflated view rather than the parent; a true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_room_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomHeadBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tv = (TextView) rootView;

    return new ItemRoomHeadBinding((TextView) rootView, tv);
  }
}
