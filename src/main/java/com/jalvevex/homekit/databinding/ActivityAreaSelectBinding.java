/*
 * Binds the activity_area_select layout to typed fields: a list, a text view and the nested title
 * bar under a LinearLayout root. Both inflate overloads end in bind, which can also wrap a tree
 * that has already been inflated. The lookups run in a fixed order. The first ID that is not found
 * stops the build with a NullPointerException, so callers never receive a partly filled binding.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class ActivityAreaSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView mTvSure;

  /**
   * Nested binding for the title layout, giving typed access to that layout's own children.
   */
  @NonNull
  public final LayoutTitleNormalBinding title;

  public ActivityAreaSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView mTvSure,
      @NonNull LayoutTitleNormalBinding title) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.mTvSure = mTvSure;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAreaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAreaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach false keeps attaching under this method's control;
    // the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_area_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAreaSelectBinding bind(@NonNull View rootView) {
    // id records which lookup is in progress and is read only on the failure path, to name the
    // missing view.
    int id;
    missingId: {
      // Lookups run in the order list, text view, title; when several views are missing, only the
      // first in this order is reported.
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mTvSure;
      TextView mTvSure = ViewBindings.findChildViewById(rootView, id);
      if (mTvSure == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // LayoutTitleNormalBinding.bind is handed the found title view to build the nested binding.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivityAreaSelectBinding((LinearLayout) rootView, mRecyclerView, mTvSure,
          binding_title);
    }
    // Reached only through a break, so id here is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
