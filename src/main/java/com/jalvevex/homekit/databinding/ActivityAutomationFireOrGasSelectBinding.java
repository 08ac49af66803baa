/*
 * Binds the activity_automation_fire_or_gas_select layout to typed fields. inflate builds the view
 * tree and hands its root to bind, which looks up each required child by id. bind either returns a
 * binding holding all of them or throws, naming the first id it could not find.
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

public final class ActivityAutomationFireOrGasSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRvSelect;

  @NonNull
  public final TextView mTvNext;

  /**
   * Holds the nested binding for the included title layout, not the raw view.
   */
  @NonNull
  public final LayoutTitleNormalBinding title;

  public ActivityAutomationFireOrGasSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRvSelect, @NonNull TextView mTvNext,
      @NonNull LayoutTitleNormalBinding title) {
    this.rootView = rootView;
    this.mRvSelect = mRvSelect;
    this.mTvNext = mTvNext;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutomationFireOrGasSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutomationFireOrGasSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater can use the parent's layout params without adding
    // the root; attaching happens below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_automation_fire_or_gas_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutomationFireOrGasSelectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.mRvSelect;
      RecyclerView mRvSelect = ViewBindings.findChildViewById(rootView, id);
      if (mRvSelect == null) {
        break missingId;
      }

      id = R.id.mTvNext;
      TextView mTvNext = ViewBindings.findChildViewById(rootView, id);
      if (mTvNext == null) {
        break missingId;
      }

      id = R.id.title;
      // The included title is found as a plain View and then wrapped by
      // LayoutTitleNormalBinding.bind.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new ActivityAutomationFireOrGasSelectBinding((LinearLayout) rootView, mRvSelect,
          mTvNext, binding_title);
    }
    // Reached only through a break, so id is the first missing view in lookup order. For example,
    // with mRvSelect present but mTvNext absent, the message ends in "id/mTvNext" and title is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
