/*
 * Wraps the activity_service_manager layout. The inflate methods build the view tree from that
 * resource and pass its root to bind. bind looks up the RecyclerView and the title view by ID and
 * returns one object that holds both. The title view is not kept as a plain View: it is passed
 * through LayoutTitleNormalBinding.bind, so its children are reached through that nested binding.
 * Calling bind on its own suits a view tree that already exists, such as one set by
 * setContentView.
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

public final class ActivityServiceManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRv;

  @NonNull
  public final LayoutTitleNormalBinding title;

  public ActivityServiceManagerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView mRv,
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
  public static ActivityServiceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToParent false, so parent only supplies layout
   * parameters for the root, and attaching is done by hand afterwards. When attachToParent is
   * true, parent must be non-null or addView fails.
   */
  @NonNull
  public static ActivityServiceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_service_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks mRv before title. id always holds the ID under test, so the exception names the first
   * view not found. If mRv is found but title is not, the message names title.
   */
  @NonNull
  public static ActivityServiceManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.mRv;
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

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ActivityServiceManagerBinding((LinearLayout) rootView, mRv, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
