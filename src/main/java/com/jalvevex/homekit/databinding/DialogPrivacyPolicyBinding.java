/*
 * Holds references to a LinearLayout root and six views under it: one ImageView, a nested
 * LinearLayout and four TextViews. bind checks them in the order the fields are declared and stops
 * at the first absent one. Once built, the holder only hands out these references; getRoot returns
 * the same LinearLayout stored in rootView.
 */
package com.jalvevex.homekit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class DialogPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TextView mTvClose;

  @NonNull
  public final TextView mTvNext;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references as given, without lookups or checks; bind is the path that ensures each
   * one was found.
   */
  public DialogPrivacyPolicyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSwitch,
      @NonNull LinearLayout llSelect, @NonNull TextView mTvClose, @NonNull TextView mTvNext,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSwitch = ivSwitch;
    this.llSelect = llSelect;
    this.mTvClose = mTvClose;
    this.mTvNext = mTvNext;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if ivSwitch and llSelect exist but mTvClose does not, the block exits on the
    // third check with id set to R.id.mTvClose. mTvNext, tvContent and tvTitle are then never
    // looked up.
    missingId: {
      id = R.id.ivSwitch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.llSelect;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.mTvClose;
      TextView mTvClose = ViewBindings.findChildViewById(rootView, id);
      if (mTvClose == null) {
        break missingId;
      }

      id = R.id.mTvNext;
      TextView mTvNext = ViewBindings.findChildViewById(rootView, id);
      if (mTvNext == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogPrivacyPolicyBinding((LinearLayout) rootView, ivSwitch, llSelect, mTvClose,
          mTvNext, tvContent, tvTitle);
    }
    // getResourceName turns the failing numeric id into its readable package:type/entry name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
