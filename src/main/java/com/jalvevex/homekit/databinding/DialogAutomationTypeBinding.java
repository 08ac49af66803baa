/*
 * Wraps a LinearLayout root and the five views beneath it that callers reach directly: one
 * ImageView and four LinearLayout children. There is no inflate method here, so the caller must
 * already hold the inflated root and pass it to bind. bind resolves the children one id at a time
 * and constructs the binding only once all five are found. Otherwise it reports the first id that
 * was missing.
 */
package com.jalvevex.homekit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

/**
 * Instances do not change after construction: every field is final and is assigned once in the
 * constructor. The constructor does no null checks of its own, so code that calls it directly
 * instead of bind must supply real views.
 */
public final class DialogAutomationTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView mIvClose;

  @NonNull
  public final LinearLayout mLlDevice;

  @NonNull
  public final LinearLayout mLlScene;

  @NonNull
  public final LinearLayout mLlSensor;

  @NonNull
  public final LinearLayout mLlTime;

  public DialogAutomationTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView mIvClose,
      @NonNull LinearLayout mLlDevice, @NonNull LinearLayout mLlScene,
      @NonNull LinearLayout mLlSensor, @NonNull LinearLayout mLlTime) {
    this.rootView = rootView;
    this.mIvClose = mIvClose;
    this.mLlDevice = mLlDevice;
    this.mLlScene = mLlScene;
    this.mLlSensor = mLlSensor;
    this.mLlTime = mLlTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutomationTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mIvClose;
      ImageView mIvClose = ViewBindings.findChildViewById(rootView, id);
      if (mIvClose == null) {
        break missingId;
      }

      id = R.id.mLlDevice;
      LinearLayout mLlDevice = ViewBindings.findChildViewById(rootView, id);
      if (mLlDevice == null) {
        break missingId;
      }

      id = R.id.mLlScene;
      LinearLayout mLlScene = ViewBindings.findChildViewById(rootView, id);
      if (mLlScene == null) {
        break missingId;
      }

      id = R.id.mLlSensor;
      LinearLayout mLlSensor = ViewBindings.findChildViewById(rootView, id);
      if (mLlSensor == null) {
        break missingId;
      }

      id = R.id.mLlTime;
      LinearLayout mLlTime = ViewBindings.findChildViewById(rootView, id);
      if (mLlTime == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast still requires the root itself to be
      // a LinearLayout.
      return new DialogAutomationTypeBinding((LinearLayout) rootView, mIvClose, mLlDevice, mLlScene,
          mLlSensor, mLlTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
