/*
 * References the sensor list and the title bar of the activity_sensor layout. inflate builds the
 * tree and calls bind, which looks up both required ids in order, wraps the title include in a
 * LayoutTitleNormalBinding, and throws a NullPointerException naming the first one missing.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class ActivitySensorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRvSensor;

  @NonNull
  public final LayoutTitleNormalBinding title;

  public ActivitySensorBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView mRvSensor,
      @NonNull LayoutTitleNormalBinding title) {
    this.rootView = rootView;
    this.mRvSensor = mRvSensor;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySensorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout's root layout_* attributes are ignored and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching LayoutParams, while attaching waits for
    // addView below. That call requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySensorBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.mRvSensor;
      // The generic lookup is cast on assignment. A non-RecyclerView here throws
      // ClassCastException.
      RecyclerView mRvSensor = ViewBindings.findChildViewById(rootView, id);
      if (mRvSensor == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySensorBinding((LinearLayout) rootView, mRvSensor, binding_title);
    }
    // mRvSensor is checked first, so it is the name reported when both views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
