/*
 * Binds the activity_service_pwd layout. inflate builds the tree and hands its root to bind, which
 * finds an EditText, an ImageView, two TextViews and the title view by ID. The title view is
 * wrapped by LayoutTitleNormalBinding.bind, not stored raw. Every field is final and set only
 * once, in the constructor, so one instance always refers to one fixed view tree. Inflating again
 * gives a new tree and a new binding, and never updates an old one.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class ActivityServicePwdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText edit;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final TextView mTvSure;

  @NonNull
  public final LayoutTitleNormalBinding title;

  @NonNull
  public final TextView tvAutoPwd;

  public ActivityServicePwdBinding(@NonNull LinearLayout rootView, @NonNull EditText edit,
      @NonNull ImageView ivSwitch, @NonNull TextView mTvSure,
      @NonNull LayoutTitleNormalBinding title, @NonNull TextView tvAutoPwd) {
    this.rootView = rootView;
    this.edit = edit;
    this.ivSwitch = ivSwitch;
    this.mTvSure = mTvSure;
    this.title = title;
    this.tvAutoPwd = tvAutoPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServicePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build the root's layout parameters from.
    // The root also stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServicePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView on the next lines keeps attaching under this method's
    // control. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_service_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServicePwdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order edit, ivSwitch, mTvSure, title, tvAutoPwd. The first miss breaks
    // out with id still set to that view's ID. For example, if edit and ivSwitch are found but
    // mTvSure is not, the exception names mTvSure and the later views are never searched.
    missingId: {
      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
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
      // Any failure while binding the title's own children comes from
      // LayoutTitleNormalBinding.bind, not from the checks in this method.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      id = R.id.tvAutoPwd;
      TextView tvAutoPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPwd == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityServicePwdBinding((LinearLayout) rootView, edit, ivSwitch, mTvSure,
          binding_title, tvAutoPwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
