/*
 * Holds references to a RelativeLayout root and to an ImageView and a RecyclerView beneath it.
 * bind looks up the two children by id, image view first, and builds the holder only when both
 * exist.
 */
package com.jalvevex.homekit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class DialogModeSelectImageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView mIvClose;

  @NonNull
  public final RecyclerView mRvImage;

  public DialogModeSelectImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView mIvClose, @NonNull RecyclerView mRvImage) {
    this.rootView = rootView;
    this.mIvClose = mIvClose;
    this.mRvImage = mRvImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModeSelectImageBinding bind(@NonNull View rootView) {
    int id;
    // If mIvClose is missing, the search stops there and mRvImage is never looked up; the throw
    // then names R.id.mIvClose.
    missingId: {
      id = R.id.mIvClose;
      ImageView mIvClose = ViewBindings.findChildViewById(rootView, id);
      if (mIvClose == null) {
        break missingId;
      }

      id = R.id.mRvImage;
      RecyclerView mRvImage = ViewBindings.findChildViewById(rootView, id);
      if (mRvImage == null) {
        break missingId;
      }

      // The cast requires the passed view to be a RelativeLayout, or it throws ClassCastException.
      return new DialogModeSelectImageBinding((RelativeLayout) rootView, mIvClose, mRvImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
