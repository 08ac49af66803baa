package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivLocalLogin;

  @NonNull
  public final ImageView ivPhone;

  /**
   * bind assigns the lookup result to EditText, so a view of another class under this id throws
   * ClassCastException at that assignment.
   */
  @NonNull
  public final EditText mEtCode;

  @NonNull
  public final EditText mEtPhone;

  /**
   * Typed as a plain View, as are viewLineCode, viewLinePhone, viewOrLeft and viewOrRight, so bind
   * accepts any view class under these ids.
   */
  @NonNull
  public final View mStatusBarView;

  @NonNull
  public final TextView mTvCountdown;

  @NonNull
  public final TextView mTvLocalLogin;

  @NonNull
  public final TextView mTvLogin;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLineCode;

  @NonNull
  public final View viewLinePhone;

  @NonNull
  public final View viewOrLeft;

  @NonNull
  public final View viewOrRight;

  /**
   * Stores the references as given, with no checks. bind is the path that ensures each one came
   * from a lookup in the same tree.
   */
  public ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCode,
      @NonNull ImageView ivLocalLogin, @NonNull ImageView ivPhone, @NonNull EditText mEtCode,
      @NonNull EditText mEtPhone, @NonNull View mStatusBarView, @NonNull TextView mTvCountdown,
      @NonNull TextView mTvLocalLogin, @NonNull TextView mTvLogin, @NonNull TextView tvOr,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull View viewLineCode,
      @NonNull View viewLinePhone, @NonNull View viewOrLeft, @NonNull View viewOrRight) {
    this.rootView = rootView;
    this.ivCode = ivCode;
    this.ivLocalLogin = ivLocalLogin;
    this.ivPhone = ivPhone;
    this.mEtCode = mEtCode;
    this.mEtPhone = mEtPhone;
    this.mStatusBarView = mStatusBarView;
    this.mTvCountdown = mTvCountdown;
    this.mTvLocalLogin = mTvLocalLogin;
    this.mTvLogin = mTvLogin;
    this.tvOr = tvOr;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewLineCode = viewLineCode;
    this.viewLinePhone = viewLinePhone;
    this.viewOrLeft = viewOrLeft;
    this.viewOrRight = viewOrRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout params are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params. The add below requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each miss breaks out with id left on the failing view, and later lookups are skipped. With
    // mEtPhone and tv_title both absent, the error names mEtPhone.
    missingId: {
      // Ids here mix styles. Underscore ids such as iv_code are stored in camelCase fields like
      // ivCode, while mEtCode and similar ids match their field names as written.
      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_local_login;
      ImageView ivLocalLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLocalLogin == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.mEtCode;
      EditText mEtCode = ViewBindings.findChildViewById(rootView, id);
      if (mEtCode == null) {
        break missingId;
      }

      id = R.id.mEtPhone;
      EditText mEtPhone = ViewBindings.findChildViewById(rootView, id);
      if (mEtPhone == null) {
        break missingId;
      }

      id = R.id.mStatusBarView;
      View mStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (mStatusBarView == null) {
        break missingId;
      }

      id = R.id.mTvCountdown;
      TextView mTvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (mTvCountdown == null) {
        break missingId;
      }

      id = R.id.mTvLocalLogin;
      TextView mTvLocalLogin = ViewBindings.findChildViewById(rootView, id);
      if (mTvLocalLogin == null) {
        break missingId;
      }

      id = R.id.mTvLogin;
      TextView mTvLogin = ViewBindings.findChildViewById(rootView, id);
      if (mTvLogin == null) {
        break missingId;
      }

      id = R.id.tv_or;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line_code;
      View viewLineCode = ViewBindings.findChildViewById(rootView, id);
      if (viewLineCode == null) {
        break missingId;
      }

      id = R.id.view_line_phone;
      View viewLinePhone = ViewBindings.findChildViewById(rootView, id);
      if (viewLinePhone == null) {
        break missingId;
      }

      id = R.id.view_or_left;
      View viewOrLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewOrLeft == null) {
        break missingId;
      }

      id = R.id.view_or_right;
      View viewOrRight = ViewBindings.findChildViewById(rootView, id);
      if (viewOrRight == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, ivCode, ivLocalLogin, ivPhone,
          mEtCode, mEtPhone, mStatusBarView, mTvCountdown, mTvLocalLogin, mTvLogin, tvOr, tvSubtitle,
          tvTitle, viewLineCode, viewLinePhone, viewOrLeft, viewOrRight);
    }
    // getResourceName turns the failed id into a package:id/entry string, so a missing iv_code
    // yields a message ending in id/iv_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
