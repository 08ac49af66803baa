/*
 * Holds typed references to a close image, a RecyclerView and a text view found under a
 * LinearLayout root. Callers pass an already inflated view to bind. bind looks up each child by
 * resource id in a fixed order. It either returns a binding whose fields are all non-null or
 * throws an exception naming the first id it could not find. getRoot hands back the same root that
 * was bound.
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

public final class DialogAirListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvALL;

  public DialogAirListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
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
  public static DialogAirListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. At that point id
    // still holds the id just tried, which the throw below turns into a resource name.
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

      return new DialogAirListBinding((LinearLayout) rootView, ivClose, mRecyclerView, tvALL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
