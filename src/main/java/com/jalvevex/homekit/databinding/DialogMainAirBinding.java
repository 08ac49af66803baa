/*
 * Collects eleven views below a ConstraintLayout root into final fields that callers read after
 * bind returns: two RecyclerViews, an AirSweepView, seven TextViews, a close ImageView and a plain
 * View. bind checks the ids one at a time in the same order as the fields. The first absent id
 * stops the sequence, and its resource name goes into a NullPointerException, so bind never builds
 * an instance with a missing view. The constructor itself does no checks.
 */
package com.jalvevex.homekit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;
import com.jalvevex.homekit.view.AirSweepView;

public final class DialogMainAirBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AirSweepView mAirSweepView;

  @NonNull
  public final ImageView mIvClose;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final RecyclerView mRvRight;

  @NonNull
  public final TextView mTvCenterTemperature;

  @NonNull
  public final TextView mTvCurrent;

  @NonNull
  public final TextView mTvTemperature;

  @NonNull
  public final TextView mTvTitle;

  @NonNull
  public final TextView mTvToHigh;

  /**
   * midView is typed as plain View, so any widget carrying this id satisfies the lookup; every
   * other field requires the found view to be of its declared class.
   */
  @NonNull
  public final View midView;

  @NonNull
  public final TextView tvRightBg;

  /**
   * Assigns the root and eleven children in parameter order; bind's argument list must match this
   * signature, since seven parameters share the TextView type and a swap among them would still
   * compile.
   */
  public DialogMainAirBinding(@NonNull ConstraintLayout rootView,
      @NonNull AirSweepView mAirSweepView, @NonNull ImageView mIvClose,
      @NonNull RecyclerView mRecyclerView, @NonNull RecyclerView mRvRight,
      @NonNull TextView mTvCenterTemperature, @NonNull TextView mTvCurrent,
      @NonNull TextView mTvTemperature, @NonNull TextView mTvTitle, @NonNull TextView mTvToHigh,
      @NonNull View midView, @NonNull TextView tvRightBg) {
    this.rootView = rootView;
    this.mAirSweepView = mAirSweepView;
    this.mIvClose = mIvClose;
    this.mRecyclerView = mRecyclerView;
    this.mRvRight = mRvRight;
    this.mTvCenterTemperature = mTvCenterTemperature;
    this.mTvCurrent = mTvCurrent;
    this.mTvTemperature = mTvTemperature;
    this.mTvTitle = mTvTitle;
    this.mTvToHigh = mTvToHigh;
    this.midView = midView;
    this.tvRightBg = tvRightBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainAirBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.mAirSweepView;
      // The generic result of findChildViewById is cast to AirSweepView at this assignment, so a
      // view of another class under this id throws ClassCastException rather than taking the
      // missing-view path.
      AirSweepView mAirSweepView = ViewBindings.findChildViewById(rootView, id);
      if (mAirSweepView == null) {
        break missingId;
      }

      id = R.id.mIvClose;
      ImageView mIvClose = ViewBindings.findChildViewById(rootView, id);
      if (mIvClose == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRvRight;
      RecyclerView mRvRight = ViewBindings.findChildViewById(rootView, id);
      if (mRvRight == null) {
        break missingId;
      }

      id = R.id.mTvCenterTemperature;
      TextView mTvCenterTemperature = ViewBindings.findChildViewById(rootView, id);
      if (mTvCenterTemperature == null) {
        break missingId;
      }

      id = R.id.mTvCurrent;
      TextView mTvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (mTvCurrent == null) {
        break missingId;
      }

      id = R.id.mTvTemperature;
      TextView mTvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (mTvTemperature == null) {
        break missingId;
      }

      id = R.id.mTvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      id = R.id.mTvToHigh;
      TextView mTvToHigh = ViewBindings.findChildViewById(rootView, id);
      if (mTvToHigh == null) {
        break missingId;
      }

      id = R.id.midView;
      View midView = ViewBindings.findChildViewById(rootView, id);
      if (midView == null) {
        break missingId;
      }

      id = R.id.tvRightBg;
      TextView tvRightBg = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBg == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the root must also be a
      // ConstraintLayout or the cast throws.
      return new DialogMainAirBinding((ConstraintLayout) rootView, mAirSweepView, mIvClose,
          mRecyclerView, mRvRight, mTvCenterTemperature, mTvCurrent, mTvTemperature, mTvTitle,
          mTvToHigh, midView, tvRightBg);
    }
    // Example: if mRvRight and tvRightBg were both absent, id still holds R.id.mRvRight from the
    // fourth step, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
