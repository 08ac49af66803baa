/*
 * Wraps a FrameLayout root and one RecyclerView found below it. bind returns both or throws a
 * NullPointerException naming mRecyclerView when no view under the root carries that id.
 */
package com.jalvevex.homekit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class DialogMainLightOptionsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  public DialogMainLightOptionsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainLightOptionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      // With a single lookup, this is the only way to the error path, so the message can only ever
      // name mRecyclerView.
      if (mRecyclerView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new DialogMainLightOptionsBinding((FrameLayout) rootView, mRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
