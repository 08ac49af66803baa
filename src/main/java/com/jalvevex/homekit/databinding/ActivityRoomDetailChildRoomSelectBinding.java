/*
 * Binds the activity_room_detail_child_room_select layout: a LinearLayout root holding a
 * RecyclerView, a TextView and an included title layout. inflate builds the layout and hands its
 * root to bind. bind looks up the list, the text view and the title in that order, converts the
 * title into a LayoutTitleNormalBinding, and constructs this object only if none is missing.
 * Otherwise it throws a NullPointerException that names the first missing view.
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

public final class ActivityRoomDetailChildRoomSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView mTvSure;

  @NonNull
  public final LayoutTitleNormalBinding title;

  public ActivityRoomDetailChildRoomSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView mTvSure,
      @NonNull LayoutTitleNormalBinding title) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.mTvSure = mTvSure;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomDetailChildRoomSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomDetailChildRoomSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params with attachment fixed at false; the view is
    // added by hand afterwards, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_room_detail_child_room_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomDetailChildRoomSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // If mRecyclerView was found but mTvSure is absent, id now equals R.id.mTvSure, and the
      // break below exits with that ID, skipping the title lookup.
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
      // The nested binding is built only after the title view is confirmed present, so
      // LayoutTitleNormalBinding.bind never receives null here.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityRoomDetailChildRoomSelectBinding((LinearLayout) rootView, mRecyclerView,
          mTvSure, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
