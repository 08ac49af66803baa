/*
 * Holds references to a LinearLayout root and five ImageViews found under it, each exposed as a
 * public final field. bind searches for them by id in the order the fields are declared and builds
 * the holder only when all five exist. The first absent one ends the search, and its resource name
 * goes into a NullPointerException.
 */
package com.jalvevex.homekit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class DialogRoomDetailWindModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView mIvModeHotChange;

  @NonNull
  public final ImageView mIvModeInside;

  @NonNull
  public final ImageView mIvModeNormal;

  @NonNull
  public final ImageView mIvModeOff;

  @NonNull
  public final ImageView mIvModeOutside;

  /**
   * Assigns each reference once; the fields are final, so using a different view later means
   * building a new holder.
   */
  public DialogRoomDetailWindModeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mIvModeHotChange, @NonNull ImageView mIvModeInside,
      @NonNull ImageView mIvModeNormal, @NonNull ImageView mIvModeOff,
      @NonNull ImageView mIvModeOutside) {
    this.rootView = rootView;
    this.mIvModeHotChange = mIvModeHotChange;
    this.mIvModeInside = mIvModeInside;
    this.mIvModeNormal = mIvModeNormal;
    this.mIvModeOff = mIvModeOff;
    this.mIvModeOutside = mIvModeOutside;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomDetailWindModeBinding bind(@NonNull View rootView) {
    int id;
    // Because the checks run in sequence, the error for a layout lacking both mIvModeOff and
    // mIvModeOutside names only mIvModeOff, the earlier of the two.
    missingId: {
      id = R.id.mIvModeHotChange;
      ImageView mIvModeHotChange = ViewBindings.findChildViewById(rootView, id);
      if (mIvModeHotChange == null) {
        break missingId;
      }

      id = R.id.mIvModeInside;
      ImageView mIvModeInside = ViewBindings.findChildViewById(rootView, id);
      if (mIvModeInside == null) {
        break missingId;
      }

      id = R.id.mIvModeNormal;
      ImageView mIvModeNormal = ViewBindings.findChildViewById(rootView, id);
      if (mIvModeNormal == null) {
        break missingId;
      }

      id = R.id.mIvModeOff;
      ImageView mIvModeOff = ViewBindings.findChildViewById(rootView, id);
      if (mIvModeOff == null) {
        break missingId;
      }

      id = R.id.mIvModeOutside;
      ImageView mIvModeOutside = ViewBindings.findChildViewById(rootView, id);
      if (mIvModeOutside == null) {
        break missingId;
      }

      // The five image views are all non-null here; the root still has to be a LinearLayout for
      // the cast to succeed.
      return new DialogRoomDetailWindModeBinding((LinearLayout) rootView, mIvModeHotChange,
          mIvModeInside, mIvModeNormal, mIvModeOff, mIvModeOutside);
    }
    // id here is always the id of the lookup that returned null, since it is assigned immediately
    // before each search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
