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

/**
 * Holds the views of activity_action_log, found once in bind(). An instance exists only after
 * every listed child was found, so no field is ever null.
 */
public final class ActivityActionLogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View ivWindowBg;

  @NonNull
  public final LinearLayout llWindow;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final RecyclerView mRv;

  @NonNull
  public final LayoutTitleNormalBinding title;

  @NonNull
  public final TextView tvBtn;

  public ActivityActionLogBinding(@NonNull LinearLayout rootView, @NonNull View ivWindowBg,
      @NonNull LinearLayout llWindow, @NonNull RecyclerView mRecyclerView,
      @NonNull RecyclerView mRv, @NonNull LayoutTitleNormalBinding title, @NonNull TextView tvBtn) {
    this.rootView = rootView;
    this.ivWindowBg = ivWindowBg;
    this.llWindow = llWindow;
    this.mRecyclerView = mRecyclerView;
    this.mRv = mRv;
    this.title = title;
    this.tvBtn = tvBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActionLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActionLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_action_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActionLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivWindowBg;
      View ivWindowBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWindowBg == null) {
        break missingId;
      }

      id = R.id.llWindow;
      LinearLayout llWindow = ViewBindings.findChildViewById(rootView, id);
      if (llWindow == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRv;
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

      id = R.id.tvBtn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      return new ActivityActionLogBinding((LinearLayout) rootView, ivWindowBg, llWindow,
          mRecyclerView, mRv, binding_title, tvBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
