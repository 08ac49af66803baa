/*
 * Binds the sensor input window layout: inflate builds it from R.layout.window_sensor_input and
 * passes it to bind, which resolves ten child views by id under a ConstraintLayout root. The
 * constructor stores them as final fields for callers. Lookup order is fixed, and the first absent
 * view stops binding with a NullPointerException naming its resource.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class WindowSensorInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText edit;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout lledit;

  @NonNull
  public final TextView mTvSure;

  @NonNull
  public final TextView tvHight;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnits;

  public WindowSensorInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edit,
      @NonNull ImageView ivClose, @NonNull View line1, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout lledit, @NonNull TextView mTvSure, @NonNull TextView tvHight,
      @NonNull TextView tvLow, @NonNull TextView tvTitle, @NonNull TextView tvUnits) {
    this.rootView = rootView;
    this.edit = edit;
    this.ivClose = ivClose;
    this.line1 = line1;
    this.llTitle = llTitle;
    this.lledit = lledit;
    this.mTvSure = mTvSure;
    this.tvHight = tvHight;
    this.tvLow = tvLow;
    this.tvTitle = tvTitle;
    this.tvUnits = tvUnits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowSensorInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, so bind
    // searches the new layout rather than the parent.
    View root = inflater.inflate(R.layout.window_sensor_input, parent, false);
    // Attaching is done here only on request; a true attachToParent with a null parent throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowSensorInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A null lookup result breaks out of this block and skips the constructor call; id is left
    // holding that lookup's id. For example, a missing tvLow leaves id equal to R.id.tvLow, and
    // the seven views found before it are discarded.
    missingId: {
      id = R.id.edit;
      // The generic result of findChildViewById is cast on assignment, so a view under this id
      // that is not an EditText throws ClassCastException here instead of reaching the null check.
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line1;
      // line1 is typed as plain View, so any view class under that id satisfies the binding.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.lledit;
      LinearLayout lledit = ViewBindings.findChildViewById(rootView, id);
      if (lledit == null) {
        break missingId;
      }

      id = R.id.mTvSure;
      TextView mTvSure = ViewBindings.findChildViewById(rootView, id);
      if (mTvSure == null) {
        break missingId;
      }

      id = R.id.tvHight;
      TextView tvHight = ViewBindings.findChildViewById(rootView, id);
      if (tvHight == null) {
        break missingId;
      }

      id = R.id.tvLow;
      TextView tvLow = ViewBindings.findChildViewById(rootView, id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnits;
      TextView tvUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvUnits == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all ten children were found, so a root of
      // another class fails with ClassCastException at this point.
      return new WindowSensorInputBinding((ConstraintLayout) rootView, edit, ivClose, line1,
          llTitle, lledit, mTvSure, tvHight, tvLow, tvTitle, tvUnits);
    }
    // getResourceName converts the failed id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
