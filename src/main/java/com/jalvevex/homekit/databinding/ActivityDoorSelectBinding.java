/*
 * Binds the activity_door_select layout: a RecyclerView, a TextView and the included title
 * binding. After inflate builds the tree, bind checks them in that order and throws a
 * NullPointerException naming the first missing id.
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

public final class ActivityDoorSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * RecyclerView that gets no adapter or layout manager here; it shows no items until those are
   * set.
   */
  @NonNull
  public final RecyclerView mRvCamera;

  @NonNull
  public final TextView mTvSure;

  @NonNull
  public final LayoutTitleNormalBinding title;

  public ActivityDoorSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRvCamera, @NonNull TextView mTvSure,
      @NonNull LayoutTitleNormalBinding title) {
    this.rootView = rootView;
    this.mRvCamera = mRvCamera;
    this.mTvSure = mTvSure;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoorSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoorSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, reaches bind; a true flag needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_door_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoorSelectBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error below.
    int id;
    // With mRvCamera and mTvSure both missing, the error names mRvCamera, which is checked first.
    missingId: {
      id = R.id.mRvCamera;
      RecyclerView mRvCamera = ViewBindings.findChildViewById(rootView, id);
      if (mRvCamera == null) {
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
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      // Reached only when all three views were found; the root is cast to LinearLayout here.
      return new ActivityDoorSelectBinding((LinearLayout) rootView, mRvCamera, mTvSure,
          binding_title);
    }
    // Resource name of the first missing id, for example com.jalvevex.homekit:id/mRvCamera, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
