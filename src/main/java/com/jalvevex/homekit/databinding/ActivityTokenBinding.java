/*
 * Binds the activity_token layout under a ConstraintLayout root. Eleven children are stored
 * directly, with no nested binding: two ImageViews, an EditText, two plain Views and six
 * TextViews. Many of its IDs, such as iv_ip, mEtIp, mStatusBarView and tv_title, are the same ones
 * used by the activity_test_ip binding. The R.id values are shared across layouts, but each lookup
 * only searches the tree passed to bind. inflate builds the tree and delegates to bind, which
 * throws on the first missing child.
 */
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

public final class ActivityTokenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIp;

  @NonNull
  public final EditText mEtIp;

  @NonNull
  public final ImageView mIvScan;

  @NonNull
  public final View mStatusBarView;

  @NonNull
  public final TextView mTvLogin;

  @NonNull
  public final TextView mTvSure;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Stores the references as given. The parameter order must match the call at the end of bind.
   */
  public ActivityTokenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIp,
      @NonNull EditText mEtIp, @NonNull ImageView mIvScan, @NonNull View mStatusBarView,
      @NonNull TextView mTvLogin, @NonNull TextView mTvSure, @NonNull TextView tvIp,
      @NonNull TextView tvSetting, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivIp = ivIp;
    this.mEtIp = mEtIp;
    this.mIvScan = mIvScan;
    this.mStatusBarView = mStatusBarView;
    this.mTvLogin = mTvLogin;
    this.mTvSure = mTvSure;
    this.tvIp = tvIp;
    this.tvSetting = tvSetting;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTokenBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. When attachToParent is true, the root is added by hand, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.activity_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTokenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is iv_ip, mEtIp, mIvScan, mStatusBarView, mTvLogin, mTvSure, tv_ip, tvSetting,
    // tv_subtitle, tv_title, view_line. For example, if all views before mTvLogin are found, a
    // missing mTvLogin leaves id at R.id.mTvLogin, and the exception names it. Any later absent
    // views go unreported until this one exists.
    missingId: {
      id = R.id.iv_ip;
      ImageView ivIp = ViewBindings.findChildViewById(rootView, id);
      if (ivIp == null) {
        break missingId;
      }

      id = R.id.mEtIp;
      EditText mEtIp = ViewBindings.findChildViewById(rootView, id);
      if (mEtIp == null) {
        break missingId;
      }

      id = R.id.mIvScan;
      // The typed local makes a view with this ID that is not an ImageView throw
      // ClassCastException, not the missing-view exception.
      ImageView mIvScan = ViewBindings.findChildViewById(rootView, id);
      if (mIvScan == null) {
        break missingId;
      }

      id = R.id.mStatusBarView;
      View mStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (mStatusBarView == null) {
        break missingId;
      }

      id = R.id.mTvLogin;
      TextView mTvLogin = ViewBindings.findChildViewById(rootView, id);
      if (mTvLogin == null) {
        break missingId;
      }

      id = R.id.mTvSure;
      TextView mTvSure = ViewBindings.findChildViewById(rootView, id);
      if (mTvSure == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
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

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new ActivityTokenBinding((ConstraintLayout) rootView, ivIp, mEtIp, mIvScan,
          mStatusBarView, mTvLogin, mTvSure, tvIp, tvSetting, tvSubtitle, tvTitle, viewLine);
    }
    // The name comes in package:type/entry form, for example com.jalvevex.homekit:id/mIvScan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
