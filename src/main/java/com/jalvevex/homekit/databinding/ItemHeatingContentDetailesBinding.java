/*
 * Gives typed access to the views of the item_heating_content_detailes layout: a LinearLayout root
 * with three ImageViews, a TickSeekBar and three TextViews. inflate creates the views from XML and
 * passes the root to bind. bind resolves all seven children by id in a fixed order and only then
 * builds the holder. The constructor stores the references, so one instance stays tied to the one
 * view tree it was built from.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;
import com.warkiz.tickseekbar.TickSeekBar;

public final class ItemHeatingContentDetailesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrowLeft;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final TickSeekBar mSeekBar;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvMiddle;

  public ItemHeatingContentDetailesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrowLeft, @NonNull ImageView ivArrowRight, @NonNull ImageView ivDown,
      @NonNull TickSeekBar mSeekBar, @NonNull TextView tvHigh, @NonNull TextView tvLow,
      @NonNull TextView tvMiddle) {
    this.rootView = rootView;
    this.ivArrowLeft = ivArrowLeft;
    this.ivArrowRight = ivArrowRight;
    this.ivDown = ivDown;
    this.mSeekBar = mSeekBar;
    this.tvHigh = tvHigh;
    this.tvLow = tvLow;
    this.tvMiddle = tvMiddle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeatingContentDetailesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching because an attachToRoot of true would make LayoutInflater return
    // parent, not the new LinearLayout that bind expects; parent is still used for layout params.
    View root = inflater.inflate(R.layout.item_heating_content_detailes, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeatingContentDetailesBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The labeled block lets each failed lookup break straight to the shared error path after it,
    // skipping the return.
    missingId: {
      id = R.id.ivArrowLeft;
      ImageView ivArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowLeft == null) {
        break missingId;
      }

      id = R.id.ivArrowRight;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.ivDown;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.mSeekBar;
      TickSeekBar mSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (mSeekBar == null) {
        break missingId;
      }

      // Ids in snake case map to camelCase locals, so R.id.tv_high becomes tvHigh.
      id = R.id.tv_high;
      TextView tvHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tv_low;
      TextView tvLow = ViewBindings.findChildViewById(rootView, id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tv_middle;
      TextView tvMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and this happens
      // only after all seven children have been found.
      return new ItemHeatingContentDetailesBinding((LinearLayout) rootView, ivArrowLeft,
          ivArrowRight, ivDown, mSeekBar, tvHigh, tvLow, tvMiddle);
    }
    // The message names the id set just before the failed lookup; for example, a missing tv_low
    // gives a name ending in ":id/tv_low".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
