/*
 * Holds typed references to the views of the activity_alias_select layout: a list, a text view and
 * the nested title bar. Each inflate overload builds the view tree and passes it to bind. bind
 * looks up each required child by ID and builds the object only when all of them are found. The
 * fields are final and set once in the constructor, so one instance always refers to the single
 * tree it was bound from.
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

public final class ActivityAliasSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRvAlias;

  @NonNull
  public final TextView mTvSure;

  /**
   * The included title layout is exposed through its own binding, not as a raw View, so its
   * children are reached as typed fields.
   */
  @NonNull
  public final LayoutTitleNormalBinding title;

  public ActivityAliasSelectBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView mRvAlias,
      @NonNull TextView mTvSure, @NonNull LayoutTitleNormalBinding title) {
    this.rootView = rootView;
    this.mRvAlias = mRvAlias;
    this.mTvSure = mTvSure;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAliasSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAliasSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false holds off
    // attaching so that the add below happens only on request; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_alias_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAliasSelectBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being looked up, so breaking out of this block leaves it
    // naming the first view that was not found.
    missingId: {
      id = R.id.mRvAlias;
      RecyclerView mRvAlias = ViewBindings.findChildViewById(rootView, id);
      if (mRvAlias == null) {
        break missingId;
      }

      id = R.id.mTvSure;
      TextView mTvSure = ViewBindings.findChildViewById(rootView, id);
      if (mTvSure == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title is bound only after all three lookups succeed, so a missing view is reported
      // before any nested binding is built.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAliasSelectBinding((LinearLayout) rootView, mRvAlias, mTvSure,
          binding_title);
    }
    // For example, if mTvSure is absent, the exception message ends with that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
