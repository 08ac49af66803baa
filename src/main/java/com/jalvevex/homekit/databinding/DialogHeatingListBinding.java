/*
 * Holds a close image, a RecyclerView and two text views, all under a LinearLayout root. bind
 * finds them in field order and builds the binding when all four resolve. Otherwise it throws with
 * the name of the first missing id. getRoot returns the bound root unchanged.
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

public final class DialogHeatingListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvALL;

  @NonNull
  public final TextView tvTitle;

  public DialogHeatingListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView tvALL, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.mRecyclerView = mRecyclerView;
    this.tvALL = tvALL;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeatingListBinding bind(@NonNull View rootView) {
    int id;
    // Example: if only tvALL is missing, ivClose and mRecyclerView are found and id becomes
    // R.id.tvALL. The break then skips the tvTitle lookup and the constructor, and the message
    // names tvALL.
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogHeatingListBinding((LinearLayout) rootView, ivClose, mRecyclerView, tvALL,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
