/*
 * Binds the activity_auto_select layout to typed fields for its ten required views: two lists, two
 * linear layouts, a LowMiddleHighView, four text views and the nested title bar. Each inflate
 * overload builds the tree from the layout resource and passes it to bind, which finds every view
 * by ID in the order its fields are declared. A binding is built only when all ten are present.
 * Otherwise bind throws a NullPointerException naming the first missing ID, so callers can use
 * each field without a null check. The instance keeps its references for the life of the tree it
 * was bound to.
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
import com.jalvevex.homekit.view.LowMiddleHighView;

public final class ActivityAutoSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * One of two RecyclerViews in this layout; the other is mRvSelect, and the two are told apart
   * only by their IDs.
   */
  @NonNull
  public final RecyclerView actRv;

  /**
   * The two LinearLayout fields are children of the root, separate from rootView, which is the
   * root layout itself.
   */
  @NonNull
  public final LinearLayout mLlAction;

  @NonNull
  public final LinearLayout mLlSensorLevel;

  /**
   * Typed as the project's own view class, so the view under this ID must be a LowMiddleHighView
   * or the lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final LowMiddleHighView mLowMiddleHigh;

  @NonNull
  public final RecyclerView mRvSelect;

  @NonNull
  public final TextView mTvDesc;

  @NonNull
  public final TextView mTvNext;

  @NonNull
  public final TextView mTvSensorLevelSubtitle;

  @NonNull
  public final TextView mTvSubtitle;

  /**
   * Nested binding for the title layout, built in bind from the view found under the title ID.
   */
  @NonNull
  public final LayoutTitleNormalBinding title;

  /**
   * Arguments are stored one-for-one into the final fields; the call in bind must pass them in
   * this same order, since several share a type and a swap would still compile.
   */
  public ActivityAutoSelectBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView actRv,
      @NonNull LinearLayout mLlAction, @NonNull LinearLayout mLlSensorLevel,
      @NonNull LowMiddleHighView mLowMiddleHigh, @NonNull RecyclerView mRvSelect,
      @NonNull TextView mTvDesc, @NonNull TextView mTvNext, @NonNull TextView mTvSensorLevelSubtitle,
      @NonNull TextView mTvSubtitle, @NonNull LayoutTitleNormalBinding title) {
    this.rootView = rootView;
    this.actRv = actRv;
    this.mLlAction = mLlAction;
    this.mLlSensorLevel = mLlSensorLevel;
    this.mLowMiddleHigh = mLowMiddleHigh;
    this.mRvSelect = mRvSelect;
    this.mTvDesc = mTvDesc;
    this.mTvNext = mTvNext;
    this.mTvSensorLevelSubtitle = mTvSensorLevelSubtitle;
    this.mTvSubtitle = mTvSubtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that the inflater can build layout params from it; attaching
    // happens below and needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_auto_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoSelectBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so that the error path can name it after a break.
    int id;
    missingId: {
      // The ten lookups run in field order, and the first null result ends the block; for example,
      // if both mTvDesc and mTvNext are missing, only mTvDesc is reported.
      id = R.id.actRv;
      RecyclerView actRv = ViewBindings.findChildViewById(rootView, id);
      if (actRv == null) {
        break missingId;
      }

      id = R.id.mLlAction;
      LinearLayout mLlAction = ViewBindings.findChildViewById(rootView, id);
      if (mLlAction == null) {
        break missingId;
      }

      id = R.id.mLlSensorLevel;
      LinearLayout mLlSensorLevel = ViewBindings.findChildViewById(rootView, id);
      if (mLlSensorLevel == null) {
        break missingId;
      }

      id = R.id.mLowMiddleHigh;
      // findChildViewById is generic, so the result is cast to the declared variable type and a
      // wrong view class fails here rather than later.
      LowMiddleHighView mLowMiddleHigh = ViewBindings.findChildViewById(rootView, id);
      if (mLowMiddleHigh == null) {
        break missingId;
      }

      id = R.id.mRvSelect;
      RecyclerView mRvSelect = ViewBindings.findChildViewById(rootView, id);
      if (mRvSelect == null) {
        break missingId;
      }

      id = R.id.mTvDesc;
      TextView mTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (mTvDesc == null) {
        break missingId;
      }

      id = R.id.mTvNext;
      TextView mTvNext = ViewBindings.findChildViewById(rootView, id);
      if (mTvNext == null) {
        break missingId;
      }

      id = R.id.mTvSensorLevelSubtitle;
      TextView mTvSensorLevelSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvSensorLevelSubtitle == null) {
        break missingId;
      }

      id = R.id.mTvSubtitle;
      TextView mTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvSubtitle == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The nested binding is made last, after every top-level lookup has succeeded.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new ActivityAutoSelectBinding((LinearLayout) rootView, actRv, mLlAction,
          mLlSensorLevel, mLowMiddleHigh, mRvSelect, mTvDesc, mTvNext, mTvSensorLevelSubtitle,
          mTvSubtitle, binding_title);
    }
    // getResourceName gives the full resource name for id, which makes the message point to the
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
