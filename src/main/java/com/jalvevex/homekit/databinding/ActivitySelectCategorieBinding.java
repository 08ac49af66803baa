/*
 * Wraps the category list and the title bar of the activity_select_categorie layout. Callers
 * create it through inflate, which inflates and then binds, or through bind on an existing tree.
 * bind requires rv and title, turns the title include into a nested binding, and throws a
 * NullPointerException naming the first missing id.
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

public final class ActivitySelectCategorieBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LayoutTitleNormalBinding title;

  /**
   * Assigns the views without validation, because the annotations are not enforced at runtime.
   */
  public ActivitySelectCategorieBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv,
      @NonNull LayoutTitleNormalBinding title) {
    this.rootView = rootView;
    this.rv = rv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCategorieBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means root layout attributes are not converted into LayoutParams, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCategorieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so only the addView below can attach the view. That call
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_categorie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCategorieBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.rv;
      // A view under this id that is not a RecyclerView fails the implicit cast with
      // ClassCastException.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      // The cast throws ClassCastException unless the root passed to bind is a LinearLayout.
      return new ActivitySelectCategorieBinding((LinearLayout) rootView, rv, binding_title);
    }
    // The search order is rv and then title. With both absent, the message names rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
