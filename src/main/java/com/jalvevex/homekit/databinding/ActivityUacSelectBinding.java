/*
 * Binds the activity_uac_select layout, holding its LinearLayout root, a RecyclerView, a TextView
 * and a LayoutTitleNormalBinding for the title. Both inflate overloads end in bind. bind checks
 * mRvUac, then mTvSure, then title, and throws a NullPointerException naming the first id it
 * cannot find.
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

public final class ActivityUacSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRvUac;

  @NonNull
  public final TextView mTvSure;

  @NonNull
  public final LayoutTitleNormalBinding title;

  public ActivityUacSelectBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView mRvUac,
      @NonNull TextView mTvSure, @NonNull LayoutTitleNormalBinding title) {
    this.rootView = rootView;
    this.mRvUac = mRvUac;
    this.mTvSure = mTvSure;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUacSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUacSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachment happens only through addView below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_uac_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUacSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With mRvUac present and mTvSure missing, id still holds R.id.mTvSure at the break, so the
    // error names mTvSure.
    missingId: {
      id = R.id.mRvUac;
      RecyclerView mRvUac = ViewBindings.findChildViewById(rootView, id);
      if (mRvUac == null) {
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
      // The title view is wrapped here, and LayoutTitleNormalBinding.bind performs the lookups
      // inside it.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityUacSelectBinding((LinearLayout) rootView, mRvUac, mTvSure, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
