/*
 * Holds typed references to the views of the activity_doorbell layout, so callers reach them
 * without further id lookups. Either inflate overload builds the layout and passes its root to
 * bind. bind looks up every required child by id in a fixed order and calls the constructor only
 * once all thirteen are found. The title child is wrapped in its own LayoutTitleNormalBinding
 * rather than kept as a plain view. All fields are final and set once, so each instance describes
 * exactly one inflated tree.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class ActivityDoorbellBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editName;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llDoor;

  @NonNull
  public final LinearLayout llMusic;

  @NonNull
  public final LinearLayout llRoom;

  @NonNull
  public final LinearLayout llUac;

  @NonNull
  public final TextView mTvNext;

  /**
   * Nested binding for the included title bar, built by bind from the child view with id title.
   */
  @NonNull
  public final LayoutTitleNormalBinding title;

  @NonNull
  public final TextView tvCameraName;

  @NonNull
  public final TextView tvDoorAliName;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvUacName;

  /**
   * Stores views that are already resolved and does no lookups or checks itself, so bind is the
   * route that guarantees none is missing.
   */
  public ActivityDoorbellBinding(@NonNull LinearLayout rootView, @NonNull EditText editName,
      @NonNull LinearLayout llCamera, @NonNull LinearLayout llDoor, @NonNull LinearLayout llMusic,
      @NonNull LinearLayout llRoom, @NonNull LinearLayout llUac, @NonNull TextView mTvNext,
      @NonNull LayoutTitleNormalBinding title, @NonNull TextView tvCameraName,
      @NonNull TextView tvDoorAliName, @NonNull TextView tvMusicName, @NonNull TextView tvRoomName,
      @NonNull TextView tvUacName) {
    this.rootView = rootView;
    this.editName = editName;
    this.llCamera = llCamera;
    this.llDoor = llDoor;
    this.llMusic = llMusic;
    this.llRoom = llRoom;
    this.llUac = llUac;
    this.mTvNext = mTvNext;
    this.title = title;
    this.tvCameraName = tvCameraName;
    this.tvDoorAliName = tvDoorAliName;
    this.tvMusicName = tvMusicName;
    this.tvRoomName = tvRoomName;
    this.tvUacName = tvUacName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same LinearLayout that bind received, so it is the outermost view of the
    // inflated layout.
    return rootView;
  }

  @NonNull
  public static ActivityDoorbellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the caller is responsible for placing getRoot() in a
    // view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoorbellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only for layout params; attaching by hand below
    // keeps the returned root the inflated view itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_doorbell, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoorbellBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.editName;
      // Lookups run in this order and stop at the first absent view, so only that one id is
      // reported even when several are missing.
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.llCamera;
      LinearLayout llCamera = ViewBindings.findChildViewById(rootView, id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.llDoor;
      LinearLayout llDoor = ViewBindings.findChildViewById(rootView, id);
      if (llDoor == null) {
        break missingId;
      }

      id = R.id.llMusic;
      LinearLayout llMusic = ViewBindings.findChildViewById(rootView, id);
      if (llMusic == null) {
        break missingId;
      }

      id = R.id.llRoom;
      LinearLayout llRoom = ViewBindings.findChildViewById(rootView, id);
      if (llRoom == null) {
        break missingId;
      }

      id = R.id.llUac;
      LinearLayout llUac = ViewBindings.findChildViewById(rootView, id);
      if (llUac == null) {
        break missingId;
      }

      id = R.id.mTvNext;
      TextView mTvNext = ViewBindings.findChildViewById(rootView, id);
      if (mTvNext == null) {
        break missingId;
      }

      id = R.id.title;
      // Fetched as a plain View because it is handed to LayoutTitleNormalBinding.bind rather than
      // stored directly.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so a failure inside the nested bind propagates out of
      // this one before this object exists.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      id = R.id.tvCameraName;
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      id = R.id.tvDoorAliName;
      TextView tvDoorAliName = ViewBindings.findChildViewById(rootView, id);
      if (tvDoorAliName == null) {
        break missingId;
      }

      id = R.id.tvMusicName;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tvRoomName;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tvUacName;
      TextView tvUacName = ViewBindings.findChildViewById(rootView, id);
      if (tvUacName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree whose root is another view type fails with
      // ClassCastException even when every child exists.
      return new ActivityDoorbellBinding((LinearLayout) rootView, editName, llCamera, llDoor,
          llMusic, llRoom, llUac, mTvNext, binding_title, tvCameraName, tvDoorAliName, tvMusicName,
          tvRoomName, tvUacName);
    }
    // The message carries the full resource name, e.g. "Missing required view with ID:
    // com.jalvevex.homekit:id/llDoor".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
