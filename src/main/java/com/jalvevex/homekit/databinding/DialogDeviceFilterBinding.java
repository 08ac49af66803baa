/*
 * Holds a RecyclerView, a TextView and a plain View found under a RelativeLayout root. bind
 * resolves them in that order and either returns the binding or throws an exception naming the
 * first missing id.
 */
package com.jalvevex.homekit.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class DialogDeviceFilterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tv;

  @NonNull
  public final View viewDivider;

  public DialogDeviceFilterBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rv,
      @NonNull TextView tv, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.rv = rv;
    this.tv = tv;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The layout id is view_divider while the field is viewDivider, the camel-case form of that
      // id. A search for the field name therefore will not find the id in the layout.
      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new DialogDeviceFilterBinding((RelativeLayout) rootView, rv, tv, viewDivider);
    }
    // The message reports only the id that was not found, not the view type that was expected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
