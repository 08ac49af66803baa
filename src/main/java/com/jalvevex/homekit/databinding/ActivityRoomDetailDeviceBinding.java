/*
 * Binds the activity_room_detail_device layout, made of a LinearLayout root, a RecyclerView held
 * in mRvDevice, and an included title layout. Callers reach it through inflate, which inflates the
 * layout and calls bind, or call bind directly on a root they already have. bind checks the list
 * and then the title, wraps the title in LayoutTitleNormalBinding, and returns a binding only when
 * both exist.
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

public final class ActivityRoomDetailDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRvDevice;

  @NonNull
  public final LayoutTitleNormalBinding title;

  public ActivityRoomDetailDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRvDevice, @NonNull LayoutTitleNormalBinding title) {
    this.rootView = rootView;
    this.mRvDevice = mRvDevice;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomDetailDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomDetailDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false at inflation; the parent supplies only layout params, and the
    // explicit addView below means parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_room_detail_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomDetailDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before each search, a break leaves the ID of the failed lookup. A missing
    // mRvDevice stops the block before the title is searched, so only the first absent view is
    // reported.
    missingId: {
      id = R.id.mRvDevice;
      RecyclerView mRvDevice = ViewBindings.findChildViewById(rootView, id);
      if (mRvDevice == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      return new ActivityRoomDetailDeviceBinding((LinearLayout) rootView, mRvDevice, binding_title);
    }
    // Reached only through a break; it converts the failed ID into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
