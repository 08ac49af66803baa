/*
 * Binds the fragment_alias layout, rooted at a LinearLayout, to typed fields for a header, a
 * SmartRefreshLayout, a RecyclerView, several TextViews and a nested binding for the title view.
 * Both inflate overloads create the view tree from R.layout.fragment_alias, add it to a parent
 * only on request, and finish by calling bind. bind finds every child by id in a fixed order and
 * wraps the title view in a LayoutTitleNormalBinding. It throws a NullPointerException naming the
 * first id that finds no view.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAliasBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout mLLHeader;

  @NonNull
  public final SmartRefreshLayout mRefreshAlias;

  @NonNull
  public final RecyclerView mRvAlias;

  @NonNull
  public final TextView mTvAlias;

  @NonNull
  public final TextView mTvDelete;

  /**
   * Not a raw view: bind passes the view found under R.id.title to LayoutTitleNormalBinding.bind
   * and stores that result, so the title's contents are reached through this object.
   */
  @NonNull
  public final LayoutTitleNormalBinding title;

  @NonNull
  public final TextView tvLastTime;

  @NonNull
  public final TextView tvTypeAll;

  @NonNull
  public final TextView tvTypeM1;

  @NonNull
  public final TextView tvTypeM2;

  @NonNull
  public final TextView tvTypeM3;

  @NonNull
  public final TextView tvTypeOther;

  public FragmentAliasBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mLLHeader, @NonNull SmartRefreshLayout mRefreshAlias,
      @NonNull RecyclerView mRvAlias, @NonNull TextView mTvAlias, @NonNull TextView mTvDelete,
      @NonNull LayoutTitleNormalBinding title, @NonNull TextView tvLastTime,
      @NonNull TextView tvTypeAll, @NonNull TextView tvTypeM1, @NonNull TextView tvTypeM2,
      @NonNull TextView tvTypeM3, @NonNull TextView tvTypeOther) {
    this.rootView = rootView;
    this.mLLHeader = mLLHeader;
    this.mRefreshAlias = mRefreshAlias;
    this.mRvAlias = mRvAlias;
    this.mTvAlias = mTvAlias;
    this.mTvDelete = mTvDelete;
    this.title = title;
    this.tvLastTime = tvLastTime;
    this.tvTypeAll = tvTypeAll;
    this.tvTypeM1 = tvTypeM1;
    this.tvTypeM2 = tvTypeM2;
    this.tvTypeM3 = tvTypeM3;
    this.tvTypeOther = tvTypeOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAliasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAliasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent. parent is still passed so it can supply layout parameters, and the view is added by
    // hand below when asked.
    View root = inflater.inflate(R.layout.fragment_alias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child still throws even though the tree may
    // already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAliasBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mLLHeader;
      LinearLayout mLLHeader = ViewBindings.findChildViewById(rootView, id);
      if (mLLHeader == null) {
        break missingId;
      }

      id = R.id.mRefreshAlias;
      SmartRefreshLayout mRefreshAlias = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshAlias == null) {
        break missingId;
      }

      id = R.id.mRvAlias;
      RecyclerView mRvAlias = ViewBindings.findChildViewById(rootView, id);
      if (mRvAlias == null) {
        break missingId;
      }

      id = R.id.mTvAlias;
      TextView mTvAlias = ViewBindings.findChildViewById(rootView, id);
      if (mTvAlias == null) {
        break missingId;
      }

      id = R.id.mTvDelete;
      TextView mTvDelete = ViewBindings.findChildViewById(rootView, id);
      if (mTvDelete == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Runs only after the title view was found, so null is never passed in. Whatever this call
      // throws is not caught here and passes straight to the caller, outside the missingId path.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      id = R.id.tvLastTime;
      TextView tvLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTime == null) {
        break missingId;
      }

      id = R.id.tvTypeAll;
      TextView tvTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeAll == null) {
        break missingId;
      }

      id = R.id.tvTypeM1;
      TextView tvTypeM1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeM1 == null) {
        break missingId;
      }

      id = R.id.tvTypeM2;
      TextView tvTypeM2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeM2 == null) {
        break missingId;
      }

      id = R.id.tvTypeM3;
      TextView tvTypeM3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeM3 == null) {
        break missingId;
      }

      id = R.id.tvTypeOther;
      TextView tvTypeOther = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeOther == null) {
        break missingId;
      }

      return new FragmentAliasBinding((LinearLayout) rootView, mLLHeader, mRefreshAlias, mRvAlias,
          mTvAlias, mTvDelete, binding_title, tvLastTime, tvTypeAll, tvTypeM1, tvTypeM2, tvTypeM3,
          tvTypeOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
