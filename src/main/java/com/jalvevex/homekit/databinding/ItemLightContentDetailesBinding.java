/*
 * Gives typed access to the views of the item_light_content_detailes layout: a LinearLayout root
 * holding three ImageViews, a TextView and a RecyclerView. inflate creates the views from XML and
 * passes the root to bind. bind finds the five children by id in the order they are declared and
 * builds the holder. The RecyclerView is only exposed as a reference; this class sets no adapter
 * on it.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class ItemLightContentDetailesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrowLeft;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final TextView mTvAll;

  @NonNull
  public final RecyclerView rv;

  public ItemLightContentDetailesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrowLeft, @NonNull ImageView ivArrowRight, @NonNull ImageView ivDown,
      @NonNull TextView mTvAll, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.ivArrowLeft = ivArrowLeft;
    this.ivArrowRight = ivArrowRight;
    this.ivDown = ivDown;
    this.mTvAll = mTvAll;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLightContentDetailesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the new LinearLayout; with true it
    // would be parent, and bind would receive parent.
    View root = inflater.inflate(R.layout.item_light_content_detailes, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLightContentDetailesBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.ivArrowLeft;
      ImageView ivArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowLeft == null) {
        break missingId;
      }

      id = R.id.ivArrowRight;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.ivDown;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      // Ids already in camelCase, such as mTvAll and rv, keep the same name as their fields.
      id = R.id.mTvAll;
      TextView mTvAll = ViewBindings.findChildViewById(rootView, id);
      if (mTvAll == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens last, so a wrong root type surfaces as
      // ClassCastException only after every child id has resolved.
      return new ItemLightContentDetailesBinding((LinearLayout) rootView, ivArrowLeft, ivArrowRight,
          ivDown, mTvAll, rv);
    }
    // id is the one whose lookup returned null; getResourceName turns it into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
