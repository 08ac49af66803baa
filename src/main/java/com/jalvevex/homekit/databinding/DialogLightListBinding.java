/*
 * Binds a LinearLayout root to three views below it (ivClose, mRecyclerView and tvALL) and exposes
 * them as final public fields. bind either returns an instance with all three set or throws a
 * NullPointerException naming the first id it could not resolve.
 */
package com.jalvevex.homekit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class DialogLightListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvALL;

  public DialogLightListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView tvALL) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.mRecyclerView = mRecyclerView;
    this.tvALL = tvALL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLightListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run ivClose, mRecyclerView, tvALL; if both mRecyclerView and tvALL are absent, the
    // message names mRecyclerView because the first null ends the block.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvALL;
      TextView tvALL = ViewBindings.findChildViewById(rootView, id);
      if (tvALL == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException when the root is another kind of view,
      // and only after all three lookups succeeded.
      return new DialogLightListBinding((LinearLayout) rootView, ivClose, mRecyclerView, tvALL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
