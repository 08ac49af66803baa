/*
 * Holds final references to a ConstraintLayout root and five views found below it, and callers
 * read them through the public fields. The static bind method looks each child up by resource id
 * in field order. It calls the constructor only after every lookup returns non-null, so an
 * instance it builds has no null field. Otherwise it throws with the name of the first id it could
 * not find.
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
import com.jalvevex.homekit.view.VerticalSeekBar;

public final class DialogLightControllerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView mIvClose;

  @NonNull
  public final ImageView mIvLight;

  @NonNull
  public final VerticalSeekBar mSeekBar;

  @NonNull
  public final TextView mTvState;

  @NonNull
  public final TextView mTvTitle;

  public DialogLightControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mIvClose, @NonNull ImageView mIvLight, @NonNull VerticalSeekBar mSeekBar,
      @NonNull TextView mTvState, @NonNull TextView mTvTitle) {
    this.rootView = rootView;
    this.mIvClose = mIvClose;
    this.mIvLight = mIvLight;
    this.mSeekBar = mSeekBar;
    this.mTvState = mTvState;
    this.mTvTitle = mTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLightControllerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor straight to the error
    // path, while id still holds the id that failed.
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

      id = R.id.mSeekBar;
      VerticalSeekBar mSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (mSeekBar == null) {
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

      // The cast runs only after all five children were found, so a root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view error.
      return new DialogLightControllerBinding((ConstraintLayout) rootView, mIvClose, mIvLight,
          mSeekBar, mTvState, mTvTitle);
    }
    // Reached only through a break; getResourceName turns the int id into a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
