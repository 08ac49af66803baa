/*
 * Holds the views of a ConstraintLayout-rooted dialog: a close image, a plain View, a
 * LinearLayout, four text views and one WheelViewBlue. bind is the single entry point. It checks
 * eight child ids in the order the fields are declared and returns a binding only when every one
 * resolves. The view found under R.id.wheelView is assigned to a WheelViewBlue variable. If that
 * view is of another class, the assignment fails with a ClassCastException rather than the
 * missing-view error.
 */
package com.jalvevex.homekit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;
import com.jalvevex.homekit.view.WheelViewBlue;

public final class DialogBodysensorTimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelViewBlue wheelView;

  public DialogBodysensorTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull View line1, @NonNull LinearLayout llTitle,
      @NonNull TextView tvHigh, @NonNull TextView tvLow, @NonNull TextView tvSure,
      @NonNull TextView tvTitle, @NonNull WheelViewBlue wheelView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.line1 = line1;
    this.llTitle = llTitle;
    this.tvHigh = tvHigh;
    this.tvLow = tvLow;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Example: suppose a layout has every view except llTitle. ivClose and line1 are found, then the
   * break fires with id set to R.id.llTitle. The later ids are never looked up, and the message
   * names llTitle.
   */
  @NonNull
  public static DialogBodysensorTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvHigh;
      TextView tvHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tvLow;
      TextView tvLow = ViewBindings.findChildViewById(rootView, id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wheelView;
      WheelViewBlue wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // The cast assumes the root passed in is itself a ConstraintLayout. Finding the children
      // under it says nothing about the root's own class.
      return new DialogBodysensorTimeBinding((ConstraintLayout) rootView, ivClose, line1, llTitle,
          tvHigh, tvLow, tvSure, tvTitle, wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
