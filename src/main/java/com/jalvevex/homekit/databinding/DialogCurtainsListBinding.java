/*
 * Exposes four views under a LinearLayout root: a close image, a RecyclerView and two text views.
 * The layout must already be inflated. bind resolves each child by id in the order the fields are
 * declared and builds the binding only if none is missing. After construction, the fields and
 * getRoot give callers direct access with no further lookups.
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

public final class DialogCurtainsListBinding implements ViewBinding {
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

  public DialogCurtainsListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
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
  public static DialogCurtainsListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any of the four null checks jump straight to the error path with a
    // single break, leaving id on the lookup that failed.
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

      return new DialogCurtainsListBinding((LinearLayout) rootView, ivClose, mRecyclerView, tvALL,
          tvTitle);
    }
    // A missing view shows up here at bind time as a NullPointerException carrying the resource
    // name, not later when a field would be used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
