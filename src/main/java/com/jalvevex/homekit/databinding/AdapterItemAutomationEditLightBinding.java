/*
 * Binds the adapter_item_automation_edit_light layout, whose ConstraintLayout root carries an
 * ImageView and two TextViews. Only the three-argument inflate exists, so callers supply the
 * parent container. bind looks up iv, tv and tvSwitch by id and takes parent from the root itself.
 * It throws a NullPointerException naming the first id it cannot find.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class AdapterItemAutomationEditLightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvSwitch;

  public AdapterItemAutomationEditLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iv, @NonNull ConstraintLayout parent, @NonNull TextView tv,
      @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.iv = iv;
    this.parent = parent;
    this.tv = tv;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemAutomationEditLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; the container is only used for layout parameters, and
    // addView below attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_automation_edit_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemAutomationEditLightBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // Needs no null check, because the root view passed in is never null by contract; the cast
      // throws ClassCastException if that root is not a ConstraintLayout.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      // If iv is present but tv is missing, id holds R.id.tv at the break, so the error names tv.
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvSwitch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      // rootView and parent receive the same cast object here, which keeps the two fields
      // identical.
      return new AdapterItemAutomationEditLightBinding((ConstraintLayout) rootView, iv, parent, tv,
          tvSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
