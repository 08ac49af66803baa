/*
 * Holds typed references to a ConstraintLayout root and seven views found beneath it, among them a
 * CircleImageView and a RecyclerView. bind looks up each child by resource id in the order the
 * fields are declared. It then either builds the holder or throws, naming the first id it could
 * not find. The fields are final, so the references never change after construction.
 */
package com.jalvevex.homekit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogMainRoomModeBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final ImageView mIvClose;

  @NonNull
  public final ImageView mIvMode;

  @NonNull
  public final CircleImageView mIvModeBg;

  @NonNull
  public final RecyclerView mRvMode;

  @NonNull
  public final TextView mTvDesc;

  @NonNull
  public final TextView mTvMode;

  public DialogMainRoomModeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llAdd,
      @NonNull ImageView mIvClose, @NonNull ImageView mIvMode, @NonNull CircleImageView mIvModeBg,
      @NonNull RecyclerView mRvMode, @NonNull TextView mTvDesc, @NonNull TextView mTvMode) {
    this.rootView = rootView;
    this.llAdd = llAdd;
    this.mIvClose = mIvClose;
    this.mIvMode = mIvMode;
    this.mIvModeBg = mIvModeBg;
    this.mRvMode = mRvMode;
    this.mTvDesc = mTvDesc;
    this.mTvMode = mTvMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Fails fast: the first lookup that returns null ends the search, so later ids are not checked
   * and only one missing view is reported.
   */
  @NonNull
  public static DialogMainRoomModeBinding bind(@NonNull View rootView) {
    int id;
    // Each break out of this labeled block skips the return and lands on the throw below, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.llAdd;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.mIvClose;
      ImageView mIvClose = ViewBindings.findChildViewById(rootView, id);
      if (mIvClose == null) {
        break missingId;
      }

      id = R.id.mIvMode;
      ImageView mIvMode = ViewBindings.findChildViewById(rootView, id);
      if (mIvMode == null) {
        break missingId;
      }

      id = R.id.mIvModeBg;
      CircleImageView mIvModeBg = ViewBindings.findChildViewById(rootView, id);
      if (mIvModeBg == null) {
        break missingId;
      }

      id = R.id.mRvMode;
      RecyclerView mRvMode = ViewBindings.findChildViewById(rootView, id);
      if (mRvMode == null) {
        break missingId;
      }

      id = R.id.mTvDesc;
      TextView mTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (mTvDesc == null) {
        break missingId;
      }

      id = R.id.mTvMode;
      TextView mTvMode = ViewBindings.findChildViewById(rootView, id);
      if (mTvMode == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // passed root is not a ConstraintLayout.
      return new DialogMainRoomModeBinding((ConstraintLayout) rootView, llAdd, mIvClose, mIvMode,
          mIvModeBg, mRvMode, mTvDesc, mTvMode);
    }
    // For example, if mIvClose is absent, id equals R.id.mIvClose here and the message ends with
    // its full resource name, com.jalvevex.homekit:id/mIvClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
