package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.billy.android.swipe.androidx.SmartSwipeWrapperX;
import com.jalvevex.homekit.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final SmartSwipeWrapperX rootView;

  @NonNull
  public final FragmentContainerView settingFragment;

  @NonNull
  public final SmartSwipeWrapperX swipeWrapper;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityMainBinding(@NonNull SmartSwipeWrapperX rootView,
      @NonNull FragmentContainerView settingFragment, @NonNull SmartSwipeWrapperX swipeWrapper,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.settingFragment = settingFragment;
    this.swipeWrapper = swipeWrapper;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SmartSwipeWrapperX getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run setting_fragment, then viewPager. A miss breaks out with id on that view, so a
    // missing setting_fragment is reported without viewPager being searched.
    missingId: {
      id = R.id.setting_fragment;
      FragmentContainerView settingFragment = ViewBindings.findChildViewById(rootView, id);
      if (settingFragment == null) {
        break missingId;
      }

      // The root view itself is the swipe wrapper.
      SmartSwipeWrapperX swipeWrapper = (SmartSwipeWrapperX) rootView;

      // The root is already cast before this lookup, so a root of the wrong type throws
      // ClassCastException even when viewPager is also missing.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView and swipeWrapper are the same object. findChildViewById searches only below the
      // root and would never return it, so the wrapper comes from casting the root.
      return new ActivityMainBinding((SmartSwipeWrapperX) rootView, settingFragment, swipeWrapper,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
