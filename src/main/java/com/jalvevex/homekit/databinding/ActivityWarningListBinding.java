/*
 * Binds the activity_warning_list layout: the LinearLayout root, a nested LinearLayout
 * llAllRoomWarning, a RecyclerView, a next TextView and a LayoutTitleNormalBinding for the title.
 * Inflation through either overload ends in bind, which resolves views in declaration order. bind
 * returns a binding only when all four lookups succeed. Otherwise it throws a NullPointerException
 * carrying the resource name of the first missing id.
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

public final class ActivityWarningListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAllRoomWarning;

  @NonNull
  public final RecyclerView mRv;

  @NonNull
  public final TextView mTvNext;

  @NonNull
  public final LayoutTitleNormalBinding title;

  public ActivityWarningListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAllRoomWarning, @NonNull RecyclerView mRv,
      @NonNull TextView mTvNext, @NonNull LayoutTitleNormalBinding title) {
    this.rootView = rootView;
    this.llAllRoomWarning = llAllRoomWarning;
    this.mRv = mRv;
    this.mTvNext = mTvNext;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarningListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarningListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only shapes the layout parameters, and the addView
    // below handles attachment, throwing NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.activity_warning_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarningListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups stop at the first miss: if llAllRoomWarning is absent, mRv and the later views are
    // never searched and id stays R.id.llAllRoomWarning.
    missingId: {
      id = R.id.llAllRoomWarning;
      LinearLayout llAllRoomWarning = ViewBindings.findChildViewById(rootView, id);
      if (llAllRoomWarning == null) {
        break missingId;
      }

      id = R.id.mRv;
      RecyclerView mRv = ViewBindings.findChildViewById(rootView, id);
      if (mRv == null) {
        break missingId;
      }

      id = R.id.mTvNext;
      TextView mTvNext = ViewBindings.findChildViewById(rootView, id);
      if (mTvNext == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Any exception raised while binding the title's inner views propagates as is, without the
      // message built below.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      // Reached only when all four lookups succeeded; casting a root that is not a LinearLayout
      // throws ClassCastException.
      return new ActivityWarningListBinding((LinearLayout) rootView, llAllRoomWarning, mRv, mTvNext,
          binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
