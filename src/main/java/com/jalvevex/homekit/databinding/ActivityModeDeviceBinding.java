/*
 * Wraps the mode-device layout, which has a device list, two text views and a shared title bar, in
 * an object with typed view references. The inflate overloads create the tree and defer to bind.
 * bind resolves the four required children in order and either returns the filled object or throws
 * naming the first id it could not find.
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

public final class ActivityModeDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRvDevice;

  @NonNull
  public final TextView mTvCount;

  @NonNull
  public final TextView mTvSure;

  @NonNull
  public final LayoutTitleNormalBinding title;

  public ActivityModeDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRvDevice, @NonNull TextView mTvCount, @NonNull TextView mTvSure,
      @NonNull LayoutTitleNormalBinding title) {
    this.rootView = rootView;
    this.mRvDevice = mRvDevice;
    this.mTvCount = mTvCount;
    this.mTvSure = mTvSure;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so that addView below is the only
    // place the root joins the parent. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_mode_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModeDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mRvDevice;
      // Lookups run in the order mRvDevice, mTvCount, mTvSure, title. That order decides which id
      // an error reports when several are missing.
      RecyclerView mRvDevice = ViewBindings.findChildViewById(rootView, id);
      if (mRvDevice == null) {
        break missingId;
      }

      id = R.id.mTvCount;
      TextView mTvCount = ViewBindings.findChildViewById(rootView, id);
      if (mTvCount == null) {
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
      // The title child becomes a nested binding, so callers reach the title bar's own views
      // through this object's title field.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      // Assumes the layout root is a LinearLayout; any other root throws ClassCastException.
      return new ActivityModeDeviceBinding((LinearLayout) rootView, mRvDevice, mTvCount, mTvSure,
          binding_title);
    }
    // getResourceName turns the numeric id left in id into its resource name, so the exception
    // text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
