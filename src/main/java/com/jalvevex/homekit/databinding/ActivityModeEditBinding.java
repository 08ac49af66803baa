/*
 * Wraps the mode-edit layout in an object of typed references, covering an image view, three
 * LinearLayout rows, a device list, three text views and the title bar. Either inflate overload
 * produces the view tree and passes it to bind. bind checks nine children in declaration order,
 * wraps the title in its own binding, and builds the object only when every lookup succeeds. A
 * missing view stops the checks and raises a NullPointerException carrying that view's resource
 * name. The constructor only stores what bind supplies, and getRoot returns the root LinearLayout.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class ActivityModeEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView mIv;

  /**
   * The three LinearLayout fields each hold a separately identified container. bind requires all
   * three, so a layout without any one of them cannot be bound.
   */
  @NonNull
  public final LinearLayout mLlDeviceName;

  @NonNull
  public final LinearLayout mLlModeImage;

  @NonNull
  public final LinearLayout mLlModeName;

  @NonNull
  public final RecyclerView mRvDevice;

  @NonNull
  public final TextView mTvAddDevice;

  @NonNull
  public final TextView mTvDeviceName;

  @NonNull
  public final TextView mTvName;

  @NonNull
  public final LayoutTitleNormalBinding title;

  public ActivityModeEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView mIv,
      @NonNull LinearLayout mLlDeviceName, @NonNull LinearLayout mLlModeImage,
      @NonNull LinearLayout mLlModeName, @NonNull RecyclerView mRvDevice,
      @NonNull TextView mTvAddDevice, @NonNull TextView mTvDeviceName, @NonNull TextView mTvName,
      @NonNull LayoutTitleNormalBinding title) {
    this.rootView = rootView;
    this.mIv = mIv;
    this.mLlDeviceName = mLlDeviceName;
    this.mLlModeImage = mLlModeImage;
    this.mLlModeName = mLlModeName;
    this.mRvDevice = mRvDevice;
    this.mTvAddDevice = mTvAddDevice;
    this.mTvDeviceName = mTvDeviceName;
    this.mTvName = mTvName;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModeEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the full overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches. Attaching happens only
    // through the explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mode_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root whether or not it was attached, so lookups are the same in both
    // cases.
    return bind(root);
  }

  @NonNull
  public static ActivityModeEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks begin with mIv and end with title. When several views are missing, only the
      // earliest in this order is reported.
      id = R.id.mIv;
      ImageView mIv = ViewBindings.findChildViewById(rootView, id);
      if (mIv == null) {
        break missingId;
      }

      id = R.id.mLlDeviceName;
      LinearLayout mLlDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (mLlDeviceName == null) {
        break missingId;
      }

      id = R.id.mLlModeImage;
      LinearLayout mLlModeImage = ViewBindings.findChildViewById(rootView, id);
      if (mLlModeImage == null) {
        break missingId;
      }

      id = R.id.mLlModeName;
      LinearLayout mLlModeName = ViewBindings.findChildViewById(rootView, id);
      if (mLlModeName == null) {
        break missingId;
      }

      id = R.id.mRvDevice;
      RecyclerView mRvDevice = ViewBindings.findChildViewById(rootView, id);
      if (mRvDevice == null) {
        break missingId;
      }

      id = R.id.mTvAddDevice;
      TextView mTvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (mTvAddDevice == null) {
        break missingId;
      }

      id = R.id.mTvDeviceName;
      TextView mTvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (mTvDeviceName == null) {
        break missingId;
      }

      id = R.id.mTvName;
      TextView mTvName = ViewBindings.findChildViewById(rootView, id);
      if (mTvName == null) {
        break missingId;
      }

      id = R.id.title;
      // title is fetched as a plain View since only its presence is checked here; its typed
      // wrapper comes next.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The nested binding is built only after all eight earlier lookups have passed.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      // The cast needs the inflated root to be a LinearLayout; another root type throws
      // ClassCastException even though every child was found.
      return new ActivityModeEditBinding((LinearLayout) rootView, mIv, mLlDeviceName, mLlModeImage,
          mLlModeName, mRvDevice, mTvAddDevice, mTvDeviceName, mTvName, binding_title);
    }
    // Reached only through a break, so id holds the id of the failed lookup. For instance, an
    // absent mRvDevice yields its resource name, not that of mIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
