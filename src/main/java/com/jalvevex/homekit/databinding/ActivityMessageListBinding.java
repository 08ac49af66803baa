/*
 * Wraps the message-list layout in an object holding typed references to its views, so callers
 * reach each view without their own id lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up every required child by id in a fixed order, wraps the
 * title view in its own binding, and builds the object only when all are found. Otherwise it
 * throws with the resource name of the first missing id. The object only holds these references
 * and returns the root LinearLayout from getRoot.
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

public final class ActivityMessageListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View ivWindowBg;

  @NonNull
  public final LinearLayout llWindow;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * A second RecyclerView with its own id. bind resolves it separately from mRecyclerView, and
   * each must be present.
   */
  @NonNull
  public final RecyclerView mRv;

  @NonNull
  public final LayoutTitleNormalBinding title;

  @NonNull
  public final TextView tvBtn;

  public ActivityMessageListBinding(@NonNull LinearLayout rootView, @NonNull View ivWindowBg,
      @NonNull LinearLayout llWindow, @NonNull RecyclerView mRecyclerView,
      @NonNull RecyclerView mRv, @NonNull LayoutTitleNormalBinding title, @NonNull TextView tvBtn) {
    this.rootView = rootView;
    this.ivWindowBg = ivWindowBg;
    this.llWindow = llWindow;
    this.mRecyclerView = mRecyclerView;
    this.mRv = mRv;
    this.title = title;
    this.tvBtn = tvBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no layout params from a container and is
    // left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it. The false flag leaves
    // attaching to the check below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivWindowBg;
      View ivWindowBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWindowBg == null) {
        break missingId;
      }

      id = R.id.llWindow;
      LinearLayout llWindow = ViewBindings.findChildViewById(rootView, id);
      if (llWindow == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRv;
      RecyclerView mRv = ViewBindings.findChildViewById(rootView, id);
      if (mRv == null) {
        break missingId;
      }

      id = R.id.title;
      // The title child is looked up as a plain View because only its id is checked here. The next
      // step turns it into a LayoutTitleNormalBinding.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      id = R.id.tvBtn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new ActivityMessageListBinding((LinearLayout) rootView, ivWindowBg, llWindow,
          mRecyclerView, mRv, binding_title, tvBtn);
    }
    // id still holds the last id assigned before the break. For example, if ivWindowBg is found
    // but llWindow is not, the message names llWindow's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
