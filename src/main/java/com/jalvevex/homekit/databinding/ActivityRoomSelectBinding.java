/*
 * Holds references to the room list, the confirm text and the title bar of the
 * activity_room_select layout. The inflate overloads create the tree and delegate to bind, which
 * resolves each required id, wraps the title include in a LayoutTitleNormalBinding, and throws a
 * NullPointerException naming the first id it cannot find.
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

public final class ActivityRoomSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRvRoom;

  @NonNull
  public final TextView mTvSure;

  @NonNull
  public final LayoutTitleNormalBinding title;

  public ActivityRoomSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRvRoom, @NonNull TextView mTvSure,
      @NonNull LayoutTitleNormalBinding title) {
    this.rootView = rootView;
    this.mRvRoom = mRvRoom;
    this.mTvSure = mTvSure;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false gives the root suitable LayoutParams without
    // attaching it. When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_room_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomSelectBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.mRvRoom;
      RecyclerView mRvRoom = ViewBindings.findChildViewById(rootView, id);
      if (mRvRoom == null) {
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
      // The title include is bound as its own binding before this binding is built.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      // The cast requires the layout's root element to be a LinearLayout. Any other root throws
      // ClassCastException after all three lookups have passed.
      return new ActivityRoomSelectBinding((LinearLayout) rootView, mRvRoom, mTvSure,
          binding_title);
    }
    // Lookups run in the order mRvRoom, mTvSure, title, and the earliest missing one is named. For
    // example, if only title is absent, the message ends in a name of the form package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
