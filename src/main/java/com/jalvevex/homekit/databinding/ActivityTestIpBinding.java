/*
 * Binds the activity_test_ip layout, whose root is a ConstraintLayout. Unlike the sibling
 * bindings, it has no nested title binding. Instead, ten children are stored directly: two
 * ImageViews, an EditText, two plain Views and five TextViews. inflate builds the tree and calls
 * bind, which resolves each child by ID and fails as soon as one is absent. The layout's
 * snake_case IDs such as iv_ip and tv_subtitle map to camelCase fields such as ivIp and
 * tvSubtitle, so a field name does not always match its ID.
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

public final class ActivityTestIpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIp;

  @NonNull
  public final EditText mEtIp;

  /**
   * Typed as plain View, so any widget carrying this ID is accepted without a narrower cast.
   */
  @NonNull
  public final View mStatusBarView;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Takes every reference in the same order that bind finds them. Reordering the parameters means
   * changing the call in bind to match.
   */
  public ActivityTestIpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivIp, @NonNull EditText mEtIp, @NonNull View mStatusBarView,
      @NonNull TextView tvIp, @NonNull TextView tvSetting, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTest, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivIp = ivIp;
    this.mEtIp = mEtIp;
    this.mStatusBarView = mStatusBarView;
    this.tvIp = tvIp;
    this.tvSetting = tvSetting;
    this.tvSubtitle = tvSubtitle;
    this.tvTest = tvTest;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestIpBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root. The inflater has no parent to build its layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the optional addView below does it.
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_test_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestIpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go ivBack, iv_ip, mEtIp, mStatusBarView, tv_ip, tvSetting, tv_subtitle, tvTest,
    // tv_title, view_line. On the first miss, id is left at that ID. For example, if the first
    // four are found but tv_ip is not, the exception names tv_ip and the remaining five are never
    // searched.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_ip;
      ImageView ivIp = ViewBindings.findChildViewById(rootView, id);
      if (ivIp == null) {
        break missingId;
      }

      id = R.id.mEtIp;
      // A view with this ID that is not an EditText throws ClassCastException here instead of
      // taking the missing-view path.
      EditText mEtIp = ViewBindings.findChildViewById(rootView, id);
      if (mEtIp == null) {
        break missingId;
      }

      id = R.id.mStatusBarView;
      View mStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (mStatusBarView == null) {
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

      id = R.id.tvTest;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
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

      // Requires the root to be a ConstraintLayout, or this cast throws.
      return new ActivityTestIpBinding((ConstraintLayout) rootView, ivBack, ivIp, mEtIp,
          mStatusBarView, tvIp, tvSetting, tvSubtitle, tvTest, tvTitle, viewLine);
    }
    // The name comes in package:type/entry form, for example com.jalvevex.homekit:id/tv_ip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
