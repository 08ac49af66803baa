/*
 * Binds the activity_uac layout: one RecyclerView and the title view, which is wrapped by
 * LayoutTitleNormalBinding.bind. inflate builds the tree and calls bind. bind can also run on a
 * tree inflated elsewhere, and throws if either required child is absent.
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

public final class ActivityUacBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRvUac;

  @NonNull
  public final LayoutTitleNormalBinding title;

  public ActivityUacBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView mRvUac,
      @NonNull LayoutTitleNormalBinding title) {
    this.rootView = rootView;
    this.mRvUac = mRvUac;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUacBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUacBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches by hand only if asked. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_uac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUacBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks mRvUac, then title. id still holds the failed ID when the block is left, so the
    // message names the first absent view. If both are missing, only mRvUac is reported.
    missingId: {
      id = R.id.mRvUac;
      RecyclerView mRvUac = ViewBindings.findChildViewById(rootView, id);
      if (mRvUac == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityUacBinding((LinearLayout) rootView, mRvUac, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
