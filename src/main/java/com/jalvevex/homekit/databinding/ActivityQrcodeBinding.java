/*
 * Wraps the QR code layout in an object of typed references to a SquareImageView, three text views
 * and the title bar. The inflate overloads build the view tree and pass it to bind. bind looks up
 * the five required children in order, wraps the title in a LayoutTitleNormalBinding, and returns
 * the filled object. If a child is missing, it throws a NullPointerException naming the first
 * absent id. The constructor only stores the references, and getRoot returns the root
 * LinearLayout.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;
import com.jalvevex.homekit.view.SquareImageView;

public final class ActivityQrcodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as the project's SquareImageView instead of a plain ImageView, so the lookup in bind is
   * assigned to that type.
   */
  @NonNull
  public final SquareImageView mImageView;

  @NonNull
  public final TextView mTvHouseIp;

  @NonNull
  public final TextView mTvHouseName;

  @NonNull
  public final TextView reToken;

  @NonNull
  public final LayoutTitleNormalBinding title;

  public ActivityQrcodeBinding(@NonNull LinearLayout rootView,
      @NonNull SquareImageView mImageView, @NonNull TextView mTvHouseIp,
      @NonNull TextView mTvHouseName, @NonNull TextView reToken,
      @NonNull LayoutTitleNormalBinding title) {
    this.rootView = rootView;
    this.mImageView = mImageView;
    this.mTvHouseIp = mTvHouseIp;
    this.mTvHouseName = mTvHouseName;
    this.reToken = reToken;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attachment is left to the
    // explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root in both cases, so the same lookups apply whether or not it was
    // attached.
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mImageView;
      // Lookups run mImageView, mTvHouseIp, mTvHouseName, reToken, title, and stop at the first
      // one that returns null.
      SquareImageView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      id = R.id.mTvHouseIp;
      TextView mTvHouseIp = ViewBindings.findChildViewById(rootView, id);
      if (mTvHouseIp == null) {
        break missingId;
      }

      id = R.id.mTvHouseName;
      TextView mTvHouseName = ViewBindings.findChildViewById(rootView, id);
      if (mTvHouseName == null) {
        break missingId;
      }

      id = R.id.reToken;
      TextView reToken = ViewBindings.findChildViewById(rootView, id);
      if (reToken == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The nested title binding is created last, after the four other children are confirmed.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException here.
      return new ActivityQrcodeBinding((LinearLayout) rootView, mImageView, mTvHouseIp, mTvHouseName,
          reToken, binding_title);
    }
    // id keeps the value of the failed lookup. If reToken is absent while the three views before
    // it exist, the message names reToken's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
