package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

/**
 * Holds the views of activity_add_area, found once in bind(). An instance exists only after
 * every listed child was found, so no field is ever null.
 */
public final class ActivityAddAreaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText edit;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout llFloor;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final TextView mTvAdd;

  @NonNull
  public final LayoutTitleNormalBinding title;

  @NonNull
  public final TextView tvAddImg;

  @NonNull
  public final TextView tvFloor;

  @NonNull
  public final TextView tvSort;

  public ActivityAddAreaBinding(@NonNull LinearLayout rootView, @NonNull EditText edit,
      @NonNull ImageView ivImg, @NonNull LinearLayout llFloor, @NonNull LinearLayout llSort,
      @NonNull TextView mTvAdd, @NonNull LayoutTitleNormalBinding title, @NonNull TextView tvAddImg,
      @NonNull TextView tvFloor, @NonNull TextView tvSort) {
    this.rootView = rootView;
    this.edit = edit;
    this.ivImg = ivImg;
    this.llFloor = llFloor;
    this.llSort = llSort;
    this.mTvAdd = mTvAdd;
    this.title = title;
    this.tvAddImg = tvAddImg;
    this.tvFloor = tvFloor;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.llFloor;
      LinearLayout llFloor = ViewBindings.findChildViewById(rootView, id);
      if (llFloor == null) {
        break missingId;
      }

      id = R.id.llSort;
      LinearLayout llSort = ViewBindings.findChildViewById(rootView, id);
      if (llSort == null) {
        break missingId;
      }

      id = R.id.mTvAdd;
      TextView mTvAdd = ViewBindings.findChildViewById(rootView, id);
      if (mTvAdd == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      id = R.id.tvAddImg;
      TextView tvAddImg = ViewBindings.findChildViewById(rootView, id);
      if (tvAddImg == null) {
        break missingId;
      }

      id = R.id.tvFloor;
      TextView tvFloor = ViewBindings.findChildViewById(rootView, id);
      if (tvFloor == null) {
        break missingId;
      }

      id = R.id.tvSort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      return new ActivityAddAreaBinding((LinearLayout) rootView, edit, ivImg, llFloor, llSort,
          mTvAdd, binding_title, tvAddImg, tvFloor, tvSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
