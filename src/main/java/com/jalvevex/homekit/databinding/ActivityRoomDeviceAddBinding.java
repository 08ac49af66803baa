/*
 * Binds the activity_room_device_add layout: a LinearLayout root with a RecyclerView and an
 * included title layout. inflate produces the view tree without attaching it, optionally adds it
 * to the parent, and passes the root to bind. bind resolves the list and then the title by ID,
 * wraps the title in LayoutTitleNormalBinding, and builds this object only if both lookups
 * succeed. Otherwise it throws a NullPointerException naming the missing view.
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

public final class ActivityRoomDeviceAddBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final LayoutTitleNormalBinding title;

  public ActivityRoomDeviceAddBinding(@NonNull LinearLayout rootView,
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
  public static ActivityRoomDeviceAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomDeviceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps build layout params but is never attached during inflation. Attaching is
    // left to the next line, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_room_device_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomDeviceAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is recorded before its search. For example, a layout lacking the title view exits
    // this block with id set to R.id.title, after mRecyclerView was already found.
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

      // The cast requires the layout's root to be a LinearLayout; a different root type throws
      // ClassCastException.
      return new ActivityRoomDeviceAddBinding((LinearLayout) rootView, mRecyclerView, binding_title);
    }
    // Runs only after a failed lookup and reports the resource name of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
