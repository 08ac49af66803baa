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

/**
 * Holds the views of activity_add_door, found once in bind(). An instance exists only after
 * every listed child was found, so no field is ever null.
 */
public final class ActivityAddDoorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView mTvAdd;

  @NonNull
  public final LayoutTitleNormalBinding title;

  @NonNull
  public final TextView tvDevice;

  public ActivityAddDoorBinding(@NonNull LinearLayout rootView, @NonNull EditText edit,
      @NonNull TextView mTvAdd, @NonNull LayoutTitleNormalBinding title,
      @NonNull TextView tvDevice) {
    this.rootView = rootView;
    this.edit = edit;
    this.mTvAdd = mTvAdd;
    this.title = title;
    this.tvDevice = tvDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_door, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDoorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.mTvAdd;
      TextView mTvAdd = ViewBindings.findChildViewById(rootView, id);
      if (mTvAdd == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      id = R.id.tvDevice;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      return new ActivityAddDoorBinding((LinearLayout) rootView, edit, mTvAdd, binding_title,
          tvDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
