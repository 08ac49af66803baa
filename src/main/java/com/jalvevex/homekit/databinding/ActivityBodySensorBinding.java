/*
 * Binds the activity_body_sensor layout to typed fields. These include a TickSeekBar from the
 * com.warkiz.tickseekbar library and a nested title binding. inflate creates the tree and passes
 * its root to bind. bind looks up seven children in a fixed order and returns a binding only when
 * every one exists; otherwise it throws, naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;
import com.warkiz.tickseekbar.TickSeekBar;

public final class ActivityBodySensorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout llTime;

  /**
   * Typed as TickSeekBar, so the lookup casts to that library class; another view type under this
   * id throws ClassCastException.
   */
  @NonNull
  public final TickSeekBar mSeekBar;

  /**
   * Nested binding for the included title layout, created from the view found under R.id.title.
   */
  @NonNull
  public final LayoutTitleNormalBinding title;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores each argument unchanged; only bind checks that all are present. The three TextView
   * parameters tvHint, tvStatus and tvTime can be swapped without a compile error.
   */
  public ActivityBodySensorBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSwitch,
      @NonNull LinearLayout llTime, @NonNull TickSeekBar mSeekBar,
      @NonNull LayoutTitleNormalBinding title, @NonNull TextView tvHint, @NonNull TextView tvStatus,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivSwitch = ivSwitch;
    this.llTime = llTime;
    this.mSeekBar = mSeekBar;
    this.title = title;
    this.tvHint = tvHint;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBodySensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBodySensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root takes layout params from parent without being added.
    // attachToParent true needs a non-null parent for addView below.
    View root = inflater.inflate(R.layout.activity_body_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run ivSwitch, llTime, mSeekBar, title, tvHint, tvStatus, tvTime, and the first miss
   * ends the search.
   */
  @NonNull
  public static ActivityBodySensorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ivSwitch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.mSeekBar;
      TickSeekBar mSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (mSeekBar == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title binding is built mid-sequence, so if a later text view is missing it is
      // discarded when the exception is thrown.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is any
      // other type.
      return new ActivityBodySensorBinding((LinearLayout) rootView, ivSwitch, llTime, mSeekBar,
          binding_title, tvHint, tvStatus, tvTime);
    }
    // id is the failed lookup. For example, with everything present except tvStatus, the message
    // ends in "id/tvStatus" and tvTime is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
