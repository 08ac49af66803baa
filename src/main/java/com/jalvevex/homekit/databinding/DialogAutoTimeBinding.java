/*
 * Binds the views of the dialog_auto_time layout under a ConstraintLayout root: a close image, two
 * plain Views, a RelativeLayout, two text views and two WheelView instances. inflate builds the
 * layout and then delegates to bind. bind finds each child by id and stops at the first one that
 * is absent. The root type is fixed by the cast in bind, so a root that is not a ConstraintLayout
 * fails there with a ClassCastException.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;
import com.jalvevex.homekit.view.WheelView;

public final class DialogAutoTimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View line1;

  @NonNull
  public final RelativeLayout rlWheelView;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vline;

  @NonNull
  public final WheelView wheelView;

  @NonNull
  public final WheelView wheelViewMinute;

  public DialogAutoTimeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull View line1, @NonNull RelativeLayout rlWheelView, @NonNull TextView tvSure,
      @NonNull TextView tvTitle, @NonNull View vline, @NonNull WheelView wheelView,
      @NonNull WheelView wheelViewMinute) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.line1 = line1;
    this.rlWheelView = rlWheelView;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.vline = vline;
    this.wheelView = wheelView;
    this.wheelViewMinute = wheelViewMinute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent set to false, so a non-null parent still supplies the root's
   * layout params, then adds the root itself when attachToParent is true. In that case parent must
   * not be null, because addView is called on it directly. Binding happens last, so a missing
   * child id throws after the root has already been added to the parent.
   */
  @NonNull
  public static DialogAutoTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_auto_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoTimeBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides the error. If both tvSure and tvTitle are missing, id equals
    // R.id.tvSure when the break fires, so the message names only tvSure and tvTitle is never
    // looked up.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.rlWheelView;
      RelativeLayout rlWheelView = ViewBindings.findChildViewById(rootView, id);
      if (rlWheelView == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vline;
      View vline = ViewBindings.findChildViewById(rootView, id);
      if (vline == null) {
        break missingId;
      }

      id = R.id.wheelView;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      id = R.id.wheelViewMinute;
      WheelView wheelViewMinute = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewMinute == null) {
        break missingId;
      }

      return new DialogAutoTimeBinding((ConstraintLayout) rootView, ivClose, line1, rlWheelView,
          tvSure, tvTitle, vline, wheelView, wheelViewMinute);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
