/*
 * Holds typed references to the activity_doorbell_list layout: a RecyclerView and the shared title
 * bar. inflate builds the layout and hands its root to bind. bind resolves mRv and then title by
 * id, wraps title in a LayoutTitleNormalBinding, and constructs the object only when both exist.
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

public final class ActivityDoorbellListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRv;

  @NonNull
  public final LayoutTitleNormalBinding title;

  public ActivityDoorbellListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView mRv,
      @NonNull LayoutTitleNormalBinding title) {
    this.rootView = rootView;
    this.mRv = mRv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoorbellListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoorbellListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding by hand keeps the return value the inflated root even when
    // attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_doorbell_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoorbellListBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.mRv;
      // mRv is looked up first, so when both children are absent the error names mRv.
      RecyclerView mRv = ViewBindings.findChildViewById(rootView, id);
      if (mRv == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityDoorbellListBinding((LinearLayout) rootView, mRv, binding_title);
    }
    // After the break, id still holds the last id tried, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
