/*
 * Holds typed references to the views that the home layout exposes by ID, so callers use fields
 * instead of repeated lookups. Callers either call inflate, which builds the tree from
 * R.layout.fragment_home and passes it to bind, or call bind on a tree they already have. bind
 * looks up each required ID in a fixed order, stops at the first one that is absent and throws
 * with that ID's resource name. The constructor runs only when all of them are present. Every
 * field is final and set once in the constructor.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jalvevex.homekit.R;
import com.jalvevex.homekit.view.FloorTabView;
import com.jalvevex.homekit.view.NestedHorizontalScrollView;
import com.jalvevex.homekit.view.NestedRecyclerView;
import com.jalvevex.homekit.view.NestedScrollableHost;
import com.jalvevex.homekit.view.NestedSmartRefreshLayout;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * bind casts the given root to NestedScrollableHost, so the layout's top element must be that
   * class or the cast throws ClassCastException.
   */
  @NonNull
  public final NestedScrollableHost rootView;

  @NonNull
  public final NestedHorizontalScrollView floorTabScrollView;

  /**
   * This is a binding, not a view: bind finds the view with ID header and wraps it with
   * LayoutMainHeaderBinding.bind, so the header's children are reached through this object.
   */
  @NonNull
  public final LayoutMainHeaderBinding header;

  @NonNull
  public final ImageView ivLightOptions;

  @NonNull
  public final View lineEnvironmentIE;

  @NonNull
  public final View lineLlTabIE;

  @NonNull
  public final LinearLayout llTitleEnvironment;

  @NonNull
  public final LinearLayout llTitleEnvironmentItem;

  @NonNull
  public final FloorTabView mFloorTabView;

  @NonNull
  public final RecyclerView mFloorTabViewIE;

  @NonNull
  public final ImageView mIvBg;

  @NonNull
  public final FrameLayout mLlTab;

  @NonNull
  public final LinearLayout mLlTabIE;

  @NonNull
  public final NestedSmartRefreshLayout mRefreshLayout;

  @NonNull
  public final NestedRecyclerView mRvTask;

  @NonNull
  public final TextView mTvTitleTask;

  @NonNull
  public final View mViewBg;

  @NonNull
  public final ViewPager2 mViewPagerFloor;

  @NonNull
  public final RecyclerView rvEnvironment;

  @NonNull
  public final TextView tvItemHumidity;

  @NonNull
  public final TextView tvItemLightness;

  @NonNull
  public final TextView tvItemTem;

  /**
   * Stores the references as given, with no lookups or null checks; bind is the path that checks
   * each looked-up view before calling here.
   */
  public FragmentHomeBinding(@NonNull NestedScrollableHost rootView,
      @NonNull NestedHorizontalScrollView floorTabScrollView, @NonNull LayoutMainHeaderBinding header,
      @NonNull ImageView ivLightOptions, @NonNull View lineEnvironmentIE, @NonNull View lineLlTabIE,
      @NonNull LinearLayout llTitleEnvironment, @NonNull LinearLayout llTitleEnvironmentItem,
      @NonNull FloorTabView mFloorTabView, @NonNull RecyclerView mFloorTabViewIE,
      @NonNull ImageView mIvBg, @NonNull FrameLayout mLlTab, @NonNull LinearLayout mLlTabIE,
      @NonNull NestedSmartRefreshLayout mRefreshLayout, @NonNull NestedRecyclerView mRvTask,
      @NonNull TextView mTvTitleTask, @NonNull View mViewBg, @NonNull ViewPager2 mViewPagerFloor,
      @NonNull RecyclerView rvEnvironment, @NonNull TextView tvItemHumidity,
      @NonNull TextView tvItemLightness, @NonNull TextView tvItemTem) {
    this.rootView = rootView;
    this.floorTabScrollView = floorTabScrollView;
    this.header = header;
    this.ivLightOptions = ivLightOptions;
    this.lineEnvironmentIE = lineEnvironmentIE;
    this.lineLlTabIE = lineLlTabIE;
    this.llTitleEnvironment = llTitleEnvironment;
    this.llTitleEnvironmentItem = llTitleEnvironmentItem;
    this.mFloorTabView = mFloorTabView;
    this.mFloorTabViewIE = mFloorTabViewIE;
    this.mIvBg = mIvBg;
    this.mLlTab = mLlTab;
    this.mLlTabIE = mLlTabIE;
    this.mRefreshLayout = mRefreshLayout;
    this.mRvTask = mRvTask;
    this.mTvTitleTask = mTvTitleTask;
    this.mViewBg = mViewBg;
    this.mViewPagerFloor = mViewPagerFloor;
    this.rvEnvironment = rvEnvironment;
    this.tvItemHumidity = tvItemHumidity;
    this.tvItemLightness = tvItemLightness;
    this.tvItemTem = tvItemTem;
  }

  @Override
  @NonNull
  public NestedScrollableHost getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container; use the three-argument form when the view goes into a known ViewGroup.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout parameters from parent while
    // leaving the view detached; the addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so null is acceptable for it exactly when attachToParent
      // is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, which the code after the block turns into the message.
    int id;
    missingId: {
      // Each step writes id before its lookup, and the first null breaks out, so only the earliest
      // missing view is reported: with both mIvBg and tvItemTem absent, id is R.id.mIvBg at the
      // break.
      id = R.id.floorTabScrollView;
      // findChildViewById searches among rootView's descendants and returns the match through a
      // generic type. A view with this ID but another class therefore fails with
      // ClassCastException at this assignment, not with the missing-view message.
      NestedHorizontalScrollView floorTabScrollView = ViewBindings.findChildViewById(rootView, id);
      if (floorTabScrollView == null) {
        break missingId;
      }

      id = R.id.header;
      // Found as a plain View because it is handed straight to LayoutMainHeaderBinding.bind to
      // build the header's own fields.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      LayoutMainHeaderBinding binding_header = LayoutMainHeaderBinding.bind(header);

      id = R.id.iv_light_options;
      ImageView ivLightOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivLightOptions == null) {
        break missingId;
      }

      // Typed as plain View, like lineLlTabIE and mViewBg, so any view class carrying these IDs is
      // accepted.
      id = R.id.lineEnvironmentIE;
      View lineEnvironmentIE = ViewBindings.findChildViewById(rootView, id);
      if (lineEnvironmentIE == null) {
        break missingId;
      }

      id = R.id.lineLlTabIE;
      View lineLlTabIE = ViewBindings.findChildViewById(rootView, id);
      if (lineLlTabIE == null) {
        break missingId;
      }

      id = R.id.llTitleEnvironment;
      LinearLayout llTitleEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (llTitleEnvironment == null) {
        break missingId;
      }

      id = R.id.llTitleEnvironmentItem;
      LinearLayout llTitleEnvironmentItem = ViewBindings.findChildViewById(rootView, id);
      if (llTitleEnvironmentItem == null) {
        break missingId;
      }

      id = R.id.mFloorTabView;
      FloorTabView mFloorTabView = ViewBindings.findChildViewById(rootView, id);
      if (mFloorTabView == null) {
        break missingId;
      }

      id = R.id.mFloorTabViewIE;
      RecyclerView mFloorTabViewIE = ViewBindings.findChildViewById(rootView, id);
      if (mFloorTabViewIE == null) {
        break missingId;
      }

      id = R.id.mIvBg;
      ImageView mIvBg = ViewBindings.findChildViewById(rootView, id);
      if (mIvBg == null) {
        break missingId;
      }

      id = R.id.mLlTab;
      FrameLayout mLlTab = ViewBindings.findChildViewById(rootView, id);
      if (mLlTab == null) {
        break missingId;
      }

      id = R.id.mLlTabIE;
      LinearLayout mLlTabIE = ViewBindings.findChildViewById(rootView, id);
      if (mLlTabIE == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      NestedSmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mRvTask;
      NestedRecyclerView mRvTask = ViewBindings.findChildViewById(rootView, id);
      if (mRvTask == null) {
        break missingId;
      }

      id = R.id.mTvTitleTask;
      TextView mTvTitleTask = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitleTask == null) {
        break missingId;
      }

      id = R.id.mViewBg;
      View mViewBg = ViewBindings.findChildViewById(rootView, id);
      if (mViewBg == null) {
        break missingId;
      }

      id = R.id.mViewPagerFloor;
      ViewPager2 mViewPagerFloor = ViewBindings.findChildViewById(rootView, id);
      if (mViewPagerFloor == null) {
        break missingId;
      }

      id = R.id.rvEnvironment;
      RecyclerView rvEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (rvEnvironment == null) {
        break missingId;
      }

      id = R.id.tvItemHumidity;
      TextView tvItemHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tvItemHumidity == null) {
        break missingId;
      }

      id = R.id.tvItemLightness;
      TextView tvItemLightness = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLightness == null) {
        break missingId;
      }

      id = R.id.tvItemTem;
      TextView tvItemTem = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTem == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The root cast happens here, last, so a
      // wrong root class surfaces only once all IDs were found.
      return new FragmentHomeBinding((NestedScrollableHost) rootView, floorTabScrollView,
          binding_header, ivLightOptions, lineEnvironmentIE, lineLlTabIE, llTitleEnvironment,
          llTitleEnvironmentItem, mFloorTabView, mFloorTabViewIE, mIvBg, mLlTab, mLlTabIE,
          mRefreshLayout, mRvTask, mTvTitleTask, mViewBg, mViewPagerFloor, rvEnvironment,
          tvItemHumidity, tvItemLightness, tvItemTem);
    }
    // getResourceName gives the "package:type/entry" form, e.g. "com.jalvevex.homekit:id/mRvTask", for
    // the message. A broken layout therefore fails at bind time instead of when a field is first
    // used.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, keeping the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
