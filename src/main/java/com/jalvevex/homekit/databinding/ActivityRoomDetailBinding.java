/*
 * Gives typed access to the activity_room_detail layout, whose FrameLayout root holds one
 * ViewPager2. inflate builds the layout and passes it to bind, which finds the pager by ID and
 * throws if it is absent, so a returned binding always has both fields set.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jalvevex.homekit.R;

public final class ActivityRoomDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewPager2 mViewPagerRoom;

  public ActivityRoomDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager2 mViewPagerRoom) {
    this.rootView = rootView;
    this.mViewPagerRoom = mViewPagerRoom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, never for attaching; attaching is done explicitly
    // afterwards, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_room_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.mViewPagerRoom;
      ViewPager2 mViewPagerRoom = ViewBindings.findChildViewById(rootView, id);
      if (mViewPagerRoom == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted bindings here, this cast requires a FrameLayout root.
      return new ActivityRoomDetailBinding((FrameLayout) rootView, mViewPagerRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
