/*
 * Wraps a FrameLayout root and the RecyclerView under id mRv. bind yields an instance only when
 * that view exists and is a RecyclerView; otherwise it throws.
 */
package com.jalvevex.homekit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class DialogMainLightSwitchBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView mRv;

  public DialogMainLightSwitchBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView mRv) {
    this.rootView = rootView;
    this.mRv = mRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainLightSwitchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.mRv;
      // A view with id mRv that is not a RecyclerView throws ClassCastException at this
      // assignment; with no view under that id, the break leads to the NullPointerException below.
      RecyclerView mRv = ViewBindings.findChildViewById(rootView, id);
      if (mRv == null) {
        break missingId;
      }

      return new DialogMainLightSwitchBinding((FrameLayout) rootView, mRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
