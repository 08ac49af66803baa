/*
 * Binds the activity_automation_body_sensor layout's views to final typed fields. inflate builds
 * the tree and calls bind, which finds six children by id in a fixed order, wraps title in its own
 * LayoutTitleNormalBinding and constructs the binding. If any lookup fails, bind throws a
 * NullPointerException naming the first id it could not find.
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

public final class ActivityAutomationBodySensorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The lookup in bind casts to the project's LowMiddleHighView, so the layout must use that
   * class, or a subclass, under this id.
   */
  @NonNull
  public final LowMiddleHighView mLowMiddleHigh;

  @NonNull
  public final RecyclerView mRvSelect;

  @NonNull
  public final TextView mTvNext;

  @NonNull
  public final TextView mTvStateSubtitle;

  @NonNull
  public final TextView mTvSubtitle;

  @NonNull
  public final LayoutTitleNormalBinding title;

  public ActivityAutomationBodySensorBinding(@NonNull LinearLayout rootView,
      @NonNull LowMiddleHighView mLowMiddleHigh, @NonNull RecyclerView mRvSelect,
      @NonNull TextView mTvNext, @NonNull TextView mTvStateSubtitle, @NonNull TextView mTvSubtitle,
      @NonNull LayoutTitleNormalBinding title) {
    this.rootView = rootView;
    this.mLowMiddleHigh = mLowMiddleHigh;
    this.mRvSelect = mRvSelect;
    this.mTvNext = mTvNext;
    this.mTvStateSubtitle = mTvStateSubtitle;
    this.mTvSubtitle = mTvSubtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutomationBodySensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutomationBodySensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root rather than parent. parent only
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_automation_body_sensor, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutomationBodySensorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id left at the failing id. For example, if mTvNext is
    // absent, id is R.id.mTvNext, and the mTvStateSubtitle, mTvSubtitle and title lookups are
    // skipped.
    missingId: {
      id = R.id.mLowMiddleHigh;
      LowMiddleHighView mLowMiddleHigh = ViewBindings.findChildViewById(rootView, id);
      if (mLowMiddleHigh == null) {
        break missingId;
      }

      id = R.id.mRvSelect;
      RecyclerView mRvSelect = ViewBindings.findChildViewById(rootView, id);
      if (mRvSelect == null) {
        break missingId;
      }

      id = R.id.mTvNext;
      TextView mTvNext = ViewBindings.findChildViewById(rootView, id);
      if (mTvNext == null) {
        break missingId;
      }

      id = R.id.mTvStateSubtitle;
      TextView mTvStateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvStateSubtitle == null) {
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
      // title is stored as the binding built from the found view, not as the view itself.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      // The cast throws ClassCastException if the root is not a LinearLayout, even after all six
      // lookups succeed.
      return new ActivityAutomationBodySensorBinding((LinearLayout) rootView, mLowMiddleHigh,
          mRvSelect, mTvNext, mTvStateSubtitle, mTvSubtitle, binding_title);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
