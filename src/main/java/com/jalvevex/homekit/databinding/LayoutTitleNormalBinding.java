/*
 * Binds the normal title bar layout: bind resolves seven child views by id under a LinearLayout
 * root, and the constructor stores them together with the root. The root is exposed a second time
 * as llTitleBg. The first absent view stops binding with a NullPointerException that names its
 * resource.
 */
package com.jalvevex.homekit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class LayoutTitleNormalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleLeft;

  @NonNull
  public final ImageView ivTitleRight;

  @NonNull
  public final LinearLayout llTitleBg;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleLeft;

  @NonNull
  public final TextView tvTitleRight;

  @NonNull
  public final View viewLine;

  public LayoutTitleNormalBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTitleLeft,
      @NonNull ImageView ivTitleRight, @NonNull LinearLayout llTitleBg,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvTitle, @NonNull TextView tvTitleLeft,
      @NonNull TextView tvTitleRight, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivTitleLeft = ivTitleLeft;
    this.ivTitleRight = ivTitleRight;
    this.llTitleBg = llTitleBg;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
    this.tvTitleLeft = tvTitleLeft;
    this.tvTitleRight = tvTitleRight;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleNormalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A null result jumps past the constructor call to the error path; id then still holds the id
    // of that lookup, for example R.id.rl_title when the relative layout is missing.
    missingId: {
      id = R.id.iv_title_left;
      ImageView ivTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLeft == null) {
        break missingId;
      }

      id = R.id.iv_title_right;
      ImageView ivTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleRight == null) {
        break missingId;
      }

      // llTitleBg is the root itself, not a lookup, so id is not updated and no null check
      // follows. The cast throws ClassCastException before the remaining lookups if the root is
      // not a LinearLayout.
      LinearLayout llTitleBg = (LinearLayout) rootView;

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_left;
      TextView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      id = R.id.tv_title_right;
      TextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight == null) {
        break missingId;
      }

      id = R.id.view_line;
      // viewLine is typed as plain View, so a view of any class under view_line satisfies the
      // binding.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and llTitleBg, so changes made through
      // either field affect one view.
      return new LayoutTitleNormalBinding((LinearLayout) rootView, ivTitleLeft, ivTitleRight,
          llTitleBg, rlTitle, tvTitle, tvTitleLeft, tvTitleRight, viewLine);
    }
    // The resource name of the failed id makes the exception point at the layout entry instead of
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
