package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

/**
 * Typed handle on the views of activity_third_device. bind() sets every field or throws, so none
 * is null.
 */
public final class ActivityThirdDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final TextView mTvNext;

  @NonNull
  public final LayoutTitleNormalBinding title;

  @NonNull
  public final TextView tvAuto;

  public ActivityThirdDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSetting, @NonNull TextView mTvNext,
      @NonNull LayoutTitleNormalBinding title, @NonNull TextView tvAuto) {
    this.rootView = rootView;
    this.llSetting = llSetting;
    this.mTvNext = mTvNext;
    this.title = title;
    this.tvAuto = tvAuto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root is returned; the parent only lends layout params.
    View root = inflater.inflate(R.layout.activity_third_device, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first absent ID, which is the one the exception
    // names.
    missingId: {
      id = R.id.llSetting;
      // This LinearLayout is a descendant found by ID, not the root; the root itself is never
      // matched.
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.mTvNext;
      TextView mTvNext = ViewBindings.findChildViewById(rootView, id);
      if (mTvNext == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title view is wrapped in its own binding before the tvAuto lookup.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      id = R.id.tvAuto;
      TextView tvAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvAuto == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast fails.
      return new ActivityThirdDeviceBinding((LinearLayout) rootView, llSetting, mTvNext,
          binding_title, tvAuto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
