/*
 * Holds a ConstraintLayout root and nine views below it: two ImageViews, a CircleImageView, a
 * TickSeekBar from the warkiz library and five TextViews. bind fills them by id in field order and
 * constructs the object only when every id resolves. It turns the first unresolved id into its
 * resource name and throws that as a NullPointerException.
 */
package com.jalvevex.homekit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;
import com.warkiz.tickseekbar.TickSeekBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogMainFloorHeatingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView mIvClose;

  @NonNull
  public final ImageView mIvState;

  @NonNull
  public final CircleImageView mIvStateBg;

  /**
   * The view under mSeekBar must be a TickSeekBar; a different seek bar class there makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TickSeekBar mSeekBar;

  @NonNull
  public final TextView mTvDesc;

  @NonNull
  public final TextView mTvState;

  /**
   * tvHigh, tvLow and tvMiddle come from the ids tv_high, tv_low and tv_middle, so error messages
   * for them show the underscored names.
   */
  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvMiddle;

  /**
   * Takes five TextView parameters in sequence; bind passes them in field order, and reordering
   * one side without the other still compiles but puts text views in the wrong fields.
   */
  public DialogMainFloorHeatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mIvClose, @NonNull ImageView mIvState,
      @NonNull CircleImageView mIvStateBg, @NonNull TickSeekBar mSeekBar,
      @NonNull TextView mTvDesc, @NonNull TextView mTvState, @NonNull TextView tvHigh,
      @NonNull TextView tvLow, @NonNull TextView tvMiddle) {
    this.rootView = rootView;
    this.mIvClose = mIvClose;
    this.mIvState = mIvState;
    this.mIvStateBg = mIvStateBg;
    this.mSeekBar = mSeekBar;
    this.mTvDesc = mTvDesc;
    this.mTvState = mTvState;
    this.tvHigh = tvHigh;
    this.tvLow = tvLow;
    this.tvMiddle = tvMiddle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainFloorHeatingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.mIvClose;
      ImageView mIvClose = ViewBindings.findChildViewById(rootView, id);
      if (mIvClose == null) {
        break missingId;
      }

      id = R.id.mIvState;
      ImageView mIvState = ViewBindings.findChildViewById(rootView, id);
      if (mIvState == null) {
        break missingId;
      }

      id = R.id.mIvStateBg;
      CircleImageView mIvStateBg = ViewBindings.findChildViewById(rootView, id);
      if (mIvStateBg == null) {
        break missingId;
      }

      id = R.id.mSeekBar;
      TickSeekBar mSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (mSeekBar == null) {
        break missingId;
      }

      id = R.id.mTvDesc;
      TextView mTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (mTvDesc == null) {
        break missingId;
      }

      id = R.id.mTvState;
      TextView mTvState = ViewBindings.findChildViewById(rootView, id);
      if (mTvState == null) {
        break missingId;
      }

      // The three lookups from here run high, low, middle, so with tv_high present and the other
      // two missing the message names tv_low.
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

      // Runs only once all nine views are non-null; the root must be a ConstraintLayout or this
      // cast throws.
      return new DialogMainFloorHeatingBinding((ConstraintLayout) rootView, mIvClose, mIvState,
          mIvStateBg, mSeekBar, mTvDesc, mTvState, tvHigh, tvLow, tvMiddle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
