/*
 * Binds the activity_auto_sensor_select layout: a list, two text views and the nested title bar
 * under a LinearLayout root. The inflate overloads build the tree from the layout resource,
 * optionally add it to a parent, and always finish in bind. bind looks up the four required
 * children in a fixed order and builds the object only when all are present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first ID that was not found. The final
 * fields are assigned once, so an instance always matches the tree passed to bind.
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

public final class ActivityAutoSensorSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRvSelect;

  @NonNull
  public final TextView mTvNext;

  @NonNull
  public final TextView mTvSubtitle;

  /**
   * Holds the title bar through its own binding rather than as a plain View.
   */
  @NonNull
  public final LayoutTitleNormalBinding title;

  /**
   * Parameters map one-for-one onto the fields; the two TextView arguments share a type, so
   * swapping them at the call site would compile but bind the wrong views.
   */
  public ActivityAutoSensorSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRvSelect, @NonNull TextView mTvNext, @NonNull TextView mTvSubtitle,
      @NonNull LayoutTitleNormalBinding title) {
    this.rootView = rootView;
    this.mRvSelect = mRvSelect;
    this.mTvNext = mTvNext;
    this.mTvSubtitle = mTvSubtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoSensorSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoSensorSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the explicit addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_auto_sensor_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoSensorSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out leaves id set to the view that was
    // not found.
    missingId: {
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

      // mTvSubtitle is looked up after mTvNext, so when both are absent the error names mTvNext.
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
      // Reached only when all four lookups have succeeded, so the title view passed here is never
      // null.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      // The cast requires the root of the layout to be a LinearLayout.
      return new ActivityAutoSensorSelectBinding((LinearLayout) rootView, mRvSelect, mTvNext,
          mTvSubtitle, binding_title);
    }
    // For example, a tree that lacks only the title view reaches this line with id equal to
    // R.id.title, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
