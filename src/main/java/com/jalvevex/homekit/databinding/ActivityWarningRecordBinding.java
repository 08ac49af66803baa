/*
 * Binds the activity_warning_record layout: the LinearLayout root, a RecyclerView, a
 * LayoutTitleNormalBinding for the title and a tvMsgNum TextView. Either inflate overload produces
 * a root and passes it to bind. bind checks mRecyclerView, then title, then tvMsgNum, and throws a
 * NullPointerException naming the first id that is absent.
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

public final class ActivityWarningRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final LayoutTitleNormalBinding title;

  @NonNull
  public final TextView tvMsgNum;

  public ActivityWarningRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull LayoutTitleNormalBinding title,
      @NonNull TextView tvMsgNum) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.title = title;
    this.tvMsgNum = tvMsgNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarningRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root keeps no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarningRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; attachment happens only in the addView below, which
    // throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_warning_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarningRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The title is checked between the two other views, so a layout missing both title and
    // tvMsgNum reports title.
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Failures inside LayoutTitleNormalBinding.bind propagate directly and skip the
      // resource-name message below.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      id = R.id.tvMsgNum;
      TextView tvMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgNum == null) {
        break missingId;
      }

      // Reached only after all three lookups; the root cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityWarningRecordBinding((LinearLayout) rootView, mRecyclerView,
          binding_title, tvMsgNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
