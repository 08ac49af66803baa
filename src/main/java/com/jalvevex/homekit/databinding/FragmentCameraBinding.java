/*
 * Binds the fragment_camera layout, rooted at a FrameLayout, to typed fields for the TextView
 * btnPlay, the EditText editPlay, a TitleView, two ImageViews, a RecyclerView, and the root itself
 * under the name mLlContainer. inflate builds the tree from R.layout.fragment_camera, attaches it
 * to parent only on request, then calls bind. bind looks up six children by id and throws a
 * NullPointerException naming the first missing one.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;
import com.jalvevex.homekit.view.TitleView;

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnPlay;

  @NonNull
  public final EditText editPlay;

  @NonNull
  public final TitleView mCameraTitleView;

  @NonNull
  public final ImageView mIvBg;

  /**
   * Same object as rootView: bind casts the root instead of looking up a child, so this field is
   * never missing.
   */
  @NonNull
  public final FrameLayout mLlContainer;

  @NonNull
  public final RecyclerView mRvCamera;

  /**
   * Unlike mViewBg in FragmentAutomationBinding, which is a plain View, this one is an ImageView,
   * and the lookup requires that type.
   */
  @NonNull
  public final ImageView mViewBg;

  public FragmentCameraBinding(@NonNull FrameLayout rootView, @NonNull TextView btnPlay,
      @NonNull EditText editPlay, @NonNull TitleView mCameraTitleView, @NonNull ImageView mIvBg,
      @NonNull FrameLayout mLlContainer, @NonNull RecyclerView mRvCamera,
      @NonNull ImageView mViewBg) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.editPlay = editPlay;
    this.mCameraTitleView = mCameraTitleView;
    this.mIvBg = mIvBg;
    this.mLlContainer = mLlContainer;
    this.mRvCamera = mRvCamera;
    this.mViewBg = mViewBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnPlay;
      TextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.editPlay;
      EditText editPlay = ViewBindings.findChildViewById(rootView, id);
      if (editPlay == null) {
        break missingId;
      }

      id = R.id.mCameraTitleView;
      TitleView mCameraTitleView = ViewBindings.findChildViewById(rootView, id);
      if (mCameraTitleView == null) {
        break missingId;
      }

      id = R.id.mIvBg;
      ImageView mIvBg = ViewBindings.findChildViewById(rootView, id);
      if (mIvBg == null) {
        break missingId;
      }

      // Sits between the mIvBg and mRvCamera lookups but does no search, so it cannot trigger the
      // break. A root that is not a FrameLayout fails here with ClassCastException before
      // mRvCamera is checked.
      FrameLayout mLlContainer = (FrameLayout) rootView;

      id = R.id.mRvCamera;
      RecyclerView mRvCamera = ViewBindings.findChildViewById(rootView, id);
      if (mRvCamera == null) {
        break missingId;
      }

      id = R.id.mViewBg;
      ImageView mViewBg = ViewBindings.findChildViewById(rootView, id);
      if (mViewBg == null) {
        break missingId;
      }

      return new FragmentCameraBinding((FrameLayout) rootView, btnPlay, editPlay, mCameraTitleView,
          mIvBg, mLlContainer, mRvCamera, mViewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
