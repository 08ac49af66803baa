/*
 * Binds a ConstraintLayout root to eight views below it, held in final fields: three ImageViews,
 * two CircleImageViews and three TextViews. bind looks them up by id in field order and constructs
 * the object only if all are found. Otherwise it throws a NullPointerException carrying the
 * resource name of the first missing id.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogMainLightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView mIvClose;

  @NonNull
  public final ImageView mIvLight;

  /**
   * mIvLightBg and mIvSwitchBg must be CircleImageView instances; if either id sits on a plain
   * ImageView, bind fails with ClassCastException at that lookup instead of the missing-view
   * error.
   */
  @NonNull
  public final CircleImageView mIvLightBg;

  @NonNull
  public final ImageView mIvSwitch;

  @NonNull
  public final CircleImageView mIvSwitchBg;

  @NonNull
  public final TextView mTvAll;

  @NonNull
  public final TextView mTvState;

  @NonNull
  public final TextView mTvTitle;

  /**
   * The CircleImageView parameters separate some ImageView ones, but mIvClose and mIvLight share a
   * type and so do the three TextViews, so bind's argument order must match this signature.
   */
  public DialogMainLightBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mIvClose,
      @NonNull ImageView mIvLight, @NonNull CircleImageView mIvLightBg,
      @NonNull ImageView mIvSwitch, @NonNull CircleImageView mIvSwitchBg,
      @NonNull TextView mTvAll, @NonNull TextView mTvState, @NonNull TextView mTvTitle) {
    this.rootView = rootView;
    this.mIvClose = mIvClose;
    this.mIvLight = mIvLight;
    this.mIvLightBg = mIvLightBg;
    this.mIvSwitch = mIvSwitch;
    this.mIvSwitchBg = mIvSwitchBg;
    this.mTvAll = mTvAll;
    this.mTvState = mTvState;
    this.mTvTitle = mTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainLightBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookup order is mIvClose, mIvLight, mIvLightBg, mIvSwitch, mIvSwitchBg, mTvAll, mTvState,
    // mTvTitle; with mIvSwitch and mTvTitle both absent, the fourth step breaks and the message
    // names mIvSwitch.
    missingId: {
      id = R.id.mIvClose;
      ImageView mIvClose = ViewBindings.findChildViewById(rootView, id);
      if (mIvClose == null) {
        break missingId;
      }

      id = R.id.mIvLight;
      ImageView mIvLight = ViewBindings.findChildViewById(rootView, id);
      if (mIvLight == null) {
        break missingId;
      }

      id = R.id.mIvLightBg;
      CircleImageView mIvLightBg = ViewBindings.findChildViewById(rootView, id);
      if (mIvLightBg == null) {
        break missingId;
      }

      id = R.id.mIvSwitch;
      ImageView mIvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mIvSwitch == null) {
        break missingId;
      }

      id = R.id.mIvSwitchBg;
      CircleImageView mIvSwitchBg = ViewBindings.findChildViewById(rootView, id);
      if (mIvSwitchBg == null) {
        break missingId;
      }

      id = R.id.mTvAll;
      TextView mTvAll = ViewBindings.findChildViewById(rootView, id);
      if (mTvAll == null) {
        break missingId;
      }

      id = R.id.mTvState;
      TextView mTvState = ViewBindings.findChildViewById(rootView, id);
      if (mTvState == null) {
        break missingId;
      }

      id = R.id.mTvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      return new DialogMainLightBinding((ConstraintLayout) rootView, mIvClose, mIvLight, mIvLightBg,
          mIvSwitch, mIvSwitchBg, mTvAll, mTvState, mTvTitle);
    }
    // Only reachable by a break, so id was set by the lookup that failed; getResourceName gives
    // its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
