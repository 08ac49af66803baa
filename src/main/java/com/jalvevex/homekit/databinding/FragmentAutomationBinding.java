/*
 * Binds the fragment_automation layout, rooted at a FrameLayout, to typed fields for an ImageView,
 * a SmartRefreshLayout, a RecyclerView, two TextViews and a plain View. inflate builds the tree
 * from R.layout.fragment_automation, adds it to parent only on request, and hands it to bind. bind
 * looks up the six children by id and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAutomationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView mIvBg;

  @NonNull
  public final SmartRefreshLayout mRefreshAutomation;

  @NonNull
  public final RecyclerView mRvAutomation;

  @NonNull
  public final TextView mTvAdd;

  @NonNull
  public final TextView mTvTitle;

  /**
   * Typed as plain View, so whatever widget carries R.id.mViewBg passes the lookup without a
   * narrower cast.
   */
  @NonNull
  public final View mViewBg;

  public FragmentAutomationBinding(@NonNull FrameLayout rootView, @NonNull ImageView mIvBg,
      @NonNull SmartRefreshLayout mRefreshAutomation, @NonNull RecyclerView mRvAutomation,
      @NonNull TextView mTvAdd, @NonNull TextView mTvTitle, @NonNull View mViewBg) {
    this.rootView = rootView;
    this.mIvBg = mIvBg;
    this.mRefreshAutomation = mRefreshAutomation;
    this.mRvAutomation = mRvAutomation;
    this.mTvAdd = mTvAdd;
    this.mTvTitle = mTvTitle;
    this.mViewBg = mViewBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutomationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, which bind needs.
    // Attaching, if wanted, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_automation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutomationBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mIvBg;
      ImageView mIvBg = ViewBindings.findChildViewById(rootView, id);
      if (mIvBg == null) {
        break missingId;
      }

      id = R.id.mRefreshAutomation;
      SmartRefreshLayout mRefreshAutomation = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshAutomation == null) {
        break missingId;
      }

      id = R.id.mRvAutomation;
      RecyclerView mRvAutomation = ViewBindings.findChildViewById(rootView, id);
      if (mRvAutomation == null) {
        break missingId;
      }

      id = R.id.mTvAdd;
      TextView mTvAdd = ViewBindings.findChildViewById(rootView, id);
      if (mTvAdd == null) {
        break missingId;
      }

      id = R.id.mTvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      id = R.id.mViewBg;
      View mViewBg = ViewBindings.findChildViewById(rootView, id);
      if (mViewBg == null) {
        break missingId;
      }

      return new FragmentAutomationBinding((FrameLayout) rootView, mIvBg, mRefreshAutomation,
          mRvAutomation, mTvAdd, mTvTitle, mViewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
