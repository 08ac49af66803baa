/*
 * Binds a LinearLayout-rooted view tree to typed fields: a RecyclerView, a TextView and a nested
 * title binding. Both inflate overloads build the tree and pass it to bind. bind finds each child
 * by id and either returns a filled instance or throws, naming the first id it did not find.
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

public final class ActivityHouseManageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView mTvAdd;

  @NonNull
  public final LayoutTitleNormalBinding title;

  public ActivityHouseManageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView mTvAdd,
      @NonNull LayoutTitleNormalBinding title) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.mTvAdd = mTvAdd;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHouseManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHouseManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be built for it, while attaching is left to the
    // next step. So parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_house_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHouseManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still holding that view's id, and lookups stop at the
    // first miss. With mTvAdd and title both absent, only mTvAdd is reported.
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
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

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException instead of
      // the missing-view error.
      return new ActivityHouseManageBinding((LinearLayout) rootView, mRecyclerView, mTvAdd,
          binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
