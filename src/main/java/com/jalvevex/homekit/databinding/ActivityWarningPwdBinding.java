/*
 * Binds the activity_warning_pwd layout, holding three EditTexts, two ImageViews, two TextViews
 * and a tvBindPhone TextView, plus a LayoutTitleNormalBinding for the title. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks views up in the order the
 * constructor takes them, wrapping the title along the way. It throws a NullPointerException
 * naming the first id it cannot find, so a returned binding always holds every view.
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

public final class ActivityWarningPwdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final EditText editPwd2;

  @NonNull
  public final ImageView ivPwd;

  @NonNull
  public final ImageView ivPwd2;

  @NonNull
  public final TextView mTvCountdown;

  @NonNull
  public final TextView mTvNext;

  @NonNull
  public final LayoutTitleNormalBinding title;

  @NonNull
  public final TextView tvBindPhone;

  public ActivityWarningPwdBinding(@NonNull LinearLayout rootView, @NonNull EditText editCode,
      @NonNull EditText editPwd, @NonNull EditText editPwd2, @NonNull ImageView ivPwd,
      @NonNull ImageView ivPwd2, @NonNull TextView mTvCountdown, @NonNull TextView mTvNext,
      @NonNull LayoutTitleNormalBinding title, @NonNull TextView tvBindPhone) {
    this.rootView = rootView;
    this.editCode = editCode;
    this.editPwd = editPwd;
    this.editPwd2 = editPwd2;
    this.ivPwd = ivPwd;
    this.ivPwd2 = ivPwd2;
    this.mTvCountdown = mTvCountdown;
    this.mTvNext = mTvNext;
    this.title = title;
    this.tvBindPhone = tvBindPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarningPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no container layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarningPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below does that when asked, and it throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_warning_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarningPwdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before searching, so whichever break fires, id identifies the absent view;
    // a layout missing ivPwd2 and tvBindPhone reports only ivPwd2.
    missingId: {
      id = R.id.editCode;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.editPwd;
      EditText editPwd = ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.editPwd2;
      EditText editPwd2 = ViewBindings.findChildViewById(rootView, id);
      if (editPwd2 == null) {
        break missingId;
      }

      id = R.id.ivPwd;
      ImageView ivPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivPwd == null) {
        break missingId;
      }

      id = R.id.ivPwd2;
      ImageView ivPwd2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPwd2 == null) {
        break missingId;
      }

      id = R.id.mTvCountdown;
      TextView mTvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (mTvCountdown == null) {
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
      // The nested binding is created before tvBindPhone is checked, so if tvBindPhone is missing,
      // the title binding is built and then discarded when the exception is thrown.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      id = R.id.tvBindPhone;
      TextView tvBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhone == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; a root that is not a LinearLayout makes the cast
      // throw ClassCastException.
      return new ActivityWarningPwdBinding((LinearLayout) rootView, editCode, editPwd, editPwd2,
          ivPwd, ivPwd2, mTvCountdown, mTvNext, binding_title, tvBindPhone);
    }
    // getResourceName yields the package:type/entry form, so the message shows an entry such as
    // id/editPwd2 rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
