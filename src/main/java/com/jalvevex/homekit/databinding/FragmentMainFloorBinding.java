/*
 * Gives typed access to the root FrameLayout of R.layout.fragment_main_floor and its two child
 * views. inflate builds the tree and hands it to bind. bind finds mIvRoomType, then
 * mRoomTypeContainer, and constructs the binding only if both exist; otherwise it throws, naming
 * the first absent ID.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

/**
 * 首页地板子项
 */
public final class FragmentMainFloorBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so this layout's top element must be a FrameLayout or a
   * subclass.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView mIvRoomType;

  @NonNull
  public final ConstraintLayout mRoomTypeContainer;

  public FragmentMainFloorBinding(@NonNull FrameLayout rootView, @NonNull ImageView mIvRoomType,
      @NonNull ConstraintLayout mRoomTypeContainer) {
    this.rootView = rootView;
    this.mIvRoomType = mIvRoomType;
    this.mRoomTypeContainer = mRoomTypeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainFloorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_floor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainFloorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mIvRoomType;
      ImageView mIvRoomType = ViewBindings.findChildViewById(rootView, id);
      if (mIvRoomType == null) {
        break missingId;
      }

      id = R.id.mRoomTypeContainer;
      ConstraintLayout mRoomTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (mRoomTypeContainer == null) {
        break missingId;
      }

      // Both lookups succeeded by here. The FrameLayout cast is the last step, so a wrong root
      // type throws ClassCastException only after both IDs were found.
      return new FragmentMainFloorBinding((FrameLayout) rootView, mIvRoomType, mRoomTypeContainer);
    }
    // id still holds whichever ID was set just before the break: R.id.mRoomTypeContainer when the
    // image was found but the container was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
