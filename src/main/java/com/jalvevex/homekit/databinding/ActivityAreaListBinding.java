/*
 * Binds the activity_area_list layout: a list and the nested title bar, with a LinearLayout as the
 * root returned by getRoot. The one-argument inflate passes a null parent and no attaching to the
 * three-argument form, which inflates the tree and hands it to bind. bind finds each child by ID
 * and throws if any is absent, so a returned instance always has every field filled.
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

public final class ActivityAreaListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Holds the title bar's own binding, built from the view found under the title ID.
   */
  @NonNull
  public final LayoutTitleNormalBinding title;

  public ActivityAreaListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull LayoutTitleNormalBinding title) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAreaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAreaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually after inflation, so attachToParent must only be true when parent
    // is non-null.
    View root = inflater.inflate(R.layout.activity_area_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAreaListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the ID it searched
    // for, and control drops to the error path below.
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
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      // The root must be a LinearLayout for this cast; the lookups above do not check the root's
      // own type.
      return new ActivityAreaListBinding((LinearLayout) rootView, mRecyclerView, binding_title);
    }
    // getResourceName turns the numeric ID into its full resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
