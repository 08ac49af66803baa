/*
 * Binds the single list and the title bar of the activity_scene_list layout. inflate creates the
 * tree and passes it to bind, which requires both ids, wraps the title include in its own binding,
 * and throws a NullPointerException naming the first id it cannot find.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class ActivitySceneListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRv;

  @NonNull
  public final LayoutTitleNormalBinding title;

  public ActivitySceneListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView mRv,
      @NonNull LayoutTitleNormalBinding title) {
    this.rootView = rootView;
    this.mRv = mRv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to produce LayoutParams, and attaching happens below. A true
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_scene_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneListBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.mRv;
      // The assignment casts the generic result. Another view class under this id throws
      // ClassCastException.
      RecyclerView mRv = ViewBindings.findChildViewById(rootView, id);
      if (mRv == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      // This line is reached only after both lookups succeed. The cast requires a LinearLayout
      // root or throws ClassCastException.
      return new ActivitySceneListBinding((LinearLayout) rootView, mRv, binding_title);
    }
    // If both ids were missing, only mRv would be reported, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
