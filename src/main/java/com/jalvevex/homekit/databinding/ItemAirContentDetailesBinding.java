/*
 * Binds the layout R.layout.item_air_content_detailes to typed fields. inflate inflates it without
 * attaching, optionally adds it to parent, and then calls bind. bind looks up an ImageView, the
 * app's ConditionersSeekBar and two RecyclerViews under the root in that order. It throws with the
 * name of the first id it cannot find, and otherwise wraps the root, cast to LinearLayout.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;
import com.jalvevex.homekit.view.seekbar.ConditionersSeekBar;

public final class ItemAirContentDetailesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivDown;

  /**
   * Typed as the app's own ConditionersSeekBar, so the view under this id must be that class for
   * the cast in bind to succeed.
   */
  @NonNull
  public final ConditionersSeekBar mSeekBar;

  @NonNull
  public final RecyclerView rv1;

  @NonNull
  public final RecyclerView rv2;

  public ItemAirContentDetailesBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDown,
      @NonNull ConditionersSeekBar mSeekBar, @NonNull RecyclerView rv1, @NonNull RecyclerView rv2) {
    this.rootView = rootView;
    this.ivDown = ivDown;
    this.mSeekBar = mSeekBar;
    this.rv1 = rv1;
    this.rv2 = rv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAirContentDetailesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, and that root is what bind
    // searches and wraps.
    View root = inflater.inflate(R.layout.item_air_content_detailes, parent, false);
    // Attaching needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAirContentDetailesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ivDown;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.mSeekBar;
      // The generic lookup is cast to ConditionersSeekBar on assignment, so another view type
      // under mSeekBar throws ClassCastException instead of being reported as missing.
      ConditionersSeekBar mSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (mSeekBar == null) {
        break missingId;
      }

      id = R.id.rv1;
      RecyclerView rv1 = ViewBindings.findChildViewById(rootView, id);
      if (rv1 == null) {
        break missingId;
      }

      id = R.id.rv2;
      RecyclerView rv2 = ViewBindings.findChildViewById(rootView, id);
      if (rv2 == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens only after all four lookups succeed, so a root of
      // another type fails here.
      return new ItemAirContentDetailesBinding((LinearLayout) rootView, ivDown, mSeekBar, rv1, rv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
